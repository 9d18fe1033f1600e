/*
 * Adapts a java.io.InputStream to the ByteSource interface, reading straight into the buffer's
 * tail segment. Each read checks the timeout first, fills at most the free room of one 8192-byte
 * segment and then adds the count to the buffer size. close and read rethrow any failure unchecked
 * through sneakyThrow.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamSource implements ByteSource {
    public final InputStream input;
    public final Timeout timeoutPolicy;

    public InputStreamSource(InputStream inputStream, Timeout timeout) {
        this.input = inputStream;
        this.timeoutPolicy = timeout;
    }

    @Override
    public void close() {
        try {
            this.input.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 0 for a request of 0 bytes, -1 at end of stream, and otherwise the count read, which
     * may be less than byteCount. For example, asking for 10000 bytes when the tail segment
     * already holds 1000 reads at most 7192. A negative byteCount goes to ArgumentChecks.fail.
     */
    @Override
    public long read(SegmentBuffer buffer, long byteCount) {
        try {
            if (byteCount == 0) {
                return 0L;
            }
            if (byteCount >= 0) {
                try {
                    this.timeoutPolicy.throwIfReached();
                    Segment segment = buffer.writableSegment(1);
                    // The read is capped by the space left in the segment, so one call never spans
                    // two segments. The int cast cannot overflow because the minimum is at most
                    // 8192.
                    int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
                    int read = this.input.read(segment.data, segment.limit, toRead);
                    if (read == -1) {
                        // At end of stream, a segment holding no unread bytes (pos equals limit)
                        // is unlinked from the buffer head and returned to the pool. A segment
                        // that still holds data stays in place.
                        if (segment.pos == segment.limit) {
                            buffer.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                        return -1L;
                    }
                    segment.limit += read;
                    long count = read;
                    buffer.setSize(buffer.size() + count);
                    return count;
                } catch (AssertionError e) {
                    // Only the assertion error that AssertionErrors.isAndroidGetsockNameError
                    // accepts becomes an IOException; any other assertion error propagates
                    // unchanged.
                    if (AssertionErrors.isAndroidGetsockNameError(e)) {
                        throw new IOException(e);
                    }
                    throw e;
                }
            }
            ArgumentChecks.fail("byteCount < 0: ", byteCount);
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeoutPolicy;
    }

    @Override
    public String toString() {
        return "source(" + this.input + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
