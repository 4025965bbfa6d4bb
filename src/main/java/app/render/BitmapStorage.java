package app.render;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the frames of the render in progress as PNG files in one folder.
 */
public class BitmapStorage {

    /** The folder of the render in progress; FrameRenderer sets it. */
    public static File folder;

    public static void save(Bitmap bitmap, String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
