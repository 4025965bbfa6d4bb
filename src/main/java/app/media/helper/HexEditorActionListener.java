/*
 * Clears focus from the hex field when the Done action fires, including the one
 * HexSubmitClickListener sends.
 */
package app.media.helper;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class HexEditorActionListener implements TextView.OnEditorActionListener{
    public final ColorPickerPanel panel;

    public HexEditorActionListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE){
            panel.hexEditText.clearFocus();
        }
        // Returning false lets the view's default action handling still run.
        return  false;
    }
}
