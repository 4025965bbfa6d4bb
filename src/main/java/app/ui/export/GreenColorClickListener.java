package app.ui.export;

import android.view.View;

/**
 * On click, sets the shared panel to one fixed hex color string through the static
 * ColorPicker.selectHexColor.
 */
public class GreenColorClickListener implements View.OnClickListener {
    public final ColorPicker panel;

    @Override
    public void onClick(View view) {
        ColorPicker.selectHexColor(this.panel,"#3ACB0D");

    }

    public GreenColorClickListener(ColorPicker panel) {
        this.panel = panel;
    }
}
