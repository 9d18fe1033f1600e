/*
 * Looks up a FeatureFlags7 for a Context through ServiceLocator. Dagger's checkNotNull rejects a
 * null result before the cast.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

public abstract class ServiceResolver implements Factory {

    public static FeatureFlags7 resolveService(Context context) {
        return (FeatureFlags7) Preconditions.checkNotNull(ServiceLocator.INSTANCE.get(context));
    }
}
