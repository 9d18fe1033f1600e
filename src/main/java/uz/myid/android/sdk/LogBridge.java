/*
 * Static holder for a tracer and a reporter that the setters assign. log forwards every argument
 * to the tracer and returns its RequestContext, so setLogger must run before the first log call;
 * otherwise logger is still null.
 */
package uz.myid.android.sdk;

import java.time.Instant;

public abstract class LogBridge {
    public static OperationTracer logger;
    public static TraceReporter reporter;

    public static void setLogger(OperationTracer tracer) {
        logger = tracer;
    }

    public static void setReporter(TraceReporter reporter2) {
        reporter = reporter2;
    }

    public static RequestContext log(TraceContext role, RequestContext before, Object request, Object user, Throwable throwable, Instant beforeInstant, Instant afterInstant) {
        return logger.trace(role, before, request, user, throwable, beforeInstant, afterInstant);
    }
}
