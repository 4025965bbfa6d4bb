/*
 * When the bottom sheet becomes hidden, commits the picker's last dragged colour to history. Slide
 * progress is ignored.
 */
package app.media.helper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final ColorPickerPanel panel;

    public SheetStateListener(ColorPickerPanel colorPickerPanel) {
        this.panel = colorPickerPanel;
    }


    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Nothing is committed before any drag, while selectedColor is null. It is not cleared
        // here, so each later hide adds it again.
        if(newState==BottomSheetBehavior.STATE_HIDDEN && panel.selectedColor!=null){
            this.panel.setColor(this.panel.selectedColor.getColor());
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
