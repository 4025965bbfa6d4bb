package app.media.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands what is typed in the hex field to the panel, which shows the colour once it parses.
 */
public class HexTextWatcher implements TextWatcher {
    public final ColorPickerPanel panel;

    public HexTextWatcher(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        panel.setHexColor(s.toString());
    }
}
