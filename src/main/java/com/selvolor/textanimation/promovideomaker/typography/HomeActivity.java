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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import b.b.k.j;
import b.m.a.k;
import b.m.a.s;
import b.w.w;

import c.h.a.a.c1.d0;
import c.h.a.a.l0;
import c.h.a.a.n0;
import c.h.a.a.t0;
import c.h.a.d.a.a.a_2;
import c.h.a.d.a.a.e_2;
import c.h.a.d.a.a.g_2;
import c.h.a.d.a.a.i;
import c.h.a.d.a.h.o;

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
 * n0.b_2 callbacks at the end have empty bodies, so every such event is ignored.
 */
public class HomeActivity extends j implements View.OnClickListener, n0.b_2
{

    public GlobalClass globalClass;
    public BottomNavigationView bottomNavigation;
    public HomeTemplatesPanel videoFragment;
    public TextView proTag;
    public BottomSheetBehavior bottomSheetBehavior;
    public AnimPickerFragment templateFragment;
    public FrameLayout frameContainer;
    public PermissionChecker permissionHelper;

    // An AppUpdateManager Interface to check for update availability and to start update flow by passing AppUpdateInfo and numeric code for update flow
    public c.h.a.d.a.a.b_2 appUpdateManager;

    // An AppUpdateInfo is an interface for app update availability and staleness, client version, update priority etc
    public a_2 appUpdateInfo;

    public LinearLayout appUpdateContainer;

    public Button appUpdateButton;

    public Bundle updateExtras;

    /**
     * The title doubles as the fragment tag, so each screen needs a distinct title. Returns true
     * when the lookup by title finds an existing fragment, which is then reused instead of the one
     * passed in. Returns false when the passed fragment is used.
     */
    public boolean switchFragment(Fragment fragment, String title) {
        final b.m.a.j manager = getSupportFragmentManager();

        final s transaction = manager.a();
        final Fragment lastFragment = ((k) manager).u;
        if (lastFragment != null) {
            transaction.a(lastFragment);
        }

        boolean result = false;
        Fragment tempFragment = manager.a(title);
        if (tempFragment == null) {
            tempFragment = fragment;
            transaction.a(R.id.frame_container, tempFragment, title, 1);
        } else {
            transaction.d(tempFragment);
            result = true;
        }
        transaction.c(tempFragment);
        transaction.p = true;
        transaction.c();
        return result;
    }

    @Override
    public void onBackPressed() {

        // Back first hides an expanded sheet. The exit dialog appears only when the sheet is in
        // any other state.
        if (bottomSheetBehavior.k()==BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.e(BottomSheetBehavior.STATE_HIDDEN);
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

            Button nbutton1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            nbutton1.setBackgroundColor(Color.TRANSPARENT);
            nbutton1.setTextColor(getResources().getColor(R.color.colorAccent));
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        bottomNavigation = findViewById(R.id.home_bottom_navigation);
        LinearLayout layoutBottomSheet = findViewById(R.id.bottom_sheet_template_picker);
        bottomSheetBehavior = BottomSheetBehavior.b(layoutBottomSheet);
        bottomSheetBehavior.b(true);
        // The sheet starts hidden and appears only when opened from elsewhere.
        bottomSheetBehavior.e(BottomSheetBehavior.STATE_HIDDEN);

        // Container Layout to hold update button
        appUpdateContainer = findViewById(R.id.app_update_container);

        appUpdateButton = findViewById(R.id.app_update_button);



        frameContainer = findViewById(R.id.frame_container);
        proTag = findViewById(R.id.proTag);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));


        updateExtras = new Bundle();

        globalClass = ((GlobalClass)getApplication());

        globalClass.setFirst(w.e(getApplicationContext()));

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
            final Snackbar snackbar = Snackbar.a(frameContainer, "No internet! Some functions will not work properly",
                    2);
            snackbar.a("GOT IT", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.a();
                }
            });
            snackbar.k();
        }

        // Setting onClickListener to update button
        appUpdateButton.setOnClickListener(this);


        videoFragment = new HomeTemplatesPanel();

        FavouritePanelFragment favouriteTemplates = new FavouritePanelFragment();

        templateFragment = new AnimPickerFragment();

        permissionHelper = new PermissionChecker(this);

        permissionHelper.checkStoragePermission();

        bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));

        // Hiding update button by default
        appUpdateContainer.setVisibility(View.GONE);

        Context applicationContext = getApplicationContext();
        e_2 updateManagerImpl = new e_2(new i(applicationContext), applicationContext);
        appUpdateManager = updateManagerImpl;

        // Request the update info task for this package
        i updateService = updateManagerImpl.a;
        String packageName = updateManagerImpl.b.getPackageName();
        o appUpdateInfoTask;
        // Both branches produce appUpdateInfoTask, so the result callback below is attached
        // whether or not a request was sent.
        if (updateService.a != null) {
            i.e.a(4, "requestUpdateInfo(%s)", new Object[]{packageName});
            c.h.a.d.a.h.k taskSource = new c.h.a.d.a.h.k<>();
            updateService.a.a(new g_2(updateService, taskSource, packageName, taskSource));
            appUpdateInfoTask = taskSource.a;
        } else {
            i.e.a(6, "onError(%d)", new Object[]{Integer.valueOf(-9)});
            appUpdateInfoTask = w.a(new c.h.a.d.a.d.a_2(-9));
        }

        // onClick passes the stored appUpdateInfo, which stays null until setAppUpdateInfo is
        // called.
        appUpdateInfoTask.a(new HomeResultCallback(this));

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
                ((e_2) appUpdateManager).a(
                        // The update info received from the update check
                        appUpdateInfo,
                        // Update type (immediate)
                        1,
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

    public void setAppUpdateInfo(a_2 appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    public void setSheetState(int state){
    }

    /**
     * Returns false when there is no active network or it is not connected. Reading network info
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable(Context activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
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
    public void a() {

    }

    @Override
    public void a(boolean isLoading) {

    }


    @Override
    public void a(l0 playbackParameters) {

    }

    @Override
    public void a(t0 timeline, Object manifest, int reason) {

    }

    @Override
    public void a(d0 trackGroups, c.h.a.a.e1.i trackSelections) {

    }

    @Override
    public void a(c.h.a.a.w error) {

    }

    @Override
    public void a(boolean playWhenReady, int state) {

    }

    @Override
    public void b(boolean isLoading) {

    }

    @Override
    public void b(int reason) {

    }

    @Override
    public void c(boolean offset) {

    }

    @Override
    public void a(int state) {

    }
}
