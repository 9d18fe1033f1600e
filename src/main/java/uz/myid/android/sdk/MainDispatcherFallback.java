/*
 * Helpers for creating the main coroutine dispatcher and reporting its failure. createSafely asks
 * a MainDispatcherFactory for a dispatcher. If that throws, it passes the throwable to
 * handleMainFailure, which always throws: the given throwable when there is one, and otherwise the
 * IllegalStateException from missingMainDispatcher. rethrowUnchecked lets a checked throwable
 * leave methods that declare none.
 */
package uz.myid.android.sdk;

import kotlin.KotlinNothingValueException;

import java.util.List;

public abstract class MainDispatcherFallback {
    public static final AbstractSheetState handleMainFailure(Throwable th, String str) {
        try {
            if (th != null) {
                throw th;
            }
            missingMainDispatcher();
            throw new KotlinNothingValueException();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Bit 1 of i replaces th with null and bit 2 replaces str with null. Because handleMainFailure
     * always throws, this method ends by throwing as well.
     */
    public static AbstractSheetState handleMainFailure$default(Throwable th, String str, int i, Object obj) {
        handleMainFailure((i & 1) != 0 ? null : th, (i & 2) != 0 ? null : str);
        return null;
    }

    /**
     * This only reads getImmediate, so any exception from it propagates; otherwise it returns
     * false.
     */
    public static final boolean shutdownQuietly(MainDispatcher mainDispatcher) {
        mainDispatcher.getImmediate();
        return false;
    }

    public static final Void missingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainDispatcher createSafely(MainDispatcherFactory mainDispatcherFactory, List list) {
        try {
            return mainDispatcherFactory.createDispatcher(list);
        } catch (Throwable th) {
            // A failure thrown by the factory resurfaces from here unchanged, even when it is a
            // checked throwable.
            handleMainFailure(th, mainDispatcherFactory.hintOnError());
            return null;
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as is instead of
        // raising ClassCastException.
        throw (T) thrown;
    }
}
