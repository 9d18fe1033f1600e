/*
 * Creates BufferedSource instances either over an okio source with a key, a closeable and a
 * callback, or over a ByteSource; the WithDefaults variants replace optional arguments with null
 * as chosen by a bit mask.
 */
package uz.myid.android.sdk;

public abstract class BufferedSourceFactory {
    public static final BufferedSource createFromSource(okio.e origin, okio.a store, String key, AutoCloseable autoCloseable, BufferedSource.Callback callback) {
        return new SourceBufferedSource(origin, store, key, autoCloseable, callback);
    }

    public static final BufferedSource createFromStream(ByteSource byteSource, okio.a store, BufferedSource.Callback callback) {
        return new StreamBufferedSource(byteSource, store, callback);
    }

    /**
     * Bit 4 drops the key, bit 8 drops autoCloseable and bit 16 drops the callback, and marker is
     * ignored. Example: a mask of 12 passes the key and autoCloseable as null but keeps the
     * callback.
     */
    public static BufferedSource createFromSourceWithDefaults(okio.e origin, okio.a store, String key, AutoCloseable autoCloseable, BufferedSource.Callback callback, int defaultsMask, Object marker) {
        return createFromSource(origin, store, (defaultsMask & 4) != 0 ? null : key, (defaultsMask & 8) != 0 ? null : autoCloseable, (defaultsMask & 16) != 0 ? null : callback);
    }

    /**
     * Here bit 4 alone drops the callback.
     */
    public static BufferedSource createFromStreamWithDefaults(ByteSource byteSource, okio.a store, BufferedSource.Callback callback, int defaultsMask, Object marker) {
        return createFromStream(byteSource, store, (defaultsMask & 4) != 0 ? null : callback);
    }
}
