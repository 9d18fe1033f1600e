/*
 * Shared protobuf helpers: preallocated empty byte constants, null checks, hash functions
 * following Java's standard hashCode conventions, and the interface for lists that can be frozen.
 */
package uz.myid.android.sdk;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public abstract class ProtoUtil {
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BUFFER;
    public static final ProtoBytes EMPTY_BYTE_STRING;
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

    public static Object checkNotNull(Object obj) {
        // Calling getClass makes a null argument throw a NullPointerException at once.
        obj.getClass();
        return obj;
    }

    public static Object requireNonNull(Object reference, String message) {
        if (reference == null) {
            // The null is returned only if reportNull itself returns.
            ErrorReporter2.reportNull(message);
            return null;
        }
        return reference;
    }

    static {
        // The empty array, the buffer and the byte string all share this one zero-length array.
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        EMPTY_BUFFER = wrap;
        EMPTY_BYTE_STRING = ProtoBytes.of(bArr);
    }

    public interface IntPredicate {
        boolean test(int i);
    }

    public static int hashLong(long value) {
        // Folds the high half into the low half, giving the same value as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    public static int hashBoolean(boolean b) {
        // These are the same two constants that Boolean.hashCode uses.
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] bytes) {
        return hashBytesRange(bytes, 0, bytes.length);
    }

    public static int hashBytesRange(byte[] bytes, int offset, int len) {
        // The length is used as the seed. For the single byte 1, the hash is 1 * 31 + 1 = 32.
        int hashCode = updateHash(len, bytes, offset, len);
        // a hash of zero is reserved
        return hashCode == 0 ? 1 : hashCode;
    }

    public static int updateHash(int hashCode, byte[] bytes, int offset, int length) {
        int hashCode2 = hashCode;
        for (int i = offset; i < offset + length; i++) {
            // Bytes are signed, so 0xFF adds -1 rather than 255.
            hashCode2 = (hashCode2 * 31) + bytes[i];
        }
        return hashCode2;
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        boolean isMutable();

        void makeImmutable();

        ProtoList<E> mutableCopyWithCapacity(int capacity);
    }
}
