/*
 * Robolectric tests, with native graphics, of rendering a template to a video file. export opens
 * the editor on Tile4 through MainActivityTest, types text and picks a resolution in the export
 * dialog; the render then runs on its own threads while await keeps running the main looper.
 * Results are read from the ShareActivity intent, from ffprobe's view of the file, which needs the
 * ffprobe program on the PATH, from the render dialog's buttons and from the saved posts screen.
 * The failure tests plant a file or folder where the output must go and expect the failure toast
 * and no started screen.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvolor.textanimation.promovideomaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    static File mediaFolder() {
        // Robolectric's external storage directory stands in for the device's, so the video is
        // looked for under its Android/media folder.
        return new File(Environment.getExternalStorageDirectory(), "Android/media/com.selvolor.textanimation.promovideomaker");
    }

    /** Opens the editor on Tile4 with typed text, taps Export and picks the resolution at position. */
    static MainActivity export(int position) {
        MainActivity activity = MainActivityTest.openEditor("Tile4");
        // Clearing the queue leaves awaitStarted only the start the render makes.
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        ((EditText) MainActivityTest.fields(activity).getChildAt(0)).setText("HELLO");
        activity.findViewById(R.id.export_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.export_res_list);
        // Position is also passed as the item id; position 0 gives 540-line video and position 1
        // gives 720.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return activity;
    }

    /** Runs the main looper while the render goes on in its threads, until done or two minutes. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike CategoryActivityTest.await this never fails on timeout; callers assert on what
        // they waited for.
        for (int i = 0; i < 12000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static Intent awaitStarted(MainActivity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it pops, since getNextStartedActivity
        // removes it and a second call would miss it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Still null after two minutes means the render never started ShareActivity.
        assertNotNull("no video was rendered", started[0]);
        return started[0];
    }

    /** codec, height, pixel format and frame count of the video, as ffprobe reads them. */
    static String probe(String path) throws Exception {
        // -count_frames decodes the first video stream to fill nb_read_frames; csv=p=0 prints bare
        // values, in ffprobe's own field order, for example h264,540,yuv420p,90.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames",
                "-show_entries", "stream=codec_name,pix_fmt,height,nb_read_frames", "-of", "csv=p=0", path).start();
        // Reads only the first output line, the one stream selected.
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        // Waits for ffprobe to exit; its exit code is not checked.
        p.waitFor();
        return out;
    }

    @Test
    public void exportAt540WritesTheVideoAndOffersIt() throws Exception {
        MainActivity activity = export(0);
        Intent share = awaitStarted(activity);

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("videopath"));
        assertEquals(mediaFolder(), video.getParentFile());
        // H.264 with 540 lines, yuv420p pixels and 90 frames.
        assertEquals("h264,540,yuv420p,90", probe(video.getPath()));
        assertTrue(activity.renderDialog.openVideoButton.isEnabled());
        assertEquals(View.VISIBLE, activity.renderDialog.shareContainer.getVisibility());
        // As on a device for the app's target (ActivityThread): a file URI leaving the app throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        // The open and share taps start choosers; the wrapped intents carry the video's file Uri,
        // as data for open and as EXTRA_STREAM for share, while the policy above is in force.
        activity.renderDialog.openVideoButton.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), open.getData());
        activity.renderDialog.shareButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        SavePostActivity posts = Robolectric.buildActivity(SavePostActivity.class).setup().get();
        // A fresh saved posts screen lists the new video's absolute path.
        assertTrue(posts.filePaths.contains(video.getAbsolutePath()));
    }

    @Test
    public void anFfmpegFailureIsToldAndClosesTheDialog() throws Exception {
        // A file where the media folder should be: ffmpeg cannot write the video.
        mediaFolder().getParentFile().mkdirs();
        // mkdirs makes only the parents, so createNewFile can put a plain file at the media
        // folder's own path.
        mediaFolder().createNewFile();
        MainActivity activity = export(0);
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Rendering failed, please try again", ShadowToast.getTextOfLatestToast());
        // The failure closes the render dialog and starts nothing.
        assertFalse(activity.renderDialog.dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aChunkThatCannotBeStoredFailsTheRender() throws Exception {
        // A folder where the fourth frame's chunk goes: its PNG cannot be written.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "chunks/chunk3.png/x").mkdirs();
        MainActivity activity = export(0);
        // Also stops on a started screen, so a render that succeeds ends the wait at once and
        // fails the toast assertion.
        await(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("Rendering failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCancelledRenderLeavesNoFile() throws Exception {
        MainActivity activity = export(0);
        // Waits until the render has begun writing its output into the media folder.
        await(() -> mediaFolder().list().length > 0);
        activity.renderDialog.cancelButton.performClick();
        // Cancel must delete the partly written file.
        await(() -> mediaFolder().list().length == 0);

        assertEquals(0, mediaFolder().list().length);
    }

    @Test
    public void theSwitchStoresTheMethodAndExportsAgain() throws Exception {
        // Position 1, the 720-line resolution.
        MainActivity activity = export(1);
        awaitStarted(activity);
        // Once the one-shot loader has played, the switch is offered.
        await(() -> activity.renderDialog.switchContainer.getVisibility() == View.VISIBLE);
        activity.renderDialog.switchMethodButton.performClick();

        // The switch stores hardware_encoder under the key "software encoder", the same key the
        // settings screen writes.
        assertEquals("hardware_encoder", PreferenceManager.getDefaultSharedPreferences(activity).getString("software encoder", ""));
        Intent again = awaitStarted(activity);
        // The second export, with the other method, still gives 720 lines and 90 frames.
        assertEquals("h264,720,yuv420p,90", probe(again.getStringExtra("videopath")));
    }
}
