/*
 * Dialog button handler that asks the dashboard activity's permission helper to request
 * permissions again; the dialog itself is not dismissed here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.DashbordActivity;

public class DashboardResetListener implements DialogInterface.OnClickListener {
    public final DashbordActivity activity;

    public DashboardResetListener(DashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.permissionHelper.requestPermissions();
    }
}
