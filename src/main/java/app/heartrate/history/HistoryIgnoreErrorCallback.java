package app.heartrate.history;

// Errors while loading the summary are ignored.
public class HistoryIgnoreErrorCallback implements io.reactivex.functions.Consumer {
    /**
     * The presenter argument is not kept.
     */
    public HistoryIgnoreErrorCallback(HistoryPresenterImpl presenter) {
    }

    @Override
    public void accept(Object o) {
    }
}
