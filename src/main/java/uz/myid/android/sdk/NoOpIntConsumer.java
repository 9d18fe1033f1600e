/*
 * A Kotlin one-argument function object that accepts an ItemIndex and does nothing with its value.
 * A shared INSTANCE avoids repeated allocation.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpIntConsumer extends Lambda implements Function1 {
    public static final NoOpIntConsumer INSTANCE = new NoOpIntConsumer();

    public NoOpIntConsumer() {
        super(1);
    }

    public final void accept(int index) {
    }

    @Override
    public Object invoke(Object value) {
        // Casting a non-ItemIndex argument throws ClassCastException; a null argument throws
        // NullPointerException when getValue is called.
        this.accept(((ItemIndex)value).getValue());
        return Unit.INSTANCE;
    }
}
