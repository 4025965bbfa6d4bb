package app.picker.adapter;

import android.view.View;

/**
 * Each click first plays the tile's animation, then collapses or expands the toggle depending on
 * whether it is expanded.
 */
public class FavouriteClickListener implements View.OnClickListener {
    public final TileAdapter.TileViewHolder holder;

    public FavouriteClickListener(TileAdapter adapter, TileAdapter.TileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        holder.animationView.playAnimation();
        if (holder.toggle.isExpanded()) {
            holder.toggle.collapse(true);
        } else {
            holder.toggle.expand(true);

        }

    }
}
