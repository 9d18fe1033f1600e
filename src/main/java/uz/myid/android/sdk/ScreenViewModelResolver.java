/*
 * Gets a BalanceViewModel for the given scope from ServiceLocator6, throws if the provider returns
 * null, then casts the result.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ScreenViewModelResolver implements Factory {
    public static BalanceViewModel resolveBalanceViewModel(DependencyScope scope) {
        return (BalanceViewModel) Preconditions.checkNotNullFromProvides(ServiceLocator6.INSTANCE.provideBalanceViewModel(scope));
    }
}
