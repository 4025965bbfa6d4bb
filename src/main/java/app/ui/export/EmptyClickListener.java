package app.ui.export;

import android.view.View;

/**
 * Accepts a ColorPicker without storing it, and its clicks do nothing.
 */
public class EmptyClickListener implements View.OnClickListener {


    public EmptyClickListener(ColorPicker panel) {
    }

    @Override
    public void onClick(View view) {

    }
}
