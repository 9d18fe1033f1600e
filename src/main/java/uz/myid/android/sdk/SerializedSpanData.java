/*
 * Holds a resource's attributes already serialized as protobuf bytes plus a digest string, cached
 * per key. fromKey checks the shared MarshalerCache. On a miss it turns the attributes into
 * entries, sizes and writes them through SerializedAttributes, computes the digest and stores the
 * result. writeTo then emits the stored bytes with their digest instead of encoding again.
 */
package uz.myid.android.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class SerializedSpanData extends FixedValue {
    public static final MarshalerCache CACHE = new MarshalerCache.Default();
    public final byte[] bytes;
    public final String digest;

    public SerializedSpanData(byte[] bytes2, String digest2) {
        // The recorded size is the serialized byte length.
        super(bytes2.length);
        bytes = bytes2;
        digest = digest2;
    }

    /**
     * Marshals attribute entries as a repeated group under ArrayTag.tag; the size is computed up
     * front from the same tag and array.
     */
    public static final class SerializedAttributes extends FixedValue {
        public final EntryMessage[] attributes;

        public SerializedAttributes(EntryMessage[] attributes2) {
            super(sizeOf(attributes2));
            attributes = attributes2;
        }

        @Override
        public void writeTo(ProtoWriter2 output) throws IOException {
            output.writeGroupArray(ArrayTag.tag, attributes);
        }

        public static int sizeOf(EntryMessage[] attributes2) {
            return ProtoSizer2.sizeOfGroupArray(ArrayTag.tag, attributes2);
        }
    }

    @Override
    public void writeTo(ProtoWriter2 output) throws IOException {
        output.writeBytesWithEncoding(bytes, digest);
    }

    public static SerializedSpanData fromKey(Resource key) {
        MarshalerCache marshalerCache = CACHE;
        SerializedSpanData result = (SerializedSpanData) marshalerCache.get(key);
        if (result != null) {
            return result;
        }
        SerializedAttributes attributes = new SerializedAttributes(EntryMessage.toEntries(key.getAttributes()));
        // Presized to the computed message size, so the stream need not grow while writing.
        ByteArrayOutputStream output = new ByteArrayOutputStream(attributes.getSize());
        try {
            attributes.writeBinaryTo(output);
        } catch (IOException e) {
            // ByteArrayOutputStream writes never throw IOException, so one here comes from the
            // encoder and is rethrown unchecked.
            throw new UncheckedIOException("Serialization error, this is likely a bug in OpenTelemetry.", e);
        }
        String digest2 = ProtoSizer2.digestOf(attributes);
        SerializedSpanData result2 = new SerializedSpanData(output.toByteArray(), digest2);
        marshalerCache.put(key, result2);
        return result2;
    }
}
