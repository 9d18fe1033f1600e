/*
 * Supplies ConfirmRemote from ServiceLocator6, and Dagger's checkNotNull throws
 * NullPointerException instead of passing on a null result.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ComponentProvider implements Factory {
    public static ConfirmRemote provideConfirmRemote(ServiceRegistry serviceRegistry) {
        return (ConfirmRemote) Preconditions.checkNotNull(ServiceLocator6.INSTANCE.getConfirmRemote(serviceRegistry));
    }
}
