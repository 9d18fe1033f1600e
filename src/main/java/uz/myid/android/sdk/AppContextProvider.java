package uz.myid.android.sdk;

public final class AppContextProvider implements Provider3 {
    public final AppContextModule source;

    public AppContextProvider(AppContextModule module) {
        this.source = module;
    }

    public static AppContextProvider of(AppContextModule module) {
        return new AppContextProvider(module);
    }

    /**
     * Calls provideAppContext again on every get, with no caching. The result goes through
     * Checks3.checkNotNull.
     */
    public static AppContext resolveAppContext(AppContextModule module) {
        return (AppContext) Checks3.checkNotNull(module.provideAppContext());
    }

    @Override
    public AppContext get() {
        return resolveAppContext(this.source);
    }
}
