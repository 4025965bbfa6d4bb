/*
 * On click, opens an expanded ColorPickerPanel on the panel's activity, preset to the panel's
 * current color. Each later color change is written back to the panel with selectColor and also
 * stored in selectedColor.
 */
package app.ui.export;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.media.helper.ColorPickerPanel;

public class ColorPickerClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View v) {
        // The cast needs the panel's context to be an Activity; any other context type throws a
        // ClassCastException here.
        final ColorPickerPanel coloredPanel = new ColorPickerPanel((Activity) this.panel.context);
        coloredPanel.setExpanded(true);
        // When selectedColor is -1, the preset is skipped and the picker keeps its own starting
        // color.
        if (this.panel.selectedColor != -1) {
            coloredPanel.setColor(this.panel.selectedColor);
        }
        coloredPanel.callback = new ColorPickerPanel.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                Log.e("onColorChanged: ", "" + color);
                panel.selectColor(color);
                panel.selectedColor = color;
            }
        };
    }

    public ColorPickerClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
