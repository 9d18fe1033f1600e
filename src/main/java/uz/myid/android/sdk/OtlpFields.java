package uz.myid.android.sdk;

/** Field number, wire tag and JSON name of each field. */
public abstract class OtlpFields {

    /**
     * Tag is field number shifted left 3, plus wire type 2 (length-delimited): 1 gives 10, 2 gives
     * 18, 3 gives 26.
     */
    public static final OutputBuffer RESOURCE_FIELD =
            OutputBuffer.create(
                    1, 10, "resource");

    public static final OutputBuffer SCOPE_SPANS_FIELD =
            OutputBuffer.create(
                    2, 18, "scopeSpans");

    public static final OutputBuffer SCHEMA_URL_FIELD =
            OutputBuffer.create(
                    3, 26, "schemaUrl");

}
