/*
 * Wipes local user state in one pass. Preferences are cleared, apart from three values that are
 * carried over, and then the database, session store, contactless payment store, web storage and
 * cookies, and analytics tracker are each called in a fixed order. The Continuation is never used,
 * so the call returns Unit without suspending.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.EvoDatabase;

public final class ClearDataUseCase extends BaseRepository2 implements ViewHost {
    public final EvoDatabase database;
    public final SessionStore sessionStore;
    public final AnalyticsTracker analyticsTracker;
    public final ContactlessPaymentManager cacheStore;
    public final WebDataClearer syncScheduler;
    public final UserPreferences preferences;

    public ClearDataUseCase(EvoDatabase database, UserPreferences userPreferences, SessionStore sessionStore, ContactlessPaymentManager cacheStore, WebDataClearer syncScheduler, AnalyticsTracker analyticsTracker, ApiClient apiClient) {
        super(apiClient);
        this.database = database;
        this.preferences = userPreferences;
        this.sessionStore = sessionStore;
        this.cacheStore = cacheStore;
        this.syncScheduler = syncScheduler;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public Object clearAllData(Continuation continuation) {
        // These three preference values survive the wipe and are written back afterwards.
        boolean darkMode = this.preferences.isDarkMode();
        boolean loggedIn = this.preferences.isLoggedIn();
        final int loginAttempts = this.preferences.getLoginAttempts();
        // clearAll must stay between the three reads above and the writes below; moving it earlier
        // loses the saved values, and moving it later erases them again.
        this.preferences.clearAll();
        // Each saved value goes back through a different setter than the getter it came from:
        // isDarkMode into setPushEnabled, isLoggedIn into setSplashSeen, and getLoginAttempts into
        // setThemeIndex.
        this.preferences.setPushEnabled(darkMode);
        this.preferences.setSplashSeen(loggedIn);
        this.preferences.setThemeIndex(loginAttempts);
        // The remaining stores are called only after the preferences are rebuilt, with the web
        // storage cleared before the cookies.
        this.database.k();
        this.sessionStore.clear();
        this.cacheStore.clearAll();
        this.syncScheduler.clearStorage();
        this.syncScheduler.clearCookies();
        this.analyticsTracker.reset();
        return Unit.INSTANCE;
    }
}
