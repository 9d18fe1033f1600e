/*
 * Opens the SDK either as an embedded view or as a launch Intent. Both paths first call
 * SdkInitializer.INSTANCE.initialize with the stored context, the environment chosen at
 * construction, and language and theme mapped from app settings on every call, so settings changes
 * apply on the next call. The Intent path also needs a stored timestamp and passes it with the
 * region to SdkActivityLauncher.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.CoroutineGuard;
import unnamed.Unreachable;

public final class SdkScreenProvider implements ActivityViewProvider {
    public final Context context;
    public final Environment environment;
    public final UserPreferences appPreferences;
    public final ConfigProvider2 languageProvider;
    public final ReceiptFields homeStore;
    public final BuildConfigProvider sandboxConfig;
    
    public SdkScreenProvider(Context context, UserPreferences appPreferences, ConfigProvider2 languageProvider, ReceiptFields homeStore, BuildConfigProvider sandboxConfig) {
        this.context = context;
        this.appPreferences = appPreferences;
        this.languageProvider = languageProvider;
        this.homeStore = homeStore;
        this.sandboxConfig = sandboxConfig;
        // The environment is fixed here, so a later change in sandboxConfig.isSandbox() has no
        // effect on this instance.
        this.environment = sandboxConfig.isSandbox() ? Environment.SANDBOX : Environment.PROD;
    }
    
    /**
     * Any language other than the three handled goes to Unreachable.throwUnsupported.
     */
    public final ConfigSettings mapLanguage() {
        Language language = this.languageProvider.getConfig();
        switch (language) {
            case ENGLISH:
                return ConfigSettings.EN;
            case RUSSIAN:
                return ConfigSettings.RU;
            case UZBEK:
                return ConfigSettings.UZ;
            default:
                Unreachable.throwUnsupported();
                return null;
        }
    }
    
    /**
     * Theme comes from getLoginAttempts as it stands: 0 gives SYSTEM, 1 gives LIGHT, and any other
     * value, such as 2 or -1, gives DARK.
     */
    public final SdkTheme mapTheme() {
        int loginAttempts = this.appPreferences.getLoginAttempts();
        switch (loginAttempts) {
            case 0:
                return SdkTheme.SYSTEM;
            case 1:
                return SdkTheme.LIGHT;
        }
        return SdkTheme.DARK;
    }
    
    @Override
    public View createView(Context context) {
        SdkInitializer.INSTANCE.initialize(this.context, this.environment, mapLanguage(), mapTheme());
        // The view is built with the context argument, while initialization uses the context
        // stored at construction.
        return new SdkEntryView(context, null, 0, 0, 14, null);
    }
    
    @Override
    public Intent createIntent(Activity activity) {
        SdkInitializer.INSTANCE.initialize(this.context, this.environment, mapLanguage(), mapTheme());
        long timestamp = this.homeStore.getTimestamp();
        String region = this.appPreferences.getRegion();
        // A timestamp of -1 fails the check after the SDK has already been initialized. Any other
        // value is sent as its decimal string, so 42 becomes "42".
        if (!(timestamp != -1L)) {
            CoroutineGuard.fail("Check failed.");
            return null;
        }
        else {
            return new SdkActivityLauncher().launch(activity, new SdkSessionParams(String.valueOf(timestamp), region));
        }
    }
}
