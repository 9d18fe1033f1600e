/*
 * Readable property that is also a zero-argument function and can create a matching value source.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public interface ValueProvider3 extends ReadableProperty, Function0 {

    interface ValueSource extends PropertyAccessor, Function0 {
    }

    ValueSource createSource();

    Object get();
}
