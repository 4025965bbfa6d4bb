package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Renders what a view shows into an mp4: steps the Lottie animations in it through their frames,
 * draws the view at the chosen height into bitmaps, has ChunkWriterThread store each one as
 * chunk<N>.png, then encodes the chunks with FFmpeg (libx264). The effect's animation gives the
 * video its length and frame rate; the other animations loop along with it. Over a background
 * video only the effect is drawn, with its transparency, and its frames loop over the video, which
 * then gives the length.
 */
public class FrameRenderer implements Runnable {

    public interface RenderListener {
        void onProgressChange(float progress);

        void onRenderError(Exception e);

        void onRendered(File file);
    }

    public RenderListener renderListener;
    /** The video behind the effect, none when the view's own background shows. */
    public String backgroundVideo;
    private final ViewGroup view;
    private final LottieAnimationView effect;
    private final File videoFile;
    private final float fps;
    private final int frames, width, height;
    private final float scale;
    private final List<LottieAnimationView> animations = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frame;
    private ChunkWriterThread writer;
    private volatile boolean cancelled;

    public FrameRenderer(ViewGroup view, LottieAnimationView effect, int height, File videoFile) {
        this.view = view;
        this.effect = effect;
        this.videoFile = videoFile;
        this.height = height;
        LottieComposition composition = effect.getComposition();
        fps = composition.getFrameRate();
        frames = Math.round(composition.getDurationFrames());
        scale = (float) height / view.getHeight();
        // libx264 with yuv420p needs an even width.
        width = Math.round(view.getWidth() * scale) / 2 * 2;
    }

    public void render() {
        BitmapStorage.folder = new File(view.getContext().getCacheDir(), "chunks");
        BitmapStorage.folder.mkdirs();
        // Chunks of an earlier, longer render would be read as frames of this one.
        for (File chunk : BitmapStorage.folder.listFiles()) chunk.delete();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof LottieAnimationView && ((LottieAnimationView) view.getChildAt(i)).getComposition() != null) {
                LottieAnimationView animation = (LottieAnimationView) view.getChildAt(i);
                animation.pauseAnimation();
                animations.add(animation);
            }
        }
        handler.post(this);
    }

    /** Draws one frame per turn of the main loop, so the progress is shown in between. */
    @Override
    public void run() {
        if (cancelled) return;
        float time = frame / fps;
        for (LottieAnimationView animation : animations) {
            LottieComposition composition = animation.getComposition();
            animation.setFrame((int) (composition.getStartFrame() + time * composition.getFrameRate() % composition.getDurationFrames()));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        (backgroundVideo == null ? view : effect).draw(canvas);
        // One chunk is written while the next frame is drawn; more would pile up bitmaps.
        join();
        writer = new ChunkWriterThread(this, frame, bitmap);
        writer.start();
        frame++;
        renderListener.onProgressChange(frame / (2f * frames));
        if (frame < frames) {
            handler.post(this);
        } else {
            resume();
            new Thread(this::encode).start();
        }
    }

    private void encode() {
        join();
        Config.enableStatisticsCallback(statistics -> progress(0.5f + statistics.getVideoFrameNumber() / (2f * frames)));
        List<String> args = new ArrayList<>(Arrays.asList("-y"));
        if (backgroundVideo != null) args.addAll(Arrays.asList("-i", backgroundVideo, "-loop", "1"));
        args.addAll(Arrays.asList("-framerate", String.valueOf(fps), "-i", BitmapStorage.folder + "/chunk%d.png"));
        if (backgroundVideo != null) {
            // The video fills the frame (cut to its shape) and ends the output.
            args.addAll(Arrays.asList("-filter_complex", "[0:v]scale=" + width + ":" + height + ":force_original_aspect_ratio=increase,crop="
                    + width + ":" + height + ",setsar=1[bg];[bg][1:v]overlay=shortest=1"));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", videoFile.getAbsolutePath()));
        FFmpeg.execute(args.toArray(new String[0]));
        final int rc = Config.getLastReturnCode();
        handler.post(() -> {
            if (cancelled) {
                videoFile.delete();
                return;
            }
            // In mobile-ffmpeg 0 means success, 255 means cancelled, and any other value is a failure.
            if (rc == 0) {
                renderListener.onRendered(videoFile);
            } else if (rc != 255) {
                renderListener.onRenderError(new Exception("FFmpeg failed with rc=" + rc));
            }
        });
    }

    /** Stops the render, whose partial video is then deleted; the animations play on. */
    public void cancel() {
        cancelled = true;
        resume();
        FFmpeg.cancel();
    }

    /** A chunk could not be stored: the render stops and reports the error. */
    void onChunkError(final Exception e) {
        handler.post(() -> {
            if (cancelled) return;
            cancel();
            renderListener.onRenderError(e);
        });
    }

    private void progress(final float progress) {
        handler.post(() -> {
            if (!cancelled) renderListener.onProgressChange(progress);
        });
    }

    private void resume() {
        for (LottieAnimationView animation : animations) animation.resumeAnimation();
    }

    private void join() {
        try {
            if (writer != null) writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
