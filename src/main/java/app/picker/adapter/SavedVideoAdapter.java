/*
 * Shows saved videos as thumbnails built from file paths and opens one when its thumbnail is
 * tapped. Each bind has Glide load the file at its path as a 153 by 160 pixel centre-cropped image
 * with a cross-fade. It also attaches a VideoClickListener that looks the path up by index when
 * tapped. The listener reaches the paths and context through the adapter's public fields.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selvolor.textanimation.promovideomaker.R;

import java.util.List;

//RecyclerView Adapter
public class SavedVideoAdapter extends RecyclerView.Adapter<SavedVideoAdapter.VideoHolder> {
    /**
     * Absolute file paths, one per row; getItemCount follows the size of this list.
     */
    public List<String> paths;
    public Context context;

    //Constructor of the class
    public SavedVideoAdapter(List<String> data, Context context) {
        this.paths = data;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_video, parent, false);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(SavedVideoAdapter.VideoHolder holder, int position) {
        //setting data to view holder elements
        Glide.with(context).load("file://" + paths.get(position))
                .apply(new RequestOptions()
                        .override(153, 160).centerCrop().dontAnimate()
                        .skipMemoryCache(true))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // The listener keeps the bound position, so it opens whichever path sits at that index
        // when the tap happens.
        holder.itemView.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        //return size of the list
        return paths.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public VideoHolder(View itemView) {
            super(itemView);
            //referencing and initializing the views
            thumbnail = itemView.findViewById(R.id.image);
            ImageView image2 = itemView.findViewById(R.id.image2);
        }
    }
}
