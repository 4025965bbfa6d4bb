package app.picker.adapter;

import android.view.View;

/**
 * Each click first plays the tile's animation, then collapses or expands the toggle depending on
 * whether it is expanded.
 */
public class FavouriteClickListener implements View.OnClickListener {
    public final TileAdapter.TileViewHolder listener;

    public FavouriteClickListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        listener.animationView.playAnimation();
        if (listener.toggle.isExpanded()) {
            listener.toggle.collapse(true);
        } else {
            listener.toggle.expand(true);

        }

    }
}
