/*
 * Checks where banner ads appear. The measure screen is launched once online and once with the
 * network removed, and the flheart frame's visibility and the layout of the graph and status line
 * are read. The reminder screen is built on its own to check that its banner is shown and
 * attached.
 */
package com.fenbevio.heartratemonitor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.common.util.fragment.FragmentUtils;
import app.ui.databinding.ActivityReminderBinding;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Banner ads: the measure screen's banner frame (flheart) holds a banner and shows only with a
 * network; the reminder screen has its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    @Test
    public void measureBannerOnlyWithNetworkAndReminderBanner() {
        // Robolectric's default connectivity has an active network, so the banner shows.
        assertEquals(View.VISIBLE, measureBanner().getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default-network flag and the active network info are cleared so that every way
        // of asking reads as offline.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A fresh MainActivity reads the network state during setup, so the offline case needs a
        // new launch.
        View offline = measureBanner();
        assertEquals(View.GONE, offline.getVisibility());
        // Without the banner the graph sits at the bottom edge, the status line above it.
        View screen = (View) offline.getParent();
        View graph = screen.findViewById(R.id.beatGraphView2);
        View status = screen.findViewById(R.id.tv_dvd);
        // The graph's bottom equals the screen's height, so no space is left where the banner was.
        assertEquals(screen.getHeight(), graph.getBottom());
        assertEquals(graph.getTop(), status.getBottom());
        assertTrue(status.getHeight() > 0);

        // The banner's unit id and size are set before it loads, or the load throws.
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        View banner = ((ActivityReminderBinding) reminder.binding).mAdView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isAttachedToWindow());
    }

    private static View measureBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = FragmentUtils.getCurrentFragment(main).requireView().findViewById(R.id.flheart);
        // The banner must be the frame's last child, added after whatever the layout put in it.
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof AdView);
        return frame;
    }
}
