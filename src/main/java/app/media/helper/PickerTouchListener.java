/*
 * Stops the picker sheet from hiding while the picker view is touched; HeaderTouchListener makes
 * it hideable again.
 */
package app.media.helper;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PickerTouchListener implements View.OnTouchListener{
    public final  ColorPickerPanel picker;

    public PickerTouchListener(ColorPickerPanel picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("TAG_ggg", "onTouch: " + event.getX());
        picker.sheetBehavior.setHideable(false);
        // False lets the picker still handle the touch.
        return false;
    }
}
