/*
 * Serializes one data point as a fixed-size message: two int64 header fields, a value field whose
 * type depends on the point, and arrays of node and attribute groups. The constructor computes the
 * encoded size up front with computeSize and passes it to FixedValue. write emits the same fields
 * in the same order that computeSize sums them. from and fromList build records from Snapshot
 * objects, converting their entries and attributes into message arrays.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Collection;

public final class SessionRecord extends FixedValue {
    public final long sequenceNumber;
    public final long sessionId;
    public final Snapshot source;
    public final OutputBuffer valueType;
    public final TypedValueMessage[] nodes;
    public final EntryMessage[] attributes;

    public SessionRecord(long sequenceNumber, long sessionId, Snapshot source, OutputBuffer valueType, TypedValueMessage[] nodes, EntryMessage[] attributes) {
        super(computeSize(sequenceNumber, sessionId, valueType, source, nodes, attributes));
        this.sequenceNumber = sequenceNumber;
        this.sessionId = sessionId;
        this.source = source;
        this.valueType = valueType;
        this.nodes = nodes;
        this.attributes = attributes;
    }

    /**
     * Sums the field sizes. A LongDataPoint source adds the int64 size of its value under
     * LONG_VALUE_TYPE; any other source adds the double size of a HistogramDataPoint value.
     */
    public static int computeSize(long sequenceNumber, long sessionId, OutputBuffer valueType, Snapshot source, TypedValueMessage[] nodes, EntryMessage[] attributes) {
        int i;
        int computeInt64Size = ProtoSizer2.computeInt64Size(SessionRecordFields.SEQUENCE_NUMBER, sequenceNumber) + ProtoSizer2.computeInt64Size(SessionRecordFields.SESSION_ID, sessionId);
        // Long points carry a long value, every other point a double value
        if (valueType == SessionRecordFields.LONG_VALUE_TYPE) {
            i = ProtoSizer2.computeRequiredInt64Size(valueType, ((LongDataPoint) source).getValue());
        } else {
            // Any source typed as OTHER_VALUE_TYPE must be a HistogramDataPoint, or this cast
            // throws ClassCastException.
            i = ProtoSizer2.computeRequiredDoubleSize(valueType, ((HistogramDataPoint) source).getValue());
        }
        return computeInt64Size + i + ProtoSizer2.sizeGroupArray(SessionRecordFields.NODES, nodes) + ProtoSizer2.sizeGroupArray(SessionRecordFields.ATTRIBUTES, attributes);
    }

    public static SessionRecord from(Snapshot data) {
        TypedValueMessage[] nodes = TypedValueMessage.fromItems(data.getEntries());
        EntryMessage[] attributes = EntryMessage.fromAttributes(data.getAttributes());
        // sequenceNumber is taken from getLength and sessionId from getOffset of the snapshot, and
        // the value type comes from typeOf.
        return new SessionRecord(data.getLength(), data.getOffset(), data, typeOf(data), nodes, attributes);
    }

    /**
     * Converts the records in iteration order into an array sized from list.size(); an empty
     * collection gives an empty array.
     */
    public static SessionRecord[] fromList(Collection<? extends Snapshot> list) {
        SessionRecord[] records = new SessionRecord[list.size()];
        int i = 0;
        for (Snapshot data : list) {
            records[i] = from(data);
            i++;
        }
        return records;
    }

    /**
     * valueType is compared by reference in computeSize and write, so it must be one of these two
     * constants.
     */
    public static OutputBuffer typeOf(Snapshot data) {
        if (data instanceof LongDataPoint) {
            return SessionRecordFields.LONG_VALUE_TYPE;
        }
        return SessionRecordFields.OTHER_VALUE_TYPE;
    }

    @Override // uz.myid.android.sdk.FixedValue
    public void write(ProtoWriter2 writer) throws IOException {
        writer.writeInt64Field(SessionRecordFields.SEQUENCE_NUMBER, this.sequenceNumber);
        writer.writeInt64Field(SessionRecordFields.SESSION_ID, this.sessionId);
        OutputBuffer valueType = this.valueType;
        if (valueType == SessionRecordFields.LONG_VALUE_TYPE) {
            writer.writeRequiredInt64(valueType, ((LongDataPoint) this.source).getValue());
        } else {
            writer.writeRequiredDouble(valueType, ((HistogramDataPoint) this.source).getValue());
        }
        writer.writeGroupArray(SessionRecordFields.NODES, this.nodes);
        writer.writeGroupArray(SessionRecordFields.ATTRIBUTES, this.attributes);
    }
}
