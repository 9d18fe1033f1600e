/*
 * Defines a one-method cancel handle plus a shared no-op handle, reachable through INSTANCE and
 * the companion getter, whose cancel does nothing when called.
 */
package uz.myid.android.sdk;

public interface Cancellable {

    Companion INSTANCE = Companion.INSTANCE;

    void cancel();

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final Cancellable noOpCancellable = Companion::doNothing;

        public static void doNothing() {
        }

        public final Cancellable getNoOpCancellable() {
            return noOpCancellable;
        }
    }
}
