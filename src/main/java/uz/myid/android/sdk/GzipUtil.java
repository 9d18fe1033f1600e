/*
 * Compresses a byte array into gzip format in memory.
 */
package uz.myid.android.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip for the tracker's request bodies.
 */
public final class GzipUtil {
    private GzipUtil() {
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        // Closing the stream in try writes the gzip trailer, so the bytes are read only after the
        // stream is closed.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
