package b.w;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.TypedValue;

/**
 * The app's static helpers, which the build merged into this one class; only those its callers
 * use are here.
 */
public class w {

    /** Whether there is a connected network. */
    public static boolean d(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /** Whether this is the app's first start on this device; later calls answer false. */
    public static boolean e(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("first", Context.MODE_PRIVATE);
        boolean first = preferences.getBoolean("first", true);
        preferences.edit().putBoolean("first", false).apply();
        return first;
    }

    /** dp in pixels. */
    public static int d(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** Opens the page at url in the browser. */
    public static void a(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
