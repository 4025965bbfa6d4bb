/*
 * Shows a grid of local media thumbnails with a selection mark, driven by two parallel lists.
 * paths gives each file, and selected says whether that row's mark is shown. The row count follows
 * paths, so selected must be at least as long.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selvolor.textanimation.promovideomaker.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter {
    public List<String> paths;
    public Context context;
    /**
     * Holds one entry per path. Entries must not be null, since binding calls equals on them.
     */
    public List<Boolean> selected;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_item, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder vh = (MediaViewHolder) holder;

        // Decodes at 153 by 160 pixels, center-cropped, and skips Glide's memory cache, so every
        // bind loads the image again instead of reusing a decoded copy held in memory.
        RequestBuilder<Drawable> request = Glide.with(context).load("file://"+paths.get(position)).apply(new RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(vh.image);

        // Logs the full file URI of every bound row at error level.
        Log.e("onBindViewHolder: ","file://" + paths.get(position));


        // A selected row shows the mark at image alpha 150 out of 255, about 59 percent opacity.
        if(selected.get(position).equals(true)) {
            vh.selectedMark.setVisibility(View.VISIBLE);
            vh.selectedMark.setAlpha(150);
        }
        else {
            // GONE rather than INVISIBLE, so a recycled row that was once selected takes no space
            // for the mark.
            vh.selectedMark.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public MediaAdapter(List<String> paths, List<Boolean> selected, Context context) {
        this.paths = paths;
        this.context = context;
        this.selected = selected;
    }


    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView selectedMark;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            selectedMark = itemView.findViewById(R.id.image2);
        }
    }
}
