/*
 * Lets the picker sheet be hidden again once its header is touched. Returning false leaves the
 * event for further handling.
 */
package app.media.helper;

import android.view.MotionEvent;
import android.view.View;

public class HeaderTouchListener implements View.OnTouchListener {
    public final ColorPickerPanel panel;

    public HeaderTouchListener(ColorPickerPanel panel){
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        panel.sheetBehavior.setHideable(true);
        return false;
    }
}
