/*
 * Stores the tapped position as the selection and applies the tapped gradient to the panel of the
 * adapter's listener, which must be a ColorPanelCallbackAlt. The full redraw at the end moves the
 * white outline to the new row.
 */
package app.picker.adapter;

import android.view.View;

import app.media.helper.GradientBackground;
import app.ui.export.ColorPanelCallbackAlt;

public class GradientClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;
    public final int position;
    public final GradientBackground gradient;

    public GradientClickListener(GradientAdapter adapter, int position, GradientBackground gradient) {
        this.adapter = adapter;
        this.position = position;
        this.gradient = gradient;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        ((ColorPanelCallbackAlt) adapter.listener).panel.setGradient(gradient);
        adapter.notifyDataSetChanged();
    }
}
