/*
 * Holds one Kotlin callback that takes a T and returns Unit, exposed both as a public field and
 * through an equivalent getter.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackHolder2<T> {
    public final Function1<? super T, Unit> callback;

    public CallbackHolder2(Function1<? super T, Unit> function1) {
        this.callback = function1;
    }

    public final Function1<? super T, Unit> getCallback() {
        return this.callback;
    }
}
