/*
 * Dialog button handler that closes its dialog and then finishes the dashboard activity it was
 * built with, so both go away on one tap.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.DashbordActivity;

public class DashboardExitListener implements DialogInterface.OnClickListener {
    public final DashbordActivity activity;

    public DashboardExitListener(DashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.finish();
    }
}
