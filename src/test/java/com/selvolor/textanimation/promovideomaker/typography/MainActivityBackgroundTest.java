/*
 * Checks the editor's background panel under Robolectric with native graphics, reading rendered
 * pixels back after each pick. The picks are a swatch, a custom hex colour, a gradient card, a
 * dynamic animated background and a colour over a video; after each, the template's background
 * type is checked. The helpers tap views and idle the looper, fetch a panel list's first card, and
 * compare colours channel by channel. export drives the export dialog, and firstPixel decodes the
 * resulting video with an external ffmpeg process.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static com.selvolor.textanimation.promovideomaker.typography.MainActivityTest.count;
import static com.selvolor.textanimation.promovideomaker.typography.MainActivityTest.draw;
import static com.selvolor.textanimation.promovideomaker.typography.MainActivityTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import java.util.concurrent.locks.LockSupport;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityBackgroundTest {

    static void tap(View view) {
        // Posted work such as redraws and listener callbacks only runs once the main looper is
        // idled.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View card(MainActivity activity, int list, int view) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Uses adapter position 0 only; the list must already have bound that row.
        return recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(view);
    }

    /**
     * Each RGB channel may differ by at most 3, and alpha is ignored. For example, 0xFFFF7026
     * against 0xFFFD7226 differs by 2, 2 and 0, so it counts as near.
     */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 4 && Math.abs(Color.green(expected) - Color.green(actual)) < 4
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 4;
    }

    static MainActivity openBackgroundPanel() {
        MainActivity activity = openEditor("Tile4");
        tap(activity.findViewById(R.id.background_btn));
        return activity;
    }

    @Test
    public void swatchCustomColourGradientAndDynamicBackgroundEachShowBehindTheEffect() {
        MainActivity activity = openBackgroundPanel();
        GlobalClass global = (GlobalClass) activity.getApplication();

        tap(activity.findViewById(R.id.color_blue));
        // Reads the top-left pixel of the drawn editor, where the background shows through.
        assertEquals(0xFF0057FF, draw(activity).getPixel(1, 1));
        assertEquals(BgType.SOLID, global.getTemplate().getBgType());

        tap(activity.findViewById(R.id.color_custom));
        ((EditText) activity.findViewById(R.id.cpv_hex_edit_text)).setText("#FF8800");
        assertEquals(0xFFFF8800, draw(activity).getPixel(1, 1));
        // A valid hex entry adds one history entry, and the panel's history list shows it.
        assertEquals(1, global.getColorHistory().size());
        assertEquals(0xFFFF8800, global.getColorHistory().get(0).getColor());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.cpv_rv)).getAdapter().getItemCount());

        View gradientCard = card(activity, R.id.rv_gradients, R.id.card_gradient_background);
        tap(gradientCard);
        Bitmap gradient = draw(activity);
        // No pixel may keep the custom colour, so the gradient fully replaces it.
        assertEquals(0, count(gradient, 0xFFFF8800));
        // The top row is near the first colour and the bottom row near the second, so the gradient
        // runs vertically.
        assertTrue("the gradient starts at its first colour", near(0xFFFF7026, gradient.getPixel(1, 0)));
        assertTrue("and ends at its second", near(0xFFFF3D9B, gradient.getPixel(1, gradient.getHeight() - 1)));
        assertEquals(BgType.GRADIENT, global.getTemplate().getBgType());
        Bitmap swatch = Bitmap.createBitmap(gradientCard.getWidth(), gradientCard.getHeight(), Bitmap.Config.ARGB_8888);
        gradientCard.draw(new Canvas(swatch));
        // Draws the card itself; its left edge at mid-height must be white.
        assertEquals("the picked gradient is outlined", Color.WHITE, swatch.getPixel(1, swatch.getHeight() / 2));

        tap(card(activity, R.id.rv_dynamic_bg, R.id.card_dyn_frame_layout));
        LottieAnimationView background = activity.findViewById(R.id.animation_view_bg);
        // The composition loads off the main thread. The loop waits up to 500 times 10 ms, idling
        // the looper after each wait.
        for (int i = 0; i < 500 && background.getComposition() == null; i++) {
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap dynamic = draw(activity);
        // More than a quarter of all pixels must be that colour, and none may keep the gradient's
        // top colour.
        assertTrue("Bg9's background shows", count(dynamic, Color.rgb(76, 45, 114)) > dynamic.getWidth() * dynamic.getHeight() / 4);
        assertEquals(0, count(dynamic, gradient.getPixel(1, 0)));
        assertEquals(BgType.DYNAMIC, global.getTemplate().getBgType());
    }

    @Test
    public void anExportShowsThePickedBackground() throws Exception {
        MainActivity activity = openBackgroundPanel();
        tap(activity.findViewById(R.id.color_blue));
        int pixel = firstPixel(export(activity));
        // Each channel may stray by up to 11, allowing for the colour change video encoding
        // brings.
        assertTrue("the video shows the blue background", Math.abs(Color.red(pixel) - 0x00) < 12
                && Math.abs(Color.green(pixel) - 0x57) < 12 && Math.abs(Color.blue(pixel) - 0xFF) < 12);
    }

    /** Exports the editor's composition at 540p and gives the video's path. */
    static String export(MainActivity activity) throws Exception {
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        tap(activity.findViewById(R.id.export_button));
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.export_res_list);
        // Clicking the first entry of the resolution list starts the export.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return ExportTest.awaitStarted(activity).getStringExtra("videopath");
    }

    /** The first frame's top-left pixel, as ffmpeg decodes it. */
    static int firstPixel(String video) throws Exception {
        // Takes the first frame, crops its top-left 8×8 block and writes raw rgb24 to standard
        // output. The first three bytes are then the top-left pixel's red, green and blue.
        Process frame = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video, "-frames:v", "1", "-vf", "crop=8:8:0:0",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = frame.getInputStream().readNBytes(3);
        // Masking with 0xFF turns Java's signed bytes back into 0–255.
        return Color.rgb(rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF);
    }

    @Test
    public void aColourReplacesAVideoBackground() {
        MainActivity activity = openBackgroundPanel();
        // A video background is applied first; picking a colour must then hide the video view and
        // clear videoPath.
        activity.applyVideo(new java.io.File("stubs/server/data/files/video/blue_360.mp4").getAbsolutePath());
        tap(activity.findViewById(R.id.color_blue));
        assertEquals(View.GONE, activity.findViewById(R.id.video_bg).getVisibility());
        assertEquals(null, activity.videoPath);
        assertEquals(0xFF0057FF, draw(activity).getPixel(1, 1));
    }

    @Test
    public void theCustomColourPanelRefusesAnInvalidHex() {
        MainActivity activity = openBackgroundPanel();
        tap(activity.findViewById(R.id.color_blue));
        tap(activity.findViewById(R.id.color_custom));

        ((EditText) activity.findViewById(R.id.cpv_hex_edit_text)).setText("#GG0000");

        // An invalid hex leaves the earlier blue in place, hides the confirm button and adds
        // nothing to the colour history.
        assertEquals(0xFF0057FF, draw(activity).getPixel(1, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.cpv_hex_valid_btn).getVisibility());
        assertEquals(0, ((GlobalClass) activity.getApplication()).getColorHistory().size());
    }
}
