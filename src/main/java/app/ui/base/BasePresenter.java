package app.ui.base;

public interface BasePresenter<T extends BaseView> {
    /**
     * Called from the base activity's onDestroy and the base fragment's onDestroyView.
     */
    void destroy();
}
