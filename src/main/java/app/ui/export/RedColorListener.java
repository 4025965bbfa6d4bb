/*
 * Click handler that passes the fixed colour #FF1439 to ColorPicker.applyColor, together with the
 * ColorPicker it was built with.
 */
package app.ui.export;

import android.view.View;

public class RedColorListener implements View.OnClickListener
{
    public final ColorPicker colorPicker;


    public RedColorListener(ColorPicker colorPicker)
    {
        this.colorPicker = colorPicker;

    }

    @Override
    public void onClick(View v)
    {
        ColorPicker.applyColor(colorPicker,"#FF1439");
    }
}
