package app.ui.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeResultCallback implements OnSuccessListener {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException.
        AppUpdateInfo state = (AppUpdateInfo) result;
        // The update container is shown only when an update is available (2) and an immediate
        // update (1) is allowed. Otherwise nothing changes.
        if (state.updateAvailability() == 2) {
            boolean updateAllowed = state.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
            if (updateAllowed) {
                activity.setAppUpdateInfo(state);
                activity.appUpdateContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
