/*
 * Maps a deferred's completion cause onto a future completer, so whoever waits on the future sees
 * cancellation, failure or the value.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completes the completer once the deferred finishes: cancelled, failed or with its value.
 */
public final class DeferredCompletion extends Lambda implements Function1 {
  public final FutureAdapter.Completer $completer;
  public final CoroutineScope4 this$0;

  public DeferredCompletion(FutureAdapter.Completer completer, CoroutineScope4 deferred) {
    super(1);
    this.$completer = completer;
    this.this$0 = deferred;
  }

  /**
   * A null cause means normal completion, so getCompleted is read only in that case. A
   * CancellationException cancels the future instead of failing it, and any other throwable
   * becomes the future's exception.
   */
  public final void invoke(Throwable throwable) {
    if (throwable != null) {
      if (throwable instanceof CancellationException) {
        this.$completer.cancel();
      } else {
        this.$completer.setException(throwable);
      }
    } else {
      this.$completer.set(this.this$0.getCompleted());
    }

  }

  @Override
  public Object invoke(Object throwable) {
    invoke((Throwable) throwable);
    return Unit.INSTANCE;
  }
}
