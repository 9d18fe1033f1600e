/*
 * Closes a resource after a block has run, so that a close failure either propagates itself or is
 * attached to the block's own exception.
 */
package uz.myid.android.sdk;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class CloseableUtils {
    public static final void closeSafely(Closeable closeable, Throwable primary) {
        try {
            if (closeable != null) {
                // With no primary failure, any close error goes straight to the outer catch and is
                // rethrown.
                if (primary == null) {
                    closeable.close();
                    return;
                }
                // When the block already failed, a close error is added to primary as suppressed
                // rather than replacing it.
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ExceptionsKt.addSuppressed(primary, closeError);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the same Throwable, including checked ones from close, without declaring
            // it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
