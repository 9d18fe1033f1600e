/*
 * Singleton setter that Column passes to setIfChanged. The generic invoke unboxes the
 * HorizontalAlignment wrapper to its int value and stores it on the GlanceNode.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetHorizontalAlignBlock extends Lambda implements Function2 {
    public static final SetHorizontalAlignBlock INSTANCE = new SetHorizontalAlignBlock();

    public SetHorizontalAlignBlock() {
        // Arity 2: the node and the new value.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((GlanceNode) obj, ((Alignment3.HorizontalAlignment) obj2).getValue());
        return Unit.INSTANCE;
    }

    public final void invoke(GlanceNode $this$set, int it) {
        $this$set.setHorizontalAlignment(it);
    }
}
