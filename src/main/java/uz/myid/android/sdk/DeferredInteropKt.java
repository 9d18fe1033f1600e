/*
 * FutureAdapter.create hands a completer to bindCompletion, which registers a DeferredCompletion
 * on the deferred. The resulting ResultFuture then settles when the deferred does.
 */
package uz.myid.android.sdk;

public abstract class DeferredInteropKt {

  public static final ResultFuture asListenableFuture(final CoroutineScope4 $this$asListenableFuture, Object tag) {
    return FutureAdapter.create(completer -> bindCompletion($this$asListenableFuture, tag, completer));
  }

  /**
   * Default-argument form: when bit 0 of mask is set the tag was omitted, so the fixed label is
   * used instead.
   */
  public static ResultFuture asListenableFuture$default(CoroutineScope4 deferred, Object tag, int mask, Object unused) {
    if ((mask & 1) != 0) {
      tag = "Deferred.asListenableFuture";
    }

    return asListenableFuture(deferred, tag);
  }

  /**
   * Returns the tag unchanged as the lambda's result for FutureAdapter.
   */
  public static Object bindCompletion(final CoroutineScope4 $this$bindCompletion, Object job, FutureAdapter.Completer completer) {
    $this$bindCompletion.invokeOnCompletion(new DeferredCompletion(completer, $this$bindCompletion));
    return job;
  }
}
