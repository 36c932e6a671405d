package app.heartrate.history;

public class HistoryErrorCallback implements e.a.l.b_2 {
    public final HistoryPresenterImpl presenter;

    @Override
    public void a(Object o) {
        // To the user, a failed list load looks the same as having no records.
        presenter.view.showEmpty();
    }

    public HistoryErrorCallback(HistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
