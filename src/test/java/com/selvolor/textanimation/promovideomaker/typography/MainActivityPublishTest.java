/*
 * Drives the editor's Publish flow against the local content server and checks what the server
 * ends up holding. publish() opens the editor on Tile4 and puts a background of the given type on
 * the shared template and the activity. It then taps Publish and picks the second dialog entry.
 * The tests then wait, either for a "PostTemplate" log line or for an error toast. They then read
 * back the Festival listing, the uploaded background bytes, a 540-pixel-high thumbnail and an h264
 * preview whose length ffprobe measures. A refused upload must leave templates.json unchanged byte
 * for byte. A 14 s video background must arrive trimmed to about 10 s. The ffmpeg and ffprobe
 * programs must be on the PATH.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import app.picker.adapter.CategoryAdapter;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Adapters.CategoryActivity;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * The backgrounds are set on the current template (and MainActivity.videoPath) as the image and
 * video background screens set them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityPublishTest {
    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule. The
     * tests take its data folder, create background files through it and compare upload URLs
     * against url().
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Opens the editor on Tile4 with the background, taps Publish and picks Festival. */
    static MainActivity publish(int bgType, String image, String video) {
        // A device has its primary storage volume (getExternalMediaDirs()[0]); Robolectric lists none until one is added.
        ShadowEnvironment.addExternalDir("primary");
        MainActivity activity = MainActivityTest.openEditor("Tile4");
        // The background goes on the template held by the app's global object, the same object the
        // background screens change. The publish reads it from there.
        activity.global.getTemplate().setBgType(bgType);
        activity.global.getTemplate().getImageBgMeta().setLocalUrl(image);
        // Passing null leaves the image path or the video path unset for whichever background type
        // is not in use.
        activity.videoPath = video;
        activity.findViewById(R.id.publish_button).performClick();
        // Index 1 is the dialog's second entry. The publish carries on asynchronously after this
        // click, so callers must wait for its outcome.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return activity;
    }

    /**
     * Waits until at least one line has been logged under the PostTemplate tag. The tests take
     * that line as the sign that the post has finished.
     */
    static void awaitPosted() throws InterruptedException {
        ExportTest.await(() -> !ShadowLog.getLogsForTag("PostTemplate").isEmpty());
    }

    /**
     * Reads the whole response body from the URL. Try-with-resources closes the stream even when
     * reading throws.
     */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Prints only the container duration, as a bare number such as "10.000000", because csv=p=0
     * drops the section name. Stdout is read before waitFor, so a full pipe cannot block the
     * process. If ffprobe fails, the result is an empty string, which Double.parseDouble rejects.
     */
    static String duration(String url) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", url).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    @Test
    public void publishingPostsTheCompositionWithItsUploadsUnderThePickedCategory() throws Exception {
        File image = server.newFile("background.png");
        // The image is copied from a known source file so the uploaded bytes can be compared with
        // it later. REPLACE_EXISTING lets the copy overwrite the target if newFile has already
        // created it.
        Files.copy(new File(server.data, "files/img/green.png").toPath(), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        publish(3, image.getPath(), null);
        awaitPosted();

        CategoryActivity festival = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("category_name", "Festival")).setup().get();
        // templateAdapter is set once the listing has arrived. Four entries, with the new one last
        // at index 3, means the post was appended to the category.
        ExportTest.await(() -> festival.templateAdapter != null);
        assertEquals(4, festival.templates.size());
        Template published = (Template) festival.templates.get(3);
        assertEquals("Tile4", published.getEffectName());
        assertEquals(3, published.getBgType());
        // The file at the remote URL must match the local image byte for byte, so the upload did
        // not re-encode it.
        assertArrayEquals(Files.readAllBytes(image.toPath()), fetch(published.getImageBgMeta().getUrl()));
        byte[] thumbnail = fetch(published.getThumbnail());
        // A height of 540 matches the 540 in the preview's probe string checked below.
        assertEquals(540, BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length).getHeight());
        assertTrue(ExportTest.probe(published.getVideoPreview()).startsWith("h264,540,"));
        assertTrue("the preview holds the frame at 4.3 s", Double.parseDouble(duration(published.getVideoPreview())) > 4.3);

        // The home's Festival row lists it too.
        HomeActivity home = HomeActivityTest.openHome();
        CategoryAdapter.CategoryViewHolder row = (CategoryAdapter.CategoryViewHolder) HomeActivityTest.row(home.videoFragment.categoryRecyclerView, 1);
        assertEquals("Festival", row.titleText.getText().toString());
        assertEquals(4, row.templatesList.getAdapter().getItemCount());
    }

    @Test
    public void anUploadTheServerRefusesEndsTheChainWithoutAPost() throws Exception {
        // Snapshot of the server's template store, compared after the failed chain.
        byte[] stored = Files.readAllBytes(new File(server.data, "templates.json").toPath());
        // The file from newFile is sent as the image background, and the test expects the server
        // to refuse it.
        publish(3, server.newFile("empty.png").getPath(), null);
        ExportTest.await(() -> "error while uploading media".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("error while uploading media", ShadowToast.getTextOfLatestToast());
        // Runs anything still queued on the main looper, so a post step that was wrongly scheduled
        // would have logged before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("PostTemplate").isEmpty());
        assertArrayEquals(stored, Files.readAllBytes(new File(server.data, "templates.json").toPath()));
    }

    @Test
    public void aVideoBackgroundUploadsItsFirstTenSeconds() throws Exception {
        File video = new File(server.getRoot(), "background.mp4");
        // Makes a 14 s, 320x180, 25 fps solid red clip with ffmpeg's lavfi colour source.
        // inheritIO puts ffmpeg's errors in the test output, and waitFor makes sure the file is
        // complete before publishing.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:size=320x180:rate=25", "-t", "14",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start().waitFor();
        MainActivity activity = publish(2, null, video.getPath());
        awaitPosted();

        // After the upload, the template's video meta holds a remote URL under /files/uploads/.
        String url = activity.global.getTemplate().getVideoBgMeta().getUrl();
        assertTrue(url.startsWith(server.url() + "/files/uploads/"));
        // 10.0 ± 0.5 s: the 14 s source is cut to its first ten seconds.
        assertEquals(10.0, Double.parseDouble(duration(url)), 0.5);
        // The preview shows the red video around the effect, where the editor's own background is black.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", activity.global.getTemplate().getVideoPreview(), "-frames:v", "1",
                "-vf", "crop=2:2:0:0", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // crop=2:2:0:0 keeps the top-left 2x2 block, and rgb24 writes 3 bytes per pixel. So
        // corner[0] and corner[1] are the first pixel's red and green.
        byte[] corner = p.getInputStream().readAllBytes();
        assertTrue("the preview's corner is red", (corner[0] & 0xff) > 200 && (corner[1] & 0xff) < 60);
    }
}
