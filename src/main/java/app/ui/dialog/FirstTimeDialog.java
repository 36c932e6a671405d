/*
 * Dialog whose content comes entirely from the dialog_first layout, which the base class inflates
 * through getLayoutId; setupViews adds no behaviour.
 */
package app.ui.dialog;

import android.content.Context;

import app.ui.base.BaseBindingDialog;

import com.fenbevio.heartratemonitor.R;

public class FirstTimeDialog extends BaseBindingDialog {

    public FirstTimeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first;
    }

    @Override
    public void setupViews() {

    }

}
