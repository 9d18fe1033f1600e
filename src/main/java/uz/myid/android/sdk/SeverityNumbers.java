/*
 * Constants that pair each severity number from 0 to 24 with its SEVERITY_NUMBER_ name through
 * ByteString.create. Number 0 is UNSPECIFIED. Six levels follow in this order, TRACE, DEBUG, INFO,
 * WARN, ERROR and FATAL, each with four steps. A level at position k, counted from 0, starts at 4k
 * + 1, and its step n, from 1 to 4, is 4k + n. For example, INFO is at position 2, so INFO is 9
 * and INFO3 is 11. The numbers rise in that order from TRACE at 1 up to FATAL4 at 24.
 */
package uz.myid.android.sdk;

/**
 * Abstract and holding only static fields, so values are read as SeverityNumbers.WARN and the like
 * without any instance.
 */
public abstract class SeverityNumbers {
    public static final ByteString UNSPECIFIED = ByteString.create(0, "SEVERITY_NUMBER_UNSPECIFIED");
    public static final ByteString TRACE = ByteString.create(1, "SEVERITY_NUMBER_TRACE");
    public static final ByteString TRACE2 = ByteString.create(2, "SEVERITY_NUMBER_TRACE2");
    public static final ByteString TRACE3 = ByteString.create(3, "SEVERITY_NUMBER_TRACE3");
    public static final ByteString TRACE4 = ByteString.create(4, "SEVERITY_NUMBER_TRACE4");
    public static final ByteString DEBUG = ByteString.create(5, "SEVERITY_NUMBER_DEBUG");
    public static final ByteString DEBUG2 = ByteString.create(6, "SEVERITY_NUMBER_DEBUG2");
    public static final ByteString DEBUG3 = ByteString.create(7, "SEVERITY_NUMBER_DEBUG3");
    public static final ByteString DEBUG4 = ByteString.create(8, "SEVERITY_NUMBER_DEBUG4");
    public static final ByteString INFO = ByteString.create(9, "SEVERITY_NUMBER_INFO");
    public static final ByteString INFO2 = ByteString.create(10, "SEVERITY_NUMBER_INFO2");
    public static final ByteString INFO3 = ByteString.create(11, "SEVERITY_NUMBER_INFO3");
    public static final ByteString INFO4 = ByteString.create(12, "SEVERITY_NUMBER_INFO4");
    public static final ByteString WARN = ByteString.create(13, "SEVERITY_NUMBER_WARN");
    public static final ByteString WARN2 = ByteString.create(14, "SEVERITY_NUMBER_WARN2");
    public static final ByteString WARN3 = ByteString.create(15, "SEVERITY_NUMBER_WARN3");
    public static final ByteString WARN4 = ByteString.create(16, "SEVERITY_NUMBER_WARN4");
    public static final ByteString ERROR = ByteString.create(17, "SEVERITY_NUMBER_ERROR");
    public static final ByteString ERROR2 = ByteString.create(18, "SEVERITY_NUMBER_ERROR2");
    public static final ByteString ERROR3 = ByteString.create(19, "SEVERITY_NUMBER_ERROR3");
    public static final ByteString ERROR4 = ByteString.create(20, "SEVERITY_NUMBER_ERROR4");
    public static final ByteString FATAL = ByteString.create(21, "SEVERITY_NUMBER_FATAL");
    public static final ByteString FATAL2 = ByteString.create(22, "SEVERITY_NUMBER_FATAL2");
    public static final ByteString FATAL3 = ByteString.create(23, "SEVERITY_NUMBER_FATAL3");
    public static final ByteString FATAL4 = ByteString.create(24, "SEVERITY_NUMBER_FATAL4");
}
