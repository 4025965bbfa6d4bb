/*
 * Click handler that passes the fixed colour #0099FF to ColorPicker.applyColor along with the
 * ColorPicker given at construction.
 */
package app.ui.export;

import android.view.View;

public class BlueColorListener2 implements View.OnClickListener
{
    public final ColorPicker colorPicker;


    public BlueColorListener2(ColorPicker colorPicker)
    {
        this.colorPicker = colorPicker;

    }

    @Override
    public void onClick(View v)
    {
        ColorPicker.applyColor(colorPicker,"#0099FF");
    }
}
