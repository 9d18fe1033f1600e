/*
 * Shared no-op default for a focus element's exit callback; it accepts a Consumable and does
 * nothing.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnExitNoop extends Lambda implements Function1 {
    public static final OnExitNoop INSTANCE = new OnExitNoop();

    public OnExitNoop() {
        super(1);
    }

    public final void invoke(Consumable consumable) {
        // Default handler does nothing.
    }

    @Override
    public Object invoke(Object o) {
        invoke((Consumable) o);
        return Unit.INSTANCE;
    }
}
