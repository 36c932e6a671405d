package app.heartrate.core.screen.reminder;

/**
 * What the reminder screen's binding hands to the screen's presenter.
 */
public interface ReminderActions {

    /**
     * The reminder row was tapped.
     */
    void onReminderClick();
}
