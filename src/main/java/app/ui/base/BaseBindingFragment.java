/*
 * Base fragment that inflates its view through data binding and pairs it with a presenter.
 * onCreateView builds the binding and returns its root. onViewCreated then creates the presenter
 * and runs initViews and setupListeners. onDestroyView destroys the presenter, so each recreated
 * view gets a fresh presenter.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseBindingFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    public P presenter;
    public ViewDataBinding binding;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews(ViewDataBinding binding);

    public abstract void setupListeners(ViewDataBinding binding);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(this);
        binding.setVariable(2, this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = createPresenter();
        initViews(binding);
        setupListeners(binding);
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
