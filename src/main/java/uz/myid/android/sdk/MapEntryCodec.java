/*
 * Encodes one entry whose key is a Resource and whose value is a map of scope spans, as three
 * fields of a protobuf-style message. computeSize converts the Resource once and stores it in the
 * ParcelBuffer. encodeEntry reads that object back instead of converting again, so sizing must run
 * before encoding for each entry.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Map;

public final class MapEntryCodec implements MapFieldCoder {
    public static final MapEntryCodec INSTANCE = new MapEntryCodec();
    public static final ParcelBuffer.SequenceToken VALUE_FIELD_BUILDER = ParcelBuffer.createToken();
    public static final ParcelBuffer.SequenceToken KEY_FIELD_BUILDER = ParcelBuffer.createToken();

    public void encodeEntry(ProtoFieldWriter writer, Resource key, Map map, ParcelBuffer context) throws IOException {
        // Relies on computeSize having written a SerializedSpanData into this buffer; the read
        // takes that object rather than building a new one.
        SerializedSpanData resourceProto = (SerializedSpanData) context.readObject(SerializedSpanData.class);
        writer.writeMessageField(OtlpFields.RESOURCE_FIELD, resourceProto);
        writer.writeMapFieldValues(OtlpFields.SCOPE_SPANS_FIELD, map, NavEncoderKt.ENTRY_CODEC, context, VALUE_FIELD_BUILDER);
        writer.writeStringWithCheck(OtlpFields.SCHEMA_URL_FIELD, key.getSchemaUrl(), context);
    }

    @Override
    public void encode(ProtoFieldWriter writer, Object tKey, Object kValue, ParcelBuffer context) throws IOException {
        encodeEntry(writer, (Resource) tKey, (Map) kValue, context);
    }

    /**
     * Sums the three field sizes in the order encodeEntry writes them: resource, scope spans, then
     * schema URL. Its writeObject call is what makes the later encode possible.
     */
    public int computeSize(Resource key, Map map, ParcelBuffer buffer) {
        SerializedSpanData proto = SerializedSpanData.fromKey(key);
        buffer.writeObject(proto);
        return ProtoMessageSizer.computeMessageSize(OtlpFields.RESOURCE_FIELD, proto) + ProtoSizes.computeMapSize(OtlpFields.SCOPE_SPANS_FIELD, map, NavEncoderKt.ENTRY_CODEC, buffer, KEY_FIELD_BUILDER) + ProtoSizes.computeStringSize(OtlpFields.SCHEMA_URL_FIELD, key.getSchemaUrl(), buffer);
    }

    @Override
    public int getSerializedSize(Object tKey, Object kValue, ParcelBuffer context) {
        return computeSize((Resource) tKey, (Map) kValue, context);
    }
}
