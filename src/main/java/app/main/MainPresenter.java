/*
 * Presenter for the main screen. It adds nothing to the base presenter and only binds a context
 * and a MainView.
 */
package app.main;

import android.content.Context;

import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;

public class MainPresenter extends BasePresenterImpl<MainView> implements BasePresenter<MainView> {
    public MainPresenter(Context context, MainView view) {
        super(context, view);
    }
}
