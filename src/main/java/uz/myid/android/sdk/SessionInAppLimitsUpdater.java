/*
 * On receiving an in-app config, reads the display limits from its settings, logs them, and stores
 * them in the session storage. Each value is read through a null-safe chain, so a missing settings
 * or inapp section yields null rather than an exception.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.inapp.data.managers.SessionStorageManager;
import cloud.mindbox.mobile_sdk.inapp.domain.models.InAppShowLimitsSettings;

public final class SessionInAppLimitsUpdater implements ResultListener2 {
    public final SessionStorageManager sessionStorage;

    public SessionInAppLimitsUpdater(SessionStorageManager sessionStorage2) {
        this.sessionStorage = sessionStorage2;
    }

    @Override
    public void onResult(InAppConfig inAppConfig) {
        Integer maxInappsPerSession;
        Integer maxInappsPerDay;
        Milliseconds minIntervalBetweenShows_ytB6nsk;
        InappSettingsDto inapp;
        InappSettingsDto inapp2;
        InappSettingsDto inapp3;
        InappSettingsDto inapp4;
        AppStarter appStarter = AppStarter.INSTANCE;
        ConfigSettings2 settings = inAppConfig.getSettings();
        Long l = null;
        if (settings == null || (inapp3 = settings.getInapp()) == null) {
            maxInappsPerSession = null;
        } else {
            maxInappsPerSession = inapp3.getMaxInappsPerSession();
        }
        ConfigSettings2 settings2 = inAppConfig.getSettings();
        if (settings2 == null || (inapp2 = settings2.getInapp()) == null) {
            maxInappsPerDay = null;
        } else {
            maxInappsPerDay = inapp2.getMaxInappsPerDay();
        }
        ConfigSettings2 settings3 = inAppConfig.getSettings();
        if (!(settings3 == null || (inapp = settings3.getInapp()) == null || (minIntervalBetweenShows_ytB6nsk = inapp.getMinIntervalBetweenShows_ytB6nsk()) == null)) {
            // The interval is unwrapped to a raw millisecond Long only for the log text; the
            // stored settings receive the wrapped value.
            l = minIntervalBetweenShows_ytB6nsk.unbox_impl();
        }
        // trimIndent strips the shared leading indentation and the blank first and last lines,
        // leaving three "name = value" lines.
        appStarter.logInfo(kotlin.text.StringsKt.trimIndent("\n            Settings for inapp from config:\n            maxInappsPerSession = " + maxInappsPerSession + "\n            maxInappsPerDay = " + maxInappsPerDay + "\n            minIntervalBetweenShows = " + l + " ms\n        "));
        SessionStorageManager sessionStorageManager = this.sessionStorage;
        ConfigSettings2 settings4 = inAppConfig.getSettings();
        Integer maxInappsPerSession2 = null;
        // The local named maxInappsPerDay is reused here for the getMaxInappsPerSession value, and
        // maxInappsPerSession2 holds the getMaxInappsPerDay value; go by the getters, not the
        // names.
        if (settings4 == null || (inapp4 = settings4.getInapp()) == null) {
            maxInappsPerDay = null;
        } else {
            maxInappsPerDay = inapp4.getMaxInappsPerSession();
        }
        ConfigSettings2 settings5 = inAppConfig.getSettings();
        if (settings5 != null && (inapp = settings5.getInapp()) != null) {
            maxInappsPerSession2 = inapp.getMaxInappsPerDay();
        }
        ConfigSettings2 settings6 = inAppConfig.getSettings();
        // Arguments go in as the getMaxInappsPerSession value, then the getMaxInappsPerDay value,
        // then the wrapped interval or null, then null.
        sessionStorageManager.setInAppShowLimitsSettings(new InAppShowLimitsSettings(maxInappsPerDay, maxInappsPerSession2, (settings6 == null || (inapp2 = settings6.getInapp()) == null) ? null : inapp2.getMinIntervalBetweenShows_ytB6nsk(), null));
    }
}
