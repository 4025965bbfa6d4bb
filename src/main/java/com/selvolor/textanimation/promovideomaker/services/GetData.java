/*
 * Builds an AsyncHttpClient with a fixed timeout, URL encoding and user-agent header. When asked,
 * it also adds a bearer Authorization header with the token that SaveData reads from shared
 * preferences. isDebuggable reports whether the installed package carries the debuggable flag.
 */
package com.selvolor.textanimation.promovideomaker.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpClient;

public class GetData {

    /**
     * Each GetClient call replaces this with a new client, so the field holds the last client
     * made.
     */
    public static AsyncHttpClient client;

    public static AsyncHttpClient GetClient(Context context, boolean authenticate) {
        client = new AsyncHttpClient(false, 80, 443);
        // 60000 ms, which is 60 seconds, for connecting and reading.
        client.setTimeout(60000);
        client.setURLEncodingEnabled(true);
        isDebuggable(context);
        client.addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705;)");
        if (authenticate) {
            // getLoginToken returns an empty string when no token has been saved.
            String token = SaveData.getLoginToken(context);
            client.addHeader("Authorization", String.format("Bearer %s", token));
        }
        return client;
    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // Tests the FLAG_DEBUGGABLE bit of the package's flags. Any other set bits do not
            // affect the result.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
			/*debuggable variable will remain false*/
        }

        return debuggable;
    }
}
