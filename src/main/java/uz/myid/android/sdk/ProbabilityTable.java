/*
 * Thread-safe map from keys to probabilities in which each method synchronizes on the table; a
 * probability is recomputed from hit counts, and a missing key reads as 0.0.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;

public final class ProbabilityTable {
    public final Map probabilities = new HashMap();

    public final double getValue(String key) {
        synchronized (this) {
            Double d;
            d = (Double) probabilities.get(key);
            // An absent key and a key cleared by reset both read as 0.0.
            return d != null ? (double) d.doubleValue() : 0.0d;
        }
    }

    /**
     * Throws ClassCastException unless the observation is a Counts.
     */
    public final synchronized double updateProbability(String key, Observation observation) {
        // Adds one to hits and two to total before dividing. Example: 3 hits out of 8 gives 0.4.
        double probability = (((Counts) observation).hits + 1.0) / (((double) ((Counts) observation).total) + 2.0);
        probabilities.put(key, Double.valueOf(probability));
        return probability;
    }

    public final synchronized void reset(String key) {
        probabilities.put(key, Double.valueOf(0.0d));
    }
}
