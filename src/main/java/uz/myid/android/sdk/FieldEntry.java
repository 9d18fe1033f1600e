/*
 * Represents one entry as a serialized message of four fields: an offset, UTF-8 name bytes, nested
 * attribute messages and a count of attributes. The encoded size is worked out once from the
 * constructor arguments and handed to FixedValue. writeTo later emits the same four fields, so the
 * size and the writing code must stay in step. fromEntry and fromList convert EntrySource objects
 * into entries.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class FieldEntry extends FixedValue {
    public static final FieldEntry[] EMPTY = new FieldEntry[0];
    public final long offset;
    public final byte[] nameBytes;
    public final EntryMessage[] attributes;
    public final int attributeCount;

    public FieldEntry(long offset, byte[] name, EntryMessage[] attributes, int attributeCount) {
        // The size comes from the arguments rather than the fields because the superclass call
        // must run before any field is assigned.
        super(computeSize(offset, name, attributes, attributeCount));
        this.offset = offset;
        this.nameBytes = name;
        this.attributes = attributes;
        this.attributeCount = attributeCount;
    }

    public static int computeSize(long offset, byte[] name, EntryMessage[] attributes, int attributeCount) {
        // Sums the encoded size of each field, in the order writeTo writes them. Changing a field
        // in one place but not the other makes the reported size disagree with the bytes written.
        return ProtoSizer2.sizeInt64Field(((FieldEntryProto.Fields) null).OFFSET, offset)
            + ProtoSizer2.sizeBytesField(((FieldEntryProto.Fields) null).NAME, name)
            + ProtoSizer2.sizeGroupArray(((FieldEntryProto.Fields) null).ATTRIBUTES, attributes)
            + ProtoSizer2.sizeFixed32Field(((FieldEntryProto.Fields) null).ATTRIBUTE_COUNT, attributeCount);
    }

    public static FieldEntry fromEntry(EntrySource entry) {
        // attributeCount holds how many attributes did not make it into the list: a total of 5
        // with 3 listed gives 2. The name is converted to UTF-8 bytes here, so the size counts
        // bytes, not characters.
        return new FieldEntry(entry.getOffset(), ProtoSizer2.utf8Bytes(entry.getName()), EntryMessage.fromAttributes(entry.getAttributes()), entry.getTotalAttributeCount() - entry.getAttributes().size());
    }

    public static FieldEntry[] fromList(List list) {
        if (list.isEmpty()) {
            // An empty list returns the shared EMPTY array, so separate calls can get back the
            // same instance.
            return EMPTY;
        }
        FieldEntry[] entries = new FieldEntry[list.size()];
        int index = 0;
        for (Object item : list) {
            // Every item must be an EntrySource; any other type fails with ClassCastException
            // partway through the loop.
            entries[index] = fromEntry((EntrySource) item);
            index++;
        }
        return entries;
    }

    @Override
    public void writeTo(ProtoWriter2 writer) throws IOException {
        writer.writeInt64Field(((FieldEntryProto.Fields) null).OFFSET, offset);
        writer.writeBytesField(((FieldEntryProto.Fields) null).NAME, nameBytes);
        writer.writeGroupArray(((FieldEntryProto.Fields) null).ATTRIBUTES, attributes);
        writer.writeFixed32Field(((FieldEntryProto.Fields) null).ATTRIBUTE_COUNT, attributeCount);
    }
}
