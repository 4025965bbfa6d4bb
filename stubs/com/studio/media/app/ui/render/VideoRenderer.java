// Stands in for com.studio.media's video renderer (a renderer engine, served by no registry): it
// hands the editor's scene to the app's own frame renderer (app.render.FrameRenderer), which draws
// the view at the given height, then plays that video again with ffmpeg until the preview lasts
// SECONDS. The scene view shows the editor's background already, and the background video goes under
// the effect as in the export; the texts, the elements and the audio are taken but not composed anew.
package com.studio.media.app.ui.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import app.render.FrameRenderer;

public class VideoRenderer {
    /** Length of the preview video; the composition loops until then. */
    static final int SECONDS = 5;

    private final Context context;
    private final ViewGroup scene;
    private final LottieAnimationView layer;
    private final int height;
    private final String videoPath;
    private Renderer.RenderListener renderListener;

    public VideoRenderer(Context context, ViewGroup scene, LottieAnimationView layer, LinearLayout text,
                         LottieAnimationView element, String audio, String videoPath, int height) {
        this.context = context;
        this.scene = scene;
        this.layer = layer;
        this.height = height;
        this.videoPath = videoPath;
    }

    public void setRenderListener(Renderer.RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /** Renders into a new mp4 in outDir; the listener hears the outcome on the main thread. */
    public void render(File outDir) {
        final File video = new File(outDir, "IntroFilm_" + System.currentTimeMillis() + ".mp4");
        FrameRenderer frames = new FrameRenderer(scene, layer, height, new File(context.getCacheDir(), "scene.mp4"));
        frames.backgroundVideo = videoPath;
        frames.renderListener = new FrameRenderer.RenderListener() {
            @Override
            public void onProgressChange(float progress) {
                renderListener.onProgressChange(progress);
            }

            @Override
            public void onRenderError(Exception e) {
                renderListener.onRenderError(e);
            }

            @Override
            public void onRendered(final File file) {
                new Thread(() -> {
                    FFmpeg.execute(new String[]{"-y", "-stream_loop", "-1", "-i", file.getAbsolutePath(),
                            "-t", String.valueOf(SECONDS), "-c", "copy", video.getAbsolutePath()});
                    final int rc = Config.getLastReturnCode();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (rc == 0) renderListener.onRendered(video);
                        else renderListener.onRenderError(new Exception("FFmpeg failed with rc=" + rc));
                    });
                }).start();
            }
        };
        frames.render();
    }
}
