/*
 * Abstract data-binding base that carries an ErrorMeasureDialog in a public field, which the
 * concrete card binding reads to dismiss the dialog.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ErrorMeasureDialog;

public abstract class DialogBaseBinding  extends ViewDataBinding {

    public ErrorMeasureDialog dialog;

    public DialogBaseBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }
}
