package uz.myid.android.sdk;

import unnamed.CoroutineGuard;

/**
 * The supplier may arrive after listeners are set. Listeners added earlier are chained, and all of
 * them receive it once provide2 runs.
 */
public class DeferredProvider implements ValueSupplier3, ResultSource4 {

  public static final ResultSource4.Listener NO_OP_LISTENER = value -> {};
  /**
   * Sentinel that is compared by identity. get() returns null until a real supplier is provided.
   */
  public static final ValueSupplier3 UNINITIALIZED = () -> null;

  public ResultSource4.Listener listener;
  public volatile ValueSupplier3 delegate;

  public DeferredProvider(ResultSource4.Listener listener, ValueSupplier3 provider) {
    this.listener = listener;
    delegate = provider;
  }

  public static DeferredProvider createEmpty() {
    return new DeferredProvider(NO_OP_LISTENER, UNINITIALIZED);
  }

  public static DeferredProvider createResolved(ValueSupplier3 provider) {
    return new DeferredProvider(null, provider);
  }

  @Override
  public void setListener(ResultSource4.Listener listener) {
    // Lock-free fast path on the volatile field. The check is repeated under the lock, because
    // provide2 may run in between.
    if (delegate != UNINITIALIZED) {
      listener.onResult(delegate);
      return;
    }

    // get the current delegate and set the listener under the lock
    ValueSupplier3 delegate = null;
    synchronized (this) {
      delegate = this.delegate;
      if (delegate != UNINITIALIZED) {
        // fall through and run the listener outside the sync block on the cached value
      } else {
        ResultSource4.Listener prevListener = this.listener;

        // earlier listeners run before the one added here
        this.listener =
            value -> {
              prevListener.onResult(value);
              listener.onResult(value);
            };
        return;
      }
    }

    if (delegate != null) {
      listener.onResult(delegate);
    }
  }

  /**
   * Only the first call takes effect. Later calls are reported and ignored.
   */
  public void provide2(ValueSupplier3 provider) {
    if (this.delegate != UNINITIALIZED) {
      CoroutineGuard.fail("provide() can be called only once.");
      return;
    }

    // get the current listener and set the delegate under the lock

    ResultSource4.Listener listener = null;
    synchronized (this) {
      // Taking the listener and publishing the delegate under one lock means a concurrent
      // setListener is either chained in first or sees the delegate.
      listener = this.listener;
      this.listener = null;
      this.delegate = provider;
    }
    // Listeners run outside the lock.
    listener.onResult(provider);
  }

  @Override
  public Object get() {
    return delegate.get();
  }
}
