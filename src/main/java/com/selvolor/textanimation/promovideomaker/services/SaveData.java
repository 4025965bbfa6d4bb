/*
 * Reads the login token from the app's private shared preferences. GetData uses it to build the
 * bearer Authorization header.
 */
package com.selvolor.textanimation.promovideomaker.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvolor.textanimation.promovideomaker.R;

public class SaveData {

    public static final String LoginToken = "LoginToken";

    public static SharedPreferences getSharedPreferences(Context context) {
        // The preferences file is named after the app_name string with its spaces removed.
        String appName = context.getString(R.string.app_name).replace(" ", "");
        return context.getSharedPreferences(appName, Context.MODE_PRIVATE);
    }

    public static String getLoginToken(Context context) {
        return getSharedPreferences(context).getString(LoginToken, "");
    }

}
