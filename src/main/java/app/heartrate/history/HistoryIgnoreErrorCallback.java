package app.heartrate.history;

// Errors while loading the summary are ignored.
public class HistoryIgnoreErrorCallback implements e.a.l.b_2 {
    /**
     * The presenter argument is not kept.
     */
    public HistoryIgnoreErrorCallback(HistoryPresenterImpl presenter) {
    }

    @Override
    public void a(Object o) {
    }
}
