/*
 * Dialog button handler that only dismisses its own dialog; the constructor does not keep the
 * activity it is given.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.MainActivity;

public class MainDismissListener implements DialogInterface.OnClickListener {
    public MainDismissListener(MainActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
