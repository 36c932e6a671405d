/*
 * Builds About and Help on their own, compares each text view with its string resource, then
 * clicks the screen's back control and expects the activity to finish.
 */
package com.fenbevio.heartratemonitor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.about.AboutActivity;
import com.fenbevio.heartratemonitor.ui.help.HelpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About and Help show their text, and their back controls (About's back button, Help's toolbar
 * arrow) leave the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {

    @Test
    public void aboutAndHelpShowTheirTextAndBackControlsLeave() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The resource is read with getText and turned to a plain string, so styled text compares
        // by its characters only.
        assertEquals(about.getText(R.string.about_text).toString(), text(about.findViewById(R.id.about_text)));
        assertFalse(about.isFinishing());
        about.findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());

        // HelpFragment is built as an activity with its own toolbar.
        HelpFragment help = Robolectric.buildActivity(HelpFragment.class).setup().get();
        assertEquals(help.getString(R.string.help_text), text(help.findViewById(R.id.help_text)));
        assertEquals(help.getString(R.string.help), text(help.findViewById(R.id.text_view_toolbar_title)));
        Toolbar toolbar = help.findViewById(R.id.toolbar);
        ImageButton arrow = null;
        // The toolbar's navigation arrow is one of its ImageButton children; if there are several,
        // the loop keeps the last one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                arrow = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertFalse(help.isFinishing());
        arrow.performClick();
        assertTrue(help.isFinishing());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
