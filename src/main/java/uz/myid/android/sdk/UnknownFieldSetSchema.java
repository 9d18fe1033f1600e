/*
 * Adapts protobuf-lite UnknownFieldSetLite storage to SchemaBase. It reads and writes the
 * unknownFields field of a GeneratedMessage, records raw fields under tags built from a field
 * number and a wire type, and hands sizing and writing to the set itself. The shared default
 * instance is treated as read-only, so getMutableUnknownFields and merge replace or copy it rather
 * than change it.
 */
package uz.myid.android.sdk;

public class UnknownFieldSetSchema extends SchemaBase<UnknownFieldSetLite, UnknownFieldSetLite> {
    @Override
    public void addVarintField(UnknownFieldSetLite unknownFieldSetLite, int i, long j) {
        // Wire type 0 is varint. The other add methods use 5 for fixed32, 1 for fixed64, 2 for
        // length-delimited and 3 for a group start, so each value is stored under the tag a parser
        // would have read.
        unknownFieldSetLite.storeField(WireFormat.makeTag(i, 0), Long.valueOf(j));
    }

    // Swaps the shared default instance for a fresh mutable one before handing it out.
    @Override
    public UnknownFieldSetLite getMutableUnknownFields(Object obj) {
        UnknownFieldSetLite unknownFieldSetLite = getUnknownFields(obj);
        // This is an identity comparison, so only the exact shared instance is swapped;
        // assignUnknownFields stores the new set on the message before it is returned.
        if (unknownFieldSetLite == UnknownFieldSetLite.getDefaultInstance()) {
            UnknownFieldSetLite emptyFields = UnknownFieldSetLite.newInstance();
            assignUnknownFields(obj, emptyFields);
            return emptyFields;
        }
        return unknownFieldSetLite;
    }

    @Override
    public void setBuilderUnknownFields(Object obj, UnknownFieldSetLite unknownFieldSetLite) {
        assignUnknownFields(obj, unknownFieldSetLite);
    }

    @Override
    public void assignUnknownFields(Object obj, UnknownFieldSetLite unknownFieldSetLite) {
        ((GeneratedMessage) obj).unknownFields = unknownFieldSetLite;
    }

    @Override
    public UnknownFieldSetLite makeImmutableFields(UnknownFieldSetLite unknownFieldSetLite) {
        // Freezes the given set in place and returns the same object, not a copy.
        unknownFieldSetLite.makeImmutable();
        return unknownFieldSetLite;
    }

    @Override
    public void makeImmutable(Object obj) {
        getUnknownFields(obj).makeImmutable();
    }

    @Override
    public boolean shouldDiscardUnknownFields(Reader reader) {
        // Unknown fields are never discarded, whatever the Reader.
        return false;
    }

    @Override
    public void writeFields(UnknownFieldSetLite unknownFieldSetLite, Writer writer) {
        unknownFieldSetLite.writeTo(writer);
    }

    @Override
    public void writeFieldsAsMessageSet(UnknownFieldSetLite unknownFieldSetLite, Writer writer) {
        unknownFieldSetLite.writeAsMessageSetTo(writer);
    }

    @Override
    public void addFixed32Field(UnknownFieldSetLite unknownFieldSetLite, int i, int i2) {
        unknownFieldSetLite.storeField(WireFormat.makeTag(i, 5), Integer.valueOf(i2));
    }

    @Override
    public void addFixed64Field(UnknownFieldSetLite unknownFieldSetLite, int i, long j) {
        unknownFieldSetLite.storeField(WireFormat.makeTag(i, 1), Long.valueOf(j));
    }

    @Override
    public void addLengthDelimitedField(UnknownFieldSetLite unknownFieldSetLite, int i, ByteString byteString) {
        unknownFieldSetLite.storeField(WireFormat.makeTag(i, 2), byteString);
    }

    @Override
    public void addGroupField(UnknownFieldSetLite unknownFieldSetLite, int i, UnknownFieldSetLite unknownFieldSetLite2) {
        unknownFieldSetLite.storeField(WireFormat.makeTag(i, 3), unknownFieldSetLite2);
    }

    @Override
    public UnknownFieldSetLite getUnknownFields(Object obj) {
        return ((GeneratedMessage) obj).unknownFields;
    }

    @Override
    public int getSerializedSize(UnknownFieldSetLite unknownFieldSetLite) {
        return unknownFieldSetLite.getSerializedSize();
    }

    @Override
    public int getSerializedSizeAsMessageSet(UnknownFieldSetLite unknownFieldSetLite) {
        return unknownFieldSetLite.getSerializedSizeAsMessageSet();
    }

    @Override
    public UnknownFieldSetLite merge(UnknownFieldSetLite unknownFieldSetLite, UnknownFieldSetLite unknownFieldSetLite2) {
        // If the second set equals the default instance, the first is returned unchanged. If only
        // the first equals it, mutableCopyOf builds a new set from both, so the shared default is
        // not written to. Otherwise mergeFrom adds the second set into the first, and that result
        // is returned.
        return UnknownFieldSetLite.getDefaultInstance().equals(unknownFieldSetLite2) ? unknownFieldSetLite : UnknownFieldSetLite.getDefaultInstance().equals(unknownFieldSetLite) ? UnknownFieldSetLite.mutableCopyOf(unknownFieldSetLite, unknownFieldSetLite2) : unknownFieldSetLite.mergeFrom(unknownFieldSetLite2);
    }

    @Override
    public UnknownFieldSetLite createEmptyUnknownFields() {
        return UnknownFieldSetLite.newInstance();
    }
}
