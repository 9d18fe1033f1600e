/*
 * Shared stateless function that ignores its argument and always returns null; ServicesSection
 * uses it as the lazy row's content-type function.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NoOpKeyFunction implements Function1 {
    public static final NoOpKeyFunction INSTANCE = new NoOpKeyFunction();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
