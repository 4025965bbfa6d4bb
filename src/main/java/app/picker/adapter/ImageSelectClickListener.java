/*
 * Toggles the tapped row's panel open or closed and stores the row's current adapter position as
 * the selection. getAdapterPosition is read at tap time, so it gives the row's present index, or
 * -1 (RecyclerView.NO_POSITION) when the holder is not bound. No redraw follows, so the new
 * selection changes nothing on screen by itself.
 */
package app.picker.adapter;

import android.util.Log;
import android.view.View;

public class ImageSelectClickListener implements View.OnClickListener {
    public final ImageBgAdapter adapter;
    public final ImageBgAdapter.ImageBgHolder holder;

    public ImageSelectClickListener(ImageBgAdapter adapter, ImageBgAdapter.ImageBgHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = holder.getAdapterPosition();
        Log.i("AdapterImagePicker", "onClick:  ");
        if (holder.expansion.isExpanded()) {
            holder.expansion.collapse(true);
        } else {
            holder.expansion.expand(true);
        }
    }
}
