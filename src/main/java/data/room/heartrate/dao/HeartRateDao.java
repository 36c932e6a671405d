/*
 * Empty interface implemented by HeartRateDaoImpl; it declares no methods itself.
 */
package data.room.heartrate.dao;

public interface HeartRateDao {
}
