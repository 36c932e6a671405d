/*
 * Binds a two-view card layout whose inner TextView dismisses the ErrorMeasureDialog stored in the
 * inherited dialog field. The constructor maps the views, tags the root with this binding, builds
 * a ClickListener that routes clicks to onItemClick, marks a full rebind and requests one.
 * executeBindings attaches that listener only when the full-rebind bit is set, so the listener is
 * attached on that first full pass. setVariable only swaps the dialog reference, and the click
 * handler reads it when clicked, so no view needs rebinding.
 */
package app.ui.databinding;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ClickListener;
import app.ui.dialog.ErrorMeasureDialog;

public class DialogCardBinding extends DialogBaseBinding implements ClickListener.ClickCallback {

    // bit 1: dialog changed, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final CardView cardRoot;
    public final TextView mboundView1;
    public final View.OnClickListener mCallback2;

    public DialogCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots and no id map: index 0 is the card root, index 1 the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views found in the layout
    private DialogCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback2 = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.dialog = (ErrorMeasureDialog) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The field is read at click time, so a dialog set after binding is still used; before
        // setVariable it is null and the click does nothing.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
