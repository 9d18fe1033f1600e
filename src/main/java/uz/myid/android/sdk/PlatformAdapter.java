/*
 * Factory interface for window objects, with a selector that picks an implementation by API level.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public interface PlatformAdapter {
    PlatformAdapterSelector selector = PlatformAdapterSelector.instance;

    PlatformWindow create(Context context, ScaleProvider scaleProvider);

    PlatformWindow createForActivity(Activity activity, ScaleProvider scaleProvider);

    final class PlatformAdapterSelector {
        public static final PlatformAdapterSelector instance = new PlatformAdapterSelector();

        public final PlatformAdapter select() {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 34 and above uses WindowMetricsProvider, 30 to 33 LegacyAdapter, and anything
            // older FallbackAdapter.
            if (sdkInt >= 34) {
                return WindowMetricsProvider.INSTANCE;
            }
            if (sdkInt >= 30) {
                return LegacyAdapter.INSTANCE;
            }
            return FallbackAdapter.INSTANCE;
        }
    }

}
