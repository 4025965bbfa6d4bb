package app.ui.export;

import android.view.View;

/**
 * Clicking passes a single hard-coded hex color string to ColorPicker.selectHexColor for this
 * panel.
 */
public class OrangeColorClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View view) {
        ColorPicker.selectHexColor(this.panel, "#FF9900");
    }

    public OrangeColorClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
