/*
 * Static helpers that read and swap the fragment in the main screen's single container, taking
 * only the activity.
 */
package app.common.util.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenbevio.heartratemonitor.R;

/**
 * The main screen's fragment container, frReplace: which fragment it shows, and swapping it.
 */
public class FragmentUtils {

    /**
     * The fragment now in frReplace, or null before the first one is added.
     */
    public static Fragment getCurrentFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frReplace);
    }

    /**
     * Puts the fragment in frReplace in place of the current one, on the back stack, so the back
     * key can return to the one before.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
        // commit() applies the swap later on the main thread, so getCurrentFragment can still
        // return the old fragment just after this call; it throws once the activity has saved its
        // state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frReplace, fragment)
                .addToBackStack(null)
                .commit();
    }
}
