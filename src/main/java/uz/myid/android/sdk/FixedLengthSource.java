/*
 * Wraps a byte source so that it delivers exactly length bytes. read() either caps each request at
 * the bytes still expected or passes the request through unchanged, and counts what arrives in
 * bytesRead. If the stream ends early or overshoots, read() throws an IOException. On overshoot it
 * first cuts the surplus bytes from the sink.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class FixedLengthSource extends DelegatingSource {
    public final long length;
    public final boolean truncate;
    /**
     * Running total of bytes taken from the delegate. It is compared against length after every
     * read.
     */
    public long bytesRead;

    public FixedLengthSource(ByteSource2 delegate, long length, boolean allowMore) {
        super(delegate);
        this.length = length;
        this.truncate = allowMore;
    }

    /**
     * Passes the whole buffer through a temporary buffer, writes back byteCount bytes, then clears
     * the temporary buffer.
     */
    public final void trimTo(Buffer2 buffer, long byteCount) {
        Buffer2 temp = new Buffer2();
        temp.writeAll(buffer);
        buffer.write(temp, byteCount);
        temp.clear();
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        long byteCount2;
        // Once more than length bytes have been counted, the delegate is asked for zero bytes. The
        // checks below then trim and throw.
        if (this.bytesRead > this.length) {
            byteCount2 = 0;
        } else if (this.truncate) {
            long min = this.length - this.bytesRead;
            // A remaining count of zero means exactly length bytes were delivered, so
            // end-of-stream is reported without touching the delegate.
            if (min != 0) {
                byteCount2 = Math.min(byteCount, min);
            } else {
                return -1;
            }
        } else {
            byteCount2 = byteCount;
        }
        long read = super.read(sink, byteCount2);
        if (read != -1) {
            this.bytesRead += read;
        }
        // Returns normally unless the delegate ended early (read == -1 with bytesRead < length) or
        // the total has passed length.
        if ((this.bytesRead >= this.length || read != -1) && this.bytesRead <= this.length) {
            return read;
        }
        // Example: length 10, bytesRead 8, and 5 bytes arrive, so bytesRead becomes 13. The sink
        // is cut to its size minus 3 before the exception is thrown.
        if (read > 0 && this.bytesRead > this.length) {
            trimTo(sink, sink.size() - (this.bytesRead - this.length));
        }
        throw sneakyThrow(new IOException("expected " + this.length + " bytes but got " + this.bytesRead));
    }

    // Throws a checked exception although the overridden read() declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
