/*
 * Adapts a plain OutputStream to the ClosableSink contract by draining segments from the head of a
 * Buffer2 into the stream. flush and close pass straight through, and every failure is rethrown
 * unchanged without being wrapped.
 */
package uz.myid.android.sdk;

import java.io.OutputStream;

public final class OutputStreamSink implements ClosableSink {
    public final OutputStream stream;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream outputStream, Timeout timeout) {
        this.stream = outputStream;
        this.timeout = timeout;
    }

    @Override
    public void close() {
        try {
            this.stream.close();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void flush() {
        try {
            this.stream.flush();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "sink(" + this.stream + ")";
    }

    @Override
    public void write(Buffer2 buffer2, long j) {
        try {
            // Validates j against the buffer's size before anything is written.
            Util.checkOffsetAndCount(buffer2.size(), 0L, j);
            while (j > 0) {
                // The timeout is checked once per chunk, so a single blocking stream write is not
                // interrupted by it.
                this.timeout.throwIfReached();
                Segment segment = buffer2.head;
                // Each pass writes at most what the head segment holds: with 300 bytes in the head
                // and j of 500, it writes 300, recycles that segment, then writes 200 from the
                // next.
                int toWrite = (int) Math.min(j, segment.limit - segment.pos);
                this.stream.write(segment.data, segment.pos, toWrite);
                segment.pos += toWrite;
                long written = toWrite;
                j -= written;
                buffer2.setSize(buffer2.size() - written);
                if (segment.pos == segment.limit) {
                    buffer2.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
