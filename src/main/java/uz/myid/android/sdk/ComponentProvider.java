package uz.myid.android.sdk;

public abstract class ComponentProvider implements Provider3 {
    public static ConfirmRemote provideConfirmRemote(ServiceRegistry serviceRegistry) {
        // Fails inside checkNotNull instead of handing out a null ConfirmRemote.
        return (ConfirmRemote) Checks3.checkNotNull(ServiceLocator6.INSTANCE.getConfirmRemote(serviceRegistry));
    }
}
