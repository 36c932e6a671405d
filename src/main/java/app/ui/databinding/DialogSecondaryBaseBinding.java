/*
 * Abstract data-binding base that carries a FirstTimeDialog in a public field, read by the
 * concrete secondary card binding to dismiss it.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.dialog.FirstTimeDialog;

public abstract class DialogSecondaryBaseBinding extends ViewDataBinding {

    public FirstTimeDialog dialog;

    public DialogSecondaryBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
