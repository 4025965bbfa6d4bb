/*
 * Walks the share screen with a video path passed in the "videopath" extra. The file itself is
 * never created: only the path string is checked. Play must hand that path to the VideoView, start
 * it and hide the play button. The first share button must send an ACTION_SEND intent tied to one
 * package, with the file's Uri as the stream extra. Once activity checks are on, the second share
 * button shows "App not found", and close finishes the screen.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void playsTheVideoAndSharesItAsAFile() {
        File video = new File(Environment.getExternalStorageDirectory(), "video.mp4");
        Intent intent = new Intent().putExtra("videopath", video.getAbsolutePath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        activity.binding.playButton.performClick();
        ShadowVideoView player = shadowOf(activity.binding.videoView);
        assertEquals(video.getAbsolutePath(), player.getVideoPath());
        // START is the state ShadowVideoView records after start() is called.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, activity.binding.playButton.getVisibility());

        activity.binding.whatsappShareButton.performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(Uri.fromFile(video), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // An app that is not installed is told.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.binding.instagramShareButton.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("App not found", message.getText().toString());

        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
