/*
 * Stateless Function1 that ignores its argument and returns null; INSTANCE is shared.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
