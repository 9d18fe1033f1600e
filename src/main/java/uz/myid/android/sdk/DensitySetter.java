/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards a zcd density
 * value to a NodeApplier's setDensity.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DensitySetter extends Lambda implements Function2 {
    public static final DensitySetter INSTANCE = new DensitySetter();

    public DensitySetter() {
        super(2);
    }

    public final void applyDensity(NodeApplier nodeApplier, zcd density) {
        nodeApplier.setDensity(density);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyDensity((NodeApplier) object, (zcd) object2);
        return Unit.INSTANCE;
    }
}
