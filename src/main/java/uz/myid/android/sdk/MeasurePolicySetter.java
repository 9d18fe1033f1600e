/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards an nu5
 * measure-policy value to a NodeApplier's setMeasurePolicy.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MeasurePolicySetter extends Lambda implements Function2 {
    public static final MeasurePolicySetter INSTANCE = new MeasurePolicySetter();

    public MeasurePolicySetter() {
        super(2);
    }

    public final void applyMeasurePolicy(NodeApplier nodeApplier, nu5 measurePolicy) {
        nodeApplier.setMeasurePolicy(measurePolicy);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyMeasurePolicy((NodeApplier) object, (nu5) object2);
        return Unit.INSTANCE;
    }
}
