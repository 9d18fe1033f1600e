/*
 * Measures the current window's bounds and density through the platform WindowManager and leaves
 * the activity case to ActivityWindowMetricsProvider.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public final class WindowMetricsProvider implements PlatformAdapter {
    public static final WindowMetricsProvider INSTANCE = new WindowMetricsProvider();

    @Override
    public WindowMetricsData create(final Context context, final ScaleProvider scaleProvider) {
        WindowManager windowManager;
        // A UI context has its own WindowManager; any other context falls back to the application
        // context's manager.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // getCurrentWindowMetrics is called twice, once for the bounds and once for the density.
        return new WindowMetricsData(windowManager.getCurrentWindowMetrics().getBounds(),
                windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public WindowMetricsData createForActivity(final Activity activity, final ScaleProvider scaleProvider) {
        // The scale provider is passed on unchanged.
        return ActivityWindowMetricsProvider.INSTANCE.createForActivity(activity, scaleProvider);
    }
}
