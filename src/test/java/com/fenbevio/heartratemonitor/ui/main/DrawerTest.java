/*
 * Walks the navigation drawer as a user would. For each row, pick clicks the menu button, waits
 * until the drawer is open, clicks the row and waits until it closes. The result is then read from
 * the current fragment or from the intent the activity recorded. slid moves the clock and draws
 * frames because the drawer only moves while frames are drawn.
 */
package com.fenbevio.heartratemonitor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.util.fragment.FragmentUtils;
import app.heartrate.history.HistoryFragment;
import app.main.measure.MeasureFragment;
import app.ui.databinding.ActivityMainBindingImpl;
import app.ui.databinding.MainMenuBinding;

import com.fenbevio.heartratemonitor.ui.about.AboutActivity;
import com.fenbevio.heartratemonitor.ui.help.HelpFragment;
import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer as a user works it: the menu button opens it, and each of navigator's rows 2 to 7
 * reaches its screen or address, the drawer closed after.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Shared with pick and slid, which need the window to draw and the drawer to test.
     */
    private MainActivity main;
    private DrawerLayout drawer;

    @Test
    public void menuOpensDrawerAndEachRowReachesItsScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBindingImpl binding = (ActivityMainBindingImpl) main.binding;
        MainMenuBinding menu = (MainMenuBinding) binding.navigator;
        drawer = binding.drawerLayout;
        // Runs the work posted during setup so the first click meets a settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 3 first, so that row 2 afterwards switches back to the measure screen.
        pick(binding.mboundView1, menu.mboundView3);
        assertTrue(FragmentUtils.getCurrentFragment(main) instanceof HistoryFragment);
        pick(binding.mboundView1, menu.mboundView2);
        assertTrue(FragmentUtils.getCurrentFragment(main) instanceof MeasureFragment);
        pick(binding.mboundView1, menu.mboundView4);
        assertEquals(ReminderActivity.class.getName(), started().getComponent().getClassName());
        pick(binding.mboundView1, menu.mboundView5);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        pick(binding.mboundView1, menu.mboundView6);
        assertEquals(HelpFragment.class.getName(), started().getComponent().getClassName());
        pick(binding.mboundView1, menu.mboundView7);
        // Row 7 opens an external page by a VIEW intent; only its action and host are checked.
        Intent privacy = started();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("docs.google.com", privacy.getData().getHost());
    }

    /** Opens the drawer with the menu button, taps the row, and sees the drawer closed. */
    private void pick(View menuButton, View row) {
        menuButton.performClick();
        assertTrue(slid(true));
        row.performClick();
        assertTrue(slid(false));
    }

    /** The drawer slides as frames are drawn: draw them until it's where it should be. */
    private boolean slid(boolean open) {
        View screen = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // At most 100 steps of 16 ms, which bounds the wait at 1.6 s of clock before slid reports
        // the drawer out of place.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing each step is what moves the drawer.
            screen.draw(new Canvas(frame));
        }
        return drawer.isDrawerOpen(Gravity.START) == open;
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each check sees only the one
        // its own row started.
        return shadowOf(main).getNextStartedActivity();
    }
}
