package uz.myid.android.sdk;

import android.content.Context;
import android.view.WindowManager;

/**
 * Reports a display scale by reading the density from the current window metrics of the context's
 * WindowManager. It is used through one shared instance that keeps no state.
 */
public final class WindowDensityProvider implements ScaleProvider {
    public static final WindowDensityProvider instance = new WindowDensityProvider();

    @Override
    public float readScale(Context context) {
        // Reads the metrics again on every call, so the value follows the window's current
        // configuration.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
