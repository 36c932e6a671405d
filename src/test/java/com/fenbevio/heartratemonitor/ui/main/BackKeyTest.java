/*
 * Checks MainActivity's back handling against one promotion entry written to app11/1 in the
 * Firebase database. For each case the test writes the entry, launches a fresh MainActivity,
 * presses back and reads which dialog appeared and whether the activity finished. All cases run in
 * one test and share the app's preferences, so order matters: the rate prompt's yes sets
 * check_first1 to false, and every later launch runs with that flag set.
 */
package com.fenbevio.heartratemonitor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.common.util.fragment.FragmentUtils;
import app.heartrate.history.HistoryFragment;
import app.main.measure.MeasureFragment;

import com.fenbevio.heartratemonitor.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The back key: on the measure screen the exit dialog for entry 105 whose app isn't installed, the
 * rate prompt otherwise (until its yes), nothing but leaving offline; on other screens it pops the
 * back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /**
     * The single entry slot that every case overwrites.
     */
    private DatabaseReference promotions;

    @Before
    public void clearDatabase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Clears whatever an earlier write left in the database.
        root.setValue(null);
        promotions = root.child("app11").child("1");
    }

    @Test
    public void backGivesExitDialogRatePromptOrLeaves() {
        // Number 105 with a package that is not installed.
        promotions.setValue(MainScreenTest.entry("Pulse Pro", 105, "org.example.pulse"));
        MainActivity main = launch();
        // Off the measure screen, back returns to the screen before.
        FragmentUtils.replaceFragment(main, new HistoryFragment());
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FragmentUtils.getCurrentFragment(main) instanceof MeasureFragment);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Pulse Pro", ((TextView) exit.findViewById(R.id.ad_headline)).getText().toString());
        // btndown opens the store page for the entry's package and leaves the screen open.
        exit.findViewById(R.id.btndown).performClick();
        assertEquals("market://details?id=org.example.pulse",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.btnexit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());

        // The entry's app is installed: the rate prompt instead, whose cancel leaves.
        promotions.setValue(MainScreenTest.entry("Heart", 105, RuntimeEnvironment.getApplication().getPackageName()));
        main = launch();
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // No entries: the rate prompt, whose yes opens the store page and ends the prompting.
        promotions.setValue(null);
        main = launch();
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.ad_exit_rate_msg), shadowOf(rate).getMessage().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        // check_first1 set to false in the heart_rate preferences is what ends the prompting; the
        // launch below relies on it.
        assertFalse(main.getSharedPreferences("heart_rate", 0).getBoolean("check_first1", true));
        assertTrue(main.isFinishing());
        main = launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // No new dialog was made: the latest is still the rate prompt from before.
        assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());

        // Offline: it just leaves.
        promotions.setValue(MainScreenTest.entry("Pulse Pro", 105, "org.example.pulse"));
        main = launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, back goes straight to finishing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before the caller presses back.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
