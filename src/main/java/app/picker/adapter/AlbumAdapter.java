/*
 * Binds two parallel lists, album titles and image file paths, to RecyclerView rows inflated from
 * album_item. Each row shows the title at its position and a thumbnail that Glide loads from the
 * matching path. The row count follows titles, so images must hold at least as many entries.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvolor.textanimation.promovideomaker.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    public List<String> titles;
    public Context context;
    public List<String> images;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder vh = (AlbumViewHolder) holder;

        vh.title.setText(titles.get(position));


        Glide.with(context).load("file://"+images.get(position)).apply(new RequestOptions().override(300, 300).centerCrop()).into(vh.image);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Both lists are kept by reference, not copied. Later changes to them show only after the
     * adapter is notified.
     */
    public AlbumAdapter(List<String> titles, List<String> images, Context context) {
        this.titles = titles;
        this.images = images;
        this.context = context;
    }
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}
