/*
 * Constant field descriptors for histogram data points, each created from a field number, a second
 * number and a camel-case name.
 */
package uz.myid.android.sdk;

public abstract class HistogramProtoFields {

    /**
     * Each second number equals the first times eight plus 0, 1 or 2. For example, attributes
     * gives 9*8+2=74, startTimeUnixNano gives 2*8+1=17, and flags gives 10*8+0=80.
     */
    public static final OutputBuffer ATTRIBUTES = OutputBuffer.create(9, 74, "attributes");

    public static final OutputBuffer START_TIME_UNIX_NANO = OutputBuffer.create(2, 17, "startTimeUnixNano");

    public static final OutputBuffer TIME_UNIX_NANO = OutputBuffer.create(3, 25, "timeUnixNano");

    public static final OutputBuffer COUNT = OutputBuffer.create(4, 33, "count");

    public static final OutputBuffer SUM = OutputBuffer.create(5, 41, "sum");

    public static final OutputBuffer BUCKET_COUNTS = OutputBuffer.create(6, 50, "bucketCounts");

    public static final OutputBuffer EXPLICIT_BOUNDS = OutputBuffer.create(7, 58, "explicitBounds");

    public static final OutputBuffer EXEMPLARS = OutputBuffer.create(8, 66, "exemplars");

    public static final OutputBuffer FLAGS = OutputBuffer.create(10, 80, "flags");

    public static final OutputBuffer MIN = OutputBuffer.create(11, 89, "min");

    public static final OutputBuffer MAX = OutputBuffer.create(12, 97, "max");
}
