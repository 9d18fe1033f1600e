package uz.myid.android.sdk;

/**
 * The possible types of metric data.
 */
public enum MetricDataType {

    LONG_GAUGE,
    DOUBLE_GAUGE,
    LONG_SUM,
    DOUBLE_SUM,
    SUMMARY,
    HISTOGRAM,
    EXPONENTIAL_HISTOGRAM;

    /**
     * Returns an array with all data types.
     *
     * @return an array with all data types.
     */
    public static MetricDataType[] allTypes() {
        // Builds a new array on every call, so callers may change it freely. Order matches
        // declaration order.
        return new MetricDataType[] {
                LONG_GAUGE,
                DOUBLE_GAUGE,
                LONG_SUM,
                DOUBLE_SUM,
                SUMMARY,
                HISTOGRAM,
                EXPONENTIAL_HISTOGRAM
        };
    }
}
