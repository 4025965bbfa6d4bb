package app.ui.listeners;

import android.view.View;

import c.h.a.d.a.a.a_2;
import c.h.a.d.a.h.b_2;

import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeResultCallback implements b_2 {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        // A result of any other type throws ClassCastException.
        a_2 state = (a_2) result;
        // The update container is shown only when a() is 2 and the lookup with c_2.a(1) is
        // non-null. Otherwise nothing changes.
        if (state.a() == 2) {
            boolean updateAllowed = state.a(c.h.a.d.a.a.c_2.a(1)) != null;
            if (updateAllowed) {
                activity.setAppUpdateInfo(state);
                activity.appUpdateContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
