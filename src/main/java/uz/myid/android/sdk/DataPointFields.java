/*
 * Names the fields of a data point and of its nested quantile value, each as an OutputBuffer built
 * from two numbers and the field name.
 */
package uz.myid.android.sdk;

/**
 * 数据点各字段的描述。
 */
public abstract class DataPointFields {

    public static final OutputBuffer attributes = OutputBuffer.create(7, 58, "attributes");

    public static final OutputBuffer startTimeUnixNano = OutputBuffer.create(2, 17, "startTimeUnixNano");

    public static final OutputBuffer timeUnixNano = OutputBuffer.create(3, 25, "timeUnixNano");

    public static final OutputBuffer count = OutputBuffer.create(4, 33, "count");

    public static final OutputBuffer sum = OutputBuffer.create(5, 41, "sum");

    public static final OutputBuffer quantileValues = OutputBuffer.create(6, 50, "quantileValues");

    public static final OutputBuffer flags = OutputBuffer.create(8, 64, "flags");

    /**
     * The same pattern applies to the two fields inside each quantile value entry.
     */
    public abstract static class QuantileValueFields {

        public static final OutputBuffer quantile = OutputBuffer.create(1, 9, "quantile");

        public static final OutputBuffer value = OutputBuffer.create(2, 17, "value");
    }
}
