/*
 * Handles bottom-navigation taps on the home screen. For each of three menu ids it shows that
 * tab's fragment through the activity's switchFragment and passes the same id to setSheetState.
 * When switchFragment returns true, the home-template and favourites fragments reload their data;
 * the raw-template tab never does.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.HomeActivity;

public class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_home_template:

                boolean shownAgain = activity.switchFragment(activity.videoFragment, "test 1");
                activity.setSheetState(id);
                if (shownAgain) {
                    Log.i("HomeActivity", "onNavigationItemSelected:  second time loading");
                    activity.videoFragment.refreshCategories();
                }

                // Returning true marks the tapped item as selected.
                return true;

            case R.id.menu_raw_template:
                // This tab ignores switchFragment's result, so it is never refreshed.
                activity.switchFragment(activity.templateFragment, "test 2");
                activity.setSheetState(id);
                return true;

            case R.id.menu_favourite_template:
                // The list is read again on a second visit, as the templates tab is.
                if (activity.switchFragment(activity.favouriteTemplates, "test 3"))
                    activity.favouriteTemplates.refreshList();
                activity.setSheetState(id);
                return true;
        }
        // Any other id returns false, so that item is not shown as selected.
        return false;
    }
}
