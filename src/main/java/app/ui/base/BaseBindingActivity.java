/*
 * Base activity that sets its content through data binding and pairs it with a presenter. onCreate
 * sets the layout, makes the activity the binding's lifecycle owner and a binding variable,
 * creates the presenter, then calls initViews and setupListeners in that order. onDestroy destroys
 * the presenter.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {
    public P presenter;
    public ViewDataBinding binding;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews(ViewDataBinding binding);

    public abstract void setupListeners(ViewDataBinding binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // setContentView sets the layout first, then binds the views it added to the content frame
        // from index 0.
        binding = DataBindingUtil.setContentView(this, layoutId);
        binding.setLifecycleOwner(this);
        binding.setVariable(2, this);
        // Created after the binding exists and before the two setup hooks, so both hooks can use
        // it.
        presenter = createPresenter();
        initViews(binding);
        setupListeners(binding);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
