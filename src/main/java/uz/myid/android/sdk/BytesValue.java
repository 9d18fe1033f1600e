/*
 * Wraps a byte array as an AnyValue of type BYTES. It exposes the bytes as Base64 text or as a
 * read-only buffer, and instances compare by array contents.
 */
package uz.myid.android.sdk;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

public final class BytesValue implements AnyValue {
    public final byte[] bytes;

    /**
     * Stores the given array itself without copying; fromBytes is the path that takes a private
     * copy.
     */
    public BytesValue(byte[] bytes) {
        this.bytes = bytes;
    }

    public static AnyValue fromBytes(byte[] value) {
        Objects.requireNonNull(value, "value must not be null");
        // The copy keeps later changes by the caller from reaching the wrapped bytes.
        return new BytesValue(Arrays.copyOf(value, value.length));
    }

    @Override
    public AnyValueType getType() {
        return AnyValueType.BYTES;
    }

    @Override
    public String toBase64() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public ByteBuffer getValue() {
        // Callers cannot write through the read-only view, but it still shows any change made to
        // the stored array.
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BytesValue)) {
            return false;
        }
        // equals and hashCode both use array contents, so two values with the same bytes behave as
        // one key in hash collections.
        return Arrays.equals(bytes, ((BytesValue) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "ValueBytes{" + toBase64() + "}";
    }
}
