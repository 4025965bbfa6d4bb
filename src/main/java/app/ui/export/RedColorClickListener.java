package app.ui.export;

import android.view.View;

/**
 * When clicked, applies its one fixed hex color string to the ColorPicker panel through
 * ColorPicker.selectHexColor.
 */
public class RedColorClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View view) {
        ColorPicker.selectHexColor(this.panel, "#CB0D0D");


    }

    public RedColorClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
