/*
 * Tests the video background picker and how it connects to the editor, the two video galleries and
 * the camera. The content server answers the listings and downloads, storage permissions are
 * granted before each test and Glide is torn down after each. openRenditions waits for the first
 * video, expands it and returns its list of resolutions; text and pick read or click rows of that
 * list. The main flow starts the picker from the editor for a result and picks 540p. The
 * downloaded file is fed back into the editor, which must set background type 2 and videoPath,
 * show the video and export with it. Other tests cover the pro lock, row recycling, cancelling,
 * gallery and camera results across rotation and process death, and templates that already have a
 * video background.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.picker.adapter.VideoAdapter;
import app.ui.export.GalleryActivity;

import com.bumptech.glide.Glide;
import com.selvolor.textanimation.promovideomaker.GalleryVideoActivity;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoBackgroundActivityTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Before
    public void grantStorage() {
        // Granted up front, so the picker and galleries never stop on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDownGlide() {
        // Clears Glide's singleton, so the next test, with its new Robolectric application, gets a
        // fresh instance.
        Glide.tearDown();
    }

    /** The picker's first video, with its renditions open. */
    static ListView openRenditions(VideoBackgroundActivity picker) {
        // Waits until the adapter exists and at least one row is attached, so position 0 has a
        // bound holder.
        ImageBackgroundActivityTest.idleUntil(() -> picker.adapter != null && picker.binding.bsVideoPickerRv.getChildCount() > 0);
        VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) picker.binding.bsVideoPickerRv.findViewHolderForAdapterPosition(0);
        // Tapping the frame expands the panel. holder.list is the ListView of that video's
        // renditions.
        holder.frame.performClick();
        assertTrue(holder.expansionPanel.isExpanded());
        return holder.list;
    }

    static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate and bind a fresh row, so the text read is
        // exactly what it binds for that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static void pick(ListView list, int position) {
        // Passes the row's view, its position and an id equal to the position, which runs the
        // list's item-click listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void aDownloadedVideoPlaysBehindTheEffectAndIsExportedUnderIt() throws Exception {
        MainActivity editor = MainActivityTest.openEditor("Tile4");
        shadowOf(editor).clearNextStartedActivities(); // the storage permission request
        editor.findViewById(R.id.video_bg_button).performClick();
        // Recorded for result, so the same intent can be used later to deliver the picker's result
        // to the editor.
        ShadowActivity.IntentForResult start = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VideoBackgroundActivity.class.getName(), start.intent.getComponent().getClassName());
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class, start.intent).setup().get();
        // Chosen while Abstract's answer is still on its way: only the City video is listed.
        picker.binding.chipCity.performClick();

        ListView renditions = openRenditions(picker);
        assertEquals(1, picker.videoList.size());
        // There are four renditions: row 0 is 1080p and row 2 is 540p. Row 1 carries the pro lock
        // and row 2 does not.
        assertEquals(4, renditions.getAdapter().getCount());
        assertEquals("1080p", text(renditions, 0, R.id.item_video_resolution_text));
        assertEquals("540p", text(renditions, 2, R.id.item_video_resolution_text));
        assertEquals(View.VISIBLE, renditions.getAdapter().getView(1, null, renditions).findViewById(R.id.pro_res_lock).getVisibility());
        assertEquals(View.GONE, renditions.getAdapter().getView(2, null, renditions).findViewById(R.id.pro_res_lock).getVisibility());

        pick(renditions, 2);
        ImageBackgroundActivityTest.idleUntil(picker::isFinishing);
        // When the picker finishes, the download dialog's progress bar must stand at 100.
        assertEquals(100, picker.downloadDialog.progressBar.getProgress());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        File video = new File(result.getStringExtra("file"));
        // The file named in the result must match the server's 540p source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(server.data, "files/video/blue_540.mp4").toPath()), Files.readAllBytes(video.toPath()));

        // receiveResult matches the request by start.intent and calls the editor's
        // onActivityResult with the picker's result.
        shadowOf(editor).receiveResult(start.intent, Activity.RESULT_OK, result);
        Template template = ((GlobalClass) editor.getApplication()).getTemplate();
        assertEquals(2, template.getBgType());
        assertEquals(video.getPath(), template.getVideoBgMeta().getLocalUrl());
        assertEquals(video.getPath(), editor.videoPath);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_bg).getVisibility());

        // The 2 s background (10 frames a second) gives the length; the blue video shows around the effect's green.
        String export = MainActivityBackgroundTest.export(editor);
        assertEquals("h264,540,yuv420p,20", ExportTest.probe(export));
        assertTrue(MainActivityBackgroundTest.near(0xFF0000FE, MainActivityBackgroundTest.firstPixel(export)));
        assertTrue("the effect is drawn over the video", greenPixels(export) > 0);
    }

    /** How many pixels of the frame at 1 s are green, as ffmpeg decodes it. */
    static int greenPixels(String video) throws IOException {
        // With -ss 1 placed before -i, ffmpeg seeks the input to 1 s. It writes one frame to
        // stdout as raw rgb24, 3 bytes per pixel.
        Process frame = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video, "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = frame.getInputStream().readAllBytes();
        int n = 0;
        // Requiring i + 2 inside the array skips a partial trailing pixel. The thresholds (R < 60,
        // G > 200, B < 60) allow for colour drift from the encoder.
        for (int i = 0; i + 2 < rgb.length; i += 3) {
            if ((rgb[i] & 0xFF) < 60 && (rgb[i + 1] & 0xFF) > 200 && (rgb[i + 2] & 0xFF) < 60) n++;
        }
        return n;
    }

    @Test
    public void a1080pVideoOpensTheProOfferForAUserWhoIsNotPro() {
        // Built with no extras, so the picker works without being started by the editor.
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        // Row 0 is the 1080p rendition, which is locked for users who are not pro.
        pick(openRenditions(picker), 0);
        assertEquals(ProFeaturesActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The download dialog is never created, so no download started.
        assertNull(picker.downloadDialog);
    }

    @Test
    public void aRecycledRenditionRowShowsItsOwnRendition() {
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        ListView renditions = openRenditions(picker);
        // Row 0's view is passed back in as convertView for position 2. Rebinding must overwrite
        // the resolution text and hide the lock, or the reused row would keep showing 1080p as
        // locked.
        View row = renditions.getAdapter().getView(2, renditions.getAdapter().getView(0, null, renditions), renditions);
        assertEquals("540p", ((TextView) row.findViewById(R.id.item_video_resolution_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.pro_res_lock).getVisibility());
    }

    @Test
    public void cancelStopsTheDownload() {
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        // Row 3 is not locked, so picking it starts a download.
        pick(openRenditions(picker), 3);
        // The dialog opens before the download's answers, which wait in the main looper, are heard.
        picker.getSupportFragmentManager().executePendingTransactions();
        picker.downloadDialog.cancelButton.performClick();
        // Moves the looper clock forward 2 s and runs every task due in that time. Download
        // callbacks still waiting in the queue then run after the cancel. The dialog must be gone
        // and the picker must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(picker.downloadDialog.isAdded());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theGalleryReturnsThePickedVideoWithItsCode() throws IOException {
        File video = server.newFile("clip.mp4");
        // rows is a static list that feeds the fake media provider. Clearing it keeps rows from
        // earlier tests out of this gallery.
        ImageBackgroundActivityTest.Images.rows.clear();
        ImageBackgroundActivityTest.Images.rows.add(new String[] {"Camera", video.getName(), video.getPath()});
        // The fake provider is registered under the "media" authority, so the galleries'
        // MediaStore queries read these rows.
        Robolectric.buildContentProvider(ImageBackgroundActivityTest.Images.class).create("media");
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        picker.binding.btngallery.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();

        GalleryVideoActivity gallery = Robolectric.buildActivity(GalleryVideoActivity.class, pick.intent).setup().get();
        // The first tap picks the first album, and the second picks that album's first video.
        ImageBackgroundActivityTest.tap(gallery.findViewById(R.id.frm_album).findViewById(R.id.recycler_view), 0);
        ImageBackgroundActivityTest.tap(gallery.findViewById(R.id.frm_vdo).findViewById(R.id.recycler_view), 0);
        gallery.binding.nextLayout.performClick();

        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(video.getPath(), shadowOf(picker).getResultIntent().getStringExtra("file"));
        // The picker labels a video chosen from the gallery with code "1002".
        assertEquals("1002", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void bothVideoGalleriesKeepThePickWhenRotated() throws IOException {
        File video = server.newFile("clip.mp4");
        ImageBackgroundActivityTest.Images.rows.clear();
        ImageBackgroundActivityTest.Images.rows.add(new String[] {"Camera", video.getName(), video.getPath()});
        Robolectric.buildContentProvider(ImageBackgroundActivityTest.Images.class).create("media");

        ActivityController<GalleryVideoActivity> gallery = pickAndRotate(GalleryVideoActivity.class, new Intent());
        gallery.get().binding.nextLayout.performClick();
        // nextLayout must return the file chosen before the rotation.
        assertEquals(video.getPath(), shadowOf(gallery.get()).getResultIntent().getStringExtra("file"));

        ActivityController<GalleryActivity> picker = pickAndRotate(GalleryActivity.class, new Intent().putExtra("title", "Videos"));
        picker.get().findViewById(R.id.fab).performClick();
        // This gallery is titled through the "title" extra and returns a list under "result". The
        // fab confirms the pick.
        assertEquals(List.of(video.getPath()), shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("result"));
    }

    /** Opens the gallery, picks the first album's first video and rotates the screen. */
    static <T extends Activity> ActivityController<T> pickAndRotate(Class<T> gallery, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(gallery, intent).setup();
        ImageBackgroundActivityTest.tap(controller.get().findViewById(R.id.frm_album).findViewById(R.id.recycler_view), 0);
        ImageBackgroundActivityTest.tap(controller.get().findViewById(R.id.frm_vdo).findViewById(R.id.recycler_view), 0);
        // recreate() destroys the activity and builds a new instance. After this, get() returns
        // the new one, so the pick must have outlived the rotation.
        return controller.recreate();
    }

    @Test
    public void theCameraOpensOnlyWhereThereIsOneAndItsVideoIsReturned() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // As on a device, Pictures lies on the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        VideoBackgroundActivity picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        picker.binding.btncamera.performClick();
        // Without any camera feature, the button shows a toast and finishes without starting an
        // intent.
        assertEquals("Sorry! Your device doesn't support camera", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        picker = Robolectric.buildActivity(VideoBackgroundActivity.class).setup().get();
        picker.binding.btncamera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The data intent is null, so the returned path must come from capturedVideoPath, which
        // was set when the camera was launched.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(VideoBackgroundActivity.capturedVideoPath, shadowOf(picker).getResultIntent().getStringExtra("file"));

        // The process is killed while the camera app has it: the recreated picker still returns it.
        ActivityController<VideoBackgroundActivity> killed = Robolectric.buildActivity(VideoBackgroundActivity.class).setup();
        killed.get().binding.btncamera.performClick();
        String path = VideoBackgroundActivity.capturedVideoPath;
        Bundle state = new Bundle();
        // The state is saved into the Bundle before destroy. Clearing the static field then stands
        // in for the process loss, so the path can only come back through the saved state.
        killed.pause().stop().saveInstanceState(state).destroy();
        VideoBackgroundActivity.capturedVideoPath = null;
        VideoBackgroundActivity again = Robolectric.buildActivity(VideoBackgroundActivity.class).setup(state).get();
        // The result is delivered straight to the new instance, because no launch was recorded on
        // it.
        again.onActivityResult(200, Activity.RESULT_OK, null);
        assertTrue(path.endsWith(".mp4"));
        assertEquals(path, shadowOf(again).getResultIntent().getStringExtra("file"));
    }

    @Test
    public void aTemplateWithAVideoBackgroundPlaysIt() {
        Template template = new Template();
        // Type 2 with only a remote URL: the editor must play the URL itself without downloading
        // it first. openEditor with raw false opens the editor the way a template's Use does.
        template.setBgType(2);
        template.getVideoBgMeta().setUrl(server.url() + "/files/video/green_360.mp4");
        ((GlobalClass) RuntimeEnvironment.getApplication()).setTemplate(template);
        MainActivity editor = MainActivityTest.openEditor("Tile4", false);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_bg).getVisibility());
        assertEquals(template.getVideoBgMeta().getUrl(), editor.videoPath);
    }
}
