/*
 * Shows promoted apps in two three-column grids and opens an app's link when its icon is tapped.
 * onCreate takes the list from GlobalClass.getMoreApps. It gives the whole list to MoreAppAdapter,
 * which shows at most the first six entries, and copies the entries after the sixth into a second
 * list for MoreAppAdapter2. Both adapters inflate the same item layout and load logos with Glide.
 * They set each item's alignment from its grid column and write that column into the activity's
 * shared count field.
 */
package com.selvolor.textanimation.promovideomaker.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MoreAppAtivity extends AppCompatActivity {
    /**
     * Top grid, fed by MoreAppAdapter with the full list.
     */
    public RecyclerView recycler_ads_6;

    public ArrayList<AppsModel> arrayList1;
    /**
     * Entries from index 6 onward. It is filled only when the full list has more than six apps.
     */
    public ArrayList<AppsModel> arrayList2;
    public ImageView img_back;
    /**
     * card_1 is made visible when at least one app exists, and card_2 only when more than six
     * exist.
     */
    public CardView card_2, card_1;
    public RecyclerView recycler_ads_all;
    /**
     * Shared by both adapters: the column (1 to 3) of the item last bound.
     */
    public int count = 0;

    @Override
    public void onBackPressed() {
        // Drops the bitmaps Glide holds in memory for the logos before the default back handling
        // closes the activity.
        Glide.get(this).clearMemory();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_ativity);

        recycler_ads_6 = findViewById(R.id.recycler_ads_6);
        img_back = findViewById(R.id.img_back);
        card_2 = findViewById(R.id.card_2);
        card_1 = findViewById(R.id.card_1);
        recycler_ads_all = findViewById(R.id.recycler_ads_all);
        // If getMoreApps throws, arrayList1 keeps this empty list and arrayList2 stays empty.
        arrayList1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();

        try {

            // Any exception from this call or from the grid setup below goes to the catch at the
            // end.
            arrayList1 = GlobalClass.getMoreApps(this);

            // On a null or empty list, neither card's visibility is changed, so both keep what the
            // layout declares.
            if (arrayList1 != null && arrayList1.size() > 0) {
                card_1.setVisibility(View.VISIBLE);
                // The full list goes in, but the adapter caps its item count at six.
                MoreAppAdapter adapter = new MoreAppAdapter(MoreAppAtivity.this, arrayList1);
                // Three columns, which matches the left, center and right cycle the adapters
                // apply.
                recycler_ads_6.setLayoutManager(new GridLayoutManager(MoreAppAtivity.this, 3));
                // Tells RecyclerView that adapter content changes do not alter its own size.
                recycler_ads_6.setHasFixedSize(true);
                recycler_ads_6.setAdapter(adapter);
                // The first six apps go to the top grid, the rest to the second one
                if (arrayList1.size() > 6) {
                    arrayList2 = new ArrayList<>();
                    // Example: with 10 apps, indices 6 through 9 are copied, so the second grid
                    // shows 4 items.
                    for (int i = 6; i < arrayList1.size(); i++)
                        arrayList2.add(arrayList1.get(i));

                    // Both grids get three columns, and the second shows every copied entry.
                    card_2.setVisibility(View.VISIBLE);
                    MoreAppAdapter2 adapter2 = new MoreAppAdapter2(MoreAppAtivity.this, arrayList2);
                    recycler_ads_all.setLayoutManager(new GridLayoutManager(MoreAppAtivity.this, 3));
                    recycler_ads_all.setHasFixedSize(true);
                    recycler_ads_all.setAdapter(adapter2);

                } else
                    card_2.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // The failure is only logged. Any views already configured before it keep their state.
            e.printStackTrace();
        }


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes directly, without the Glide memory clear done in onBackPressed.
                finish();
            }
        });

    }

    /**
     * Binds the apps after the sixth. Unlike MoreAppAdapter, it shows every entry it is given.
     */
    public class MoreAppAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final String TAG = "THUMBNAILS_ADAPTER";
        public ArrayList<AppsModel> arrayList1;
        public Context context;

        public MoreAppAdapter2(Context context, ArrayList<AppsModel> arrayList1) {
            this.context = context;
            this.arrayList1 = arrayList1;
            // Resets the activity's shared column counter. Each bind then overwrites it.
            count = 0;
        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Log.v(TAG, "On Bind View Called");

            // onCreateViewHolder only ever creates ThumbnailsViewHolder, so every holder passed
            // here has that type.
            ThumbnailsViewHolder viewHolder = (ThumbnailsViewHolder) holder;

            // Cycle left, center, right across the three grid columns
            if (position == 0) {
                // Position 0 is column 1, the same value the formula in the other branch would
                // give.
                count = 1;
                viewHolder.lnr_main.setGravity(Gravity.LEFT);
            } else {
                // The count follows the position's column, whatever the order of bind calls.
                // Positions 0–5 give 1,2,3,1,2,3, which is left, center, right, left, center, right.
                count = position % 3 + 1;

                // Example: position 7 gives 7 % 3 + 1 = 2, so the item is centered in its cell.
                if (count == 2)
                    viewHolder.lnr_main.setGravity(Gravity.CENTER);
                else if (count == 3)
                    viewHolder.lnr_main.setGravity(Gravity.RIGHT);
                else {
                    viewHolder.lnr_main.setGravity(Gravity.LEFT);
                    // Reached only when count is already 1, so the value does not change.
                    count = 1;
                }

            }

            // The name is set before the logo load, so it shows even when loading fails.
            viewHolder.txt_name.setText(arrayList1.get(position).getAppname());
            try {

                // Glide ties the request to the context's lifecycle and loads the logo string into
                // the icon. Only exceptions thrown while building the request reach the catch.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(arrayList1.get(position).getLogo());
                requestBuilder.into(viewHolder.img_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.img_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this holder was bound. ACTION_VIEW lets the
                    // system choose an app that can open the link.
                    Uri uri = Uri.parse(arrayList1.get(position).getApplink());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }
            });

        }

        /**
         * Downloads the image at src on a background thread, decodes it and returns a 100 by 100
         * pixel copy.
         */
        public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
            public String src;

            public MyAsync(String src) {
                this.src = src;
            }

            @Override
            public Bitmap doInBackground(Void... voids) {
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);

                    // Scales to exactly 100 by 100 whatever the source aspect ratio, with bilinear
                    // filtering.
                    return Bitmap.createScaledBitmap(myBitmap, 100, 100, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from building the URL, connecting or reading yields null.
                    return null;
                }
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.v(TAG, "On Create View Holder Called");
            // attachToRoot is false because RecyclerView attaches item views itself.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ads, parent, false);
            RecyclerView.ViewHolder viewHolder = new ThumbnailsViewHolder(layoutView);
            return viewHolder;
        }

        /**
         * Looks up the item's views once when it is inflated, so binding does not search the view
         * tree again.
         */
        public class ThumbnailsViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_icon;
            public TextView txt_name;

            public LinearLayout lnr_main;
            public ProgressBar progressBar;

            public ThumbnailsViewHolder(View itemView) {
                super(itemView);

                img_icon = itemView.findViewById(R.id.img_icon);
                txt_name = itemView.findViewById(R.id.txt_name);
                lnr_main = itemView.findViewById(R.id.lnr_main);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * Binds the top grid. It receives the full list but shows at most its first six entries.
     */
    public class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final String TAG = "THUMBNAILS_ADAPTER";
        public ArrayList<AppsModel> arrayList1;
        public Context context;
        public int listsize = 0;
        /**
         * Item count shown, equal to the smaller of the list size and 6. For example, 4 apps give
         * 4 and 9 apps give 6.
         */
        public int size = 0;

        public MoreAppAdapter(Context context, ArrayList<AppsModel> arrayList1) {
            this.context = context;
            this.arrayList1 = arrayList1;
            count = 0;
            // The list must not be null here. onCreate only builds this adapter after checking it.
            size = arrayList1.size();
            if (size > 6)
                size = 6;

        }

        @Override
        public int getItemCount() {
            return size;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Log.v(TAG, "On Bind View Called");

            // Same holder type guarantee as in MoreAppAdapter2.
            ThumbnailsViewHolder viewHolder = (ThumbnailsViewHolder) holder;

            // Cycle left, center, right across the three grid columns
            if (position == 0) {
                count = 1;
                viewHolder.lnr_main.setGravity(Gravity.LEFT);
            } else {
                // Same cycle as in MoreAppAdapter2.
                count = position % 3 + 1;

                if (count == 2)
                    viewHolder.lnr_main.setGravity(Gravity.CENTER);
                else if (count == 3)
                    viewHolder.lnr_main.setGravity(Gravity.RIGHT);
                else {
                    viewHolder.lnr_main.setGravity(Gravity.LEFT);
                    count = 1;
                }

            }

            // Positions stay below size, so only the first six entries of the full list are ever
            // read.
            viewHolder.txt_name.setText(arrayList1.get(position).getAppname());
            try {

                // Logo loading works as in MoreAppAdapter2, with build-time exceptions only
                // logged.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(arrayList1.get(position).getLogo());
                requestBuilder.into(viewHolder.img_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.img_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bound entry's link through the system's ACTION_VIEW handling.
                    Uri uri = Uri.parse(arrayList1.get(position).getApplink());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }
            });

        }

        /**
         * Same download-and-scale task as in MoreAppAdapter2, returning null on an IOException.
         */
        public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
            public String src;

            public MyAsync(String src) {
                this.src = src;
            }

            @Override
            public Bitmap doInBackground(Void... voids) {
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);

                    return Bitmap.createScaledBitmap(myBitmap, 100, 100, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.v(TAG, "On Create View Holder Called");
            // Uses the same list_ads item layout as MoreAppAdapter2, so both grids look alike.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ads, parent, false);
            RecyclerView.ViewHolder viewHolder = new ThumbnailsViewHolder(layoutView);
            return viewHolder;
        }

        /**
         * Same four-view holder as in MoreAppAdapter2.
         */
        public class ThumbnailsViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_icon;
            public TextView txt_name;

            public LinearLayout lnr_main;
            public ProgressBar progressBar;

            public ThumbnailsViewHolder(View itemView) {
                super(itemView);

                img_icon = itemView.findViewById(R.id.img_icon);
                txt_name = itemView.findViewById(R.id.txt_name);
                lnr_main = itemView.findViewById(R.id.lnr_main);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }
    }

}
