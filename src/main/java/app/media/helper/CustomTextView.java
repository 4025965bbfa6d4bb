/*
 * A plain TextView subclass whose protected constructor limits construction to subclasses and this
 * package.
 */
package app.media.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {
    protected CustomTextView(Context context) {
        super(context);
    }
}
