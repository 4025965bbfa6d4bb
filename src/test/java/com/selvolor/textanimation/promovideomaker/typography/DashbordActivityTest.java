/*
 * Robolectric tests of the dashboard, the app's launcher screen, against one content server shared
 * by the whole class through a class rule that starts before the application, so its start-up
 * fetches reach it. launch checks the manifest's launcher really is DashbordActivity and builds
 * it; tap clicks a tile and returns the intent Robolectric recorded instead of running the screen.
 * The tests cover the tile targets and the store links, the more-apps list the application fetches
 * into GlobalClass.moreApps and the screen built from it, the fallback when that list is empty,
 * the storage permission and exit dialogs, and an ads loading dialog closed after the screen went
 * to the background.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.services.MoreAppAtivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.VideoTemplateActivity;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdManager;
import app.ads.DelayedAdShower;
import app.ads.LoadingDialogFragment;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class DashbordActivityTest {
    /** Starts before the application is created, so its start-up fetches reach the server. */
    @ClassRule
    public static ContentServerRule server = new ContentServerRule();

    private static DashbordActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher activity is not the dashboard, before any tile is
        // tapped.
        assertEquals(DashbordActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(DashbordActivity.class, launcher).setup().get();
    }

    private static Intent tap(DashbordActivity activity, View tile) {
        tile.performClick();
        // getNextStartedActivity removes the intent it returns, so consecutive taps each read
        // their own start as long as each tap starts exactly one activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theLauncherOpensTheDashboardWhoseTilesOpenTheirScreens() {
        DashbordActivity activity = launch();
        // The window carries the FLAG_FULLSCREEN bit.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView label = (TextView) ((LinearLayout) activity.binding.myPostLayout).getChildAt(0);
        // assertSame holds because Calligraphy's TypefaceUtils.load caches a Typeface per asset
        // path, so the label must carry exactly that DejaVuSans instance.
        assertSame(TypefaceUtils.load(activity.getAssets(), "fonts/DejaVuSans.ttf"), label.getTypeface());

        assertEquals(VideoTemplateActivity.class.getName(), tap(activity, activity.binding.videoTemplateLayout).getComponent().getClassName());
        assertEquals(SavePostActivity.class.getName(), tap(activity, activity.binding.myPostLayout).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tap(activity, activity.binding.textAnimationLayout).getComponent().getClassName());

        String store = "https://play.google.com/store/apps/details?id=com.selvolor.textanimation.promovideomaker";
        // Rate opens the app's store page through ACTION_VIEW with that URL as data.
        Intent rate = tap(activity, activity.binding.rateAppLayout);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        Intent share = tap(activity, activity.binding.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is a chooser; the store URL travels as EXTRA_TEXT of the intent wrapped in it.
        assertEquals(store, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsShowsTheServersListSixInTheFirstGridAndTheRestInTheOther() throws Exception {
        DashbordActivity dashboard = launch();
        // Polls up to 500 times, sleeping 10 ms and running the main looper's due work, until the
        // start-up fetch has filled the static list.
        for (int i = 0; i < 500 && GlobalClass.moreApps.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's list has eight apps.
        assertEquals(8, GlobalClass.moreApps.size());
        Intent intent = tap(dashboard, dashboard.binding.frameMore);
        assertEquals(MoreAppAtivity.class.getName(), intent.getComponent().getClassName());

        MoreAppAtivity more = Robolectric.buildActivity(MoreAppAtivity.class, intent).setup().get();
        // Of the eight apps, the first six go into the first grid and the remaining two into the
        // second.
        assertEquals(6, more.recycler_ads_6.getAdapter().getItemCount());
        assertEquals(2, more.recycler_ads_all.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, more.card_2.getVisibility());
        RecyclerView rest = more.recycler_ads_all;
        // Measured and laid out by hand at 1080 by 1920 so the second grid creates its holders;
        // otherwise findViewHolderForAdapterPosition gives null.
        rest.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rest.layout(0, 0, 1080, 1920);
        // Position 1 of the second grid is the eighth app overall.
        View item = rest.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Sample Sticker Maker", ((TextView) item.findViewById(R.id.txt_name)).getText().toString());
        // Tapping an app's icon opens that app's store page.
        item.findViewById(R.id.img_icon).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stickermaker", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoListMoreAppsOpensTheDeveloperPage() {
        DashbordActivity activity = launch();
        // Emptying the static list makes the same tap fall back to the developer page instead of
        // the more-apps screen.
        GlobalClass.moreApps = new ArrayList<>();
        Intent intent = tap(activity, activity.binding.loadingAnimation);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }

    @Test
    public void aDeniedStoragePermissionShowsTheDialogWhoseOkAsksAgain() {
        DashbordActivity activity = launch();
        // The dashboard asks for storage permission as it starts, with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // Answers with one denial for each requested permission, two here, as the system would.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different request object proves the dialog's OK asked again, still with code 1.
        assertNotSame(asked, again);
        assertEquals(1, again.requestCode);
    }

    @Test
    public void backAsksBeforeExitingAndYesFinishes() {
        DashbordActivity activity = launch();
        // The first back does not finish; it only shows the exit question.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The confirming button of the exit dialog is its negative one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdsLoadingDialogClosesAfterTheScreenWentToTheBackground() {
        // Built without an intent, since only the ads code is exercised here.
        ActivityController<DashbordActivity> controller = Robolectric.buildActivity(DashbordActivity.class).setup();
        DashbordActivity activity = controller.get();
        AdManager.showInterstitial(activity, false);
        LoadingDialogFragment dialog = AdManager.showLoadingDialog(activity);
        // Pause, saved state and stop put the screen where a delayed ad would find it in the
        // background.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The shower runs after the stop and, once the looper has run, the loading dialog must no
        // longer be added to the screen.
        new DelayedAdShower(activity, dialog).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
