/*
 * Contract that the detail binding invokes; DetailPresenterImpl implements both buttons.
 */
package app.heartrate.core.screen.main.fragment.history.detail;

/**
 * The detail screen's save and delete buttons, as the detail binding calls them on the presenter.
 */
public interface DetailActions {
    void onSaveClick();

    void onDeleteClick();
}
