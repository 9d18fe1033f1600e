/*
 * Abstract cancellation exception that skips stack capture: fillInStackTrace installs an empty
 * trace and returns the exception itself.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;

public abstract class StacklessCancellationException extends CancellationException {
  public StacklessCancellationException(String description) {
    super(description);
  }

  @Override
  public Throwable fillInStackTrace() {
    setStackTrace(StackTraces.emptyStackTrace());
    return this;
  }
}
