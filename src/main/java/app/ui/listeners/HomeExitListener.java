/*
 * Dialog button handler that dismisses its dialog and then finishes the home activity it was built
 * with.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeExitListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeExitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.finish();
    }
}
