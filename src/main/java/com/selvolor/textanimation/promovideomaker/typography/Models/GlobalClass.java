package com.selvolor.textanimation.promovideomaker.typography.Models;

import android.app.Application;
import android.content.Context;

/**
 * The application: state shared by the screens.
 */
public class GlobalClass extends Application {

    /** Pro is stored on the device once bought; nothing in this app sells it, so it stays false. */
    public Boolean getPro() {
        return getSharedPreferences("pro", Context.MODE_PRIVATE).getBoolean("pro", false);
    }
}
