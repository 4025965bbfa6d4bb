/*
 * Handles a tap on a color card by pushing that color into a picker panel, which it reaches
 * through the adapter's listener.
 */
package app.picker.adapter;

import android.view.View;

import app.media.helper.ColorHistoryBridge;

import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;

public class ColorCardClickListener implements View.OnClickListener {
    public final ColorCardAdapter adapter;
    public final AccentColor color;

    public ColorCardClickListener(ColorCardAdapter adapter, AccentColor color) {
        this.adapter = adapter;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        ColorCardAdapter.ColorSelectionListener listener = adapter.listener;
        if (listener != null) {
            AccentColor accentColor = color;
            // The listener must be a ColorHistoryBridge; any other implementation throws
            // ClassCastException here.
            ColorHistoryBridge bridge = (ColorHistoryBridge) listener;

            // Both updates depend on the panel callback, so the picker view is never changed
            // without the callback also being told.
            if (bridge.panel.callback != null) {
                bridge.panel.colorPicker.setColor(accentColor.getColor());
                bridge.panel.callback.onColorChanged(accentColor.getColor());
            }
        }
    }
}
