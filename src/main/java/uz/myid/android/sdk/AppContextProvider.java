/*
 * Dagger factory that yields the AppContext from an AppContextModule. The constructor and of are
 * equivalent, and get delegates to the static resolveAppContext, so a module returning null fails
 * at that point with a NullPointerException instead of later.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AppContextProvider implements Factory {
    public final AppContextModule source;

    public AppContextProvider(AppContextModule module) {
        this.source = module;
    }

    public static AppContextProvider of(AppContextModule module) {
        return new AppContextProvider(module);
    }

    /**
     * Calls provideAppContext again on every get, with no caching. The result goes through
     * Preconditions.checkNotNull.
     */
    public static AppContext resolveAppContext(AppContextModule module) {
        return (AppContext) Preconditions.checkNotNull(module.provideAppContext());
    }

    @Override
    public AppContext get() {
        return resolveAppContext(this.source);
    }
}
