/*
 * Launches MainActivity three times in one test to check the launch-counted behaviour. The first
 * launch shows the first-time dialog, the second shows nothing, and the third shows the
 * interstitial that the splash set up. The database is seeded with two promotion entries, and each
 * launch's read leaves the later entry in the activity's user fields. The launches share
 * preferences and the AdManager singleton, so their order decides what each one shows.
 */
package com.fenbevio.heartratemonitor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.common.util.fragment.FragmentUtils;
import app.main.measure.MeasureFragment;
import app.splash.AdManager;
import app.ui.databinding.DialogSecondaryCardBinding;
import app.ui.dialog.FirstTimeDialog;

import com.fenbevio.heartratemonitor.object.User;
import com.fenbevio.heartratemonitor.ui.splash.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen over three launches: the first shows the first-time dialog, which a tap on its
 * card dismisses; the third shows the interstitial the launcher set up. Each launch reads the
 * promotion entries under "app11", the last one's values staying in the user* fields.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void seedDatabase() {
        // Resets the ad singleton so the close listener and loaded state start empty in this test.
        AdManager.instance = null;
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.setValue(null);
        // Two entries, 104 and 105; the fields asserted later come from the second.
        root.child("app11").child("1").setValue(entry("Old", 104, "org.example.old"));
        root.child("app11").child("2").setValue(entry("Pulse Pro", 105, "org.example.pulse"));
    }

    @Test
    public void launchesCountDialogThenInterstitialAndReadPromotion() {
        // Setting up the splash is what prepares the interstitial for the later launches.
        Robolectric.buildActivity(SplashActivity.class).setup();

        MainActivity first = launch();
        assertTrue(FragmentUtils.getCurrentFragment(first) instanceof MeasureFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FirstTimeDialog && dialog.isShowing());
        ((DialogSecondaryCardBinding) ((FirstTimeDialog) dialog).binding).mboundView1.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Pulse Pro", first.userName);
        assertEquals(Integer.valueOf(105), first.userNumber);
        assertEquals("org.example.pulse", first.userLink);
        assertEquals("https://example.org/pulse.png", first.userImage);

        // The second launch shows neither the interstitial nor another dialog.
        launch();
        assertNull(AdManager.getInstance().closeListener);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // The third launch sets a close listener on the shared AdManager, and the interstitial is
        // loaded again afterwards.
        launch();
        // Shown: the ad took the close listener; the stand-in closes it at once and loads the next.
        assertNotNull(AdManager.getInstance().closeListener);
        assertTrue(AdManager.getInstance().interstitialAd.isLoaded());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Package-private so BackKeyTest can write entries of the same shape.
     */
    static User entry(String name, int number, String link) {
        User user = new User();
        user.setName(name);
        user.setDes(name + " measures your pulse");
        user.setImage("https://example.org/pulse.png");
        user.setScreen("https://example.org/pulse-screen.png");
        user.setLink(link);
        // Link and pack are both the given package, which BackKeyTest uses for the store page and
        // for the installed-app check.
        user.setPack(link);
        user.setNumber(number);
        return user;
    }
}
