/*
 * A stateless two-argument Kotlin function object, shared through INSTANCE, that passes a Styling
 * value to a NodeApplier's setCompositionLocals.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompositionLocalsSetter extends Lambda implements Function2 {
    public static final CompositionLocalsSetter INSTANCE = new CompositionLocalsSetter();

    public CompositionLocalsSetter() {
        super(2);
    }

    public final void applyCompositionLocals(NodeApplier nodeApplier, Styling styling) {
        nodeApplier.setCompositionLocals(styling);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyCompositionLocals((NodeApplier) object, (Styling) object2);
        return Unit.INSTANCE;
    }
}
