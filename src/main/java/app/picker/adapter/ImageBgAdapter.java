package app.picker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.selvolor.textanimation.promovideomaker.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows background images described by JSON objects, each with a thumbnail and a collapsible panel
 * holding a set button. Binding adds the row's ExpansionLayout to a shared
 * ExpansionLayoutCollection, collapses it and loads "webformatURL" with Glide. It then attaches
 * two listeners: tapping the card toggles the panel through ImageSelectClickListener, and the set
 * button starts a download through ImageDownloadClickListener. The context captured in
 * onCreateViewHolder is used by every bind.
 */
public class ImageBgAdapter extends RecyclerView.Adapter<ImageBgAdapter.ImageBgHolder> {
    public int selectedPosition = -1;
    public Context context;
    public ImageBgListener listener;
    /**
     * One collection shared by all rows; each bind adds the bound row's panel to it.
     */
    public final ExpansionLayoutCollection expansionManager = new ExpansionLayoutCollection();
    /**
     * Rows read "webformatURL" for the thumbnail, and the download listener reads "largeImageURL".
     */
    public List<JSONObject> items;

    public ImageBgAdapter(List<JSONObject> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ImageBgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_image_bg, parent, false);
        context = parent.getContext();
        return new ImageBgHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageBgHolder holder, int position) {
        JSONObject image = items.get(position);

        expansionManager.add(holder.expansion);
        Log.e("adsgadhsagdsah", " ---->>> " + selectedPosition + " ---->>> " + position);
        // Collapsing on every bind means a recycled holder never shows an open panel for a row it
        // no longer stands for.
        holder.expansion.collapse(true);
        // If "webformatURL" is missing, getString throws before the listeners are set, so that row
        // gets no image and no new click listeners; the error is only printed.
        try {
            Glide.with(context).load(image.getString("webformatURL")).into(holder.image);

            holder.card.setOnClickListener(new ImageSelectClickListener(this, holder));
            holder.setButton.setOnClickListener(new ImageDownloadClickListener(this, image, holder));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds no methods; ImageDownloadClickListener casts it to
     * ImageBackgroundActivity.ImagePickListener.
     */
    public interface ImageBgListener {

    }

    public class ImageBgHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ExpansionLayout expansion;
        public CardView card;
        public Button setButton;
        public ProgressBar progressBar;
        public RelativeLayout loadingContainer;

        public ImageBgHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bs_ip_image);
            expansion = itemView.findViewById(R.id.expansionLayout_image_bg);
            card = itemView.findViewById(R.id.image_bg_container);
            setButton = itemView.findViewById(R.id.image_bg_set_btn);
            loadingContainer = itemView.findViewById(R.id.image_bg_loading_container);
            progressBar = itemView.findViewById(R.id.image_picker_progress_bar);
        }
    }
}
