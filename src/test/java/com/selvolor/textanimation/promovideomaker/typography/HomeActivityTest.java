/*
 * Robolectric tests of the home screen on an 800 by 1000 dp screen, each test with its own content
 * server from ContentServerRule and reusing CategoryActivityTest's await. openHome waits until the
 * video panel lists the server's three categories and drops the start queued by the storage
 * permission request; tests then tap rows, tabs and the bottom sheet and read the starts
 * Robolectric records through row, tab and startedEffect. Other tests cover releasing preview
 * players, previewing every raw effect in the editor, favourites shared with the category screen
 * through TemplateUtils' stored JSON, the pro lock, a required update, settings, the stored pro
 * flag, a missing network and an available store update.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static com.selvolor.textanimation.promovideomaker.typography.Adapters.CategoryActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.CategoryAdapter;
import app.picker.adapter.TileAdapter;
import app.ui.export.HomeTemplatesPanel;
import app.ui.export.LockedTemplateDialog;
import app.ui.listeners.HomeResultCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.Gson;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Adapters.CategoryActivity;
import com.selvolor.textanimation.promovideomaker.typography.Adapters.CategoryActivityTest;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.TemplateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1000dp")
public class HomeActivityTest {
    /**
     * A per-test rule, so the config.json rewrite in the update test reaches no other test.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    static HomeActivity openHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The adapter check comes first because the category list is empty until the fetch
        // answers; three rows means all categories are in.
        await(() -> activity.videoFragment.categoryAdapter != null && activity.videoFragment.categoryRecyclerView.getAdapter().getItemCount() == 3);
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        return activity;
    }

    /**
     * Gives null for a position not laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tab(HomeActivity activity, int item) {
        // Switches tabs as a tap on the bottom navigation would; idling the looper lets the new
        // tab's views appear.
        activity.bottomNavigation.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CompMeta startedEffect(HomeActivity activity) {
        // Pops the next started intent, checks that it is the editor and returns the CompMeta it
        // carries.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return (CompMeta) started.getSerializableExtra("CompMeta");
    }

    @Test
    public void theHomeShowsARowPerCategoryAndUseOpensTheEditor() {
        HomeActivity activity = openHome();
        RecyclerView rows = activity.videoFragment.categoryRecyclerView;
        // Rows follow server order; Sale's two templates match the two the category screen loads
        // for it.
        String[] names = {"Business", "Festival", "Sale"};
        int[] counts = {3, 3, 2};
        for (int i = 0; i < 3; i++) {
            CategoryAdapter.CategoryViewHolder row = (CategoryAdapter.CategoryViewHolder) row(rows, i);
            assertEquals(names[i], row.titleText.getText().toString());
            // Copied to a local so the lambda can capture it.
            int count = counts[i];
            // Each row's nested list loads its templates on its own, so each row is waited for
            // separately.
            await(() -> row.templatesList.getChildCount() == count);
        }

        CategoryAdapter.CategoryViewHolder business = (CategoryAdapter.CategoryViewHolder) row(rows, 0);
        row(business.templatesList, 0).itemView.findViewById(R.id.card_template_container).performClick();
        // One second of looper time lets the bottom sheet finish opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, activity.videoFragment.useButton.getVisibility());
        activity.videoFragment.useButton.performClick();
        // The first Business template opens the editor with Tile11.
        assertEquals("Tile11", startedEffect(activity).getEffectName());

        business.expandButton.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The row's expand button opens the category screen for that row's name.
        assertEquals("Business", category.getStringExtra("category_name"));

        // Back hides the open sheet first, then asks before leaving.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // As on the dashboard, the exit dialog confirms with its negative button.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefreshAndClosingTheHomeReleaseThePreviewPlayers() {
        // Built directly, not through openHome, since only the players matter.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeTemplatesPanel panel = home.get().videoFragment;
        SimpleExoPlayer first = panel.player;
        panel.refreshButton.performClick();
        // Refresh replaces the panel's player, so two players exist and both must be released.
        SimpleExoPlayer second = panel.player;
        // Destroying the screen must release the current player as well as the one refresh
        // replaced.
        home.pause().stop().destroy();
        // A released player's playback thread ends.
        await(() -> !first.getPlaybackLooper().getThread().isAlive() && !second.getPlaybackLooper().getThread().isAlive());
    }

    @Test
    public void theRawTabPreviewsEveryEffectAndEachOpensInTheEditor() {
        HomeActivity activity = openHome();
        tab(activity, R.id.menu_raw_template);
        RecyclerView tiles = activity.findViewById(R.id.rv_anim_picker);
        // The raw tab lists 46 effects, named Tile1 to Tile46.
        assertEquals(46, tiles.getAdapter().getItemCount());
        for (int i = 0; i < 46; i++) {
            int position = i;
            // Scrolling binds the tile's holder; the wait then covers both its creation and its
            // Lottie composition loading.
            tiles.scrollToPosition(position);
            await(() -> row(tiles, position) != null && ((TileAdapter.TileViewHolder) row(tiles, position)).animationView.getComposition() != null);
            TileAdapter.TileViewHolder tile = (TileAdapter.TileViewHolder) row(tiles, position);
            assertEquals("Tile" + (i + 1), tile.name.getText().toString());
            assertEquals(View.VISIBLE, tile.animationView.getVisibility());
            // Each preview rests on its last frame, within one frame.
            assertEquals(tile.animationView.getMaxFrame(), tile.animationView.getFrame(), 1f);

            tile.itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("Tile" + (i + 1), ((CompMeta) started.getSerializableExtra("CompMeta")).getEffectName());
            // The editor is built from the intent the tile started, so it gets the same CompMeta.
            MainActivity editor = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            LottieAnimationView animation = editor.findViewById(R.id.animation_view);
            await(() -> animation.getComposition() != null);
            // Lottie caches a raw animation by its resource: the editor plays the tile's own.
            assertSame(tile.name.getText() + "", tile.animationView.getComposition(), animation.getComposition());
            LinearLayout fields = editor.findViewById(R.id.dynamicLayout);
            // Every effect must give the editor at least one text field.
            assertTrue(tile.name.getText() + " has a text field", fields.getChildCount() > 0);
        }
    }

    @Test
    public void aTemplateFavouritedInItsCategoryIsInTheFavouritesTab() {
        CategoryActivity category = CategoryActivityTest.open("Festival");
        // The favourite is stored through the category screen; the home reads the same stored
        // list.
        CategoryActivityTest.card(category, 0).findViewById(R.id.toggle_favourite).performClick();

        HomeActivity activity = openHome();
        tab(activity, R.id.menu_favourite_template);
        RecyclerView favourites = activity.findViewById(R.id.favourite_templates_rv);
        View none = activity.findViewById(R.id.no_favourite__container);
        // Exactly one favourite, so the empty-state view is hidden.
        assertEquals(1, favourites.getChildCount());
        assertEquals(View.GONE, none.getVisibility());

        favourites.getChildAt(0).findViewById(R.id.card_template_container).performClick();
        // A free favourite opens the editor with its Tile12 effect straight away.
        assertEquals("Tile12", startedEffect(activity).getEffectName());

        // Its toggle takes it out of the list and of the stored favourites.
        favourites.getChildAt(0).findViewById(R.id.toggle_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, favourites.getChildCount());
        assertEquals(View.VISIBLE, none.getVisibility());
        // Reloads the stored favourites into GlobalClass, which must now be empty.
        new TemplateUtils().getFavourite();
        assertTrue(activity.favouriteTemplates.appGlobal.getFavTemplates().isEmpty());
    }

    @Test
    public void aProFavouriteOfAUserWhoIsNotProOpensTheLockedDialog() {
        // Gson fills only effectName and proTemplate, so the id is set by hand: TemplateUtils
        // compares stored templates with getId().equals.
        Template pro = new Gson().fromJson("{\"effectName\":\"effects/tile30\",\"proTemplate\":true}", Template.class);
        pro.setId("5e1a00000000000000000005");
        // Stored as the only favourite before the home opens.
        new TemplateUtils().addTemplateInFavouriteList(pro);

        HomeActivity activity = openHome();
        tab(activity, R.id.menu_favourite_template);
        RecyclerView favourites = activity.findViewById(R.id.favourite_templates_rv);
        favourites.getChildAt(0).findViewById(R.id.card_template_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A pro template for a user who is not pro starts nothing and shows the locked dialog
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());

        LockedTemplateDialog locked = (LockedTemplateDialog) activity.getSupportFragmentManager().findFragmentByTag("LockedTemplateDialog");
        locked.lockedButton.performClick();
        assertEquals(ProFeaturesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerNeedingANewerVersionShowsTheUpdateDialogAndNoRows() throws IOException {
        // Replaces the served config with one asking for supportVersionCode 45 before the home
        // fetches it.
        Files.writeString(new File(server.data, "config.json").toPath(), "{\"supportVersionCode\": 45}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update is required", shadowOf(update).getTitle().toString());
        // The update dialog cannot be cancelled, and no category adapter or rows are created.
        assertFalse(shadowOf(update).isCancelable());
        assertNull(activity.videoFragment.categoryAdapter);
        assertEquals(0, activity.videoFragment.categoryRecyclerView.getChildCount());
    }

    @Test
    public void theOptionsMenuOpensTheSettingsWithTheEncoderSetting() {
        HomeActivity activity = openHome();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        RecyclerView list = fragment.getListView();
        // The first setting listed is the rendering method.
        assertEquals("Rendering method", ((TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText().toString());

        // The setting is the one RenderDialog reads.
        ((ListPreference) fragment.findPreference("software encoder")).setValue("hardware_encoder");
        assertEquals("hardware_encoder", PreferenceManager.getDefaultSharedPreferences(settings).getString("software encoder", ""));
    }

    @Test
    public void theProTagFollowsTheStoredProFlagOnResume() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(View.GONE, home.get().proTag.getVisibility());
        // commit writes the pro flag synchronously, so it is stored before the screen resumes.
        home.get().getSharedPreferences("pro", Context.MODE_PRIVATE).edit().putBoolean("pro", true).commit();
        // Pausing and resuming makes the screen read the flag again and show the pro tag.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().proTag.getVisibility());
    }

    @Test
    public void withoutANetworkTheWarningStaysUntilGotIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the home warn with a snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Thirty seconds later the warning still shows; it waits for its Got it action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View gotIt = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(gotIt.isShown());

        gotIt.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After Got it and a second for the dismissal, the snackbar's action view is gone.
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_action));
    }

    @Test
    public void anAvailableUpdateShowsTheButtonThatStartsTheImmediateUpdate() {
        HomeActivity activity = openHome();
        // No store answers here, so the app's own check finds nothing.
        assertEquals(View.GONE, activity.appUpdateContainer.getVisibility());

        // Play Core's FakeAppUpdateManager is put in the activity's place of the real one and
        // reports an update as available.
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        store.setUpdateAvailable(45);
        activity.appUpdateManager = store;
        // The app's own callback receives the fake's update info, as it would from the real check.
        store.getAppUpdateInfo().addOnSuccessListener(new HomeResultCallback(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.appUpdateContainer.getVisibility());

        activity.appUpdateButton.performClick();
        // The button starts the immediate update flow on the same manager.
        assertTrue(store.isImmediateFlowVisible());
    }
}
