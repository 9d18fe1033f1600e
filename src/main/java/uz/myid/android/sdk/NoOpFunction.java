/*
 * Shared stateless function that ignores its argument and always returns null.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NoOpFunction implements Function1 {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
