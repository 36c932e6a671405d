/*
 * Dialog whose content comes entirely from the dialog_error_measure layout, which the base class
 * inflates through getLayoutId; setupViews adds no behaviour.
 */
package app.ui.dialog;

import android.content.Context;

import app.ui.base.BaseBindingDialog;

import com.fenbevio.heartratemonitor.R;

public class ErrorMeasureDialog extends BaseBindingDialog {

    public ErrorMeasureDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error_measure;
    }

    @Override
    public void setupViews() {

    }
}
