/*
 * Gets the CDN URL for a UrlConfig from NetworkModule2, passes it through Checks3.requireProvided
 * and returns it cast to String.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class StringValueResolver implements Factory {
    public static String resolveName(UrlConfig config) {
        return (String) Checks3.requireProvided(NetworkModule2.INSTANCE.cdnUrlOf(config));
    }
}
