/*
 * On a tap, records the row as selected and shows its check icon at once. It then passes the
 * item's dynamic background to the panel of the adapter's listener, which must be a
 * ColorPanelCallback or the cast throws. Finally it redraws all rows so the earlier row loses its
 * icon.
 */
package app.picker.adapter;

import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;

import app.ui.export.ColorPanelCallback;

public class DynamicBgClickListener implements View.OnClickListener {
    public final DynamicBgAdapter adapter;
    public final int position;
    public final DynamicBgAdapter.DynamicBgHolder holder;
    public final CompMeta meta;

    public DynamicBgClickListener(DynamicBgAdapter adapter, int position, DynamicBgAdapter.DynamicBgHolder holder, CompMeta meta) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.meta = meta;
    }


    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        holder.selectedIcon.setVisibility(View.VISIBLE);
        ((ColorPanelCallback) adapter.listener).panel.setDynamicBg(meta.getDynamicBg());
        adapter.notifyDataSetChanged();
    }
}
