package uz.myid.android.sdk;

import com.google.android.gms.tasks.Task;

/** The app's feature flags (remote config keys); RemoteFeatureFlags reads them from the remote config. */
public interface FeatureFlagsChecker {
    /** Whether the reports list shows the income and expense totals; no remote key stands for it, so it reads false. */
    default boolean isIncomeExpenseEnabled() {
        return false;
    }
    /** Whether the reports list reminds to turn on monitoring of the cards; no remote key stands for it, so it reads false. */
    default boolean isCardReminderEnabled() {
        return false;
    }
    /** Whether the offline services list is gone (shown as not available); no remote key stands for it, so it reads false. */
    default boolean isServicesGoneEnabled() {
        return false;
    }
    /** Whether the merchant list offers the credit apps; no remote key stands for it, so it reads false. */
    default boolean isCreditAppsEnabled() {
        return false;
    }
    /** Whether the main merchant list shows the regular (auto) payments; no remote key stands for it, so it reads false. */
    default boolean isRegularPaymentsEnabled() {
        return false;
    }
    /** Whether the mini-apps menu uses the filters for new users; no remote key stands for it, so it reads false. */
    default boolean isFiltersNewUserEnabled() {
        return false;
    }
    /** Whether the about screen offers Click Cleo (the AI assistant); no remote key stands for it, so it reads false. */
    default boolean isClickCleoOfferEnabled() {
        return false;
    }
    /** Whether My Home opens the Compose home screen rather than the older homes list (MyHomeWrapperActivity); no remote key stands for it, so it reads false. */
    default boolean isHomeScreenEnabled() {
        return false;
    }
    /** Whether the demo services list is in its night mode; no remote key stands for it, so it reads false. */
    default boolean getServicesNightMode() {
        return false;
    }
    boolean isAiTtsEnabled();
    boolean isAiTypingEffectEnabled();
    boolean isClickPassEnabled();
    boolean isAiEnabled();
    boolean isMiniAppsCategoryRating();
    boolean isAiVadEnabled();
    boolean isPrefetchP2pBottomSheetDataEnabled();
    boolean isOpenSubscriptionsOnWeb();
    boolean isTrackerSdkEnabled();
    boolean isGetPromoMiniAppsEnabled();
    boolean isTafCheckForIdent();
    boolean isTelecomAntifraudEnabled();
    boolean isGeneralKeyboardForOtpEnabled();
    boolean isTransferByPhone();
    boolean isDeleteAccountButtonEnabled();
    boolean isSmpEntryPointRedesignEnabled();
    boolean isPaymentCategoriesEnabled();
    boolean isDemoScreenOpenMiniApps();
    boolean isMonitoringSubscribeSuggestionShown();
    boolean isLastPaymentsEnabled();
    int getMyHomeCountValue();
    boolean isRemoteAccessRestricted();
    boolean isMiniAppsBadgeEnabled();
    boolean isRemoteAccessRestrictedApi35Below();
    boolean isSecureScreenEnabled();
    boolean isNewP2pTransferFlowEnabled();
    boolean isMalwareDetectionEnabled();
    boolean isMiniAppsRatingEnabled();
    boolean isFacePayAttoEnabled();
    boolean isMindboxSdkEnabled();
    boolean isBnplSplitEnabled();
    boolean isP2pConfirmSelf();
    boolean isBellNewNotificationsSourceEnabled();
    boolean isSnackbarShown();
    boolean isTestFlagEnabled();
    boolean isDemoScreenFlowEnabled();
    boolean isTransferOtpWithTaf();
    boolean isRamadanTimeOnMainScreen();
    boolean isTransferHistoryComposeMigrationEnabled();
    Task<Boolean> getFetchTask();
    boolean isMonthlyTotalExpensesEnabled();
    boolean isAddFavoriteMiniAppEnabled();
    boolean isSearchAnimationOnMainEnabled();
    boolean isFirebaseSafeModeListenerEnabled();
    boolean isTafCheckForAddCardEnabled();
    boolean isHttpErrorDialogWebPartEnabled();
    /** Whether a mini app's page may show the app's header; no remote key stands for it, so it reads false. */
    default boolean isWebViewHeaderEnabled() {
        return false;
    }
    /** Whether the main page's My Auto widget follows its own setting (MyAutoViewModel); no remote key stands for it, so it reads false. */
    default boolean isEnabled() {
        return false;
    }
    /** Whether in-app dialogs are managed per screen by the compose activity. */
    boolean isInAppDialogEnabled();
}
