/*
 * Exit handler for the main activity's dialog. It resets the template fragment to a new Template,
 * closes the dialog and finishes the activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

public class MainExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The reset comes before finish(), so the fragment holds a fresh template when the
        // activity goes away.
        activity.templateFragment.setTemplate(new Template());
        dialog.dismiss();
        activity.finish();
    }
}
