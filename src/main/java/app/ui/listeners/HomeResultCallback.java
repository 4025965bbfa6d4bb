/*
 * Handles a successful app-update check for the home screen. The result is cast to AppUpdateInfo.
 * Only when an update is available and the immediate flow is allowed does it store the info on the
 * activity and make the activity's update container visible.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeResultCallback implements OnSuccessListener {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The listener is declared with a raw type, so the result arrives as Object; a result of
        // any other type would throw ClassCastException here.
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        // The update container is shown only when an update is available and an immediate
        // update is allowed. Otherwise nothing changes.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Only AppUpdateType.IMMEDIATE is checked; an update that allows just the flexible
            // flow leaves the container hidden.
            boolean updateAllowed = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
            if (updateAllowed) {
                activity.setAppUpdateInfo(updateInfo);
                activity.appUpdateContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
