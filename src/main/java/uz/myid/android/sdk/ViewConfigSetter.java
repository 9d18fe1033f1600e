/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards a Modifier3 to
 * a NodeApplier's setViewConfiguration.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewConfigSetter extends Lambda implements Function2 {
    public static final ViewConfigSetter INSTANCE = new ViewConfigSetter();

    public ViewConfigSetter() {
        super(2);
    }

    public final void applyViewConfig(NodeApplier nodeApplier, Modifier3 modifier3) {
        nodeApplier.setViewConfiguration(modifier3);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyViewConfig((NodeApplier) object, (Modifier3) object2);
        return Unit.INSTANCE;
    }
}
