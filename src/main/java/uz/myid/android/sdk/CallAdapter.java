package uz.myid.android.sdk;

import dagger.internal.Preconditions;

public abstract class CallAdapter implements ResultMapper {
    /**
     * Builds the ProvidedService through Components.INSTANCE, passing it through
     * Preconditions.checkNotNull before the cast.
     */
    public static ProvidedService provide(PreferenceStore3 preferences, SettingsStore iodine, ApiService5 iodimeFactory, Options3 iodines) {
        return (ProvidedService) Preconditions.checkNotNull(Components.INSTANCE.create(preferences, iodine, iodimeFactory, iodines));
    }
}
