/*
 * Abstract protocol-buffer-style field writer. Subclasses supply the primitive writes and the
 * start and end markers, and the concrete helpers here choose which primitive to call. Most
 * helpers skip default values such as 0, 0.0, false, null or empty input, while the Required
 * variants always write. Maps and non-List collections are walked with forEach by a reusable
 * visitor cached in the ParcelBuffer under a SequenceToken. The visitor wraps IOException in
 * UncheckedIOException to cross the callback, and the helper unwraps it again, so callers only
 * ever see IOException.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public abstract class ProtoWriter2 implements AutoCloseable {
    /**
     * Shared token under which writeMessageMapEntries caches its MapEntryWriter in the options
     * buffer, so one visitor is reused for each buffer.
     */
    public static final ParcelBuffer.SequenceToken fieldCacheKey = ParcelBuffer.createToken();

    /**
     * These end markers close the matching start calls. endEntry closes each map or collection
     * entry, endLengthDelimited closes writeStartMessage, endMessageField closes writeTag,
     * endPackedArray closes writePackedLength, and endPackedList closes writePackedHeader.
     */
    public abstract void endEntry() throws IOException;

    public abstract void endLengthDelimited() throws IOException;

    public abstract void endMessageField() throws IOException;

    public abstract void endPackedArray() throws IOException;

    public abstract void endPackedList() throws IOException;

    public abstract void writeBoolNoTag(OutputBuffer obj, boolean z) throws IOException;

    public abstract void writeByteArrayField(OutputBuffer obj, byte[] bArr) throws IOException;

    public abstract void writeByteArrayNoTag(OutputBuffer obj, byte[] bArr) throws IOException;

    public abstract void writeByteString(OutputBuffer obj, ByteString byteString) throws IOException;

    public abstract void writeBytesWithEncoding(byte[] bArr, String str) throws IOException;

    public abstract void writeDoubleNoTag(double d) throws IOException;

    public abstract void writeDoubleTagged(OutputBuffer obj, double d) throws IOException;

    public abstract void writeFixed32NoTag(OutputBuffer obj, int i) throws IOException;

    public abstract void writeGroupArray(OutputBuffer obj, MessageLite[] messageLiteArr) throws IOException;

    public abstract void writeGroupList(OutputBuffer obj, List list, FieldCoder fieldCoder, ParcelBuffer parcelBuffer) throws IOException;

    public abstract void writeInt32(OutputBuffer obj, int i) throws IOException;

    public abstract void writeInt64Tagged(OutputBuffer obj, long j) throws IOException;

    public abstract void writeListRaw(OutputBuffer obj, List list) throws IOException;

    public abstract void writeMapEntryTag(OutputBuffer obj, int i) throws IOException;

    public abstract void writePackedHeader(OutputBuffer obj, int i, int i2) throws IOException;

    public abstract void writePackedLength(OutputBuffer obj, int i) throws IOException;

    public abstract void writeStartMessage(OutputBuffer obj) throws IOException;

    public abstract void writeStringNoTag(OutputBuffer obj, String str) throws IOException;

    public abstract void writeStringNoTagUtf8(OutputBuffer obj, String str) throws IOException;

    public abstract void writeStringWithLength(OutputBuffer obj, String str, int i, ParcelBuffer parcelBuffer) throws IOException;

    public abstract void writeTag(OutputBuffer obj, int i) throws IOException;

    public abstract void writeUInt32(OutputBuffer obj, int i) throws IOException;

    public abstract void writeUInt64(OutputBuffer obj, long j) throws IOException;

    public abstract void writeUInt64NoTag(long j) throws IOException;

    public abstract void writeUInt64Raw(long j) throws IOException;

    @Override
    public abstract void close() throws IOException;

    public void writeMessageMapEntries(OutputBuffer output, Attributes map, MapFieldCoder coder, ParcelBuffer options) throws IOException {
        // The start marker is written even for an empty map, so an empty map still produces a
        // start and end pair with no entries.
        writeStartMessage(output);
        if (!map.isEmpty()) {
            // The visitor is created only on the first call for this options buffer. Later calls
            // reuse it, which is why setup must rebind output, writer, coder and options before
            // every forEach.
            MapEntryWriter mapEntryWriter = (MapEntryWriter) options.getOrCreateCached(fieldCacheKey, () -> new MapEntryWriter());
            mapEntryWriter.setup(output, this, coder, options);
            try {
                // Each entry calls writeMapEntryTag, then the coder, then endEntry, all inside
                // MapEntryWriter.accept.
                map.forEach(mapEntryWriter);
            } catch (UncheckedIOException e) {
                // The entry writer tunnels IOExceptions through the callback
                throw e.getCause();
            }
        }
        endLengthDelimited();
    }

    public void writePackedInt32List(OutputBuffer output, IntList values) throws IOException {
        // An empty list writes nothing, not even a length, so the field is left out entirely.
        if (!values.isEmpty()) {
            int totalSize = 0;
            // The byte size must be known before any value is written, because the length is
            // written ahead of the payload. With the usual varint sizes, values 1 and 300 give 1 +
            // 2 = 3.
            for (int i = 0; i < values.size(); i++) {
                totalSize += OutputSink.computeVarintSize(values.valueAt(i));
            }
            writePackedLength(output, totalSize);
            for (int i2 = 0; i2 < values.size(); i2++) {
                // Values are written raw, without per-element tags, because the packed length
                // written above already frames them.
                writeUInt64Raw(values.valueAt(i2));
            }
            endPackedArray();
        }
    }

    public void writePackedInt64Array(OutputBuffer output, long[] values) throws IOException {
        // Same two passes as writePackedInt32List, first summing the varint sizes and then writing
        // the raw values, here over a primitive long array.
        if (values.length == 0) {
            return;
        }
        int totalSize = 0;
        for (long value : values) {
            totalSize += OutputSink.computeVarintSize(value);
        }
        writePackedLength(output, totalSize);
        for (long value : values) {
            writeUInt64Raw(value);
        }
        endPackedArray();
    }

    public void writeInt32Field(OutputBuffer output, int value) throws IOException {
        // Zero is treated as the default and is left out. Any other value, negative ones included,
        // goes to writeInt32.
        if (value == 0) {
            return;
        }
        writeInt32(output, value);
    }

    public void writeInt64Field(OutputBuffer output, long value) throws IOException {
        // Zero is skipped. Any other long, negative ones included, is written through writeUInt64.
        if (value == 0) {
            return;
        }
        writeUInt64(output, value);
    }

    public void writeOptionalString(OutputBuffer output, String value) throws IOException {
        // A null string is skipped, but an empty string still reaches writeStringNoTag.
        if (value == null) {
            return;
        }
        writeStringNoTag(output, value);
    }

    public void writeRequiredInt64(OutputBuffer output, long value) throws IOException {
        // Unlike writeInt64Field, zero is written too.
        writeUInt64(output, value);
    }

    public void writeStringField(OutputBuffer output, String value, ParcelBuffer options) throws IOException {
        // Only null is skipped. The options buffer is passed on to writeStringUtf8Field, which in
        // this base class ignores it.
        if (value == null) {
            return;
        }
        writeStringUtf8Field(output, value, options);
    }

    public void writeMessageField(OutputBuffer output, MessageLite message) throws IOException {
        // The message supplies its own tag and then writes its body back through this writer.
        // endMessageField closes the field opened by writeTag, so the three calls must stay in
        // this order.
        writeTag(output, message.getTag());
        message.writeTo(this);
        endMessageField();
    }

    public void writeMapEntryField(OutputBuffer output, Object key, Object value, MapFieldCoder coder, ParcelBuffer options) throws IOException {
        // The field tag is read from the options buffer, not from the key or value, so options
        // must be positioned at the tag for this field.
        writeTag(output, options.readInt());
        coder.encodeEntry(this, key, value, options);
        endMessageField();
    }

    public void writeGroupField(OutputBuffer output, Object value, FieldCoder coder, ParcelBuffer options) throws IOException {
        // As in writeMapEntryField, the tag comes from options.readInt() before the coder writes
        // the value.
        writeTag(output, options.readInt());
        coder.encode(this, value, options);
        endMessageField();
    }

    public void writeDoubleList(OutputBuffer output, List values) throws IOException {
        // An empty list writes no header. Otherwise the header receives 8 and the element count,
        // and each element is unboxed as a Double.
        if (values.isEmpty()) {
            return;
        }
        writePackedHeader(output, 8, values.size());
        for (int i = 0; i < values.size(); i++) {
            // Each element is cast to Double, so the list must hold only Double values.
            writeDoubleNoTag((Double) values.get(i));
        }
        endPackedList();
    }

    public void writeBytesField(OutputBuffer output, byte[] value) throws IOException {
        // An empty array is skipped. The array must not be null, because length is read first.
        if (value.length == 0) {
            return;
        }
        writeByteArrayNoTag(output, value);
    }

    public void writeInt64List(OutputBuffer output, List values) throws IOException {
        // Same shape as writeDoubleList, but each element is cast to Long and written with
        // writeUInt64NoTag.
        if (values.isEmpty()) {
            return;
        }
        writePackedHeader(output, 8, values.size());
        for (int i = 0; i < values.size(); i++) {
            writeUInt64NoTag((Long) values.get(i));
        }
        endPackedList();
    }

    public void writeStringWithCheck(OutputBuffer output, String value, ParcelBuffer options) throws IOException {
        // Both null and empty strings are skipped here, which is stricter than
        // writeOptionalString.
        if (value == null || value.isEmpty()) {
            return;
        }
        // The options buffer picks the path. In writing mode the string is written with a length
        // read from options, and otherwise a byte array read from options is written in place of
        // the string.
        if (options.isWriting()) {
            writeStringWithLength(output, value, options.readInt(), options);
        } else {
            writeByteArrayNoTag(output, (byte[]) options.readObject(byte[].class));
        }
    }

    public void writeOptionalStringNoTag(OutputBuffer output, String value) throws IOException {
        if (value == null) {
            return;
        }
        writeStringNoTagUtf8(output, value);
    }

    public void writeBoolField(OutputBuffer output, boolean value) throws IOException {
        // False is the default and is skipped, so writeBoolNoTag is only ever called with true.
        if (!value) {
            return;
        }
        writeBoolNoTag(output, value);
    }

    public void writeStringFieldWithContext(OutputBuffer output, String value, ParcelBuffer options) throws IOException {
        if (value == null) {
            return;
        }
        writeStringTagged(output, value, options);
    }

    public void writeByteField(OutputBuffer output, byte value) throws IOException {
        // The mask turns the signed byte into 0 to 255, so (byte) -1 becomes 255. A zero byte is
        // then skipped by writeUInt32Field.
        writeUInt32Field(output, value & 255);
    }

    public void writeFixed32Field(OutputBuffer output, int value) throws IOException {
        if (value == 0) {
            return;
        }
        writeFixed32NoTag(output, value);
    }

    public void writeDoubleField(OutputBuffer output, double value) throws IOException {
        // The equality test is also true for -0.0, so negative zero is skipped as well. NaN is not
        // equal to 0.0 and is written.
        if (value == 0.0d) {
            return;
        }
        writeDoubleTagged(output, value);
    }

    public void writeStringUtf8Field(OutputBuffer output, String value, ParcelBuffer options) throws IOException {
        // The options buffer is unused in this base class. A subclass can override this method to
        // use it.
        writeStringNoTag(output, value);
    }

    public void writeRequiredDouble(OutputBuffer output, double value) throws IOException {
        // Writes even 0.0, unlike writeDoubleField.
        writeDoubleTagged(output, value);
    }

    public void writePackedFixed64Array(OutputBuffer output, long[] values) throws IOException {
        // Skips an empty array. Otherwise it writes a header with 8 and the array length, then
        // each long through writeUInt64NoTag.
        if (values.length == 0) {
            return;
        }
        writePackedHeader(output, 8, values.length);
        for (long value : values) {
            writeUInt64NoTag(value);
        }
        endPackedList();
    }

    public void writeByteStringField(OutputBuffer output, ByteString value) throws IOException {
        // An empty ByteString is skipped. Any other length is written whole.
        if (value.size() == 0) {
            return;
        }
        writeByteString(output, value);
    }

    public void writeStringTagged(OutputBuffer output, String value, ParcelBuffer options) throws IOException {
        writeStringNoTagUtf8(output, value);
    }

    public void writeMessageCollection(final OutputBuffer output, Collection<?> messages, final FieldCoder coder, final ParcelBuffer options, ParcelBuffer.SequenceToken cacheKey) throws IOException {
        // A List goes straight to writeGroupList, which handles its own framing, so the start and
        // end markers below apply only to other collection types such as sets.
        if (messages instanceof List) {
            writeGroupList(output, (List) messages, coder, options);
            return;
        }
        writeStartMessage(output);
        if (!messages.isEmpty()) {
            // The caller supplies the cache key, so each key gets its own cached visitor in the
            // options buffer.
            CollectionElementWriter collectionElementWriter = (CollectionElementWriter) options.getOrCreateCached(cacheKey, () -> new CollectionElementWriter());
            collectionElementWriter.setup(output, this, coder, options);
            try {
                messages.forEach(collectionElementWriter);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
        endLengthDelimited();
    }

    public void writeUInt32Field(OutputBuffer output, int value) throws IOException {
        // Zero is skipped. Any other int, negative values included, goes to writeUInt32.
        if (value == 0) {
            return;
        }
        writeUInt32(output, value);
    }

    /**
     * Same flow as writeMessageMapEntries, but it accepts a java.util.Map and uses the cache key
     * the caller passes in.
     */
    public void writeMapFieldValues(OutputBuffer output, Map map, final MapFieldCoder mapFieldCoder, final ParcelBuffer options, ParcelBuffer.SequenceToken sequenceToken) throws IOException {
        writeStartMessage(output);
        if (!map.isEmpty()) {
            MapEntryWriter mapEntryWriter = (MapEntryWriter) options.getOrCreateCached(sequenceToken, () -> new MapEntryWriter());
            mapEntryWriter.setup(output, this, mapFieldCoder, options);
            try {
                map.forEach(mapEntryWriter);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
        endLengthDelimited();
    }

    /**
     * Consumer that forEach calls for each collection element. Its fields are set by setup before
     * each walk, so one instance is reused across calls.
     */
    public static class CollectionElementWriter implements Consumer<Object> {
        public OutputBuffer output;
        public ProtoWriter2 writer;
        public FieldCoder elementWriter;
        public ParcelBuffer options;

        public CollectionElementWriter() {
        }

        public void setup(OutputBuffer output, ProtoWriter2 writer, FieldCoder elementWriter, ParcelBuffer options) {
            this.output = output;
            this.writer = writer;
            this.elementWriter = elementWriter;
            this.options = options;
        }

        @Override
        public void accept(Object element) {
            try {
                // Each element is framed by an entry tag read from options and by endEntry, so
                // each element becomes its own entry.
                this.writer.writeMapEntryTag(this.output, this.options.readInt());
                this.elementWriter.encode(this.writer, element, this.options);
                this.writer.endEntry();
            } catch (IOException e) {
                // Wraps IOException because Consumer.accept cannot throw checked exceptions.
                // writeMessageCollection unwraps it.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * BiConsumer that forEach calls for each map entry, rebound through setup before each walk.
     */
    public static class MapEntryWriter implements BiConsumer<Object, Object> {
        public OutputBuffer output;
        public ProtoWriter2 writer;
        public MapFieldCoder mapWriter;
        public ParcelBuffer options;

        public MapEntryWriter() {
        }

        public void setup(OutputBuffer output, ProtoWriter2 writer, MapFieldCoder mapWriter, ParcelBuffer options) {
            this.output = output;
            this.writer = writer;
            this.mapWriter = mapWriter;
            this.options = options;
        }

        @Override
        public void accept(Object key, Object value) {
            try {
                // Writes the entry tag, then lets the map coder write both key and value, then
                // closes the entry.
                this.writer.writeMapEntryTag(this.output, this.options.readInt());
                this.mapWriter.encodeEntry(this.writer, key, value, this.options);
                this.writer.endEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
