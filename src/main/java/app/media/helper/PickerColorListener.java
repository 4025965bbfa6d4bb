/*
 * Forwards each picker colour change to the panel's callback and stores it as selectedColor, which
 * SheetStateListener commits when the sheet hides.
 */
package app.media.helper;

import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;
import com.jaredrummler.android.colorpicker.ColorPickerView;

public class PickerColorListener implements ColorPickerView.OnColorChangedListener{
    public final ColorPickerPanel panel;

    public PickerColorListener(ColorPickerPanel colorPickerPanel) {
        this.panel = colorPickerPanel;
    }

    @Override
    public void onColorChanged(int newColor) {
        // With no callback the change is dropped entirely.
        if (panel.callback != null) {
            panel.selectedColor = new AccentColor(newColor);
            panel.callback.onColorChanged(newColor);
        }
    }
}
