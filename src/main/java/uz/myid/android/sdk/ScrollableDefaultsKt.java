/*
 * Builds fling behaviors as AnimationRunner instances. createDefaultFlingBehavior makes a new one
 * on every call, from a state created on the main dispatcher. rememberPlatformFlingBehavior keeps
 * one in composition and rebuilds it when the remembered fling spec changes.
 */
package uz.myid.android.sdk;

public abstract class ScrollableDefaultsKt {
    public static final AnimationOwner createDefaultFlingBehavior() {
        return new AnimationRunner(StateFactory.create(Dispatchers2.getMain()), null, 2, null);
    }

    public static final ProgressAnimator3 rememberPlatformFlingBehavior(Composer2 $composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(162564459, i, -1, "androidx.compose.foundation.gestures.rememberPlatformDefaultFlingBehavior (Scrollable.android.kt:28)");
        }
        AnimationSpec3 rememberFlingSpec = FlingSpecs.rememberFlingSpec($composer, 0);
        // changed compares the spec with the value stored at the previous composition and records
        // the new one for the next comparison.
        boolean changed = $composer.changed(rememberFlingSpec);
        Object it = $composer.rememberedValue();
        // Recreate the fling behavior only when the spec changed
        if (changed || it == Composer2.ComposerKey.getEmpty()) {
            it = new AnimationRunner(rememberFlingSpec, null, 2, null);
            $composer.updateRememberedValue(it);
        }
        AnimationRunner animationRunner = (AnimationRunner) it;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return animationRunner;
    }
}
