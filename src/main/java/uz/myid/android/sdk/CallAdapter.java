package uz.myid.android.sdk;

public abstract class CallAdapter implements ResultMapper {
    /**
     * Builds the ProvidedService through Components.INSTANCE, passing it through
     * Checks3.checkNotNull before the cast.
     */
    public static ProvidedService provide(PreferenceStore3 preferences, SettingsStore iodine, ApiService5 iodimeFactory, Options3 iodines) {
        return (ProvidedService) Checks3.checkNotNull(Components.INSTANCE.create(preferences, iodine, iodimeFactory, iodines));
    }
}
