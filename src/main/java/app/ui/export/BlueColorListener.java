/*
 * On each click, passes the held ColorPicker and a fixed hex color string to
 * ColorPicker.applyColor.
 */
package app.ui.export;

import android.view.View;

public class BlueColorListener implements View.OnClickListener {

    public final ColorPicker picker;

    public BlueColorListener(ColorPicker picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View v){
        ColorPicker.applyColor(picker, "#0057FF");
    }
}
