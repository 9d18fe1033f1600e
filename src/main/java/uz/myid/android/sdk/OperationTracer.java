/*
 * Callback contract that receives one traced operation's context, result, argument, error and
 * start/end instants and returns a RequestContext.
 */
package uz.myid.android.sdk;

import java.time.Instant;

public interface OperationTracer {
    RequestContext trace(TracedOperation context, RequestContext requestContext, Object result, Object arg, Throwable error, Instant startTime, Instant endTime);

}
