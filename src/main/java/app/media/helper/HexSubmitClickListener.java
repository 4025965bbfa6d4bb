package app.media.helper;

import android.view.View;
import android.view.inputmethod.EditorInfo;

public class HexSubmitClickListener implements View.OnClickListener {
    public final ColorPickerPanel panel;

    public HexSubmitClickListener(ColorPickerPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Sends the same action, Done, that HexEditorActionListener matches, then clears focus.
        panel.hexEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        panel.hexEditText.clearFocus();
    }
}
