package app.event;

/**
 * Posted on the EventBus once a record has been deleted, so the history reloads.
 */
public class DeleteHeartRateEvent {
}
