/*
 * Logs the tapped font name and passes it to the FontAdapter's listener, which is read at click
 * time and must still be non-null then.
 */
package app.picker.adapter;

import android.util.Log;
import android.view.View;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final String fontName;

    public FontClickListener(FontAdapter fontAdapter, String fontName) {
        this.adapter = fontAdapter;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        Log.i("why_tho", "onClick: " + fontName);
        adapter.listener.onClicked(fontName);
    }
}
