/*
 * A cancellation that stops a flow early, carrying one value and skipping stack-trace capture.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object value;

    public FlowAbortException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    /**
     * Storing an empty trace and returning this makes creating and throwing the exception cheap,
     * as it is used to stop a flow, not to report an error.
     */
    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
