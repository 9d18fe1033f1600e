/*
 * Lists ten attribute value kinds: four scalars, their four array forms, extended attributes and a
 * generic value.
 */
package uz.myid.android.sdk;

public enum AttributeValueType {
    STRING,
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING_ARRAY,
    BOOLEAN_ARRAY,
    LONG_ARRAY,
    DOUBLE_ARRAY,
    EXTENDED_ATTRIBUTES,
    VALUE;

    AttributeValueType() {
    }

    /**
     * Builds a new array on every call, in declaration order, so a caller may change it freely.
     */
    public static AttributeValueType[] allValues() {
        return new AttributeValueType[]{STRING, BOOLEAN, LONG, DOUBLE, STRING_ARRAY, BOOLEAN_ARRAY, LONG_ARRAY,
                DOUBLE_ARRAY, EXTENDED_ATTRIBUTES, VALUE};
    }

}
