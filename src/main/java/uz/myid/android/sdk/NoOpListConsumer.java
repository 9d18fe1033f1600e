/*
 * A shared Kotlin function object that accepts a List and ignores it. The Object overload casts
 * its argument and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpListConsumer extends Lambda implements Function1 {
    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    public NoOpListConsumer() {
        super(1);
    }

    public final void invoke(List it) {
    }

    @Override
    public Object invoke(Object a) {
        // A non-List argument throws ClassCastException here, while null passes the cast.
        this.invoke((List)a);
        return Unit.INSTANCE;
    }
}
