/*
 * Listener for the dynamic-background adapter that only keeps the ColorPicker panel it is given.
 */
package app.ui.export;

import app.picker.adapter.DynamicBgAdapter;

public class ColorPanelCallback implements DynamicBgAdapter.DynamicBgListener {
    public final ColorPicker panel;

    public ColorPanelCallback(ColorPicker panel) {
        this.panel = panel;
    }

}
