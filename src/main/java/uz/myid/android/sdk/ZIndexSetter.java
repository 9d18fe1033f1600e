/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards an int z-index
 * to a NodeApplier's setZIndex.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZIndexSetter extends Lambda implements Function2 {
    public static final ZIndexSetter INSTANCE = new ZIndexSetter();

    public ZIndexSetter() {
        super(2);
    }

    public final void applyZIndex(NodeApplier nodeApplier, int z) {
        nodeApplier.setZIndex(z);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        // Accepts any boxed Number and converts it with intValue, so an Integer or a Long both
        // work. A null second argument fails with a NullPointerException.
        applyZIndex((NodeApplier) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
