/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards an iie
 * layout-direction value to a NodeApplier's setLayoutDirection.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutDirectionSetter extends Lambda implements Function2 {
    public static final LayoutDirectionSetter INSTANCE = new LayoutDirectionSetter();

    public LayoutDirectionSetter() {
        super(2);
    }

    public final void applyLayoutDirection(NodeApplier nodeApplier, iie layoutDirection) {
        nodeApplier.setLayoutDirection(layoutDirection);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyLayoutDirection((NodeApplier) object, (iie) object2);
        return Unit.INSTANCE;
    }
}
