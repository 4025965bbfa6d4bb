/*
 * Click handler that applies the fixed colour #000000 to its ColorPicker through the static
 * ColorPicker.applyColor method.
 */
package app.ui.export;

import android.view.View;

public class BlackColorListener implements View.OnClickListener
{
    public final ColorPicker colorPicker;


    public BlackColorListener(ColorPicker colorPicker)
    {
        this.colorPicker = colorPicker;

    }

    @Override
    public void onClick(View v)
    {
        ColorPicker.applyColor(colorPicker,"#000000");
    }
}
