/*
 * Singleton setter for the vertical alignment. The generic invoke unboxes the VerticalAlignment
 * wrapper to its int value and calls setVerticalAlignment on the GlanceNode, returning Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetVerticalAlignBlock extends Lambda implements Function2 {
    public static final SetVerticalAlignBlock INSTANCE = new SetVerticalAlignBlock();

    public SetVerticalAlignBlock() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((GlanceNode) obj, ((Alignment3.VerticalAlignment) obj2).getValue());
        return Unit.INSTANCE;
    }

    public final void invoke(GlanceNode $this$set, int it) {
        $this$set.setVerticalAlignment(it);
    }
}
