package uz.myid.android.sdk;

/**
 * An exception for when the rememberCoroutineScope left the composition.
 */
public final class CompositionLeftException extends ScopeCancellationException {
   public CompositionLeftException() {
      // The message is fixed, and no cause can be attached.
      super("rememberCoroutineScope left the composition");
   }
}
