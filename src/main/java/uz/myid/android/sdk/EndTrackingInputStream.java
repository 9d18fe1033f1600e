package uz.myid.android.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that tracks whether EOF has yet been returned on the
 * wrapped {@link InputStream}.
 */
public final class EndTrackingInputStream extends InputStream {
    public final InputStream source;
    public int availableBytes;

    /**
     * Construct an {@link EndTrackingInputStream} wrapping the given {@link InputStream}.
     */
    public EndTrackingInputStream(InputStream source) {
        this.source = source;
        // Until EOF, available() reports 1 << 30 (1073741824) whatever the source holds, and 0
        // once a read returns -1.
        availableBytes = 1 << 30;
    }

    @Override public int available() { return availableBytes; }
    @Override public void close() throws IOException { source.close(); }
    @Override public int read() throws IOException { return checkEndOfStream(source.read()); }
    /**
     * skip bypasses the end check, so skipping to the end leaves availableBytes unchanged.
     */
    @Override public long skip(long byteCount) throws IOException { return source.skip(byteCount); }
    @Override public int read(byte[] b) throws IOException { return checkEndOfStream(source.read(b)); }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return checkEndOfStream(source.read(b, off, len));
    }

    /**
     * Only -1 marks EOF; a zero-length read returns 0 and leaves the count as it was.
     */
    public final int checkEndOfStream(int result) {
        if (result == -1) {
            availableBytes = 0;
        }
        return result;
    }
}
