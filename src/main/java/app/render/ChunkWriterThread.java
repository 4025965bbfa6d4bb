/*
 * Worker thread that saves one bitmap through BitmapStorage under a name built from its index, so
 * index 7 gives chunk7.png, and reports any failure to the owning FrameRenderer.
 */
package app.render;

import android.graphics.Bitmap;
import android.util.Log;

public class ChunkWriterThread extends Thread {

    public final int index;

    public final Bitmap bitmap;

    public final FrameRenderer renderer;

    public ChunkWriterThread(final FrameRenderer renderer, final int index, final Bitmap bitmap) {
        super();
        this.renderer = renderer;
        this.index = index;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            BitmapStorage.save(bitmap, "chunk" + index + ".png");
            Log.i("FFmpegRender", "run: from master worker" + index);


        } catch (final Exception e) {
            // A chunk that is not stored fails the render.
            Log.e("FFmpegRender", "chunk" + index, e);
            // The renderer is notified on this worker thread, not on the thread that started it.
            renderer.onChunkError(e);
        }
    }
}
