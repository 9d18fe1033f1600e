package uz.myid.android.sdk;

import kotlin.ExceptionsKt;

public abstract class Closeables {
    /**
     * Without a primary throwable close errors propagate; with one they are attached to it as
     * suppressed. A null closeable is skipped.
     */
    public static final void closeWithSuppressed(AutoCloseable autoCloseable, Throwable th2) {
        if (autoCloseable != null) {
            if (th2 == null) {
                CloseHelper.close(autoCloseable);
                return;
            }
            try {
                CloseHelper.close(autoCloseable);
            } catch (Throwable th3) {
                ExceptionsKt.addSuppressed(th2, th3);
            }
        }
    }
}
