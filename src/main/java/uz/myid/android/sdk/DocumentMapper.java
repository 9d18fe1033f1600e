package uz.myid.android.sdk;

public abstract class DocumentMapper implements Provider3 {
    /**
     * Delegates to ServiceLocator6 and passes the result through Checks3.requireNonNull before
     * casting to CallbackApi.
     */
    public static CallbackApi toDocument(Source network) {
        return (CallbackApi) Checks3.requireNonNull(ServiceLocator6.INSTANCE.provideCallbackApi(network));
    }
}
