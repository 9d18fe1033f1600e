/*
 * Gets a ScreenViewModel for the given scope from ServiceLocator6, throws if the provider returns
 * null, then casts the result.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ScreenViewModelFactory implements Factory {
    public static ScreenViewModel resolveViewModel(DependencyScope scope) {
        return (ScreenViewModel) Preconditions.checkNotNullFromProvides(ServiceLocator6.INSTANCE.provideScreenViewModel(scope));
    }
}
