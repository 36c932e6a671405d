package app.data;

/**
 * What the presenters hold as their data source; HeartRateRepository is the one in use.
 */
public interface DataManager {
}
