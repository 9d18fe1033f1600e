/*
 * Supplies a Context's scale factor through readScale; the shared selector picks the
 * implementation to use from the running platform level.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Build;

public interface ScaleProvider {
    VersionSelector selector = VersionSelector.INSTANCE;

    float readScale(Context context);

    final class VersionSelector {
        public static final VersionSelector INSTANCE = new VersionSelector();

        public final ScaleProvider select() {
            // API 34 and above get WindowDensityProvider's instance; every lower level gets
            // DensityProvider's.
            return Build.VERSION.SDK_INT >= 34 ? WindowDensityProvider.instance : DensityProvider.INSTANCE;
        }
    }
}
