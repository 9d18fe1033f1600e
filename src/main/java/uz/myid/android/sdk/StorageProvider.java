/*
 * Gets a DispatcherHolder by asking ScopeFactory for a dispatcher and unwrapping it through
 * ResponseUnwrapper.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public abstract class StorageProvider implements Factory
{

    public static DispatcherHolder getStorage()
    {
        return (DispatcherHolder) ResponseUnwrapper.unwrap(ScopeFactory.INSTANCE.createDispatcher());
    }
}
