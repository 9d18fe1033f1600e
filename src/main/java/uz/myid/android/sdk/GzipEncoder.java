package uz.myid.android.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * An encoder that compresses the body using the gzip algorithm.
 */
public final class GzipEncoder implements StreamEncoder {

    @Override
    public OutputStream wrapStream(OutputStream outputStream) throws IOException {
        // The gzip header is written at construction. close() writes the trailer and closes
        // outputStream.
        return new GZIPOutputStream(outputStream);
    }

    @Override
    public String getEncoding() {
        // The HTTP Content-Encoding token for this format.
        return "gzip";
    }
}
