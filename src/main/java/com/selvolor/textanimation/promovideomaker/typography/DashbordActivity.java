/*
 * Main menu screen. It goes full screen, binds its layout, asks for storage permission, loads a
 * banner and routes every tile tap through onClick. Three tiles open app screens, possibly after
 * an interstitial ad; when an ad is shown, the screen is launched from the ad's dismissal
 * callback. The other tiles build an external or in-app intent that is launched at the end of
 * onClick. A back press and a storage denial each raise a dialog whose buttons are handled by
 * separate listener classes given this activity.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.databinding.MainMenuBaseBinding;
import app.permission.PermissionChecker;
import app.ui.listeners.DashboardDismissListener;
import app.ui.listeners.DashboardExitListener;
import app.ui.listeners.DashboardResetListener;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.services.MoreAppAtivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.VideoTemplateActivity;

import java.util.Objects;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registers itself as the click listener for all seven menu views, so one switch on view id
 * decides each tap.
 */
public class DashbordActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Generated binding for the dashboard layout, set in onCreate and used there to reach the tile
     * views as fields.
     */
    public MainMenuBaseBinding binding;
    /**
     * Built with this activity in onCreate, just before the storage check runs.
     */
    public PermissionChecker permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view is attached, so the first layout already runs full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout and sets it as content in one call; the returned binding is the only
        // handle to the views below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashbord);

        permissionHelper = new PermissionChecker(this);

        // Runs on every creation, including a re-creation after rotation.
        permissionHelper.checkStoragePermission();

        AdManager.loadBanner(this);


        // Every tile shares this activity as listener; onClick tells them apart by view id, and an
        // id that matches no case is ignored.
        binding.videoTemplateLayout.setOnClickListener(this);
        binding.textAnimationLayout.setOnClickListener(this);
        binding.myPostLayout.setOnClickListener(this);
        binding.rateAppLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.frameMore.setOnClickListener(this);
        binding.loadingAnimation.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set the alert dialog title
        builder.setTitle("Are you sure do you want to exit?");

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("No", new DashboardDismissListener(this));


        // Display a negative button on alert dialog
        builder.setNegativeButton("Yes",
                new DashboardExitListener(this));


        // Finally, make the alert dialog using builder
        AlertDialog dialog = builder.create();

        // Display the alert dialog on app interface
        dialog.show();

        // The buttons exist only once the dialog is shown, so they are styled after show(); before
        // it, getButton would return null.
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.TRANSPARENT);
        nbutton.setTextColor(getResources().getColor(R.color.colorAccent));

        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.TRANSPARENT);
        pbutton.setTextColor(getResources().getColor(R.color.colorAccent));
        // requireNonNull throws at once if the shown dialog has no window, rather than failing
        // later on a null.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_dialogone);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is acted on; any other code falls to the default and does nothing.
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, counts as a denial,
                // as does a first entry other than granted; only the first permission's result is
                // read.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Set the alert dialog title
                    builder.setTitle("Storage Permission is required!");

                    // Display a message on alert dialog
                    builder.setMessage(
                            "We are not able to store video until you grant this permission.");

                    // Set a positive button and its click listener on alert dialog
                    builder.setPositiveButton("ok", new DashboardResetListener(this));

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
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so Calligraphy's font handling
        // reaches views inflated through this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onClick(View view) {
        // The intent is set by the cases that break and is launched once at the end.
        // Cases that return never reach that call.
        Intent intent;

        switch (view.getId()) {
            case R.id.ll_videoiemplate:
                // GlobalClass.animationPopUp runs on the tapped view before any navigation, for
                // each of the three app-screen tiles.
                GlobalClass.animationPopUp(view);
                // When showInterstitial(this, true) returns true, the listener below is attached
                // and the next screen opens only from its dismissal callback. When it returns
                // false, the else branch starts VideoTemplateActivity at once.
                if(AdManager.showInterstitial(this,true)){
                    AdManager.interstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);

                            // This local belongs to the callback and is separate from the switch's
                            // intent variable, which stays unassigned on this path.
                            Intent intent = new Intent(DashbordActivity.this, VideoTemplateActivity.class);
                            DashbordActivity.this.startActivity(intent);
                            // After the screen starts, showInterstitial is called again with
                            // false, and its result is ignored here.
                            AdManager.showInterstitial(DashbordActivity.this,false);
                        }
                    });
                }else{
                    intent = new Intent(DashbordActivity.this, VideoTemplateActivity.class);
                    DashbordActivity.this.startActivity(intent);
                }
                return;
            case R.id.ll_mypost:
                GlobalClass.animationPopUp(view);
                // Same ad-gated flow as the video template tile, ending in SavePostActivity.
                if(AdManager.showInterstitial(this,true)){
                    AdManager.interstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);

                            Intent intent = new Intent(DashbordActivity.this, SavePostActivity.class);
                            DashbordActivity.this.startActivity(intent);
                            AdManager.showInterstitial(DashbordActivity.this,false);
                        }
                    });
                }else{
                    intent = new Intent(DashbordActivity.this, SavePostActivity.class);
                    DashbordActivity.this.startActivity(intent);
                }
                return;
            case R.id.ll_textanimation:

                GlobalClass.animationPopUp(view);

                // Same ad-gated flow, ending in HomeActivity.
                if(AdManager.showInterstitial(this,true)){
                    AdManager.interstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);

                            Intent intent = new Intent(DashbordActivity.this, HomeActivity.class);
                            DashbordActivity.this.startActivity(intent);
                            AdManager.showInterstitial(DashbordActivity.this,false);
                        }
                    });
                }else{
                    intent = new Intent(DashbordActivity.this, HomeActivity.class);
                    DashbordActivity.this.startActivity(intent);
                }
                return;
            case R.id.iv_Loading:

                // With an empty GlobalClass.moreApps, the developer page opens in the Play Store.
                // Otherwise the in-app list opens. frm_more follows the same rule.
                if (GlobalClass.moreApps.size() == 0) {
                    Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    intent = new Intent(Intent.ACTION_VIEW, uri2);
                }else{
                    intent = new Intent(this, MoreAppAtivity.class);
                }
                break;
            case R.id.lnr_share:
                // The shared text is the store link built from this app's own package name; for
                // example, package a.b gives details?id=a.b.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                // Wrapping the intent in a chooser makes the system list the apps that accept
                // plain text each time, instead of reusing a default.
                intent = Intent.createChooser(sendIntent, "Share using");

                break;
            case R.id.lnr_rateapp:
                // Opens the same listing URL with ACTION_VIEW and leaves the choice of handler to
                // the system.
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri1);
                break;
            case R.id.frm_more:


                if (GlobalClass.moreApps.size() == 0) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }else{
                    intent = new Intent(this, MoreAppAtivity.class);
                }

                break;
            default:
                return;
        }

        // Only reached after a break, so intent is always set here.
        startActivity(intent);
    }
}
