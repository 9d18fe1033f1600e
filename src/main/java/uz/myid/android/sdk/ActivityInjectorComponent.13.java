/*
 * Supplies the app's screens with their dependencies through a chain of builders and component
 * objects. Builder takes an AppContextModule and creates the app-level AppComponent.
 * ActivityRetainedComponentBuilder pairs that with a RetainedStateHolder to make the retained
 * ActivityComponentImpl2. The activity, view, fragment and view model builders each take one scope
 * object and pass it on with the parent components they were constructed with. Every builder sends
 * its setter argument through Checks3.checkNotNull and guards build with Checks3.requireSet, so
 * the setter must run before build. ActivityComponentImpl fills an activity's fields by pulling
 * values from the app component's providers and its own providers.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity;
import uz.click.evo.ui.autopayments.AutoPaymentsActivity;
import uz.click.evo.ui.cardapplication.order_card.OrderCardActivity;
import uz.click.evo.ui.favorites.FavoritesActivity;
import uz.click.evo.ui.fines.FinesActivity;
import uz.click.evo.ui.language.PickLanguageActivity;
import uz.click.evo.ui.mainrouter.MainRouterActivity;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity;
import uz.click.evo.ui.mycards.visa.replenishmentcard.ReplenishmentActivity;
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity;
import uz.click.evo.ui.offline.addcard.AddCardOfflineActivity;
import uz.click.evo.ui.pay.PayActivity;
import uz.click.evo.ui.personalize.PersonalizeActivity;
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity;
import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity;
import uz.click.evo.ui.qrcode.FastPaymentActivity;
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity;
import uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity;
import uz.click.evo.ui.reports.ReportsActivity;
import uz.click.evo.ui.reports.details.ReportDetailsActivity;
import uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity;
import uz.click.evo.ui.services.ServiceActivity;
import uz.click.evo.ui.settings.SettingsActivity;
import uz.click.evo.ui.settings.about.AboutActivity;
import uz.click.evo.ui.settings.general.GeneralSettingsActivity;
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity;
import uz.click.evo.ui.stories.DetailStoriesActivity;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity;
import uz.click.evo.ui.transfer.history.dialog.InviteFriendActivity;
import uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity;
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity;
import uz.click.evo.ui.web.SDUIPartActivity;
import uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity;
import uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity;
import uz.click.sdui.core.SDUIDeepLinkHandler;

/**
 * Being abstract and declaring no members of its own, this class is only a namespace for the
 * nested builders and the activity-level component below.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Builder for the app-level component; set the module first, then call build.
     */
    public static final class Builder {
        /**
         * Null until appContextModule(...) runs; build hands this exact reference to the
         * AppComponent constructor.
         */
        public AppContextModule appContextModule;

        /**
         * Stores whatever Checks3.checkNotNull hands back, cast to AppContextModule, and returns
         * this so the call can be chained straight into build().
         */
        public Builder appContextModule(AppContextModule module) {
            appContextModule = (AppContextModule) Checks3.checkNotNull(module);
            return this;
        }

        /**
         * The declared return type is the AppComponentApi interface, while the object made is the
         * concrete AppComponent that the other builders in this file take as their app-level
         * parent.
         */
        public AppComponentApi build() {
            // Guards the module before construction, so the AppComponent constructor never
            // receives a field that was never set.
            Checks3.requireSet(appContextModule, AppContextModule.class);
            return new AppComponent(appContextModule);
        }

        /**
         * A fresh Builder starts with a null module, so calling build() on it straight away
         * reaches the requireSet guard before anything is created.
         */
        public Builder() {}
    }

    /**
     * Collects the two per-view-model inputs; its parent components are fixed at construction, and
     * both setters must run before build.
     */
    public static final class ViewModelComponentBuilder implements ViewModelChainBuilder {
        /**
         * Set through savedStateHandle(...), then passed unchanged to the ViewModelComponentImpl
         * constructor.
         */
        public SavedStateHandle savedStateHandle;
        /**
         * Set through viewModelLifecycle(...); it is the second value that build checks.
         */
        public ViewModelScopeLifecycle viewModelLifecycle;
        /**
         * App-level parent, final and supplied when the builder is created.
         */
        public final AppComponent appComponent;
        /**
         * Holds the retained component (ActivityComponentImpl2), not the per-activity
         * ActivityComponentImpl.
         */
        public final ActivityComponentImpl2 activityComponent;

        /**
         * ActivityComponentImpl.viewModelFactories creates one of these with the app and retained
         * components, so a view model component gets no reference to the activity-level component.
         */
        public ViewModelComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelComponentApi build() {
            // The handle is checked first and the lifecycle second; both must be set before the
            // component is built.
            Checks3.requireSet(savedStateHandle, SavedStateHandle.class);
            Checks3.requireSet(viewModelLifecycle, ViewModelScopeLifecycle.class);
            // All four values go straight into ViewModelComponentImpl; the builder keeps its
            // fields, so calling build twice gives two components that share the same handle and
            // lifecycle.
            return new ViewModelComponentImpl(appComponent, activityComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Replaces any earlier handle; only the value set last is used by build.
            savedStateHandle = (SavedStateHandle) Checks3.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelScopeLifecycle lifecycle) {
            // Stores the lifecycle after the null check and returns this, so both setters can be
            // chained before build.
            viewModelLifecycle = (ViewModelScopeLifecycle) Checks3.checkNotNull(lifecycle);
            return this;
        }
    }

    /**
     * Builds a view-level component and carries three parents: app, retained and activity-level.
     */
    public static final class ViewComponentBuilder implements ViewChainBuilder {
        /**
         * The only per-instance input; null until view(...) is called.
         */
        public View view;
        public final AppComponent appComponent;
        /**
         * The retained component, which ViewComponentImpl receives alongside the activity-level
         * one.
         */
        public final ActivityComponentImpl2 activityComponent;
        /**
         * The activity-level component; ActivityComponentImpl.viewComponentBuilder fills it with
         * its self reference.
         */
        public final ActivityComponentImpl activityComponent2;

        /**
         * Parents are fixed here; only the view is supplied later.
         */
        public ViewComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent, ActivityComponentImpl activityComponent2) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.activityComponent2 = activityComponent2;
        }

        @Override
        public ViewComponentApi build() {
            // The view must be set before construction; the three parents were already set by the
            // constructor.
            Checks3.requireSet(view, View.class);
            // Parents are passed in the order app, retained, activity-level, then the view; this
            // matches the constructor argument order of ViewComponentImpl.
            return new ViewComponentImpl(appComponent, activityComponent, activityComponent2, view);
        }

        @Override
        public ViewComponentBuilder view(View view) {
            // The parameter shadows the field, so the this. prefix is what makes the assignment
            // reach the field.
            this.view = (View) Checks3.checkNotNull(view);
            return this;
        }
    }

    /**
     * Same shape as ViewComponentBuilder, but its scope object is a Fragment; it also keeps both
     * the retained and the activity-level parents.
     */
    public static final class FragmentComponentBuilder implements FragmentChainBuilder {
        /**
         * Null until fragment(...) runs; build refuses to proceed past requireSet without it.
         */
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;
        public final ActivityComponentImpl activityComponent2;

        /**
         * Takes the same three parents as the view builder, in the same order.
         */
        public FragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent, ActivityComponentImpl activityComponent2) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.activityComponent2 = activityComponent2;
        }

        @Override
        public FragmentComponentApi build() {
            Checks3.requireSet(fragment, Fragment.class);
            // The fragment component gets the app, retained and activity-level parents plus the
            // fragment.
            return new FragmentComponentImpl(appComponent, activityComponent, activityComponent2, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // As in the view builder, the parameter shadows the field, so the assignment needs
            // this.
            this.fragment = (Fragment) Checks3.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds the per-activity component from the app component, the retained component and the
     * Activity supplied through activity(...).
     */
    public static final class ActivityComponentBuilder implements ActivityChainBuilder {
        /**
         * Null until activity(...) runs; build checks it before construction.
         */
        public Activity activity;
        public final AppComponent appComponent;
        /**
         * The retained component that the new ActivityComponentImpl will hold as its
         * activityComponent.
         */
        public final ActivityComponentImpl2 activityComponent;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // The value from checkNotNull is cast back to Activity and kept for build.
            this.activity = (Activity) Checks3.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // The activity is the only input checked here; both parents came from the constructor.
            Checks3.requireSet(activity, Activity.class);
            // Creates a new ActivityComponentImpl on every call, so two builds give two separate
            // activity components with the same parents.
            return new ActivityComponentImpl(appComponent, activityComponent, activity);
        }
    }

    /**
     * First step below the app component: turns a RetainedStateHolder into the retained component
     * that the activity, view, fragment and view model builders all receive as their
     * activityComponent.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedChainBuilder {
        /**
         * Null until retainedStateHolder(...) runs.
         */
        public RetainedStateHolder retainedStateHolder;
        public final AppComponent appComponent;

        /**
         * Needs only the app component; unlike the other builders it has no retained parent,
         * because it is the one that creates it.
         */
        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            // The holder must be set before the retained component can exist.
            Checks3.requireSet(retainedStateHolder, RetainedStateHolder.class);
            // The retained component is built from the app component and the holder, and the other
            // builders in this file take the result as their activityComponent.
            return new ActivityComponentImpl2(appComponent, retainedStateHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedStateHolder(RetainedStateHolder holder) {
            // Stores the holder after the null check and returns this for chaining into build().
            retainedStateHolder = (RetainedStateHolder) Checks3.checkNotNull(holder);
            return this;
        }
    }

    // Activity-scoped component; each inject method fills the base activity dependencies plus the screen's own.
    public static final class ActivityComponentImpl extends ActivityComponent {
        /**
         * Source of the AudioManager given to each screen that gets the full base set; get() is
         * called once per injection.
         */
        public DependencyProvider audioManagerProvider;
        /**
         * Source of the BiometricHelper given with the base set; its result is cast to
         * BiometricHelper at each use.
         */
        public DependencyProvider ly2Provider;
        public DependencyProvider networkClient;
        public DependencyProvider cachedProvider;
        public DependencyProvider yandexService;
        /**
         * Reference to this component that is handed to child builders, so view components can
         * reach the activity-level providers.
         */
        public final ActivityComponentImpl self = this;
        /**
         * App-level parent; most values injected below come from its providers and from its
         * eventLogger() method.
         */
        public final AppComponent appComponent;
        /**
         * Retained parent; it is passed on to the view and view model builders rather than used
         * for injection here.
         */
        public final ActivityComponentImpl2 activityComponent;

        /**
         * Stores the two parents; the activity argument is not kept in a field.
         */
        public ActivityComponentImpl(AppComponent appComponent, ActivityComponentImpl2 activityComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Returns a new builder on each call, so each view gets its own view component built on
         * the same three parents.
         */
        @Override
        public ViewChainBuilder viewComponentBuilder() {
            return new ViewComponentBuilder(appComponent, activityComponent, self);
        }

        /**
         * Public entry point for this screen; it hands off to the typed helper and drops the
         * returned reference.
         */
        @Override
        public void injectAutoPayments(AutoPaymentsActivity activity) {
            injectAutoPaymentsActivity(activity);
        }

        /**
         * Applies the sixteen base injections in a fixed order: fourteen values taken from the app
         * component, then AudioManager and BiometricHelper from this component's own providers. A
         * provider of the wrong type fails at its cast with ClassCastException.
         */
        public final DetailStoriesActivity injectDetailStoriesActivity(DetailStoriesActivity activity) {
            // Each provider's get() is called at injection time, so whether two screens share an
            // instance depends on how that provider is scoped, not on this method.
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            // A new DialogFactory is built for every injection, so no two screens share one.
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            // The event logger comes from a method on the app component, not from a provider
            // field.
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            // From this step on, the values come from the activity-level providers rather than the
            // app component.
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            // Returns the same activity it was given, now with its fields filled, so a caller can
            // chain on the result.
            return activity;
        }

        /**
         * Same sixteen-step base set as the stories screen, with no screen-specific values;
         * injectReplenishment below is the entry point that calls it.
         */
        public final ReplenishmentActivity injectReplenishmentActivity(ReplenishmentActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            // The AudioManager is fetched through this component's provider on each call, so every
            // injection asks the provider again.
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Entry point for the premium turn-off screen; it delegates and ignores the returned
         * activity.
         */
        @Override
        public void injectPremiumTurnOff(PremiumTurnOffActivity activity) {
            injectPremiumTurnOffActivity(activity);
        }

        /**
         * Delegates to the typed helper for the about screen.
         */
        @Override
        public void injectAbout(AboutActivity activity) {
            injectAboutActivity(activity);
        }

        /**
         * Gets exactly the same base values as the stories screen opened normally; opening it from
         * a notification changes nothing injected here.
         */
        public final DetailStoriesFromNotificationActivity injectDetailStoriesFromNotificationActivity(DetailStoriesFromNotificationActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            // The biometric helper comes from this component's ly2Provider and is cast to
            // BiometricHelper.
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Base set only; the report details screen receives nothing beyond the sixteen shared
         * values.
         */
        public final ReportDetailsActivity injectReportDetailsActivity(ReportDetailsActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Delegates the invite-friend screen to its typed helper.
         */
        @Override
        public void injectInviteFriend(InviteFriendActivity activity) {
            injectInviteFriendActivity(activity);
        }

        /**
         * Delegates the card info wrapper screen to its typed helper.
         */
        @Override
        public void injectMyCardInfoWrapper(MyCardInfoWrapperActivity activity) {
            injectMyCardInfoWrapperActivity(activity);
        }

        /**
         * Takes the full base set first and then two values of its own through
         * FaceVerificationInjector, so base fields are already filled when the screen-specific
         * ones are set.
         */
        public final FaceVerificationActivity injectFaceVerificationActivity(FaceVerificationActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            // The liveness checker comes from the app component, so its lifetime follows the
            // app-level provider, not this activity.
            FaceVerificationInjector.injectLivenessChecker(activity, (LivenessChecker) appComponent.livenessCheckerProvider.get());
            // It uses the same app-level network monitor provider that the server-driven UI screen
            // below reads.
            FaceVerificationInjector.injectNetworkMonitor(activity, (NetworkMonitor) appComponent.networkMonitorProvider.get());
            return activity;
        }

        /**
         * Base set only, the same sixteen values and order as the report details screen.
         */
        public final ReportsActivity injectReportsActivity(ReportsActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Delegates the notification settings screen to its typed helper.
         */
        @Override
        public void injectNotificationSettings(NotificationSettingsActivity activity) {
            injectNotificationSettingsActivity(activity);
        }

        /**
         * Delegates the pay screen to its typed helper.
         */
        @Override
        public void injectPay(PayActivity activity) {
            injectPayActivity(activity);
        }

        /**
         * Base set followed by one screen-specific value, the payment scanner.
         */
        public final FastPaymentActivity injectFastPaymentActivity(FastPaymentActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            // Set through FastPaymentInjector after all base fields, using the app-level payment
            // scanner provider.
            FastPaymentInjector.injectPaymentScanner(activity, (PaymentScanner) appComponent.paymentScannerProvider.get());
            return activity;
        }

        /**
         * Receives only four values through SDUIPartInjector and none of the sixteen base values;
         * no AudioManager or BiometricHelper is set for it.
         */
        public final SDUIPartActivity injectSDUIPartActivity(SDUIPartActivity activity) {
            SDUIPartInjector.injectNetworkMonitor(activity, (NetworkMonitor) appComponent.networkMonitorProvider.get());
            SDUIPartInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            SDUIPartInjector.injectEventLogger(activity, appComponent.eventLogger());
            // The deep link handler type here is the server-driven UI library's
            // SDUIDeepLinkHandler, not the DeepLinkRouter used by the base set.
            SDUIPartInjector.injectDeepLinkHandler(activity, (SDUIDeepLinkHandler) appComponent.sduiDeepLinkHandlerProvider.get());
            return activity;
        }

        /**
         * Entry point that routes to injectReplenishmentActivity above.
         */
        @Override
        public void injectReplenishment(ReplenishmentActivity activity) {
            injectReplenishmentActivity(activity);
        }

        /**
         * Delegates the order card screen to its typed helper.
         */
        @Override
        public void injectOrderCard(OrderCardActivity activity) {
            injectOrderCardActivity(activity);
        }

        /**
         * Injects a single value, the deep link router; this wrapper screen gets none of the base
         * set.
         */
        public final FastPaymentWrapperActivity injectFastPaymentWrapperActivity(FastPaymentWrapperActivity activity) {
            // Same app-level provider that supplies DeepLinkRouter in the base set, reached here
            // through FastPaymentWrapperInjector.
            FastPaymentWrapperInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            return activity;
        }

        /**
         * Base set only, in the same order as the other base-only screens.
         */
        public final ServiceActivity injectServiceActivity(ServiceActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Delegates the offline add-card screen to its typed helper.
         */
        @Override
        public void injectAddCardOffline(AddCardOfflineActivity activity) {
            injectAddCardOfflineActivity(activity);
        }

        /**
         * Delegates the personalize screen to its typed helper.
         */
        @Override
        public void injectPersonalize(PersonalizeActivity activity) {
            injectPersonalizeActivity(activity);
        }

        /**
         * Base set only; the favorites screen adds no values of its own.
         */
        public final FavoritesActivity injectFavoritesActivity(FavoritesActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Full base set plus a second AuthManager injection through SettingsInjector.
         */
        public final SettingsActivity injectSettingsActivity(SettingsActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            // Calls the auth manager provider a second time; whether this is the same instance as
            // the one set in the base step depends on how that provider is scoped.
            SettingsInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            return activity;
        }

        /**
         * Pairs the keys from viewModelKeys() with a fresh ViewModelComponentBuilder through
         * ViewModelFactoriesProvider.create. The builder is seeded with the app and retained
         * components, so view model components made from it never reach this component's own
         * providers.
         */
        @Override
        public ViewModelFactories.InternalFactories viewModelFactories() {
            return ViewModelFactoriesProvider.create(viewModelKeys(), new ViewModelComponentBuilder(appComponent, activityComponent));
        }

        /**
         * Delegates the air tickets form screen to its typed helper.
         */
        @Override
        public void injectAirTicketsForm(AirTicketsFormActivity activity) {
            injectAirTicketsFormActivity(activity);
        }

        /**
         * Delegates the subscription info screen to its typed helper.
         */
        @Override
        public void injectYandexInfo(YandexInfoAboutSubscriptionActivity activity) {
            injectYandexInfoAboutSubscriptionActivity(activity);
        }

        /**
         * Base set only; the fines screen gets the same sixteen values in the same order.
         */
        public final FinesActivity injectFinesActivity(FinesActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Base set only, with no ticket-specific values.
         */
        public final TicketTashtransActivity injectTicketTashtransActivity(TicketTashtransActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Delegates the between-my-cards transfer screen to its typed helper.
         */
        @Override
        public void injectBetweenMyCardTransfer(BetweenMyCardTransferActivity activity) {
            injectBetweenMyCardTransferActivity(activity);
        }

        /**
         * Delegates the main router screen to its typed helper.
         */
        @Override
        public void injectMainRouter(MainRouterActivity activity) {
            injectMainRouterActivity(activity);
        }

        /**
         * Delegates the wallet date picker screen to its typed helper.
         */
        @Override
        public void injectWalletDatePicker(WalletDatePickerActivity activity) {
            injectWalletDatePickerActivity(activity);
        }

        /**
         * Base set only; unlike SettingsActivity, it gets no second AuthManager injection.
         */
        public final GeneralSettingsActivity injectGeneralSettingsActivity(GeneralSettingsActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Base set only for the transfer-by-link screen.
         */
        public final TransferByLinkActivity injectTransferByLinkActivity(TransferByLinkActivity activity) {
            BaseActivityInjector.injectAppConfig(activity, (AppConfig) appComponent.appConfigProvider.get());
            BaseActivityInjector.injectUserSettings(activity, (UserSettings) appComponent.userSettingsProvider.get());
            BaseActivityInjector.injectSessionStore(activity, (SessionStore) appComponent.sessionStoreProvider.get());
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponent.themeManagerProvider.get());
            BaseActivityInjector.injectScreenTracker(activity, (ScreenTracker) appComponent.screenTrackerProvider.get());
            BaseActivityInjector.injectSecurityChecker(activity, (SecurityChecker) appComponent.securityCheckerProvider.get());
            BaseActivityInjector.injectLocaleManager(activity, (LocaleManager) appComponent.localeManagerProvider.get());
            BaseActivityInjector.injectDialogFactory(activity, new DialogFactory());
            BaseActivityInjector.injectEventLogger(activity, appComponent.eventLogger());
            BaseActivityInjector.injectAuthManager(activity, (AuthManager) appComponent.authManagerProvider.get());
            BaseActivityInjector.injectRootChecker(activity, (RootChecker) appComponent.rootCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityHelper(activity, (AccessibilityHelper) appComponent.accessibilityHelperProvider.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivityInjector.injectDeepLinkRouter(activity, (DeepLinkRouter) appComponent.deepLinkRouterProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectBiometricHelper(activity, (BiometricHelper) ly2Provider.get());
            return activity;
        }

        /**
         * Delegates the add-favorite-to-widget screen to its typed helper.
         */
        @Override
        public void injectAddFavoriteToWidget(AddFavoriteToWidgetActivity activity) {
            injectAddFavoriteToWidgetActivity(activity);
        }

        /**
         * Delegates the wallet activation screen to its typed helper.
         */
        @Override
        public void injectActivateWallet(ActivateWalletActivity activity) {
            injectActivateWalletActivity(activity);
        }

        /**
         * Delegates the language picker screen to its typed helper and drops the returned
         * activity.
         */
        @Override
        public void injectPickLanguage(PickLanguageActivity activity) {
            injectPickLanguageActivity(activity);
        }
    }
}
