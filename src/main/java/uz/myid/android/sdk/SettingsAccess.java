package uz.myid.android.sdk;

public abstract class SettingsAccess implements Provider3 {
    /**
     * Each call asks ScopeFactory for the default scope, passes it through Checks3.checkNotNull
     * and casts it to AppScope.
     */
    public static AppScope getSettings() {
        return (AppScope) Checks3.checkNotNull(ScopeFactory.INSTANCE.createDefaultScope());
    }
}
