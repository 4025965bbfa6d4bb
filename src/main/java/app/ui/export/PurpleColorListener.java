package app.ui.export;

import android.view.View;

/**
 * Click handler that applies one fixed hex colour through the picker.
 */
public class PurpleColorListener implements View.OnClickListener {

    public final ColorPicker picker;

    public PurpleColorListener(ColorPicker p){
        picker = p;
    }

    @Override
    public void onClick(View v){
        String colorstr = "#A149FF";
        ColorPicker.applyColor(picker, colorstr);
    }
}
