package b.w;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's static helpers.
 */
public class w {

    /** Opens the page at url in the browser. */
    public static void a(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
