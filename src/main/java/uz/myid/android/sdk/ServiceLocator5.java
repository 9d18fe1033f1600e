/*
 * Supplies the main-scope AppCoroutineScope from ScopeFactory, failing through checkNotNull when
 * it returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ServiceLocator5 implements Factory {

    public static AppCoroutineScope provide() {
        return (AppCoroutineScope) Preconditions.checkNotNull(ScopeFactory.INSTANCE.createMainScope());
    }
}
