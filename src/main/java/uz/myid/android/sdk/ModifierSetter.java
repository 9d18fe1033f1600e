/*
 * A stateless two-argument function object, shared through INSTANCE, that forwards a uf7 modifier
 * to a NodeApplier's setModifier.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSetter extends Lambda implements Function2 {
    public static final ModifierSetter INSTANCE = new ModifierSetter();

    public ModifierSetter() {
        super(2);
    }

    public final void applyModifier(NodeApplier nodeApplier, uf7 modifier) {
        nodeApplier.setModifier(modifier);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object object, Object object2) {
        applyModifier((NodeApplier) object, (uf7) object2);
        return Unit.INSTANCE;
    }
}
