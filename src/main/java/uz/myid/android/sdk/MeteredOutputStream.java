/*
 * Wraps an OutputStream to record request metrics. Each successful write adds its byte count to a
 * running total, which is pushed into the metric builder. close records the final total and the
 * request completion time. Any IOException from the wrapped stream records the response completion
 * time from the clock, logs the metric as an error, and is rethrown unchanged.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.OutputStream;

public final class MeteredOutputStream extends OutputStream {
    /**
     * A value of -1 means nothing has been written yet. close skips reporting the size in that
     * case.
     */
    public long bytesWritten = -1;
    public final OutputStream delegate;
    public final StopwatchTimer clock;
    public RequestMetricBuilder metrics;

    public MeteredOutputStream(OutputStream out, RequestMetricBuilder metrics, StopwatchTimer clock) {
        this.delegate = out;
        this.metrics = metrics;
        this.clock = clock;
    }

    @Override
    public void write(int oneByte) throws IOException {
        try {
            // The total changes only after the delegate accepts the data, so a failed write is
            // never counted.
            this.delegate.write(oneByte);
            // Math.max turns the -1 sentinel into 0 before adding, so the first one-byte write
            // gives a total of 1, not 0.
            long j = Math.max(this.bytesWritten, 0) + 1;
            this.bytesWritten = j;
            this.metrics.setRequestPayloadBytes(j);
        } catch (IOException e) {
            // The metric is logged before the exception is rethrown, so the caller still sees the
            // original failure.
            this.metrics.setResponseCompletedTime(this.clock.elapsedMicros());
            RequestMetricLogger.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        try {
            this.delegate.write(bytes);
            // The whole array length is counted: starting from nothing, writing a 10-byte array
            // sets the total to 10.
            long j = Math.max(this.bytesWritten, 0) + ((long) bytes.length);
            this.bytesWritten = j;
            this.metrics.setRequestPayloadBytes(j);
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.clock.elapsedMicros());
            RequestMetricLogger.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        try {
            this.delegate.write(bytes, offset, length);
            // Only length is counted, not the array size: writing 4 bytes at offset 2 of a 10-byte
            // array adds 4.
            long j = Math.max(this.bytesWritten, 0) + ((long) length);
            this.bytesWritten = j;
            this.metrics.setRequestPayloadBytes(j);
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.clock.elapsedMicros());
            RequestMetricLogger.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            this.delegate.flush();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.clock.elapsedMicros());
            RequestMetricLogger.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // A stream that was never written to reports no payload size at close.
        long j = this.bytesWritten;
        if (j != -1) {
            this.metrics.setRequestPayloadBytes(j);
        }
        // The request completion time is recorded before the delegate is closed, so it is set even
        // when closing throws.
        this.metrics.setRequestCompletedTime(this.clock.elapsedMicros());
        try {
            this.delegate.close();
        } catch (IOException e) {
            this.metrics.setResponseCompletedTime(this.clock.elapsedMicros());
            RequestMetricLogger.logError(this.metrics);
            throw e;
        }
    }
}
