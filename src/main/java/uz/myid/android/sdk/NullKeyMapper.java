/*
 * Stateless shared function that returns null for every input, whatever its type.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NullKeyMapper implements Function1 {
    public static final NullKeyMapper INSTANCE = new NullKeyMapper();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
