/*
 * Shares one zero-length stack trace array; every call returns that same instance.
 */
package uz.myid.android.sdk;

public abstract class EmptyStackTraces {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return EMPTY_STACK_TRACE;
    }
}
