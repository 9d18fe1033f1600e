/*
 * Checked exception base whose instances record no stack trace. It also exposes an empty trace
 * array and a flag that is true when the surefire test class path property exists.
 */
package uz.myid.android.sdk;

public abstract class LightweightException extends Exception {
  public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  public LightweightException() {}

  // No stack trace is captured.
  @Override
  public final Throwable fillInStackTrace() {
    synchronized (this) {}
    return null;
  }

  public LightweightException(Throwable cause) {
    super(cause);
  }
}
