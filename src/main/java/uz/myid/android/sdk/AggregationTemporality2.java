/*
 * Two-value enum, DELTA or CUMULATIVE; allValues returns a fresh array in declaration order on
 * each call.
 */
package uz.myid.android.sdk;

public enum AggregationTemporality2 {
    DELTA,
    CUMULATIVE;

    public static AggregationTemporality2[] allValues() {
        return new AggregationTemporality2[]{DELTA, CUMULATIVE};
    }
}
