/*
 * Shared one-argument function that ignores its ShapeStyle argument and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBlock extends Lambda implements Function1 {
    public static final NoOpBlock INSTANCE = new NoOpBlock();

    public NoOpBlock() {
        // Passes arity 1 to Lambda, matching the single argument of invoke.
        super(1);
    }

    public final void invoke(ShapeStyle it) {
    }

    /**
     * Casts the argument to ShapeStyle, so any other type throws ClassCastException even though
     * nothing is done with it.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((ShapeStyle) obj);
        return Unit.INSTANCE;
    }
}
