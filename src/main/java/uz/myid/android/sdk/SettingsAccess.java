package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SettingsAccess implements Factory {
    /**
     * Each call asks ScopeFactory for the default scope, passes it through Preconditions.checkNotNull
     * and casts it to AppScope.
     */
    public static AppScope getSettings() {
        return (AppScope) Preconditions.checkNotNull(ScopeFactory.INSTANCE.createDefaultScope());
    }
}
