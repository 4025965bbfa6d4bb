/*
 * Dialog button handler that asks the main activity's permission helper to request permissions
 * again; the dialog is not dismissed here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.MainActivity;

public class MainResetListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.permissionHelper.requestPermissions();
    }
}
