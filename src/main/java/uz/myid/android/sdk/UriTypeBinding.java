/*
 * Binds the Uri2 type to the provider factory from UriProviders and reports kind 2; each call to
 * type looks up the Kotlin class for Uri2.
 */
package uz.myid.android.sdk;

import kotlin.reflect.KClass;

public final class UriTypeBinding implements TypeBinding {
    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public ValueProvider.Factory getFactory() {
        return UriProviders.factory();
    }

    @Override
    public KClass type() {
        return Reflection.getOrCreateKotlinClass(Uri2.class);
    }
}
