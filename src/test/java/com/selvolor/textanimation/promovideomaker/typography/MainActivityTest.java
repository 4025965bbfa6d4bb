/*
 * Robolectric tests for the text editor, and the source of the openEditor helper that other test
 * classes reuse. openEditor builds MainActivity from a CompMeta extra, adding the effect name when
 * raw is true. It flushes the main looper, toggles the window's visibility, then polls until
 * Lottie has a composition. draw renders frameLayout2 into a bitmap and count tallies pixels of an
 * exact colour, so a test can compare frames before and after an edit. The tests cover the
 * generated EditText fields, the replacements in Lottie's text delegate, and the confirmation
 * asked for on back.
 */
package com.selvolor.textanimation.promovideomaker.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import java.util.concurrent.locks.LockSupport;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Opens the editor as the Raw tab does: a CompMeta and the effect's name. */
    static MainActivity openEditor(String effectName) {
        // raw true also puts the "effectName" extra, as the two-argument overload shows.
        return openEditor(effectName, true);
    }

    /** Opens the editor on the effect; a template's Use sends the CompMeta only (raw false). */
    static MainActivity openEditor(String effectName, boolean raw) {
        CompMeta meta = new CompMeta();
        meta.setEffectName(effectName);
        Intent intent = new Intent().putExtra("CompMeta", meta);
        if (raw) intent.putExtra("effectName", effectName);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the looper is idled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // As on a device, the window turns from invisible to visible once it is added (ActivityThread).
        activity.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        // Both calls are needed: setVisibility only reacts to a change, so VISIBLE alone on an
        // already visible view would do nothing.
        activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
        // Lottie parses the animation off the main thread and hands it back through the main looper.
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        // Makes at most 500 rounds of a 10 ms park followed by a looper idle, about 5 s in all. If
        // the composition never loads, the helper still returns, and the caller's assertions fail
        // instead.
        for (int i = 0; i < 500 && animation.getComposition() == null; i++) {
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static LinearLayout fields(MainActivity activity) {
        return activity.findViewById(R.id.dynamicLayout);
    }

    /** What frameLayout2 shows: the effect over its background. */
    static Bitmap draw(MainActivity activity) {
        View frame = activity.findViewById(R.id.frameLayout2);
        // The bitmap takes the frame's laid-out size. createBitmap throws if the width or height
        // is 0, so the activity must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only exact ARGB matches count, so anti-aliased edge pixels of a near colour are left out.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    @Test
    public void typedTextReplacesTheEffectsTextInTheAnimation() {
        MainActivity activity = openEditor("Tile4");
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        // Tile4 builds a single field, prefilled with the effect's own text.
        assertEquals(1, fields(activity).getChildCount());
        EditText field = (EditText) fields(activity).getChildAt(0);
        assertEquals("THANK YOU", field.getText().toString());
        // Both frames are drawn at the same progress, halfway through, so any difference comes
        // from the text alone.
        animation.setProgress(0.5f);
        Bitmap before = draw(activity);
        assertTrue("the effect's green is applied", count(before, Color.GREEN) > 0);

        // No looper idle follows, so the change must reach the text delegate as soon as the text
        // is set.
        field.setText("HELLO");

        LottieDrawable drawable = (LottieDrawable) animation.getDrawable();
        // getTextInternal maps the effect's original text to the text that replaces it.
        assertEquals("HELLO", drawable.getTextDelegate().getTextInternal("THANK YOU"));
        assertFalse("the animation draws the new text", before.sameAs(draw(activity)));
    }

    @Test
    public void keyPathAndCapitalFieldsEditTheirTexts() {
        MainActivity tile14 = openEditor("Tile14");
        assertEquals("YOUR TITLE", ((EditText) fields(tile14).getChildAt(0)).getText().toString());

        MainActivity tile11 = openEditor("Tile11");
        assertEquals(2, fields(tile11).getChildCount());
        EditText capitals = (EditText) fields(tile11).getChildAt(1);
        assertEquals("ELEGANT", capitals.getText().toString());
        // The lower-case input comes out upper-cased in the delegate, which is what the capitals
        // field does.
        capitals.setText("bold");
        LottieDrawable drawable = (LottieDrawable) ((LottieAnimationView) tile11.findViewById(R.id.animation_view)).getDrawable();
        assertEquals("BOLD", drawable.getTextDelegate().getTextInternal("ELEGANT"));
    }

    @Test
    public void backAsksBeforeLeavingAndYesFinishes() {
        MainActivity activity = openEditor("Tile4");
        // Back must open a dialog rather than finish the activity at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
