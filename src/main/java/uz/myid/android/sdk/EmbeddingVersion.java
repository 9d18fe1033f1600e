/*
 * Reads the vendor API level of the window extensions. It falls back to 0 when the extensions
 * library is absent, is only a stub, or fails inside its implementation.
 */
package uz.myid.android.sdk;

import android.util.Log;

import androidx.window.extensions.WindowExtensionsProvider;

public final class EmbeddingVersion {

    public static final EmbeddingVersion INSTANCE = new EmbeddingVersion();

    public static final String TAG = Reflection.classOf(EmbeddingVersion.class).getSimpleName();

    /**
     * Each of the three failures returns 0 and logs a debug line only when DebugConfig's level is
     * LogLevel.LOG, so callers cannot tell which case occurred.
     */
    public final int getVendorApiLevel() {
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError e) {
            if (DebugConfig.INSTANCE.getLogLevel() == LogLevel.LOG) {
                Log.d(TAG, "Embedding extension version not found");
            }
            return 0;
        } catch (UnsupportedOperationException e) {
            if (DebugConfig.INSTANCE.getLogLevel() == LogLevel.LOG) {
                Log.d(TAG, "Stub Extension");
            }
            return 0;
        } catch (NullPointerException e) {
            if (DebugConfig.INSTANCE.getLogLevel() == LogLevel.LOG) {
                Log.d(TAG, "Error with Extension implementation");
            }
            return 0;
        }
    }
}
