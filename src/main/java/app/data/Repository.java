package app.data;

/**
 * A data source backed by the record store.
 */
public interface Repository extends DataManager {
}
