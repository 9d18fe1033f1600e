package uz.myid.android.sdk;

public abstract class ServiceLocator5 implements Provider3 {

    /**
     * Asks the factory on every call, with no caching here. A null result fails at requireNonNull
     * instead of being returned.
     */
    public static AppCoroutineScope provide() {
        return (AppCoroutineScope) Checks3.requireNonNull(ScopeFactory.INSTANCE.createMainScope());
    }
}
