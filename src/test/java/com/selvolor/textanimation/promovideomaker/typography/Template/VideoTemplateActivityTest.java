/*
 * Tests the video template browser against the content server. openGrid waits for the category
 * answer. openBirthday taps the first card and builds the SubCategoryActivity from the intent that
 * tap started. tapTemplate clicks one template's content. A first tap shows a dialog and downloads
 * template.json and thumb.png into unzipFolder/files/Birthday/<position>. It then sets the global
 * template and starts MainActivity, and a later tap opens from that folder even with the server
 * stopped. A failed download dismisses the dialog, shows a toast and leaves no folder. A bad
 * server.url property leads to the no-internet state.
 */
package com.selvolor.textanimation.promovideomaker.typography.Template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.CardCategoryAdapter;
import app.picker.adapter.CardTemplateAdapter;

import com.selvolor.textanimation.promovideomaker.typography.ContentServerRule;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.SubCategoryActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class VideoTemplateActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Idles the main looper until the condition holds (answers and AsyncTask results come through it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once before the loop, so one that already holds costs no wait.
        // After 500 rounds of a 10 ms sleep and a looper idle (about 5 s), assertTrue fails the
        // test.
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        // EXACTLY specs of 1080x1920 force a full layout, so the visible rows are bound. A
        // position outside that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    static VideoTemplateActivity openGrid() throws InterruptedException {
        VideoTemplateActivity activity = Robolectric.buildActivity(VideoTemplateActivity.class).setup().get();
        // The loading container is hidden both when the categories arrive and when the request
        // fails, which is why the error test can use this helper too.
        await(() -> activity.binding.homeCategoryLoadingContainer.getVisibility() == View.GONE);
        return activity;
    }

    /** Opens the grid, taps the first card (Birthday) and opens the screen that tap starts. */
    static SubCategoryActivity openBirthday() throws InterruptedException {
        VideoTemplateActivity grid = openGrid();
        CardCategoryAdapter.CardCategoryViewHolder card = (CardCategoryAdapter.CardCategoryViewHolder) item(grid.binding.cardRecyclerView, 0);
        card.container.performClick();
        // getNextStartedActivity takes the intent off the queue. The card's extras travel to the
        // new screen inside it.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
    }

    static View tapTemplate(SubCategoryActivity activity, int position) {
        CardTemplateAdapter.TemplateViewHolder holder = (CardTemplateAdapter.TemplateViewHolder) item(activity.binding.cardRecyclerView, position);
        holder.contentContainer.performClick();
        return holder.itemView;
    }

    @Test
    public void pickACardThenATemplateDownloadsItAndOpensItInTheEditor() throws Exception {
        VideoTemplateActivity grid = openGrid();
        assertEquals(3, grid.binding.cardRecyclerView.getAdapter().getItemCount());
        assertEquals("Birthday", ((CardCategoryAdapter.CardCategoryViewHolder) item(grid.binding.cardRecyclerView, 0)).titleText.getText().toString());
        grid.finish();

        SubCategoryActivity birthday = openBirthday();
        assertEquals("Birthday", birthday.binding.toolbarTitle.getText().toString());
        assertEquals(2, birthday.binding.cardRecyclerView.getAdapter().getItemCount());

        tapTemplate(birthday, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent[] editor = new Intent[1];
        // The array keeps the intent the lambda drained. A second getNextStartedActivity call
        // would return null.
        await(() -> (editor[0] = shadowOf(birthday).getNextStartedActivity()) != null);
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), editor[0].getComponent().getClassName());
        assertEquals("Tile20", ((CompMeta) editor[0].getSerializableExtra("CompMeta")).getEffectName());
        // The CompMeta carries "Tile20", while the global template holds the path form
        // "effects/tile20".
        assertEquals("effects/tile20", ((GlobalClass) RuntimeEnvironment.getApplication()).getTemplate().getEffectName());
        // The folder is named after the template's position in the list, here 0.
        File folder = new File(Environment.getExternalStorageDirectory(), "unzipFolder/files/Birthday/0");
        assertTrue(new File(folder, "template.json").length() > 0);
        assertTrue(new File(folder, "thumb.png").length() > 0);

        // Again, with the server gone: it opens from the folder at once.
        server.stop();
        // No await follows, so opening from the folder must start the editor synchronously on the
        // tap.
        tapTemplate(birthday, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(birthday).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadDismissesTheDialogAndOpensNothing() throws Exception {
        SubCategoryActivity birthday = openBirthday();
        // The server is stopped before the tap, so the download of template 1 fails.
        server.stop();
        tapTemplate(birthday, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        await(() -> !dialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(birthday).getNextStartedActivity());
        // Nothing is left on disk for position 1, so a later tap cannot find a partial copy.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "unzipFolder/files/Birthday/1").exists());
        assertFalse(birthday.isFinishing());
    }

    @Test
    public void aServerErrorShowsTheNoInternetState() throws Exception {
        // The property is set before the grid is built, so the grid's first request goes to a path
        // the server does not have.
        System.setProperty("server.url", server.url() + "/missing");
        VideoTemplateActivity grid = openGrid();
        assertEquals(View.VISIBLE, grid.binding.homeCategoryNoInternetContainer.getVisibility());
        assertNull(grid.binding.cardRecyclerView.getAdapter());
    }
}
