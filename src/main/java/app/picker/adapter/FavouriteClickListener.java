package app.picker.adapter;

import android.view.View;

/**
 * Each click first calls the tile's animation view, then chooses toggle.b or toggle.c depending on
 * toggle.d().
 */
public class FavouriteClickListener implements View.OnClickListener {
    public final TileAdapter.TileViewHolder listener;

    public FavouriteClickListener(TileAdapter animationAdapter, TileAdapter.TileViewHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        listener.animationView.h();
        if (listener.toggle.d()) {
            listener.toggle.b(true);
        } else {
            listener.toggle.c(true);

        }

    }
}
