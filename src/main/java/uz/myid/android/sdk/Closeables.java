/*
 * Closes a resource once a block has ended, so that an error from the block stays the one that
 * propagates.
 */
package uz.myid.android.sdk;

import kotlin.ExceptionsKt;

public abstract class Closeables {
    public static final void closeWithSuppressed(AutoCloseable autoCloseable, Throwable primary) {
        // A null resource is skipped and nothing is closed.
        if (autoCloseable != null) {
            // With no primary error, any failure thrown by close goes straight to the caller.
            if (primary == null) {
                CloseHelper.close(autoCloseable);
                return;
            }
            try {
                CloseHelper.close(autoCloseable);
            } catch (Throwable closeError) {
                // With a primary error, a close failure is attached to it as suppressed and is not
                // rethrown.
                ExceptionsKt.addSuppressed(primary, closeError);
            }
        }
    }
}
