package com.selvolor.textanimation.promovideomaker.typography;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.media.helper.AppUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;

import app.permission.PermissionChecker;
import app.ui.export.AnimPickerFragment;
import app.ui.export.FavouritePanelFragment;
import app.ui.export.HomeTemplatesPanel;
import app.ui.listeners.HomeDismissListener;
import app.ui.listeners.HomeExitListener;
import app.ui.listeners.HomeNavigationListener;
import app.ui.listeners.HomeResetListener;
import app.ui.listeners.HomeResultCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;

import java.util.Objects;

/**
 * Home screen with bottom navigation, a template bottom sheet and an in-app update button. The
 * Player.EventListener callbacks at the end have empty bodies, so every such event is ignored.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, Player.EventListener
{

    public GlobalClass globalClass;
    public BottomNavigationView bottomNavigation;
    public HomeTemplatesPanel videoFragment;
    public TextView proTag;
    public BottomSheetBehavior bottomSheetBehavior;
    public AnimPickerFragment templateFragment;
    public FavouritePanelFragment favouriteTemplates;
    public FrameLayout frameContainer;
    public PermissionChecker permissionHelper;

    // An AppUpdateManager Interface to check for update availability and to start update flow by passing AppUpdateInfo and numeric code for update flow
    public AppUpdateManager appUpdateManager;

    // An AppUpdateInfo is an interface for app update availability and staleness, client version, update priority etc
    public AppUpdateInfo appUpdateInfo;

    public LinearLayout appUpdateContainer;

    public Button appUpdateButton;

    public Bundle updateExtras;

    /**
     * The title doubles as the fragment tag, so each screen needs a distinct title. Returns true
     * when the lookup by title finds an existing fragment, which is then reused instead of the one
     * passed in. Returns false when the passed fragment is used.
     */
    public boolean switchFragment(Fragment fragment, String title) {
        final FragmentManager manager = getSupportFragmentManager();

        final FragmentTransaction transaction = manager.beginTransaction();
        final Fragment lastFragment = manager.getPrimaryNavigationFragment();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        boolean result = false;
        Fragment tempFragment = manager.findFragmentByTag(title);
        if (tempFragment == null) {
            tempFragment = fragment;
            transaction.add(R.id.frame_container, tempFragment, title);
        } else {
            transaction.show(tempFragment);
            result = true;
        }
        transaction.setPrimaryNavigationFragment(tempFragment);
        transaction.setReorderingAllowed(true);
        transaction.commitNowAllowingStateLoss();
        return result;
    }

    @Override
    public void onBackPressed() {

        // Back first hides an expanded sheet. The exit dialog appears only when the sheet is in
        // any other state.
        if (bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Set the alert dialog title
            builder.setTitle("Are you sure do you want to exit?");

            // Set a positive button and its click listener on alert dialog
            builder.setPositiveButton("No", new HomeDismissListener(this));


            // Display a negative button on alert dialog
            builder.setNegativeButton("Yes",
                    new HomeExitListener(this));


            // Finally, make the alert dialog using builder
            AlertDialog dialog = builder.create();

            // Display the alert dialog on app interface
            dialog.show();

            // Buttons exist only after show(), so this styling must stay after dialog.show().
            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setBackgroundColor(Color.TRANSPARENT);
            nbutton.setTextColor(getResources().getColor(R.color.colorAccent));

            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setBackgroundColor(Color.TRANSPARENT);
            pbutton.setTextColor(getResources().getColor(R.color.colorAccent));
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        bottomNavigation = findViewById(R.id.home_bottom_navigation);
        LinearLayout layoutBottomSheet = findViewById(R.id.bottom_sheet_template_picker);
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setHideable(true);
        // The sheet starts hidden and appears only when opened from elsewhere.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Container Layout to hold update button
        appUpdateContainer = findViewById(R.id.app_update_container);

        appUpdateButton = findViewById(R.id.app_update_button);



        frameContainer = findViewById(R.id.frame_container);
        proTag = findViewById(R.id.proTag);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));


        updateExtras = new Bundle();

        globalClass = ((GlobalClass)getApplication());

        globalClass.setFirst(AppUtils.isFirstRun(getApplicationContext()));

        Log.i("HomeActivity", "onResume: " + globalClass.getPro());

        // Pro visibility is set here and refreshed again in onResume, so a change made on another
        // screen shows on return.
        if (globalClass.getPro()) {
            proTag.setVisibility(View.VISIBLE);
            }
        else {
            proTag.setVisibility(View.GONE);
        }

        // Connectivity is checked once at creation, and the warning is not repeated if the network
        // drops later. GOT IT dismisses the snackbar.
        if (!isNetworkAvailable(getApplicationContext())) {
            final Snackbar snackbar = Snackbar.make(frameContainer, "No internet! Some functions will not work properly",
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("GOT IT", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }

        // Setting onClickListener to update button
        appUpdateButton.setOnClickListener(this);


        videoFragment = new HomeTemplatesPanel();

        favouriteTemplates = new FavouritePanelFragment();

        templateFragment = new AnimPickerFragment();

        permissionHelper = new PermissionChecker(this);

        permissionHelper.checkStoragePermission();

        bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));

        // Hiding update button by default
        appUpdateContainer.setVisibility(View.GONE);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Request the update info task for this package
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // onClick passes the stored appUpdateInfo, which stays null until setAppUpdateInfo is
        // called.
        appUpdateInfoTask.addOnSuccessListener(new HomeResultCallback(this));

        // here home is selected by default
        bottomNavigation.setSelectedItemId(R.id.menu_home_template);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If activity request code is equals with request code defined for update app
        if (requestCode==1) {
            // Request code 1 matches the code passed when the update flow starts in onClick.
            if (resultCode!=RESULT_OK) {
                // If update flow failed! Result code returned from onActivityResult:
                Toast.makeText(getApplicationContext(), "Update flow failed! Result code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update has been successfully installed", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // This overridden method will handle click events of buttons whose listeners will be registered with this activity

        if (view.getId()  == R.id.app_update_button) {

            updateExtras.putString("update_available","update_from_app");

            try {
                appUpdateManager.startUpdateFlowForResult(
                        // The update info received from the update check
                        appUpdateInfo,
                        // Update type (immediate)
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request
                        HomeActivity.this,
                        // Include a request code to later monitor this update request
                        1);
            } catch (IntentSender.SendIntentException e) {
                // Displaying toast
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    public void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    public void setSheetState(int state){
    }

    /**
     * Returns false when there is no active network or it is not connected. Reading network info
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, and it is treated
                // as a denial.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Set the alert dialog title
                    builder.setTitle("Storage Permission is required!");

                    // Display a message on alert dialog
                    builder.setMessage(
                            "We are not able to store video until you grant this permission.");

                    // Set a positive button and its click listener on alert dialog
                    builder.setPositiveButton("ok", new HomeResetListener(this));

                    // Finally, make the alert dialog using builder
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    Toast.makeText(this,
                            "Storage Permission is required in order to save the video !", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

//noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The view and pro state are looked up again so that a pro change made while away is
        // reflected on every resume.
        proTag = findViewById(R.id.proTag);
        globalClass = ((GlobalClass) getApplication());
        if (globalClass.getPro()) proTag.setVisibility(View.VISIBLE);
        else proTag.setVisibility(View.GONE);
        super.onResume();
    }



    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
