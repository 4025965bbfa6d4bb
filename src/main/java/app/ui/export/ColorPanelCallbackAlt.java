/*
 * Listener for the gradient adapter that only keeps the ColorPicker panel passed to its
 * constructor.
 */
package app.ui.export;

import app.picker.adapter.GradientAdapter;

public class ColorPanelCallbackAlt implements GradientAdapter.GradientListener {
    public final ColorPicker panel;

    public ColorPanelCallbackAlt(ColorPicker panel) {
        this.panel = panel;
    }

}
