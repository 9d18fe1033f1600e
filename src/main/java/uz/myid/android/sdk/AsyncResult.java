package uz.myid.android.sdk;

import java.util.concurrent.Executor;

/** A result delivered asynchronously, through a {@link ResultFuture} or listeners. */
public interface AsyncResult {

  /** Returns the internal {@link ResultFuture}. */
  ResultFuture getFuture();

  /** Adds a listener that is called on the given {@link Executor}. */
  void addListener(Executor executor, AsyncResult.AsyncResultListener listener);

  /** Removes an existing {@link AsyncResultListener}. */
  void removeListener(AsyncResult.AsyncResultListener listener);

  /** Listener methods for use with {@link AsyncResult}. */
  interface AsyncResultListener {

    /** Receives a successful result. */
    void onSuccess(Object result);

    /** Receives an error result. */
    void onError(Throwable error);
  }
}
