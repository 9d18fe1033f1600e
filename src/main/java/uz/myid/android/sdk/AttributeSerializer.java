/*
 * Encodes one attribute as a protobuf key/value entry and computes its encoded size. The outer
 * coder writes the key field. It then passes the value to the nested ValueSerializer as a
 * sub-entry. ValueSerializer picks a per-type serializer from the key's AttributeType, so the
 * runtime class of the value must match that type. Both coders are stateless singletons reached
 * through INSTANCE, and each Object entry point casts its key to AttributeKey. For a non-empty
 * key, computeSerializedSize follows the same key branches as writeTo, so a size can be known
 * before the bytes are written.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class AttributeSerializer implements MapFieldCoder {

  public static final AttributeSerializer INSTANCE = new AttributeSerializer();

  /** Written as the key when the attribute key is empty. */
  public static final byte[] EMPTY_BYTES = new byte[0];

  @Override
  public void write(ProtoWriter2 output, Object key, Object value, ParcelBuffer buffer) throws IOException {
    // Casts the key to AttributeKey, so any other key type fails with ClassCastException before
    // anything is written.
    writeTo(output, (AttributeKey) key, value, buffer);
  }

  @Override
  public int computeSize(Object key, Object value, ParcelBuffer buffer) {
    return computeSerializedSize((AttributeKey) key, value, buffer);
  }

  public int computeSerializedSize(AttributeKey key, Object value, ParcelBuffer buffer) {
    int size = 0;

    // An empty key adds nothing to the size here.
    if (!key.getKey().isEmpty()) {
      // An EncodedAttributeKey supplies ready UTF-8 bytes and is sized as a bytes field; other
      // keys go through the string sizer with the shared buffer.
      if (key instanceof EncodedAttributeKey) {
        byte[] result = ((EncodedAttributeKey) key).getKeyUtf8();
        size = ProtoSizer2.sizeBytes(KeyValueFields.KEY, result);
      } else {
        size = StatelessSizer.sizeString(KeyValueFields.KEY, key.getKey(), buffer);
      }
    }

    // The value is sized as a nested entry under VALUE, and the key is passed along so
    // ValueSerializer dispatches on the same type it will use when writing.
    size += StatelessSizer.sizeEntry(KeyValueFields.VALUE, key, value, ValueSerializer.INSTANCE, buffer);

    return size;
  }

  public void writeTo(ProtoWriter2 output, AttributeKey key, Object value, ParcelBuffer buffer)
      throws IOException {

    // An empty key is still written, as an empty byte array.
    if (key.getKey().isEmpty()) {
      output.writeBytesField(KeyValueFields.KEY, EMPTY_BYTES);
    } else if (key instanceof EncodedAttributeKey) {
      byte[] result = ((EncodedAttributeKey) key).getKeyUtf8();
      output.writeBytesField(KeyValueFields.KEY, result);
    } else {
      output.writeStringWithCheck(KeyValueFields.KEY, key.getKey(), buffer);
    }

    // Written after the key, and the key object goes with it because ValueSerializer reads its
    // type to choose the encoding.
    output.writeMapEntryField(KeyValueFields.VALUE, key, value, ValueSerializer.INSTANCE, buffer);
  }

  public static class ValueSerializer implements MapFieldCoder {

    public static final ValueSerializer INSTANCE = new ValueSerializer();

    @Override
    public void write(ProtoWriter2 output, Object key, Object value, ParcelBuffer buffer) throws IOException {
      writeValue(output, (AttributeKey) key, value, buffer);
    }

    @Override
    public int computeSize(Object key, Object value, ParcelBuffer buffer) {
      return computeValueSize((AttributeKey) key, value, buffer);
    }

    /**
     * The value must have the Java class that the key's type implies: String, Boolean, Long,
     * Double, a List for the four array types, or AnyValue. A mismatch throws ClassCastException.
     */
    public int computeValueSize(AttributeKey key, Object o, ParcelBuffer buffer) {
      AttributeType type = key.getType();

      switch (type) {
        case STRING:
          return StringSerializer.INSTANCE.getSerializedSize((String) o, buffer);
        case BOOLEAN:
          return BooleanSerializer.INSTANCE.getSerializedSize((Boolean) o, buffer);
        case LONG:
          return LongSerializer2.INSTANCE.getSerializedSize((Long) o, buffer);
        case DOUBLE:
          return DoubleSerializer.INSTANCE.getSerializedSize((Double) o, buffer);
        case STRING_ARRAY:
        case LONG_ARRAY:
        case BOOLEAN_ARRAY:
        case DOUBLE_ARRAY:
          // All four array types share one path, with the AttributeType itself as the nested
          // entry's key so that AttributeArrayCodec receives the type along with the list.
          return StatelessSizer.sizeEntry(
              AnyValueFields.ARRAY_VALUE, type, (List<?>) o, AttributeArrayCodec.INSTANCE, buffer);
        case VALUE:
          return AnyValueSerializer.INSTANCE.getSerializedSize((AnyValue) o, buffer);
        default:
          unnamed.Errors.fail("Unsupported attribute type.");
          // This return only completes the int result after the failure call.
          return 0;
      }
    }

    public void writeValue(ProtoWriter2 output, AttributeKey key, Object o, ParcelBuffer buffer)
        throws IOException {
      AttributeType type = key.getType();

      // This switch mirrors computeValueSize case for case, so a new AttributeType needs a branch
      // in both switches or the computed size and the written bytes disagree.
      switch (type) {
        case STRING:
          StringSerializer.INSTANCE.writeTo(output, (String) o, buffer);
          return;
        case BOOLEAN:
          BooleanSerializer.INSTANCE.writeTo(output, (Boolean) o, buffer);
          return;
        case LONG:
          LongSerializer2.INSTANCE.writeTo(output, (Long) o, buffer);
          return;
        case DOUBLE:
          DoubleSerializer.INSTANCE.writeTo(output, (Double) o, buffer);
          return;
        case STRING_ARRAY:
        case LONG_ARRAY:
        case BOOLEAN_ARRAY:
        case DOUBLE_ARRAY:
          output.writeMapEntryField(
              AnyValueFields.ARRAY_VALUE,
              type,
              (List<?>) o,
              AttributeArrayCodec.INSTANCE,
              buffer);
          return;
        case VALUE:
          AnyValueSerializer.INSTANCE.writeTo(output, (AnyValue) o, buffer);
          return;
        default:
          unnamed.Errors.fail("Unsupported attribute type.");
      }
    }
  }
}
