/*
 * Sizes and writes KeyValue entries as protobuf-style messages. The FieldCoder methods cast their
 * argument and delegate to computeSize and writeEntry. Those two must count the same fields, so
 * that the size cached in sizeCache matches the bytes actually written.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class KeyValueCodec implements FieldCoder {
    public static final KeyValueCodec INSTANCE = new KeyValueCodec();

    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override
    public int getSerializedSize(Object value, ParcelBuffer sizeCache) {
        return computeSize((KeyValue) value, sizeCache);
    }

    @Override
    public void writeTo(ProtoWriter2 writer, Object value, ParcelBuffer sizeCache) throws IOException {
        writeEntry(writer, (KeyValue) value, sizeCache);
    }

    public int computeSize(KeyValue value, ParcelBuffer sizeCache) {
        int size = 0;
        String key = value.getKey();
        // An empty key adds nothing to the size. The value message is counted for every entry,
        // whether or not the key is empty.
        if (!key.isEmpty()) {
            size += ProtoSizes.stringSize(KeyValueFields.KEY, key, sizeCache);
        }
        size += ProtoSizes.messageSize(KeyValueFields.VALUE, value.getValue(), FieldCoders.VALUE_CODER, sizeCache);
        return size;
    }

    public void writeEntry(ProtoWriter2 writer, KeyValue value, ParcelBuffer sizeCache) throws IOException {
        String key = value.getKey();
        // An empty key goes as empty bytes, which write no field, so computeSize counts none.
        if (key.isEmpty()) {
            writer.writeBytes(KeyValueFields.KEY, EMPTY_BYTES);
        } else {
            writer.writeString(KeyValueFields.KEY, key, sizeCache);
        }
        // Unlike the key, the value is written unconditionally, which matches computeSize.
        writer.writeMessage(KeyValueFields.VALUE, value.getValue(), FieldCoders.VALUE_CODER, sizeCache);
    }
}
