/*
 * Singleton setter that Column passes to setIfChanged. The generic invoke casts its arguments to
 * GlanceNode and ComposeModifier and stores the modifier on the node, returning Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetModifierBlock extends Lambda implements Function2 {
    public static final SetModifierBlock INSTANCE = new SetModifierBlock();

    public SetModifierBlock() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((GlanceNode) obj, (ComposeModifier) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(GlanceNode $this$set, ComposeModifier it) {
        $this$set.setModifier(it);
    }
}
