/*
 * Carries the minimum, average and maximum rate that StatsLoader emits; each is 0 when its query
 * returns no row.
 */
package app.model;

public class HeartRateStats {
    public int minRate;
    public int avgRate;
    public int maxRate;

    public HeartRateStats(int minRate, int avgRate, int maxRate) {
        this.minRate = minRate;
        this.avgRate = avgRate;
        this.maxRate = maxRate;
    }
}
