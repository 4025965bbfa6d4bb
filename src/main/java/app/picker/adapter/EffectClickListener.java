/*
 * Forwards a tap on a tile to the owning TileAdapter's selectionListener, along with the tile's
 * CompMeta and holder, and does nothing when no listener is set.
 */
package app.picker.adapter;

import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;

public class EffectClickListener implements View.OnClickListener {
    public final TileAdapter owner;
    public final int position;
    public final CompMeta meta;
    public final TileAdapter.TileViewHolder holder;

    public EffectClickListener(TileAdapter adapter, int position, CompMeta meta, TileAdapter.TileViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.meta = meta;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // The listener is read at click time, so one assigned after binding still receives taps.
        if (owner.selectionListener != null)
            owner.selectionListener
                    .onEffectSelected(meta, holder);

    }
}
