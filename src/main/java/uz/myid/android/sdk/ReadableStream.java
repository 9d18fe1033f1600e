/*
 * Closeable source whose readBytes yields bytes; Factory wraps an InputStream into such a stream.
 */
package uz.myid.android.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface ReadableStream extends Closeable {
    byte[] readBytes() throws IOException;

    public interface Factory {
        ReadableStream create(InputStream inputStream);
    }
}
