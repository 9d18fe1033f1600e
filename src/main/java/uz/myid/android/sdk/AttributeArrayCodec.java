/*
 * Sizes and writes a list of attribute values for one of four array attribute kinds. Each kind
 * pairs with its own element coder. Every case calls the shared helpers with the same
 * ValuePool.valueRange field argument. The getSerializedSize and writeTo entry points cast their
 * untyped arguments and delegate to sizeOfField and writeField, so the two paths stay in step.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class AttributeArrayCodec implements MapFieldCoder {
    /**
     * Shared instance; the class holds no fields, so one object can serve every call.
     */
    public static final AttributeArrayCodec INSTANCE = new AttributeArrayCodec();

    @Override
    public void writeTo(ProtoWriter2 protoWriter2, Object obj, Object obj2, ParcelBuffer parcelBuffer) throws IOException {
        // The casts need obj to be an AttributeType and obj2 a List, otherwise a
        // ClassCastException is thrown before any bytes are written.
        writeField(protoWriter2, (AttributeType) obj, (List) obj2, parcelBuffer);
    }

    @Override
    public int getSerializedSize(Object obj, Object obj2, ParcelBuffer parcelBuffer) {
        return sizeOfField((AttributeType) obj, (List) obj2, parcelBuffer);
    }

    /**
     * Picks the element coder from the attribute type and returns the size of the repeated field
     * that FieldSizes.repeatedSize reports for the whole list.
     */
    public int sizeOfField(AttributeType attributeType, List list, ParcelBuffer parcelBuffer) {
        switch (attributeType) {
            case STRING_ARRAY:
                return FieldSizes.repeatedSize(ValuePool.valueRange, list, StringAttributeCoder.INSTANCE, parcelBuffer);
            case LONG_ARRAY:
                return FieldSizes.repeatedSize(ValuePool.valueRange, list, LongAttributeCoder.INSTANCE, parcelBuffer);
            case BOOLEAN_ARRAY:
                return FieldSizes.repeatedSize(ValuePool.valueRange, list, BooleanAttributeCoder.INSTANCE, parcelBuffer);
            case DOUBLE_ARRAY:
                return FieldSizes.repeatedSize(ValuePool.valueRange, list, DoubleAttributeCoder.INSTANCE, parcelBuffer);
            default:
                // Types other than the four array kinds are passed to ArgumentFailer; 0 is
                // returned only if that call comes back.
                unnamed.ArgumentFailer.fail("Unsupported attribute type.");
                return 0;
        }
    }

    /**
     * Mirrors sizeOfField case by case, so a size computed there matches what this writes for the
     * same type and list.
     */
    public void writeField(ProtoWriter2 protoWriter2, AttributeType attributeType, List list, ParcelBuffer parcelBuffer) throws IOException {
        switch (attributeType) {
            case STRING_ARRAY:
                protoWriter2.writeGroupList(ValuePool.valueRange, list, StringAttributeCoder.INSTANCE, parcelBuffer);
                return;
            case LONG_ARRAY:
                protoWriter2.writeGroupList(ValuePool.valueRange, list, LongAttributeCoder.INSTANCE, parcelBuffer);
                return;
            case BOOLEAN_ARRAY:
                protoWriter2.writeGroupList(ValuePool.valueRange, list, BooleanAttributeCoder.INSTANCE, parcelBuffer);
                return;
            case DOUBLE_ARRAY:
                protoWriter2.writeGroupList(ValuePool.valueRange, list, DoubleAttributeCoder.INSTANCE, parcelBuffer);
                return;
            default:
                // Same unsupported-type path as sizeOfField; nothing is written.
                unnamed.ArgumentFailer.fail("Unsupported attribute type.");
                return;
        }
    }
}
