/*
 * Runs a cold start as the launcher would. It resolves the launcher activity from the manifest,
 * builds it, moves the main looper past the splash's delay, then builds MainActivity from the
 * intent the splash started. The main screen is checked for its measure fragment, title and closed
 * drawer, then drawn into a bitmap and saved as a PNG.
 */
package com.fenbevio.heartratemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.util.fragment.FragmentUtils;
import app.main.measure.MeasureFragment;
import app.splash.AdManager;
import app.ui.databinding.ActivityMainBinding;

import com.fenbevio.heartratemonitor.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a device runs it: the launcher from the manifest shows the splash, sets up the
 * interstitial, and after the splash's delay hands over to the main screen, whose picture is
 * written to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        // setPackage limits the query to this app's own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken. The class is loaded by name, so the test follows whichever
        // activity the manifest marks as launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_wrapper_rl));
        // The interstitial is already loaded during the splash's setup, before any time passes.
        assertTrue(AdManager.getInstance().interstitialAd.isLoaded());

        // 2000 ms of clock runs the splash's delayed hand-off; Robolectric only records the start,
        // so the main screen is built by hand below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the messages the main screen posted during setup before its fragment and views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FragmentUtils.getCurrentFragment(main) instanceof MeasureFragment);
        assertEquals(main.getString(R.string.measure_title),
                ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        DrawerLayout drawer = ((ActivityMainBinding) main.binding).drawerLayout;
        assertTrue(!drawer.isDrawerOpen(android.view.Gravity.START));

        View screen = main.getWindow().getDecorView();
        // Under NATIVE graphics mode this drawing produces real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream fails if the target directory is missing from the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
