package uz.myid.android.sdk;

public abstract class StorageProvider implements Provider3
{

    /**
     * Nothing is cached here; every call goes to ScopeFactory.
     */
    public static DispatcherHolder getStorage()
    {
        return (DispatcherHolder) ResponseUnwrapper.unwrap(ScopeFactory.INSTANCE.createDispatcher());
    }
}
