/*
 * Forwards a tap on a colour card to the adapter's ColorPickedListener, with the colour and card
 * captured at bind time. The listener is read when the tap happens, so one assigned after binding
 * still gets the call; with none set, nothing happens.
 */
package app.picker.adapter;

import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final AccentColor color;
    public final ColorAdapter.ColorHolder holder;

    public ColorClickListener(ColorAdapter adapter, AccentColor color, ColorAdapter.ColorHolder holder) {
        this.adapter = adapter;
        this.color = color;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.colorPicked(color, holder.card);
        }
    }
}
