/*
 * Tests the saved-videos screen, which lists mp4 files from the app's media folder on external
 * storage. Two empty files are given different modification times, and the list must show the
 * newer one first. Tapping a row must start an ACTION_VIEW intent with a file Uri and the
 * "video/mp4" type. When activity checks are on and nothing can play the video, the tap shows "App
 * not found". A missing folder gives an empty path list and no adapter.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavePostActivityTest {

    private static File mediaFolder() {
        // The folder path is built relative to the emulated external storage root.
        return new File(Environment.getExternalStorageDirectory(), "Android/media/com.selvolor.textanimation.promovideomaker");
    }

    @Test
    public void listsVideosNewestFirstAndOpensTheTappedOne() throws Exception {
        File folder = mediaFolder();
        folder.mkdirs();
        File older = new File(folder, "older.mp4");
        File newer = new File(folder, "newer.mp4");
        older.createNewFile();
        newer.createNewFile();
        // Only the order matters: the file with 2,000,000 ms is newer than the one with 1,000,000
        // ms.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        SavePostActivity activity = Robolectric.buildActivity(SavePostActivity.class).setup().get();
        RecyclerView list = activity.binding.videoList;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(newer.getAbsolutePath(), activity.fileAdapter.paths.get(0));
        assertEquals(older.getAbsolutePath(), activity.fileAdapter.paths.get(1));

        // Measuring and laying out makes the RecyclerView create and bind its rows. Without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(older), opened.getData());
        assertEquals("video/mp4", opened.getType());
    }

    @Test
    public void aVideoThatNoAppPlaysShowsAnAlert() throws Exception {
        mediaFolder().mkdirs();
        new File(mediaFolder(), "clip.mp4").createNewFile();
        // With activity checks on, starting an intent that nothing resolves throws. The screen is
        // expected to show an alert instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        SavePostActivity activity = Robolectric.buildActivity(SavePostActivity.class).setup().get();
        RecyclerView list = activity.binding.videoList;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("App not found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void missingFolderGivesAnEmptyList() {
        SavePostActivity activity = Robolectric.buildActivity(SavePostActivity.class).setup().get();
        assertEquals(0, activity.filePaths.size());
        // With no files, the screen sets no adapter at all rather than an empty one.
        assertNull(activity.binding.videoList.getAdapter());
    }
}
