/*
 * Dialog button handler that asks the home activity's permission helper to request permissions
 * again; the dialog is left open by this handler.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeResetListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeResetListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.permissionHelper.requestPermissions();
    }
}
