/*
 * Fills Android services, custom views and activities with their dependencies, and builds the
 * child components for fragments, views and view-model lifecycles. AppComponentBuilder takes a
 * Module and builds the app-level AppComponent, whose provider fields back nearly every value
 * injected here. Each nested builder collects one Android object next to the parent components it
 * was made with, checks that object in build(), and then constructs the matching child component.
 * ActivityComponentImpl adds activity-scoped providers, all created by initialize during
 * construction, and mixes them with app-level providers when it injects an activity. Each inject*
 * method writes fields through static injector helpers and returns the same instance it was given.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.view.View;
import androidx.fragment.app.Fragment;

import kotlinx.serialization.json.Json;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceActivity;
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity;
import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;
import uz.click.evo.ui.invoice.InvoiceListActivity;
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity;
import uz.click.evo.ui.mainrouter.MainRouterActivity;
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity;
import uz.click.evo.ui.mycards.listcard.MyCardsActivity;
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity;
import uz.click.evo.ui.regular_payments.RegularPaymentsActivity;
import uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity;
import uz.click.evo.ui.reports.details.ReportDetailsActivity;
import uz.click.evo.ui.reports.webticket.WebTicketActivity;
import uz.click.evo.ui.settings.about.UserAgreementActivity;
import uz.click.evo.ui.settings.monitoring.MonitoringActivity;
import uz.click.evo.ui.transfer.history.dialog.InviteFriendActivity;
import uz.click.evo.ui.web.WebPartActivity;
import uz.click.evo.ui.widget.settings.WidgetSettingsActivity;
import uz.click.evo.ui.yandex.auth.YandexAuthActivity;
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.talsec.ThreatAlertActivity;
import uz.click.evo.utils.views.CardView;

/**
 * Container only: it declares no state or methods of its own, and all wiring lives in the static
 * nested classes, which refer to one another directly by name.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Entry point for the app-level graph: call module(...) first and then build(), which returns
     * a new AppComponent typed as AppComponentApi.
     */
    public static final class AppComponentBuilder {
        /**
         * Null until module(...) runs; build() passes this same reference on, so every component
         * built by one builder instance is given the identical Module object.
         */
        public Module module;

        public AppComponentBuilder module(Module module) {
            // The argument passes through checkNotNull, and the value that call returns is what
            // gets stored, hence the cast back to Module; returning this lets module(m).build() be
            // written as one chain.
            this.module = (Module) ResponseUnwrapper.checkNotNull(module);
            return this;
        }

        public AppComponentApi build() {
            // The field is checked against Module.class before anything is constructed; calling
            // build() without module(...) first leaves the field null at this check.
            ResponseUnwrapper.checkRequirement(this.module, Module.class);
            // A new AppComponent is constructed on every call; repeated build() calls do not hand
            // back a cached instance.
            return new AppComponent(this.module);
        }

        public AppComponentBuilder() {
        }
    }

    /**
     * Injects EvoMessagingService. All five of its dependencies are fetched from providers on the
     * AppComponent given to the constructor; this class creates no providers of its own.
     */
    public static final class MessagingServiceInjectorImpl extends MessagingServiceInjector {
        public final MessagingServiceInjectorImpl self = this;
        /**
         * Every value injected by this class is read through this reference.
         */
        public final AppComponent appComponent;

        public MessagingServiceInjectorImpl(AppComponent appComponent, Service service) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(EvoMessagingService service) {
            injectEvoMessagingService(service);
        }

        /**
         * Five fields are set one after another, each from a get() made at the moment of
         * injection. The casts narrow whatever get() returns to the declared field type, so a
         * provider yielding another type fails at that cast with a ClassCastException instead of
         * storing a wrong object.
         */
        public final EvoMessagingService injectEvoMessagingService(EvoMessagingService service) {
            EvoMessagingServiceInjector.injectMessagingEventBus(service, (MessagingEventBus) this.appComponent.messagingEventBusProvider.get());
            EvoMessagingServiceInjector.injectSettingsStorage(service, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            EvoMessagingServiceInjector.injectPushTokenStore(service, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            EvoMessagingServiceInjector.injectNotificationRouter(service, (NotificationRouter) this.appComponent.notificationRouterProvider.get());
            EvoMessagingServiceInjector.injectNotificationBuilder(service, (NotificationBuilder) this.appComponent.notificationBuilderProvider.get());
            return service;
        }
    }

    /**
     * Child component for plain views inside an activity, made by ViewComponentBuilder. It keeps
     * the app, retained and activity parents, yet all three bind methods draw only on app-level
     * providers.
     */
    public static final class CardViewComponent extends ViewComponentApi {
        public final CardViewComponent self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        /**
         * Only parent references are kept; the component declares no providers of its own, so
         * everything it injects comes from the AppComponent.
         */
        public CardViewComponent(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, View view) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void bindCardStack(CardStackView view) {
            injectCardStackView(view);
        }

        @Override
        public void bindCardView(CardView view) {
            injectCardView(view);
        }

        @Override
        public void bindListener(AdvertisementView view) {
            injectAdvertisementView(view);
        }

        /**
         * Only the analytics dependency is set, and it goes through AnalyticsManagerHelper rather
         * than a view-specific injector.
         */
        public final AdvertisementView injectAdvertisementView(AdvertisementView instance) {
            AnalyticsManagerHelper.injectAppEventAnalytics(instance, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            return instance;
        }

        /**
         * The vibration helper is set before settings storage; both come from app-level providers,
         * and the same instance is returned so calls can be chained.
         */
        public final CardStackView injectCardStackView(CardStackView instance) {
            CardStackViewInjector.injectVibrationHelper(instance, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            CardStackViewInjector.injectSettingsStorage(instance, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            return instance;
        }

        /**
         * SettingsStorage and WalletPrefs come from the same app-level providers that the activity
         * base sequence reads, so a card view and its host activity draw those two values from one
         * source; the card id set is the only value here not shared with activities.
         */
        public final CardView injectCardView(CardView instance) {
            CardViewBinder.bindSettingsStorage(instance, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            CardViewBinder.bindWalletPrefs(instance, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            CardViewBinder.bindCardIdSet(instance, (CardIdSet) this.appComponent.cardIdSetProvider.get());
            return instance;
        }
    }

    /**
     * Child component for views hosted in a fragment, made by FragmentViewComponentBuilder. It
     * holds all four ancestor references but declares no injection methods of its own, so it
     * serves only as a carrier of the parent chain.
     */
    public static final class FragmentViewComponent extends FragmentViewComponentApi {
        public final FragmentViewComponent self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;

        public FragmentViewComponent(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Builder for the lifecycle-bound component, which it constructs as ViewModelComponentImpl.
     * Both setters must run before build(), because build() checks the lifecycle owner and the
     * dependency handle before construction.
     */
    public static final class LifecycleComponentBuilder implements LifecycleComponentBuilderApi {
        /**
         * Set by setLifecycleOwner and null until then.
         */
        public androidx.lifecycle.o lifecycleOwner;
        /**
         * Set by setDependency and null until then; build() checks it second.
         */
        public ViewModelLifecycleHandle dependency;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public LifecycleComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public LifecycleComponentApi build() {
            // The two checks run in field order, owner first, so when neither setter was called
            // the owner check is the one reached first.
            ResponseUnwrapper.checkRequirement(this.lifecycleOwner, androidx.lifecycle.o.class);
            ResponseUnwrapper.checkRequirement(this.dependency, ViewModelLifecycleHandle.class);
            // The new component receives the app and retained parents, the owner and the handle;
            // no ActivityComponentImpl is passed to it.
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner, dependency);
        }

        @Override
        public LifecycleComponentBuilder setLifecycleOwner(androidx.lifecycle.o lifecycleOwner) {
            // Stores the value checkNotNull returns, cast back to the owner type, and returns this
            // so the two setters can be chained in either order before build().
            this.lifecycleOwner = (androidx.lifecycle.o) ResponseUnwrapper.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public LifecycleComponentBuilder setDependency(ViewModelLifecycleHandle dependency) {
            // Same store-and-return-this pattern as setLifecycleOwner, applied to the handle.
            this.dependency = (ViewModelLifecycleHandle) ResponseUnwrapper.checkNotNull(dependency);
            return this;
        }
    }

    /**
     * Builds the activity-level view component: withView must be called first, then build()
     * returns a CardViewComponent bound to this builder's app, retained and activity parents.
     */
    public static final class ViewComponentBuilder implements ViewBuilderApi {
        /**
         * Null until withView runs; build() checks it before use.
         */
        public View view;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        public ViewComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewComponentApi build() {
            // The view is checked before construction; the CardViewComponent constructor then
            // receives it as its last argument.
            ResponseUnwrapper.checkRequirement(this.view, View.class);
            // Every build() call creates a new CardViewComponent; the parent components are shared
            // by reference among all of them.
            return new CardViewComponent(appComponent, activityRetainedComponent, this.activityComponent, this.view);
        }

        @Override
        public ViewComponentBuilder withView(View view) {
            // Returns this so withView(v).build() reads as one chain.
            this.view = (View) ResponseUnwrapper.checkNotNull(view);
            return this;
        }
    }

    /**
     * Fragment-level counterpart of ViewComponentBuilder: it carries the fragment component as a
     * fourth parent and builds FragmentViewComponent rather than CardViewComponent.
     */
    public static final class FragmentViewComponentBuilder implements ViewComponentBuilderBase {
        public View view;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;

        public FragmentViewComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public FragmentViewComponentApi build() {
            // The same view requirement as the activity-level builder, checked before the four
            // parents and the view are passed on.
            ResponseUnwrapper.checkRequirement(this.view, View.class);
            return new FragmentViewComponent(this.appComponent, this.activityRetainedComponent, this.activityComponent, this.fragmentComponent, this.view);
        }

        @Override
        public FragmentViewComponentBuilder setView(View view) {
            // Stores the value returned by checkNotNull and returns the builder for chaining.
            this.view = (View) ResponseUnwrapper.checkNotNull(view);
            return this;
        }
    }

    /**
     * Builds FragmentComponentImpl for a Fragment under this activity: call setFragment, then
     * build(), where the fragment is checked.
     */
    public static final class FragmentComponentBuilder implements FragmentBuilder {
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ComponentBase build() {
            // The return type is ComponentBase, so callers see the base type rather than
            // FragmentComponentImpl.
            ResponseUnwrapper.checkRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.appComponent, this.activityRetainedComponent, this.activityComponent, this.fragment);
        }

        @Override
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            // Stores the checked fragment and returns this; calling it again replaces the fragment
            // used by later build() calls.
            this.fragment = (Fragment) ResponseUnwrapper.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Activity-level component. It owns fourteen provider fields, all assigned in initialize, and
     * injects activities by combining those with app-level providers from appComponent. Eleven of
     * the thirteen inject* methods shown run the same sixteen-step base sequence before any
     * activity-specific fields; MainRouterActivity and YandexCabinetWrapperActivity skip it. The
     * create* methods return a new object on every call.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {
        /**
         * These fields are null until initialize runs from the constructor. They are declared as
         * Provider3 with no value type here, which is why every get() result below is cast.
         */
        public Provider3 audioManagerProvider;
        public Provider3 cardColorPaletteProvider;
        public Provider3 activityTracker;
        /**
         * deviceInfo holds the bare switching provider, and cachedDeviceInfo wraps that same
         * object, so both fields lead to one binding through different wrappers.
         */
        public Provider3 deviceInfo;
        public Provider3 cachedDeviceInfo;
        public Provider3 cryptoHelper;
        public Provider3 networkClient;
        public Provider3 configStore;
        /**
         * Wrapped with LazyProviders.lazy instead of ScopedProviders.scoped, unlike every other
         * provider field of this class.
         */
        public Provider3 webPartCallbacksProvider;
        public Provider3 analyticsTracker;
        public Provider3 accountStore;
        public Provider3 notificationHelper;
        public Provider3 locationProvider;
        public Provider3 paymentRouter;
        /**
         * Passed to each SwitchingProvider in initialize, so each provider holds a reference back
         * to this component.
         */
        public final ActivityComponentImpl self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * The two parent fields must be assigned before initialize, because the providers are
         * built from this.appComponent and this.activityRetainedComponent; running initialize
         * first would give them null parents.
         */
        public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            // Once this returns every provider field is non-null, so the inject and create methods
            // can be used as soon as the constructor finishes.
            initialize(activity);
        }

        /**
         * Base sequence shared by most activities: twelve values from app-level providers, one
         * from appComponent.activityDelegate(), a new ErrorDialogFactory, and the audio manager
         * and colour palette from this component's own providers. Here the screen navigator
         * follows, so one injection makes seventeen setter calls, sixteen base plus one.
         */
        public final IndoorPaymentActivity injectIndoorPaymentActivity(IndoorPaymentActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            // A new ErrorDialogFactory is constructed for each injection, so no two activities
            // injected through this path share one.
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            // Obtained by calling activityDelegate() on the app component rather than through a
            // provider field, so its value depends on what that method returns at each call.
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            // First of the two activity-scoped values. These come from this component's providers,
            // not appComponent's, so activities injected by different ActivityComponentImpl
            // instances read different provider objects.
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            // Runs only after the sixteen base calls; the navigator comes from the app level.
            IndoorPaymentActivityInjector.injectScreenNavigator(activity, (ScreenNavigator) this.appComponent.screenNavigatorProvider.get());
            return activity;
        }

        /**
         * The base sequence plus the screen navigator, the same seventeen-call shape as
         * injectIndoorPaymentActivity.
         */
        public final WalletTariffInfoActivity injectWalletTariffInfoActivity(WalletTariffInfoActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            WalletTariffInfoActivityInjector.injectScreenNavigator(activity, (ScreenNavigator) this.appComponent.screenNavigatorProvider.get());
            return activity;
        }

        @Override
        public void inject(PickApplicationCardActivity activity) {
            injectPickApplicationCardActivity(activity);
        }

        @Override
        public void inject(RegularPaymentsActivity activity) {
            injectRegularPaymentsActivity(activity);
        }

        /**
         * A new handler is built on each call around the accountStore value. accountStore.get() is
         * cast to StringCallback, so that binding must yield a StringCallback or this cast throws.
         */
        public CallbackBridgeHandler createCallbackBridgeHandler() {
            return new CallbackBridgeHandler((StringCallback) this.accountStore.get());
        }

        /**
         * Base sequence only; no activity-specific fields follow the sixteen shared calls.
         */
        public final InviteFriendActivity injectInviteFriendActivity(InviteFriendActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        /**
         * The base sequence followed by five web-specific fields, twenty-one calls in all. The
         * navigator and chrome client are created anew on each injection, the callbacks come
         * through the lazy provider, and the payment router through a scoped one.
         */
        public final WebPartActivity injectWebPartActivity(WebPartActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            WebPartActivityInjector.injectScreenNavigator(activity, (ScreenNavigator) this.appComponent.screenNavigatorProvider.get());
            WebPartActivityInjector.injectWebPartCallbacks(activity, (WebPartCallbacks) this.webPartCallbacksProvider.get());
            // createWebPartNavigator builds a new serializer and a new navigator every time it
            // runs, so each WebPartActivity gets its own pair.
            WebPartActivityInjector.injectWebPartNavigator(activity, createWebPartNavigator());
            WebPartActivityInjector.injectWebPartChromeClient(activity, createWebPartChromeClient());
            WebPartActivityInjector.injectPaymentRouter(activity, (PaymentRouter) this.paymentRouter.get());
            return activity;
        }

        @Override
        public void inject(ThreatAlertActivity activity) {
        }

        @Override
        public void inject(FaceVerificationActivity activity) {
            injectFaceVerification(activity);
        }

        /**
         * Combines a freshly created bridge response serializer with three app-level values: the
         * request dispatcher, the coroutine scope and the Json instance. Every call yields a new
         * navigator.
         */
        public WebPartNavigator createWebPartNavigator() {
            return new WebPartNavigator(createBridgeResponseSerializer(), (BridgeRequestDispatcher) this.appComponent.bridgeRequestDispatcherProvider.get(), (AppCoroutineScope) this.appComponent.appCoroutineScopeProvider.get(), (Json) this.appComponent.jsonProvider.get());
        }

        /**
         * Base sequence only, with the same shape as injectInviteFriendActivity.
         */
        public final InvoiceListActivity injectInvoiceListActivity(InvoiceListActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        /**
         * The base sequence followed by only the screen navigator, set through
         * WebTicketActivityInjector.
         */
        public final WebTicketActivity injectWebTicketActivity(WebTicketActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            WebTicketActivityInjector.injectScreenNavigator(activity, (ScreenNavigator) this.appComponent.screenNavigatorProvider.get());
            return activity;
        }

        @Override
        public void inject(LoyaltyCardInfoActivity activity) {
            injectLoyaltyCardInfoActivity(activity);
        }

        @Override
        public void inject(MyCardsActivity activity) {
            injectMyCardsActivity(activity);
        }

        /**
         * Returns a new handler on each call, wrapping the value from this component's
         * notificationHelper provider.
         */
        public NotificationBridgeHandler createNotificationBridgeHandler() {
            return new NotificationBridgeHandler((NotificationHelper) this.notificationHelper.get());
        }

        /**
         * Base sequence with nothing added after it.
         */
        public final LoyaltyCardInfoActivity injectLoyaltyCardInfoActivity(LoyaltyCardInfoActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        /**
         * Base sequence only; widget settings get no extra fields here.
         */
        public final WidgetSettingsActivity injectWidgetSettingsActivity(WidgetSettingsActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        @Override
        public void inject(ReportDetailsActivity activity) {
            injectReportDetails(activity);
        }

        @Override
        public void inject(CardAddedActivity activity) {
            injectCardAddedActivity(activity);
        }

        /**
         * Mixes levels: the Json holder and location source come from appComponent, the analytics
         * tracker from this component's scoped provider. A new handler is returned on each call.
         */
        public LocationBridgeHandler createLocationBridgeHandler() {
            return new LocationBridgeHandler((JsonHolder) this.appComponent.jsonHolderProvider.get(), (UserLocationSource) this.appComponent.userLocationSourceProvider.get(), (AnalyticsTracker) this.analyticsTracker.get());
        }

        /**
         * Does not run the base sequence: it sets seven fields through MainRouterActivityInjector,
         * two of them newly constructed factories, and reads nothing from this component's own
         * providers.
         */
        public final MainRouterActivity injectMainRouterActivity(MainRouterActivity activity) {
            MainRouterActivityInjector.injectSessionManager(activity, (SessionManager) this.appComponent.sessionManagerProvider.get());
            MainRouterActivityInjector.injectScreenNavigator(activity, (ScreenNavigator) this.appComponent.screenNavigatorProvider.get());
            MainRouterActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            MainRouterActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            // Unlike the base sequence, this activity also gets a new UpdateDialogFactory on each
            // injection.
            MainRouterActivityInjector.injectUpdateDialogFactory(activity, new UpdateDialogFactory());
            MainRouterActivityInjector.injectNotificationRouter(activity, (NotificationRouter) this.appComponent.notificationRouterProvider.get());
            MainRouterActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            return activity;
        }

        /**
         * Base sequence only.
         */
        public final YandexAuthActivity injectYandexAuthActivity(YandexAuthActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        @Override
        public void inject(UserAgreementActivity activity) {
            injectUserAgreement(activity);
        }

        @Override
        public void inject(AutoPayEventServiceActivity activity) {
            injectAutoPayEventServiceActivity(activity);
        }

        /**
         * The Json instance, the Json holder and the location source all come from appComponent;
         * each call returns a new handler.
         */
        public LocationInfoBridgeHandler createLocationInfoBridgeHandler() {
            return new LocationInfoBridgeHandler((Json) this.appComponent.jsonProvider.get(), (JsonHolder) this.appComponent.jsonHolderProvider.get(), (UserLocationSource) this.appComponent.userLocationSourceProvider.get());
        }

        /**
         * Base sequence only.
         */
        public final MonitoringActivity injectMonitoringActivity(MonitoringActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }

        /**
         * Sets only the BNPL session store from the app level, skipping the base sequence
         * entirely.
         */
        public final YandexCabinetWrapperActivity injectYandexCabinetWrapperActivity(YandexCabinetWrapperActivity activity) {
            YandexCabinetWrapperActivityInjector.injectBnplSessionStore(activity, (BnplSessionStore) this.appComponent.bnplSessionStoreProvider.get());
            return activity;
        }

        @Override
        public void inject(FastPaymentWrapperActivity activity) {
            injectFastPaymentWrapper(activity);
        }

        @Override
        public void inject(WebPartActivity activity) {
            injectWebPartActivity(activity);
        }

        // Each index selects one activity-scoped binding of SwitchingProvider.
        public final void initialize(Activity activity) {
            // Each SwitchingProvider receives the app, retained and this component plus an index;
            // the field stores the scoped wrapper around it, not the bare provider.
            this.audioManagerProvider = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 0));
            this.cardColorPaletteProvider = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 1));
            // Index 3 is assigned before index 2 and index 5 before 4: the index written in each
            // call, not the position of the line, decides which binding a field receives.
            this.activityTracker = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 3));
            // The assignment inside the call stores the bare provider in deviceInfo and the scoped
            // wrapper of that same object in cachedDeviceInfo.
            this.cachedDeviceInfo = ScopedProviders.scoped(this.deviceInfo = new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 2));
            this.cryptoHelper = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 5));
            this.networkClient = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 4));
            this.configStore = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 6));
            // The only field built with LazyProviders.lazy; injectWebPartActivity reads the
            // callbacks through it.
            this.webPartCallbacksProvider = LazyProviders.lazy(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 7));
            this.analyticsTracker = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 8));
            this.accountStore = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 9));
            this.notificationHelper = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 10));
            this.locationProvider = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 11));
            this.paymentRouter = ScopedProviders.scoped(new SwitchingProvider(this.appComponent, this.activityRetainedComponent, self, 12));
        }

        /**
         * Base sequence only; the card info screen gets nothing beyond the sixteen shared calls.
         */
        public final MyCardInfoActivity injectMyCardInfoActivity(MyCardInfoActivity activity) {
            BaseActivityInjector.injectAppStateHolder(activity, (AppStateHolder) this.appComponent.appStateHolderProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) this.appComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) this.appComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) this.appComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) this.appComponent.userPreferencesProvider.get());
            BaseActivityInjector.injectPushTokenStore(activity, (PushTokenStore) this.appComponent.pushTokenStoreProvider.get());
            BaseActivityInjector.injectPinLockManager(activity, (PinLockManager) this.appComponent.pinLockManagerProvider.get());
            BaseActivityInjector.injectErrorDialogFactory(activity, new ErrorDialogFactory());
            BaseActivityInjector.injectActivityDelegate(activity, this.appComponent.activityDelegate());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) this.appComponent.appEventAnalyticsProvider.get());
            BaseActivityInjector.injectSecurityStateChecker(activity, (SecurityStateChecker) this.appComponent.securityStateCheckerProvider.get());
            BaseActivityInjector.injectAccessibilityTracker(activity, (AccessibilityTracker) this.appComponent.accessibilityTrackerProvider.get());
            BaseActivityInjector.injectFeatureToggles(activity, (FeatureToggles) this.appComponent.featureTogglesProvider.get());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) this.appComponent.languageManagerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) this.audioManagerProvider.get());
            BaseActivityInjector.injectCardColorPalette(activity, (CardColorPalette) this.cardColorPaletteProvider.get());
            return activity;
        }
    }
}
