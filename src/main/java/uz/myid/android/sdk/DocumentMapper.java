/*
 * Dagger factory helper that returns the CallbackApi ServiceLocator6 provides for a Source, passed
 * through Dagger's non-null check.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class DocumentMapper implements Factory {
    public static CallbackApi toDocument(Source network) {
        return (CallbackApi) Preconditions.checkNotNull(ServiceLocator6.INSTANCE.provideCallbackApi(network));
    }
}
