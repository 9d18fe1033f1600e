/*
 * Wraps a ListenableFuture so that results can be chained with transform and catching, which both
 * go through FutureUtils2. Built from an existing future, it passes every Future call on to that
 * future. Built with no argument, it makes its own delegate through Futures.getFuture and keeps
 * that delegate's completer, so setValue and setException can complete it. On a wrapping instance
 * the completer stays null, and both setters return false.
 */
package uz.myid.android.sdk;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that either wraps another future or is completed in place through its completer,
 * and that can be transformed with the future utilities.
 */
public class ChainedFuture implements ListenableFuture {
  public final ListenableFuture delegate;
  /**
   * Set once, by the attach callback in the no-argument constructor. It stays null for instances
   * that wrap another future.
   */
  public Futures.Completer completer;


  public ChainedFuture() {
    this.delegate =
            Futures.getFuture(completer -> {
              // Stops a second run of the attach callback from replacing the completer that was
              // already captured.
              Preconditions6.checkState(
                      ChainedFuture.this.completer == null,
                      "The result can only set once!");
              ChainedFuture.this.completer = completer;
              return "FutureChain[" + ChainedFuture.this + "]";
            });
  }

  public static ChainedFuture from(ListenableFuture future) {
    // Returns an existing ChainedFuture as it is instead of wrapping it again, so from(x) == x for
    // such inputs.
    return (future instanceof ChainedFuture)
            ? (ChainedFuture) future
            : new ChainedFuture(future);
  }

  public boolean setValue(Object value) {
    // Read into a local so that the null check and the call use the same reference.
    Futures.Completer completer = this.completer;
    if (completer != null) {
      return completer.set(value);
    }
    return false;
  }

  public boolean setException(Throwable throwable) {
    Futures.Completer completer = this.completer;
    if (completer != null) {
      return completer.setException(throwable);
    }
    return false;
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }


  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return delegate.cancel(mayInterruptIfRunning);
  }


  public ChainedFuture(ListenableFuture future) {
    this.delegate = (ListenableFuture) Preconditions6.checkNotNull(future);
  }

  public final ChainedFuture transform(
          Mapper2 function, Executor executor) {
    return ( ChainedFuture)
            FutureUtils2.transform(this, function, executor);
  }

  public final ChainedFuture catching(
          ResultMapper function, Executor executor) {
    return (ChainedFuture)
            FutureUtils2.catching(this, function, executor);
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public boolean isDone() {
    return delegate.isDone();
  }
}
