/*
 * Passes a fresh Exception's stack trace and CallTracer's simple name to StackTraces.findCaller.
 */
package uz.myid.android.sdk;

public final class CallerLocator {
    public final StackTraceElement getCallerElement() {
        return StackTraces.findCaller(new Exception(), CallTracer.class.getSimpleName());
    }
}
