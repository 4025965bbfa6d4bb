/*
 * Robolectric tests of the category screen, each test with its own running content server and data
 * copy from ContentServerRule, which points the app at it through the server.url property. open
 * starts the screen for a category name and waits until the list shows one card per loaded
 * template; card, effects and select then reach cards by adapter position, read the loaded effect
 * names and tap a card. The tests check the bottom sheet and use button, favourites surviving a
 * second opening, the preview's replay, recovery from an unreachable server and the locking of pro
 * templates. HomeActivityTest reuses await, open and card, which is why they are public or static.
 */
package com.selvolor.textanimation.promovideomaker.typography.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.locks.LockSupport;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.ContentServerRule;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.ProFeaturesActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * A per-test rule, not a class rule, so the server stopped in the error test and any data
     * changes never reach the next test.
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Runs the main looper, and the clock the player plays by, until the condition holds (Volley,
     * Glide and the player work on their own threads).
     */
    public static void await(BooleanSupplier condition) {
        // At most 1000 rounds, each parking the test thread 10 ms so the background threads can
        // progress and then advancing the paused main looper 10 ms, which is about ten seconds of
        // both. The condition is checked before each round, so one that already holds costs
        // nothing.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test here, rather than later on a null view, when the thousand rounds pass
        // without the condition.
        assertTrue("condition reached", condition.getAsBoolean());
    }

    public static CategoryActivity open(String category) {
        // CategoryActivity reads the category from the "category_name" extra, the same extra the
        // home screen's expand button sends.
        Intent intent = new Intent().putExtra("category_name", category);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // The adapter check comes first because the list is empty until the fetch answers. Equal
        // child and template counts mean every card is attached, so card finds a holder for each
        // position.
        await(() -> activity.templateAdapter != null && activity.templateRecyclerView.getChildCount() == activity.templates.size());
        return activity;
    }

    public static View card(CategoryActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.templateRecyclerView.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a position not laid out, which fails
        // here as a NullPointerException; callers go through open first.
        return holder.itemView;
    }

    static List<String> effects(CategoryActivity activity) {
        List<String> names = new ArrayList<>();
        // Keeps server order, so Festival gives effects/tile12, effects/tile30, effects/tile44.
        for (Object t : activity.templates) names.add(((Template) t).getEffectName());
        return names;
    }

    static void select(CategoryActivity activity, int position) {
        card(activity, position).findViewById(R.id.card_template_container).performClick();
        // One second of looper time lets the bottom sheet finish opening before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aCategoryListsItsTemplatesAndUseOpensTheEditorWithTheEffect() {
        CategoryActivity activity = open("Festival");
        assertEquals(List.of("effects/tile12", "effects/tile30", "effects/tile44"), effects(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.category_activity_loading_container).getVisibility());
        assertEquals("Festival", activity.getSupportActionBar().getTitle());

        ToggleButton favourite = card(activity, 0).findViewById(R.id.toggle_favourite);
        assertFalse(favourite.isChecked());
        // Only the stored state is checked later, by the second opening below.
        favourite.performClick();

        select(activity, 0);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheet.getState());
        assertEquals(View.VISIBLE, activity.useTemplateButton.getVisibility());
        activity.useTemplateButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The server's effects/tile12 reaches the editor as the effect name Tile12 in the CompMeta
        // extra.
        assertEquals("Tile12", ((CompMeta) started.getSerializableExtra("CompMeta")).getEffectName());

        // A second screen in the same test reads the favourite stored above: the first template is
        // marked and its toggle checked, the second is not.
        CategoryActivity again = open("Festival");
        assertTrue(((Template) again.templates.get(0)).isFavourite());
        assertTrue(((ToggleButton) card(again, 0).findViewById(R.id.toggle_favourite)).isChecked());
        assertFalse(((Template) again.templates.get(1)).isFavourite());
    }

    @Test
    public void thePreviewOffersReplayWhenItEndsAndReplayPlaysItAgain() {
        CategoryActivity activity = open("Sale");
        select(activity, 0);
        // The replay container appears only when the preview has played to its end, so this waits
        // on the player's thread.
        await(() -> activity.replayContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingContainer.getVisibility());

        activity.replayButton.performClick();
        // Checked straight after the tap: replay hides its container at once, and the second await
        // proves the preview ended again.
        assertEquals(View.GONE, activity.replayContainer.getVisibility());
        await(() -> activity.replayContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnreachableServerShowsTheErrorAndRefreshLoadsOnceItIsBack() throws IOException {
        // Stopping the rule's server and binding then closing a socket on port 0 yields a free
        // port with nothing listening, so the fetch fails and the error container shows.
        server.stop();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("category_name", "Sale")).setup().get();
        View error = activity.findViewById(R.id.category_activity_unknown_error_container);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.category_activity_loading_container).getVisibility());

        // Starting on the same port sets server.url to the same address, so refresh on the same
        // screen reaches it.
        server.start(port);
        activity.findViewById(R.id.category_activity_refresh_btn_on_error).performClick();
        await(() -> activity.templateAdapter != null);
        assertEquals(View.GONE, error.getVisibility());
        // Sale loads two templates, which hides the error container again.
        assertEquals(List.of("effects/tile14", "effects/tile40"), effects(activity));
    }

    @Test
    public void aProTemplateIsLockedForAUserWhoIsNotPro() {
        CategoryActivity activity = open("Business");
        // The first Business template is free and the second is pro; no pro flag is stored, so the
        // second card shows its lock and hides its favourite toggle.
        assertEquals(View.GONE, card(activity, 0).findViewById(R.id.card_template_locked_container).getVisibility());
        View pro = card(activity, 1);
        assertEquals(View.VISIBLE, pro.findViewById(R.id.card_template_locked_container).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.toggle_favourite).getVisibility());

        // Selecting the pro template swaps the use button for the pro controls, whose locked
        // button opens ProFeaturesActivity.
        select(activity, 1);
        assertEquals(View.GONE, activity.useTemplateButton.getVisibility());
        assertEquals(View.VISIBLE, activity.proControllerLayout.getVisibility());
        activity.lockedButton.performClick();
        assertEquals(ProFeaturesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
