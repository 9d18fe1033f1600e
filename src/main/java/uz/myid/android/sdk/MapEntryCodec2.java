/*
 * Sizes and writes one protobuf map entry as a small message, with the key as field 1 and the
 * value as field 2. ProtoFieldSet encodes each part according to the field types held in Metadata.
 * The constructor stores the given key and value both as the instance's own and as the Metadata
 * defaults.
 */
package uz.myid.android.sdk;

public class MapEntryCodec2 {
    public final Metadata metadata;
    public final Object key;
    public final Object value;

    public MapEntryCodec2(ProtoWireFormat.FieldType keyType, Object key, ProtoWireFormat.FieldType valueType, Object value) {
        this.metadata = new Metadata(keyType, key, valueType, value);
        this.key = key;
        this.value = value;
    }

    public static int computeSize(Metadata metadata, Object key, Object value) {
        return ProtoFieldSet.computeElementSize(metadata.keyType, 1, key) + ProtoFieldSet.computeElementSize(metadata.valueType, 2, value);
    }

    public static MapEntryCodec2 create(ProtoWireFormat.FieldType keyType, Object key, ProtoWireFormat.FieldType valueType, Object value) {
        return new MapEntryCodec2(keyType, key, valueType, value);
    }

    /**
     * Writes the key before the value, in field order 1 then 2, matching the two sizes that
     * computeSize adds up.
     */
    public static void writeTo(ProtoOutputStream output, Metadata metadata, Object key, Object value) {
        ProtoFieldSet.writeElement(output, metadata.keyType, 1, key);
        ProtoFieldSet.writeElement(output, metadata.valueType, 2, value);
    }

    /**
     * Gives the entry's size as a field of an enclosing message: the tag size for fieldNumber plus
     * computeLengthPrefixedSize applied to the body size from computeSize. The key and value
     * passed here are used instead of the stored ones.
     */
    public int computeFieldSize(int fieldNumber, Object key, Object value) {
        return ProtoOutputStream.computeTagSize(fieldNumber) + ProtoOutputStream.computeLengthPrefixedSize(computeSize(this.metadata, key, value));
    }

    public Metadata getMetadata() {
        return this.metadata;
    }

    public static class Metadata {
        public final ProtoWireFormat.FieldType keyType;
        public final Object defaultKey;
        public final ProtoWireFormat.FieldType valueType;
        public final Object defaultValue;

        public Metadata(ProtoWireFormat.FieldType keyType, Object defaultKey, ProtoWireFormat.FieldType valueType, Object defaultValue) {
            this.keyType = keyType;
            this.defaultKey = defaultKey;
            this.valueType = valueType;
            this.defaultValue = defaultValue;
        }
    }
}
