/*
 * Keeps a per-thread boolean flag: markSet sets it for the current thread, isSet reads it as false
 * when it is unset, and clear removes it.
 */
package uz.myid.android.sdk;

public final class ReentrancyGuard {
   public static final ReentrancyGuard INSTANCE = new ReentrancyGuard();
   public static final ThreadLocal flag = new ThreadLocal();

   public final boolean isSet() {
      Boolean value = (Boolean)flag.get();
      return value == null ? false : value;
   }

   public final void markSet() {
      flag.set(true);
   }

   public final void clear() {
      flag.remove();
   }

   public final void reportIllegalState() {
      ErrorReporter3.reportUnexpected(FingerprintLogger.instance, new IllegalStateException());
   }
}
