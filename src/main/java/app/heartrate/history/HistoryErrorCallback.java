/*
 * RxJava error consumer that ignores the throwable and switches the presenter's view to its empty
 * state.
 */
package app.heartrate.history;

public class HistoryErrorCallback implements io.reactivex.functions.Consumer {
    public final HistoryPresenterImpl presenter;

    @Override
    public void accept(Object o) {
        presenter.view.showEmpty();
    }

    public HistoryErrorCallback(HistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
