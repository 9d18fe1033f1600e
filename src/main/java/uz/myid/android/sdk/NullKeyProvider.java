/*
 * Shared function that returns null for any argument; addEventItems uses it to give every item a
 * null content type.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NullKeyProvider implements Function1 {
    public static final NullKeyProvider INSTANCE = new NullKeyProvider();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
