package app.ui.export;

import android.view.View;

/**
 * Each click applies the same fixed hex color string to the panel through the static
 * selectHexColor helper.
 */
public class PinkColorClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View view) {
        ColorPicker.selectHexColor(this.panel, "#FF3D9B");

    }

    public PinkColorClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
