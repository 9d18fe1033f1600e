/*
 * Supplies the animation spec for Compose text field transitions. A Function3 singleton unboxes
 * its three arguments and returns a freshly built tween for every segment.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

public final class TextFieldTransitionSpec2 extends Lambda implements Function3 {
    public static final TextFieldTransitionSpec2 INSTANCE = new TextFieldTransitionSpec2();

    public TextFieldTransitionSpec2() {
        super(3);
    }

    public final AnimationSpec2 transitionSpec(Transition2.Segment segment, Composer2 composer2, int i) {
        // Each call builds a new tween from the arguments 150 and 0, with the rest defaulted. The
        // segment is ignored, so every state change animates alike; the replace group and trace
        // events only bracket the creation.
        composer2.startReplaceGroup(1276209157);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1276209157, i, -1, "androidx.compose.material3.internal.TextFieldTransitionScope.<anonymous> (TextFieldImpl.kt:354)");
        }
        TweenSpec2 tweenSpec = AnimationSpecs.tweenDefault(150, 0, null, 6, null);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer2.endReplaceGroup();
        return tweenSpec;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return transitionSpec((Transition2.Segment) o, (Composer2) o1, ((Number) o2).intValue());
    }
}
