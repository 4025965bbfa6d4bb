/*
 * Holds a MainActivity reference in a public final field and declares no behaviour of its own.
 */
package app.ui.listeners;

import com.selvolor.textanimation.promovideomaker.typography.MainActivity;

public class MainActivityCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
