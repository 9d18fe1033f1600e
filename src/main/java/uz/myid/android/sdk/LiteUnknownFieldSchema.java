/*
 * Adapts the generic ValueAccessor operations to UnknownFieldSet values stored in the
 * unknownFields field of MessageWithUnknownFields. Each override casts its Object arguments and
 * forwards to a typed helper, which calls the set's own method. getValue, setValue and clear take
 * the message, while size, merge, write and read take the set itself.
 */
package uz.myid.android.sdk;

public class LiteUnknownFieldSchema extends ValueAccessor {
    @Override
    public int getSize(Object obj) {
        return getSerializedSize((UnknownFieldSet) obj);
    }

    @Override
    public int getCount(Object obj) {
        // getCount reports the message-set serialized size, not a count of elements.
        return getSerializedSizeAsMessageSet((UnknownFieldSet) obj);
    }

    public int getSerializedSize(UnknownFieldSet unknownFields) {
        return unknownFields.getSerializedSize();
    }

    public int getSerializedSizeAsMessageSet(UnknownFieldSet unknownFields) {
        return unknownFields.getSerializedSizeAsMessageSet();
    }

    @Override
    public void clear(Object obj) {
        // Makes the stored set immutable rather than emptying it.
        getValue(obj).makeImmutable();
    }

    @Override
    public Object merge(Object obj, Object obj2) {
        return mergeUnknownFields((UnknownFieldSet) obj, (UnknownFieldSet) obj2);
    }

    public UnknownFieldSet mergeUnknownFields(UnknownFieldSet unknownFields, UnknownFieldSet unknownFields2) {
        // A default second set adds nothing, so the first set is returned unchanged.
        if (UnknownFieldSet.getDefaultInstance().equals(unknownFields2)) {
            return unknownFields;
        }
        // The default instance is never the receiver of mergeFrom; concat builds the combined set
        // instead.
        if (UnknownFieldSet.getDefaultInstance().equals(unknownFields)) {
            return UnknownFieldSet.concat(unknownFields, unknownFields2);
        }
        return unknownFields.mergeFrom(unknownFields2);
    }

    @Override
    public void setValue(Object message, Object value) {
        setUnknownFields(message, (UnknownFieldSet) value);
    }

    public void setUnknownFields(Object message, UnknownFieldSet unknownFields) {
        ((MessageWithUnknownFields) message).unknownFields = unknownFields;
    }

    @Override
    public void writeTo(Object owner, FieldWriter writer) {
        writeFields((UnknownFieldSet) owner, writer);
    }

    public void writeFields(UnknownFieldSet unknownFields, FieldWriter writer) {
        unknownFields.writeTo(writer);
    }

    @Override
    public UnknownFieldSet getValue(Object message) {
        return ((MessageWithUnknownFields) message).unknownFields;
    }

    @Override
    public void readFrom(Object owner, FieldWriter writer) {
        readFields((UnknownFieldSet) owner, writer);
    }

    public void readFields(UnknownFieldSet unknownFields, FieldWriter writer) {
        unknownFields.mergeFromReader(writer);
    }
}
