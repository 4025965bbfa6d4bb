/*
 * Dialog button handler that only dismisses its own dialog; the constructor does not keep the
 * activity it is given.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeDismissListener implements DialogInterface.OnClickListener {
    public HomeDismissListener(HomeActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
