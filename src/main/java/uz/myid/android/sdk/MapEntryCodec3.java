/*
 * Sizes and encodes a Resource with a map as three fields: a SerializedSpanData message, the map,
 * and the schema URL string. computeSize builds the SerializedSpanData and stores it in the
 * ParcelBuffer, and encodeFields reads that stored object back instead of rebuilding it, so sizing
 * must run first on the same buffer. The untyped encode and encodedSize only cast and delegate,
 * and INSTANCE is the shared codec.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Map;

public final class MapEntryCodec3 implements MapFieldCoder {
    public static final MapEntryCodec3 INSTANCE = new MapEntryCodec3();
    public static final ParcelBuffer.SequenceToken mapKeyDescriptor = ParcelBuffer.createToken();
    public static final ParcelBuffer.SequenceToken mapValueDescriptor = ParcelBuffer.createToken();

    public int computeSize(Resource resource, Map map, ParcelBuffer resourceWriterCallback) {
        SerializedSpanData serializedSpanDataFromKey = SerializedSpanData.fromKey(resource);
        resourceWriterCallback.writeObject(serializedSpanDataFromKey);
        // The total is the sum of the three field sizes, in the same field order encodeFields
        // writes.
        return ProtoSizer2.sizeMessageField(ResourceFields.MESSAGE_FIELD, serializedSpanDataFromKey) + MapFieldSizes.sizeMapField(ResourceFields.MAP_FIELD, map, MapEntryValueCodec.INSTANCE, resourceWriterCallback, mapValueDescriptor) + MapFieldSizes.sizeStringField(ResourceFields.STRING_FIELD, resource.getSchemaUrl(), resourceWriterCallback);
    }

    public void encodeFields(ProtoWriter2 protoWriter, Resource resource, Map map, ParcelBuffer parcelBuffer) throws IOException {
        protoWriter.writeMessageField(ResourceFields.MESSAGE_FIELD, (SerializedSpanData) parcelBuffer.readObject(SerializedSpanData.class));
        protoWriter.writeMapFieldValues(ResourceFields.MAP_FIELD, map, MapEntryValueCodec.INSTANCE, parcelBuffer, mapKeyDescriptor);
        protoWriter.writeStringWithCheck(ResourceFields.STRING_FIELD, resource.getSchemaUrl(), parcelBuffer);
    }

    @Override
    public void encode(ProtoWriter2 protoWriter, Object obj, Object obj2, ParcelBuffer parcelBuffer) throws IOException {
        encodeFields(protoWriter, (Resource) obj, (Map) obj2, parcelBuffer);
    }

    @Override
    public int encodedSize(Object obj, Object obj2, ParcelBuffer parcelBuffer) {
        return computeSize((Resource) obj, (Map) obj2, parcelBuffer);
    }
}
