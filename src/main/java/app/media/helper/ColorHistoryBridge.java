/*
 * Registered as the history adapter's selection listener, holding the panel; it declares no
 * methods of its own.
 */
package app.media.helper;

import app.picker.adapter.ColorCardAdapter;

public class ColorHistoryBridge implements ColorCardAdapter.ColorSelectionListener {

    public final ColorPickerPanel panel;

    public ColorHistoryBridge(ColorPickerPanel panel) {
        this.panel = panel;
    }



}
