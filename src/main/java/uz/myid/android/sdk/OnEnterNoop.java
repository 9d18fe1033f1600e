/*
 * Shared no-op default for a focus element's enter callback; it accepts a Consumable and does
 * nothing.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnEnterNoop extends Lambda implements Function1 {
    public static final OnEnterNoop INSTANCE = new OnEnterNoop();

    public OnEnterNoop() {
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
