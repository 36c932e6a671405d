/*
 * Wires the main drawer menu: mapBindings yields eight LinearLayouts, and rows 1 to 7 each get a
 * ClickListener whose id equals the row number, so every click returns to onItemClick and goes to
 * one handler per row. Handlers read the MainActivity stored by setActivity into a local and do
 * nothing while it is null. Every row other than the header and measure rows first destroys the
 * presenter of a showing MeasureFragment, then opens its fragment, activity or document, and each
 * handler ends by closing the drawer. Listener attachment is deferred: the constructor marks bit
 * 0x2 dirty and requests a rebind, and executeBindings attaches the listeners when it sees that
 * bit.
 */
package app.ui.databinding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.common.util.fragment.FragmentUtils;
import app.ui.listener.ClickListener;
import app.heartrate.history.HistoryFragment;
import app.main.measure.MeasureFragment;

import com.fenbevio.heartratemonitor.ui.about.AboutActivity;
import com.fenbevio.heartratemonitor.ui.help.HelpFragment;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

public class MainMenuBinding extends ActivityMainBaseBinding implements ClickListener.ClickCallback {

    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * Rows 1 to 7 are the clickable entries; mboundView0 is the root container and receives no
     * listener.
     */
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public final android.widget.LinearLayout mboundView3;
    public final android.widget.LinearLayout mboundView4;
    public final android.widget.LinearLayout mboundView5;
    public final android.widget.LinearLayout mboundView6;
    public final android.widget.LinearLayout mboundView7;

    // listeners
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Each mCallbackN is built with id N, which selects the matching case in onItemClick.
     */
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback7;

    /**
     * Bit 0x2 means the listeners still need attaching, and bit 0x1 means the activity changed;
     * the constructor replaces the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public MainMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index order in the returned array matches the mboundView numbers, and all eight entries
        // are cast to LinearLayout, so the layout must provide them in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Clears each mapped view's tag once its reference is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.LinearLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.LinearLayout) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.LinearLayout) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((android.widget.LinearLayout) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((android.widget.LinearLayout) bindings[7]);
        this.mboundView7.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 6);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        // The flags are shared with executeBindings, hasPendingBindings and setActivity, which all
        // touch them under this same lock.
        synchronized (this) {
            // Only the listener bit is set, so the first executeBindings attaches all seven
            // listeners.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change made after this point marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit does work here; the 0x1 bit from setActivity needs none, because the
        // handlers read the activity at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts, including the 0x1 left by setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any other id so the caller knows this binding does not own that
        // variable; a value that is not a MainActivity fails the cast.
        boolean variableSet = true;
        // 2 is the binding id of the activity variable
        if (2 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(MainActivity Activity) {
        // The activity is stored in the base class field that each click handler reads at click
        // time.
        super.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Example: a tap on mboundView4 reaches here with sourceId 4 and opens the reminder
        // screen; ids outside 1 to 7 are ignored.
        switch (sourceId) {
            case 1:
                _internalCallbackOnHeaderClick(sourceId, callbackArg_0);
                break;
            case 2:
                _internalCallbackOnMeasureClick(sourceId, callbackArg_0);
                break;
            case 3:
                _internalCallbackOnHistoryClick(sourceId, callbackArg_0);
                break;
            case 4:
                _internalCallbackOnReminderClick(sourceId, callbackArg_0);
                break;
            case 5:
                _internalCallbackOnAboutClick(sourceId, callbackArg_0);
                break;
            case 6:
                _internalCallbackOnHelpClick(sourceId, callbackArg_0);
                break;
            case 7:
                _internalCallbackOnPrivacyPolicyClick(sourceId, callbackArg_0);
                break;
            default:
                break;
        }
    }

    /**
     * Row 1 only closes the drawer, and does nothing while no activity is set.
     */
    private void _internalCallbackOnHeaderClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {



            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnMeasureClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {


            // Replaces the fragment only when measurement is not already showing, so repeated taps
            // keep the current MeasureFragment; the drawer closes either way.
            if (!(FragmentUtils.getCurrentFragment(Activity) instanceof MeasureFragment)) {

                FragmentUtils.replaceFragment(Activity, new MeasureFragment());
            }

            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnHistoryClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;
        java.lang.Object Fragment = null;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {


            // The current fragment is read once and used for both checks below.
            Fragment = FragmentUtils.getCurrentFragment(Activity);
            // Destroys the measure fragment's presenter before navigating away from it.
            if (Fragment instanceof MeasureFragment) {
                ((MeasureFragment) Fragment).destroyPresenter();
            }
            // Skips the replacement when history is already showing.
            if (!(Fragment instanceof HistoryFragment)) {

                FragmentUtils.replaceFragment(Activity, new HistoryFragment());
            }

            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnReminderClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;
        java.lang.Object Fragment = null;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {



            Fragment = FragmentUtils.getCurrentFragment(Activity);
            if (Fragment instanceof MeasureFragment) {
                ((MeasureFragment) Fragment).destroyPresenter();
            }

            // Opens the reminder screen as a separate activity without replacing the current
            // fragment.
            ReminderActivity.start(Activity);

            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnAboutClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;
        java.lang.Object Fragment = null;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {



            Fragment = FragmentUtils.getCurrentFragment(Activity);
            if (Fragment instanceof MeasureFragment) {
                ((MeasureFragment) Fragment).destroyPresenter();
            }

            // Opens AboutActivity on top of the main activity; the current fragment stays in
            // place.
            Activity.startActivity(new Intent(Activity, AboutActivity.class));

            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnHelpClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;
        java.lang.Object Fragment = null;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {



            Fragment = FragmentUtils.getCurrentFragment(Activity);
            if (Fragment instanceof MeasureFragment) {
                ((MeasureFragment) Fragment).destroyPresenter();
            }

            Activity.startActivity(new Intent(Activity, HelpFragment.class));

            Activity.closeDrawer();
        }
    }
    private void _internalCallbackOnPrivacyPolicyClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity Activity = activity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;
        java.lang.Object Fragment = null;



        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {



            Fragment = FragmentUtils.getCurrentFragment(Activity);
            if (Fragment instanceof MeasureFragment) {
                ((MeasureFragment) Fragment).destroyPresenter();
            }

            // The fixed document address is opened with ACTION_VIEW, leaving the system to choose
            // an app that can show it.
            Uri uri = Uri.parse("https://docs.google.com/document/d/e/DOCUMENT_ID/pub");
            Activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));

            // Closes the drawer even though the document opens elsewhere.
            Activity.closeDrawer();
        }
    }

}
