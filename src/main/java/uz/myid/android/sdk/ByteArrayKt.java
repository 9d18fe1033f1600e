/*
 * Wraps a byte array in a ByteWindow between offset and limit; the defaulting variant uses 0 for
 * offset (mask bit 2) and bytes.length for limit (mask bit 4).
 */
package uz.myid.android.sdk;

public abstract class ByteArrayKt {
    public static final ByteWindow wrapBytes(byte[] bytes, int offset, int limit) {
        return new ByteWindowImpl(bytes, offset, limit);
    }

    public static ByteWindow wrapBytes$default(byte[] bytes, int offset, int limit, int mask, Object unused) {
        if ((mask & 2) != 0) {
            offset = 0;
        }
        if ((mask & 4) != 0) {
            limit = bytes.length;
        }
        return wrapBytes(bytes, offset, limit);
    }
}
