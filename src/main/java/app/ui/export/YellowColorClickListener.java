package app.ui.export;

import android.view.View;

/**
 * A click sends a single constant hex color string to ColorPicker.selectHexColor for the stored
 * panel.
 */
public class YellowColorClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View view) {
        ColorPicker.selectHexColor(this.panel, "#FFE400");

    }

    public YellowColorClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
