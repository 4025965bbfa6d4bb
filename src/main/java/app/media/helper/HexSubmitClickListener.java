package app.media.helper;

import android.view.View;

public class HexSubmitClickListener implements View.OnClickListener {
    public final ColorPickerPanel panel;

    public HexSubmitClickListener(ColorPickerPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Sends the same action id 66 that HexEditorActionListener matches, then clears focus.
        panel.hexEditText.onEditorAction(66);
        panel.hexEditText.clearFocus();
    }
}
