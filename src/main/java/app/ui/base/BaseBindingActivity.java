package app.ui.base;

import a.b.k.h_2;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<V extends BaseView, P extends BasePresenter<V>> extends h_2 {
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
        // setContentView runs before the binding call, which is passed the content frame and index
        // 0.
        DataBindingComponent component = DataBindingUtil.b;
        setContentView(layoutId);
        binding = DataBindingUtil.b(component,
                (ViewGroup) getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content),
                0,
                layoutId);
        // The lifecycle owner and variable 2 are set before createPresenter, and the presenter
        // exists before initViews and setupListeners run.
        binding.setLifecycleOwner(this);
        binding.setVariable(2, this);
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
