package com.selvolor.textanimation.promovideomaker.typography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * The README's start command, not a test (surefire's default patterns leave it out):
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=HomeActivity] [-Dscreenshot=start.png]}.
 * Starts the content server stand-in on a temporary copy of stubs/server/data, launches the app from its
 * launcher intent (or the screen named by -Dscreen), lets it settle and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    /** Starts before the application is created, so its start-up fetches reach the server. */
    @ClassRule
    public static ContentServerRule server = new ContentServerRule();

    /** Lets three seconds pass, on the clock and for the background threads, running the main looper's work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        String screen = System.getProperty("screen");
        Intent intent = null;
        if (screen == null) {
            intent = packages.getLaunchIntentForPackage(app.getPackageName());
        } else {
            for (ActivityInfo info : packages.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(screen) || info.name.endsWith("." + screen)) intent = new Intent().setClassName(app, info.name);
            }
        }
        if (intent == null) throw new IllegalArgumentException("no activity " + (screen == null ? "for the launcher" : screen));
        settle(); // the application's start-up fetches
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "screenshot.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " screenshot: " + file);
    }
}
