/*
 * Supplies ripple color and alpha from one shared instance: the color is read from the
 * content-color composition local, the alpha from the Material ripple defaults. Both methods open
 * a composer group, emit trace events only while tracing is active, and close the group before
 * returning, so starts and ends stay paired.
 */
package uz.myid.android.sdk;

public final class DefaultCompatRippleTheme implements RippleThemeSpec {
    public static final DefaultCompatRippleTheme instance = new DefaultCompatRippleTheme();

    @Override
    public long defaultColor(CompositionComposer composer, int i) {
        composer.startGroup(-1844533201);
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventStart(-1844533201, i, -1, "androidx.compose.material3.CompatRippleTheme.defaultColor (Ripple.kt:244)");
        }
        // The local's color is unwrapped to its packed long form, which is what callers receive.
        long w = ((ColorValue) composer.readLocal(ContentColorLocals.localContentColor())).packedValue();
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventEnd();
        }
        composer.endGroup();
        return w;
    }

    @Override
    public RippleAlphaValues rippleAlpha(CompositionComposer composer, int i) {
        composer.startGroup(-290975286);
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventStart(-290975286, i, -1, "androidx.compose.material3.CompatRippleTheme.rippleAlpha (Ripple.kt:248)");
        }
        RippleAlphaValues a = MaterialRippleDefaults.instance.defaultAlpha();
        if (CompositionTracing.isTraceInProgress()) {
            CompositionTracing.traceEventEnd();
        }
        composer.endGroup();
        return a;
    }
}
