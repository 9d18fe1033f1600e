/*
 * Lists the value kinds an attribute may hold: scalars, arrays of them, or a general VALUE.
 */
package uz.myid.android.sdk;

public enum AttributeType {
    STRING,
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING_ARRAY,
    BOOLEAN_ARRAY,
    LONG_ARRAY,
    DOUBLE_ARRAY,
    VALUE
}
