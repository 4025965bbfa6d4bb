/*
 * Exercises the image background picker under Robolectric against the server rule, whose data
 * directory holds the files behind the URLs it answers with. Picking a category image downloads it
 * and hands its path to the editor, and the editor then shows it. Other tests cover failed
 * downloads, paging rules and a category change while a page is in flight. Camera and gallery
 * picks must also return a file path. The helpers idle the main looper, scroll or tap lists and
 * map served URLs back to files on disk, so each test follows the picker's asynchronous loading by
 * polling until a condition holds. The static Images provider supplies MediaStore rows; the
 * gallery tests fill it before registering it under the "media" authority.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.ImageBgAdapter;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class ImageBackgroundActivityTest {
    /**
     * The same permission is granted before each test, checked by the Images provider before it
     * returns rows, and denied and then granted again in the gallery test.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Runs before every test, so storage starts readable; a test that needs a refusal must deny
     * the permission explicitly after this.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Runs the main looper until the condition holds; HTTP answers come from other threads. */
    static void idleUntil(BooleanSupplier done) {
        // Polls at most 1000 times. Each round sleeps 10 ms of real time so other threads can
        // deliver, then advances the paused main looper by 20 ms so their posted callbacks run.
        // That gives roughly ten seconds of wall time before giving up.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Reached either when the condition holds or when the attempts run out; asserting once
        // more turns a timeout into a test failure instead of letting the test go on.
        assertTrue(done.getAsBoolean());
    }

    /** Scrolls the list to its end, as a person does, and lets the scroll settle. */
    static void scrollToEnd(RecyclerView list) {
        // Aims at the last adapter position so the list reaches its bottom, where the picker is
        // expected to ask for another page. Three seconds of looper time let the smooth scroll
        // animation finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The server's file behind one of its URLs. */
    private File served(String url) {
        // Keeps the URL from the "files/" segment on: indexOf finds the slash before it and +1
        // skips it. For example, a URL ending in /files/img/a.png maps to files/img/a.png under
        // server.data.
        return new File(server.data, url.substring(url.indexOf("/files/") + 1));
    }

    static ImageBgAdapter.ImageBgHolder row(RecyclerView list, int position) {
        // The row must be laid out before it can be looked up; otherwise
        // findViewHolderForAdapterPosition gives null and the cast yields null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ImageBgAdapter.ImageBgHolder) list.findViewHolderForAdapterPosition(position);
    }

    static ImageBackgroundActivity openPicker(Intent intent) {
        // setup() takes the activity through create, start and resume. The wait then ensures the
        // first page of images has arrived before any test touches the list.
        ImageBackgroundActivity picker = Robolectric.buildActivity(ImageBackgroundActivity.class, intent).setup().get();
        idleUntil(() -> !picker.imageList.isEmpty());
        return picker;
    }

    @Test
    public void aSetImageFromACategoryBecomesTheEditorsBackground() throws Exception {
        MainActivity editor = MainActivityTest.openEditor("Tile4");
        editor.findViewById(R.id.image_bg_button).performClick();
        // The editor must start the picker for a result. The picker is then built from that very
        // intent, so whatever extras the editor puts in it reach the picker.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageBackgroundActivity.class.getName(), pick.intent.getComponent().getClassName());

        ImageBackgroundActivity picker = Robolectric.buildActivity(ImageBackgroundActivity.class, pick.intent).setup().get();
        // Chosen while Wallpaper's answer is still on its way: only Nature's images are listed.
        picker.binding.chipNature.performClick();
        // Nature's first page holds 20 images; scrolling to the end brings a second page of 6, for
        // 26. Every one must carry the nature tag, so a late answer for the default category must
        // not have mixed in.
        idleUntil(() -> picker.imageList.size() == 20);
        RecyclerView list = picker.binding.videoPickerList;
        scrollToEnd(list);
        idleUntil(() -> picker.imageList.size() == 26);
        for (int i = 0; i < 26; i++) {
            assertTrue(picker.imageList.get(i).getString("tags").contains("nature"));
        }
        // Once the last page has arrived, no loading snackbar may stay shown or queued.
        assertFalse(picker.loadingSnackbar.isShownOrQueued());

        ImageBgAdapter.ImageBgHolder holder = row(list, 0);
        // Tapping the card expands the row to reveal its set button. The download must reach
        // progress 100 before the picker finishes with RESULT_OK and a "file" extra.
        holder.card.performClick();
        assertTrue(holder.expansion.isExpanded());
        holder.setButton.performClick();
        idleUntil(picker::isFinishing);
        assertEquals(100, holder.progressBar.getProgress());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        File file = new File(result.getStringExtra("file"));
        String largeImage = picker.imageList.get(0).getString("largeImageURL");
        // The downloaded file must equal the served large image byte for byte, so the picker
        // stores the full-size image and not the preview.
        assertArrayEquals(Files.readAllBytes(served(largeImage).toPath()), Files.readAllBytes(file.toPath()));

        // Feeds the result back as the system would. The editor loads the image asynchronously,
        // hence the wait for a drawable.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
        ImageView background = editor.findViewById(R.id.image_bg);
        idleUntil(() -> background.getDrawable() != null);
        Template template = ((GlobalClass) editor.getApplication()).getTemplate();
        assertEquals(3, template.getBgType());
        // The template keeps the local path of the downloaded file, not the remote URL.
        assertEquals(file.getPath(), template.getImageBgMeta().getLocalUrl());
        // Shown in the composition's frame, behind the text; the background animation makes way.
        ViewGroup frame = editor.findViewById(R.id.frameLayout2);
        assertEquals(View.VISIBLE, background.getVisibility());
        // Children with a lower index are drawn first, so the image sits beneath the text
        // animation view.
        assertTrue(frame.indexOfChild(background) < frame.indexOfChild(editor.findViewById(R.id.animation_view)));
        assertEquals(View.GONE, editor.findViewById(R.id.animation_view_bg).getVisibility());

        SeekBar alpha = editor.findViewById(R.id.image_bg_alpha_seekbar);
        assertEquals(View.VISIBLE, ((View) alpha.getParent()).getVisibility());
        // The test expects progress 30 to give alpha 0.7, that is 1 − 30/100. The value is checked
        // on both the view and the template's stored metadata.
        alpha.setProgress(30);
        assertEquals(0.7f, background.getAlpha(), 0.001f);
        assertEquals(0.7f, template.getImageBgMeta().getAlpha(), 0.001f);
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndTheListStaysUsable() throws Exception {
        ImageBackgroundActivity picker = openPicker(new Intent());
        // Reads the first image's served file into memory and then deletes it, so the server
        // cannot deliver it on the first attempt.
        String largeImage = picker.imageList.get(0).getString("largeImageURL");
        File served = served(largeImage);
        byte[] bytes = Files.readAllBytes(served.toPath());
        served.delete();

        ImageBgAdapter.ImageBgHolder holder = row(picker.binding.videoPickerList, 0);
        holder.setButton.performClick();
        // A failed download must show this toast and leave the picker open. Writing the bytes back
        // and pressing set again must then succeed, so the failed attempt leaves the row usable.
        idleUntil(() -> "Sorry! failed to download image".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isFinishing());

        Files.write(served.toPath(), bytes);
        holder.setButton.performClick();
        idleUntil(picker::isFinishing);
        assertTrue(new File(shadowOf(picker).getResultIntent().getStringExtra("file")).isFile());
    }

    @Test
    public void aCategoryWithNoMorePagesStopsAsking() throws Exception {
        ImageBackgroundActivity picker = openPicker(new Intent());
        // The default category's answer holds only 4 images, so canLoadMore is already false.
        // Scrolling to the end must then leave the page at 1 and show no loading snackbar.
        assertEquals(4, picker.imageList.size());
        assertFalse(picker.canLoadMore);
        scrollToEnd(picker.binding.videoPickerList);
        assertEquals(1, picker.pixabayLoader.page);
        assertFalse(picker.loadingSnackbar.isShownOrQueued());
    }

    @Test
    public void aPageOnItsWayWhenTheCategoryChangesIsDropped() throws Exception {
        ImageBackgroundActivity picker = openPicker(new Intent());
        picker.binding.chipNature.performClick();
        idleUntil(() -> picker.imageList.size() == 20);
        RecyclerView list = picker.binding.videoPickerList;
        // Jumps to the bottom without animation. A drag from y=300 to y=100 is what makes the
        // picker ask for page 2, so Nature's second page is in flight when Abstract is chosen.
        list.scrollBy(0, 100_000);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertEquals(2, picker.pixabayLoader.page);
        picker.binding.chipAbstract.performClick();

        // Abstract's answer has 3 images. After a real second the stale Nature page has come back;
        // idling delivers it, and the list must still hold exactly those 3 abstract images.
        idleUntil(() -> picker.imageList.size() == 3);
        Thread.sleep(1000); // Nature's second page has come by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, picker.imageList.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(picker.imageList.get(i).getString("tags").contains("abstract"));
        }
    }

    @Test
    public void draggingTheListBeforeAnyAnswerAsksForNothing() {
        // With the server stopped no answer arrives and imageList stays empty. A full down, move
        // and up drag must neither advance the page past 1 nor finish the picker.
        server.stop();
        ImageBackgroundActivity picker = Robolectric.buildActivity(ImageBackgroundActivity.class).setup().get();
        RecyclerView list = picker.binding.videoPickerList;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, picker.pixabayLoader.page);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theCameraPhotoIsReturned() {
        // Both grants are given so that the camera button goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // As on a device, Pictures lies on the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ImageBackgroundActivity picker = openPicker(new Intent());
        picker.binding.cameraButton.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent must carry an output location as a content URI, not a file URI.
        assertEquals("content", ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // The camera result carries no data intent, so the picker must return the path it stored
        // in capturedImagePath.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(ImageBackgroundActivity.capturedImagePath, shadowOf(picker).getResultIntent().getStringExtra("file"));

        // The process is killed while the camera app has it: the recreated picker still returns it.
        ActivityController<ImageBackgroundActivity> killed = Robolectric.buildActivity(ImageBackgroundActivity.class).setup();
        // Pressing the camera button sets capturedImagePath. The state is then saved into the
        // Bundle, the activity is destroyed and the static field is cleared. A recreated picker
        // can therefore only know the path through the saved state.
        killed.get().binding.cameraButton.performClick();
        String path = ImageBackgroundActivity.capturedImagePath;
        Bundle state = new Bundle();
        killed.pause().stop().saveInstanceState(state).destroy();
        ImageBackgroundActivity.capturedImagePath = null;
        ImageBackgroundActivity again = Robolectric.buildActivity(ImageBackgroundActivity.class).setup(state).get();
        // Delivered straight to onActivityResult on the recreated instance, as happens when the
        // camera app returns to a restarted process.
        again.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(path.endsWith(".jpg"));
        assertEquals(path, shadowOf(again).getResultIntent().getStringExtra("file"));
    }

    /** MediaStore's images (bucket, name, path); as on Android 10, rows only for an app that may read them. */
    public static class Images extends ContentProvider {
        /**
         * Static, so it is shared by every test in the process; each gallery test clears it before
         * adding its own rows. Each row holds bucket name, display name and path in that order.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns follow the caller's projection. Without the read permission it
            // comes back with no rows at all.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (getContext().checkCallingOrSelfPermission(READ) != PackageManager.PERMISSION_GRANTED) return cursor;
            for (String[] r : rows) {
                // Only the first selection argument is used, as the bucket name to match. Null
                // arguments list every row.
                if (args != null && !args[0].equals(r[0])) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The bucket column takes r[0] and the display-name column takes r[1]; any
                    // other requested column gets the path in r[2].
                    row[i] = projection[i].equals(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME) ? r[0]
                            : projection[i].equals(MediaStore.Images.ImageColumns.DISPLAY_NAME) ? r[1] : r[2];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void tap(RecyclerView list, int position) {
        // Finds the laid-out child for the position and sends a down and an up at its centre 50 ms
        // apart, so the row's click handling runs as for a finger tap.
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theGalleryPicksAPictureOnceReadingIsAllowed() throws IOException {
        // Two files in two buckets, so the album list is expected to show two entries once reading
        // is allowed.
        File camera = server.newFile("a.png"), screenshot = server.newFile("b.png");
        Images.rows.clear();
        Images.rows.add(new String[] {"Camera", camera.getName(), camera.getPath()});
        Images.rows.add(new String[] {"Screenshots", screenshot.getName(), screenshot.getPath()});
        Robolectric.buildContentProvider(Images.class).create("media");
        // Denying the permission here overrides the grant made before the test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        // Denied once before: a rationale is due.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        ImageBackgroundActivity picker = openPicker(new Intent());
        picker.binding.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1004, pick.requestCode);

        GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class, pick.intent).setup().get();
        // The gallery asks for the read permission as it starts. While it is denied, the provider
        // returns no rows and the album list is empty.
        assertEquals(READ, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView albums = gallery.findViewById(R.id.frm_album).findViewById(R.id.recycler_view);
        assertEquals(0, albums.getAdapter().getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // The permission is granted first and the result delivered after, so the gallery's reload
        // finds rows. The album list is then looked up again from the layout.
        gallery.onRequestPermissionsResult(1, new String[] {READ}, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        albums = gallery.findViewById(R.id.frm_album).findViewById(R.id.recycler_view);
        assertEquals(2, albums.getAdapter().getItemCount());

        // Taps album 0, then its first picture. The returned path must be the screenshot's, so
        // album 0 is the Screenshots bucket in the gallery's order.
        tap(albums, 0);
        RecyclerView pictures = gallery.findViewById(R.id.frm_vdo).findViewById(R.id.recycler_view);
        tap(pictures, 0);
        assertEquals(1, GalleryImageActivity.selectedCount);
        gallery.binding.nextLayout.performClick();
        assertTrue(gallery.isFinishing());

        // The gallery's own result intent is passed back to the picker, which must finish with the
        // same path.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(screenshot.getPath(), shadowOf(picker).getResultIntent().getStringExtra("file"));
    }

    @Test
    public void theGalleryKeepsThePickWhenRotated() throws IOException {
        File camera = server.newFile("a.png");
        Images.rows.clear();
        // With a single Camera row, the only possible pick is that file.
        Images.rows.add(new String[] {"Camera", camera.getName(), camera.getPath()});
        Robolectric.buildContentProvider(Images.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        GalleryImageActivity gallery = VideoBackgroundActivityTest.pickAndRotate(GalleryImageActivity.class, new Intent()).get();
        gallery.binding.nextLayout.performClick();
        assertEquals(camera.getPath(), shadowOf(gallery).getResultIntent().getStringExtra("file"));
    }

    @Test
    public void aTemplateWithAnImageBackgroundShowsIt() {
        Template template = new Template();
        template.setId("7");
        template.setEffectName("effects/tile4");
        template.setBgType(3);
        template.getImageBgMeta().setUrl(server.url() + "/files/img/green.png");
        ((GlobalClass) RuntimeEnvironment.getApplication()).setTemplate(template);
        MainActivity editor = MainActivityTest.openEditor("Tile4", false);
        ImageView background = editor.findViewById(R.id.image_bg);
        idleUntil(() -> background.getDrawable() != null);
        assertEquals(View.VISIBLE, background.getVisibility());

        // Back, then Raw → Tile4: a new template of the effect, without the image or the id; the
        // template the home holds keeps its own effect name.
        MainActivity raw = MainActivityTest.openEditor("Tile4");
        assertEquals(View.GONE, raw.findViewById(R.id.image_bg).getVisibility());
        // The fresh template for the effect has no id, and its effect name is the one passed to
        // openEditor.
        assertEquals(null, raw.global.getTemplate().getId());
        assertEquals("Tile4", raw.global.getTemplate().getEffectName());
        assertEquals("effects/tile4", template.getEffectName());
    }
}
