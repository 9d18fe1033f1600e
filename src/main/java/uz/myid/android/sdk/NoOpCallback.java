/*
 * Stateless click callback shared through INSTANCE. handle ignores its string, so invoking it only
 * returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public final void handle(String unexpected) {
    }

    @Override
    public Object invoke(Object o) {
        handle((String) o);
        return Unit.INSTANCE;
    }
}
