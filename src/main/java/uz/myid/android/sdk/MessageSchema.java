/*
 * Map-field coder that serializes an InstrumentationScope key together with its list of children.
 * computeSize derives a NavEntryHolder from the scope and stores it in the ParcelBuffer.
 * writeMessage reads that holder back from the buffer instead of deriving it again, so the size
 * pass must run first on the same buffer. Both methods cover the same three fields in the same
 * order: ENTRY, CHILDREN, VALUE.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class MessageSchema implements MapFieldCoder {
    public static final MessageSchema INSTANCE = new MessageSchema();

    public MessageSchema() {
    }

    @Override
    public void write(ProtoWriter2 writer, Object key, Object value, ParcelBuffer metadata)
            throws IOException {
        this.writeMessage(writer, (InstrumentationScope) key, (List) value, metadata);
    }

    @Override
    public int getSerializedSize(Object key, Object value, ParcelBuffer metadata) {
        return this.computeSize((InstrumentationScope) key, (List) value, metadata);
    }

    public int computeSize(InstrumentationScope owner, List parents, ParcelBuffer metadata) {
        final var objectType = NavEntryHolder.fromScope(owner);
        metadata.writeObject(objectType);
        // The total is the sum of the three field sizes, each counted with its own field number,
        // matching what writeMessage emits.
        return ProtoSizer2.computeMessageSize(ScopeFields.ENTRY, objectType)
                + FieldSizes.sizeOfList(ScopeFields.CHILDREN, parents, ChildCoder.INSTANCE, metadata)
                + FieldSizes.sizeOfField(ScopeFields.VALUE, owner.getValue(), metadata);
    }

    public void writeMessage(ProtoWriter2 writer, InstrumentationScope owner, List parents, ParcelBuffer metadata)
            throws IOException {
        final var objectType = (NavEntryHolder) metadata.readObject(NavEntryHolder.class);
        writer.writeMessageField(ScopeFields.ENTRY, objectType);
        writer.writeGroupList(ScopeFields.CHILDREN, parents, ChildCoder.INSTANCE, metadata);
        writer.writeStringWithCheck(ScopeFields.VALUE, owner.getValue(), metadata);
    }
}
