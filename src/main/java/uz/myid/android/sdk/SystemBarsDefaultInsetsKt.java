/*
 * Returns the system-bar insets for visual components by delegating to InsetsProvider.systemBars.
 * The call is wrapped in trace start and end markers when tracing is active, and only bits 1 to 3
 * of the flags (i & 14) are forwarded.
 */
package uz.myid.android.sdk;

public abstract class SystemBarsDefaultInsetsKt {
    public static final Constraints2 getSystemBarsForVisualComponents(Constraints2.Insets insets, Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2011811170, i, -1, "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:23)");
        }
        Constraints2 systemBars = InsetsProvider.systemBars(insets, composer2, i & 14);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return systemBars;
    }
}
