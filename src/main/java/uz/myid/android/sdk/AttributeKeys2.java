/*
 * Defines four shared OutputBuffer constants, each built from two integers and a field name: name,
 * version, attributes and droppedAttributesCount.
 */
package uz.myid.android.sdk;

public abstract class AttributeKeys2 {
    public static final OutputBuffer NAME_KEY = OutputBuffer.create(1, 10, "name");
    public static final OutputBuffer VERSION_KEY = OutputBuffer.create(2, 18, "version");
    public static final OutputBuffer ATTRIBUTES_KEY = OutputBuffer.create(3, 26, "attributes");
    public static final OutputBuffer DROPPED_COUNT_KEY = OutputBuffer.create(4, 32, "droppedAttributesCount");
}
