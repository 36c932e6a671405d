/*
 * Base dialog whose content is a data-bound layout. It uses the dialog_80 style, no title and a
 * transparent window background.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbevio.heartratemonitor.R;

public abstract class BaseBindingDialog extends Dialog {
    public ViewDataBinding binding;

    public abstract void setupViews();

    public abstract int getLayoutId();

    public BaseBindingDialog(Context context) {
        super(context, R.style.dialog_80);
        // Must come before setContentView. getLayoutId and setupViews are called from this
        // constructor, before subclass field initializers run, so they must not rely on subclass
        // fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        binding.setVariable(2, this);
        setContentView(binding.getRoot());
        setupViews();
    }
}
