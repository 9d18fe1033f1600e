/*
 * Answers feature-flag queries by reading fixed keys from a RemoteConfigClient on every call. Each
 * result reflects whatever values the client holds at that moment, and nothing is cached here.
 * Most getters return a boolean for one key. getMyHomeCountValue reads a number and clamps it, and
 * getFetchTask starts a fetch-and-activate. An update listener built in the constructor activates
 * the config whenever an update arrives, and it logs errors.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.Task;

public final class RemoteFeatureFlags implements FeatureFlagsChecker {

    /**
     * Shared by every getter and by updateListener; it is set once in the constructor.
     */
    public final RemoteConfigClient remoteConfig;
    /**
     * Kept in a field for a caller to register with the config client; the constructor only builds
     * it.
     */
    public final ConfigUpdateCallback updateListener;

    public RemoteFeatureFlags(RemoteConfigClient remoteConfig) {
        this.remoteConfig = remoteConfig;

        this.updateListener = new ConfigUpdateCallback() {

            @Override
            public void onConfigUpdated(ConfigUpdate configUpdate) {
                // The update's contents are not inspected; activate is called on the shared client
                // for any update.
                getConfig(RemoteFeatureFlags.this).activate();
            }

            @Override
            public void onConfigError(ConfigException exception) {
                // Errors are only logged with the exception text; no flag value is changed here.
                AppLogger.warn("RemoteFeatureFlags", "RemoteConfig update error: " + exception);
            }
        };
    }

    /**
     * Static accessor that the anonymous listener uses to reach the outer instance's client.
     */
    public static final RemoteConfigClient getConfig(RemoteFeatureFlags remoteFeatureFlags) {
        return remoteFeatureFlags.remoteConfig;
    }

    @Override
    public boolean isAiTtsEnabled() {
        // The key string, not the method name, decides which remote value is read; it must match
        // the remote entry character for character.
        return remoteConfig.getBoolean("ai_tts_enable");
    }

    @Override
    public boolean isAiTypingEffectEnabled() {
        return remoteConfig.getBoolean("ai_typing_effect_enable");
    }

    @Override
    public boolean isClickPassEnabled() {
        // Several keys, like this one, are bare words without an _enable or _enabled suffix; each
        // is read exactly as written.
        return remoteConfig.getBoolean("clickpass");
    }

    @Override
    public boolean isAiEnabled() {
        return remoteConfig.getBoolean("ai_enable");
    }

    @Override
    public boolean isMiniAppsCategoryRating() {
        return remoteConfig.getBoolean("miniapps_category_list_rating");
    }

    @Override
    public boolean isAiVadEnabled() {
        return remoteConfig.getBoolean("ai_vad_enable");
    }

    @Override
    public boolean isPrefetchP2pBottomSheetDataEnabled() {
        return remoteConfig.getBoolean("enable_prefetch_p2p_bottom_sheet_data");
    }

    @Override
    public boolean isOpenSubscriptionsOnWeb() {
        return remoteConfig.getBoolean("open_subscriptions_on_web");
    }

    @Override
    public boolean isTrackerSdkEnabled() {
        // This key carries a platform-specific name, unlike the method; the string alone picks the
        // remote value.
        return remoteConfig.getBoolean("tracker_sdk_enabled_new_for_android");
    }

    @Override
    public boolean isGetPromoMiniAppsEnabled() {
        return remoteConfig.getBoolean("get_promo_miniapps");
    }

    @Override
    public boolean isTafCheckForIdent() {
        return remoteConfig.getBoolean("taf_check_for_ident");
    }

    @Override
    public boolean isTelecomAntifraudEnabled() {
        return remoteConfig.getBoolean("telecom_antifraud_enabled");
    }

    @Override
    public boolean isGeneralKeyboardForOtpEnabled() {
        return remoteConfig.getBoolean("use_general_keyboard_for_otp");
    }

    @Override
    public boolean isTransferByPhone() {
        return remoteConfig.getBoolean("transfer_by_phone");
    }

    @Override
    public boolean isDeleteAccountButtonEnabled() {
        return remoteConfig.getBoolean("delete_account_button_enabled");
    }

    @Override
    public boolean isSmpEntryPointRedesignEnabled() {
        return remoteConfig.getBoolean("smp_entry_point_redesign_enabled");
    }

    @Override
    public boolean isPaymentCategoriesEnabled() {
        return remoteConfig.getBoolean("payment_categories");
    }

    @Override
    public boolean isDemoScreenOpenMiniApps() {
        // A different key from demo_screen_flow, which isDemoScreenFlowEnabled reads; the two demo
        // flags are independent.
        return remoteConfig.getBoolean("demo_screen_open_mini_apps");
    }

    @Override
    public boolean isMonitoringSubscribeSuggestionShown() {
        return remoteConfig.getBoolean("show_monitoring_subscribe_suggestion");
    }

    @Override
    public boolean isLastPaymentsEnabled() {
        return remoteConfig.getBoolean("lastpayments");
    }

    @Override
    public int getMyHomeCountValue() {
        int count = (int) remoteConfig.getNumber("my_home_v2_count_value");
        // The int cast happens first, then any negative value becomes 0; for example, -2 returns 0
        // while 5 stays 5.
        return kotlin.ranges.RangesKt.coerceAtLeast(count, 0);
    }

    @Override
    public boolean isRemoteAccessRestricted() {
        // Separate from the api35-below key read by isRemoteAccessRestrictedApi35Below; the two
        // flags are read independently and neither implies the other.
        return remoteConfig.getBoolean("remote_access_restriction_enabled");
    }

    @Override
    public boolean isMiniAppsBadgeEnabled() {
        return remoteConfig.getBoolean("enabled_mini_apps_badge");
    }

    @Override
    public boolean isRemoteAccessRestrictedApi35Below() {
        return remoteConfig.getBoolean("remote_access_restriction_api35_below_enabled");
    }

    /** The screens' FLAG_SECURE on resume; its remote config key was chosen here (none stands in the code). */
    @Override
    public boolean isSecureScreenEnabled() {
        return remoteConfig.getBoolean("secure_screen_enabled");
    }

    @Override
    public boolean isNewP2pTransferFlowEnabled() {
        return remoteConfig.getBoolean("new_p2p_transfer_flow");
    }

    @Override
    public boolean isMalwareDetectionEnabled() {
        return remoteConfig.getBoolean("malware_detection_enabled");
    }

    @Override
    public boolean isMiniAppsRatingEnabled() {
        // A distinct key from miniapps_category_list_rating, which isMiniAppsCategoryRating reads,
        // so the two rating flags can differ.
        return remoteConfig.getBoolean("miniapps_enable_rating");
    }

    @Override
    public boolean isFacePayAttoEnabled() {
        return remoteConfig.getBoolean("facepay_atto");
    }

    @Override
    public boolean isMindboxSdkEnabled() {
        return remoteConfig.getBoolean("mindbox_sdk_enabled");
    }

    @Override
    public boolean isBnplSplitEnabled() {
        // The key orders its words differently from the method name.
        return remoteConfig.getBoolean("turned_on_bnpl_split");
    }

    @Override
    public boolean isP2pConfirmSelf() {
        return remoteConfig.getBoolean("p2p_do_confirm_yourself");
    }

    @Override
    public boolean isBellNewNotificationsSourceEnabled() {
        return remoteConfig.getBoolean("bell_new_notifications_source_enabled");
    }

    @Override
    public boolean isSnackbarShown() {
        return remoteConfig.getBoolean("snackbar_show");
    }

    @Override
    public boolean isTestFlagEnabled() {
        return remoteConfig.getBoolean("JaneDoeTest");
    }

    // The key is chosen here: none stands in the code.
    @Override
    public boolean isInAppDialogEnabled() {
        return remoteConfig.getBoolean("in_app_dialog_enabled");
    }

    @Override
    public boolean isDemoScreenFlowEnabled() {
        return remoteConfig.getBoolean("demo_screen_flow");
    }

    @Override
    public boolean isTransferOtpWithTaf() {
        return remoteConfig.getBoolean("transfer_otp_with_taf");
    }

    @Override
    public boolean isRamadanTimeOnMainScreen() {
        return remoteConfig.getBoolean("main_screen_ramadan_time");
    }

    @Override
    public boolean isTransferHistoryComposeMigrationEnabled() {
        return remoteConfig.getBoolean("transfer_history_compose_migration");
    }

    @Override
    public Task<Boolean> getFetchTask() {
        // Each call starts a new fetch-and-activate on the client and returns that Task directly;
        // no result is stored in this class.
        return this.remoteConfig.fetchAndActivate();
    }

    @Override
    public boolean isMonthlyTotalExpensesEnabled() {
        return remoteConfig.getBoolean("monthly_total_expenses");
    }

    @Override
    public boolean isAddFavoriteMiniAppEnabled() {
        return remoteConfig.getBoolean("enabled_add_favorite_miniapp");
    }

    @Override
    public boolean isSearchAnimationOnMainEnabled() {
        return remoteConfig.getBoolean("animation_search_main_enabled");
    }

    @Override
    public boolean isFirebaseSafeModeListenerEnabled() {
        return remoteConfig.getBoolean("firebase_safemode_listener");
    }

    @Override
    public boolean isTafCheckForAddCardEnabled() {
        return remoteConfig.getBoolean("taf_check_for_add_card");
    }

    @Override
    public boolean isHttpErrorDialogWebPartEnabled() {
        return remoteConfig.getBoolean("http_error_dialog_web_part");
    }
}
