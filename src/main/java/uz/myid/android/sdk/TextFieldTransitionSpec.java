/*
 * Singleton three-argument lambda that supplies the text field transition animation spec.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

public final class TextFieldTransitionSpec extends Lambda implements Function3 {
    public static final TextFieldTransitionSpec INSTANCE = new TextFieldTransitionSpec();

    /**
     * Returns a tween of duration 150 whatever the state; mask 6 flags the second and third
     * arguments as defaulted, so the explicit 0 and null are not used.
     */
    public final AnimationSpec2 invoke(Transition2.State state, Composer2 composer2, int i) {
        composer2.startReplaceableGroup(-543659263);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-543659263, i, -1, "androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:419)");
        }
        TweenSpec tweenSpecTween$default = AnimationSpecs.tween$default(150, 0, null, 6, null);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer2.endReplaceableGroup();
        return tweenSpecTween$default;
    }

    public TextFieldTransitionSpec() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the third argument from Number to int before calling the typed overload.
        return invoke((Transition2.State) obj, (Composer2) obj2, ((Number) obj3).intValue());
    }
}
