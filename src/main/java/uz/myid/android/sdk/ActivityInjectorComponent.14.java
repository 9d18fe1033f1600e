/*
 * Builds and wires the app's dependency graph: a root builder creates the singleton component, and
 * per-scope builders create service, retained, activity, fragment, view and view-model components
 * that hold references to their parent components. Each injectInto method fetches objects from
 * parent providers at call time and passes each one to a static injector method, which places it
 * on the target instance. Activity injections share one base sequence of sixteen injections, then
 * add whatever the concrete activity type needs. Builders follow one protocol: call the setter for
 * each required input, then build(), which runs checkBuilderRequirement on each input before
 * constructing the component.
 */
package uz.myid.android.sdk;
import android.app.Service;
import android.media.AudioManager;
import android.view.View;
import androidx.fragment.app.Fragment;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.feature.cardscanner.CardScannerActivity;
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity;
import uz.click.evo.ui.auth.wallet.WalletRegisterInfoActivity;
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity;
import uz.click.evo.ui.fines.addedit.AddFinesActivity;
import uz.click.evo.ui.humopay.HumoPayActivity;
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity;
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;
import uz.click.evo.ui.identification.info.IdentificationVerifyActivity;
import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;
import uz.click.evo.ui.identification.payment.IdentificationPaymentActivity;
import uz.click.evo.ui.indoor.IndoorActivity;
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity;
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;
import uz.click.evo.ui.myqrcode.MyQrCodeActivity;
import uz.click.evo.ui.offline.OfflineMainActivity;
import uz.click.evo.ui.pay.history.PaymentHistoryActivity;
import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity;
import uz.click.evo.ui.qrcode.FastPaymentActivity;
import uz.click.evo.ui.regionpicker.RegionPickerActivity;
import uz.click.evo.ui.reports.webticket.WebTicketActivity;
import uz.click.evo.ui.settings.about.UserAgreementActivity;
import uz.click.evo.ui.settings.monitoring.MonitoringActivity;
import uz.click.evo.ui.settings.personalinfo.PersonalInfoActivity;
import uz.click.evo.ui.transfer.history.TransferHistoryActivity;
import uz.click.evo.ui.transfer.message.TransferMessageActivity;
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity;
import uz.click.evo.ui.yandex.YandexSubscriptionActivity;
import uz.click.evo.ui.yandex.auth.YandexAuthActivity;
import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

// Dependency graph: component builders and implementations for services, views, fragments and activities.
public abstract class ActivityInjectorComponent {

    /**
     * Root builder for the graph. It needs one input, an AppContextModule, and turns it into an
     * AppSingletonComponentImpl that every other component in this class takes as its parent.
     */
    public static final class Builder {
        /**
         * Holds the module given to contextModule(). It stays null after either constructor until
         * that setter runs, and build() runs checkBuilderRequirement on it before use.
         */
        public AppContextModule contextModule;

        /**
         * Overload that takes a ComponentMarker and never reads it; it only chains to the
         * no-argument constructor, so both constructors leave the builder in the same empty state.
         */
        public Builder(ComponentMarker marker) {
            this();
        }

        /**
         * Stores the module after passing it through checkNotNull, then returns this builder so
         * calls can chain, as in new Builder().contextModule(module).build(). A second call
         * replaces the first module.
         */
        public Builder contextModule(AppContextModule module) {
            contextModule = (AppContextModule) ComponentChecks.checkNotNull(module);
            return this;
        }

        /**
         * Checks that contextModule was supplied, then constructs the singleton component from it.
         * A new AppSingletonComponentImpl is created on every call, so calling build() twice on
         * one builder yields two distinct singleton components that share only the module object.
         */
        public AppSingletonComponent build() {
            ComponentChecks.checkBuilderRequirement(contextModule, AppContextModule.class);
            return new AppSingletonComponentImpl(contextModule);
        }

        /**
         * Leaves contextModule null; contextModule() must run before build().
         */
        public Builder() {}
    }

    /**
     * Component for an Android Service. It holds no providers of its own, so every object it
     * injects comes from the singleton component's providers.
     */
    public static final class AppServiceComponentImpl extends AppServiceComponent {
        public final AppServiceComponentImpl self = this;
        /**
         * Parent whose providers supply all five objects placed on the messaging service below.
         */
        public final AppSingletonComponentImpl singletonComponent;

        /**
         * Keeps the singleton parent given by AppServiceComponentBuilder.build().
         */
        public AppServiceComponentImpl(AppSingletonComponentImpl singleton, Service service) {
            singletonComponent = singleton;
        }

        /**
         * Entry point called through the AppServiceComponent type; it forwards to
         * injectIntoEvoMessagingService and drops the returned reference, since the caller already
         * holds the service.
         */
        @Override
        public void injectEvoMessagingService(EvoMessagingService service) {
            injectIntoEvoMessagingService(service);
        }

        /**
         * Fetches five objects from singleton providers and hands each to
         * EvoMessagingServiceInjector in a fixed order: notification display, settings storage,
         * push message controller, push token store, message handler. Each get() runs at injection
         * time, so whether the service shares an instance with other injected classes depends on
         * how that provider is scoped. Returns the same service it was given.
         */
        public final EvoMessagingService injectIntoEvoMessagingService(EvoMessagingService service) {
            EvoMessagingServiceInjector.injectNotificationDisplay(service, (NotificationDisplay) singletonComponent.notificationDisplayProvider.get());
            EvoMessagingServiceInjector.injectSettingsStorage(service, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            EvoMessagingServiceInjector.injectPushMessageController(service, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            EvoMessagingServiceInjector.injectPushTokenStore(service, (PushTokenStore) singletonComponent.pushTokenStoreProvider.get());
            EvoMessagingServiceInjector.injectMessageHandler(service, (MessageHandler) singletonComponent.messageHandlerProvider.get());
            return service;
        }
    }

    /**
     * Component for custom Views. It keeps references to the singleton, retained and activity
     * components it was built under; the three view injections here read only singleton providers.
     */
    public static final class AppViewComponentImpl extends AppViewComponent {
        public final AppViewComponentImpl self = this;
        public final AppSingletonComponentImpl singletonComponent;
        public final AppRetainedComponentImpl retainedComponent;
        public final AppActivityComponentImpl activityComponent;

        /**
         * Stores the three parent components, each passed in by the code that builds this
         * component.
         */
        public AppViewComponentImpl(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained, AppActivityComponentImpl activity, View view) {
            singletonComponent = singleton;
            retainedComponent = retained;
            activityComponent = activity;
        }

        /**
         * Forwards to injectIntoCardStackView and discards the returned view.
         */
        @Override
        public void injectCardStackView(CardStackView view) {
            injectIntoCardStackView(view);
        }

        /**
         * Forwards to injectIntoCardView and discards the returned view.
         */
        @Override
        public void injectCardView(CardView view) {
            injectIntoCardView(view);
        }

        /**
         * Forwards to injectIntoCustomView and discards the returned view.
         */
        @Override
        public void injectCustomView(CustomView view) {
            injectIntoCustomView(view);
        }

        /**
         * Places a single object on the view, the WhitelistGeneration from the singleton provider,
         * and returns the same view.
         */
        public final CustomView injectIntoCustomView(CustomView view) {
            CustomViewInjector.injectWhitelistGeneration(view, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            return view;
        }

        /**
         * Gives the card stack view a VibrationHelper and a SettingsStorage, both fetched from
         * singleton providers when this method runs.
         */
        public final CardStackView injectIntoCardStackView(CardStackView view) {
            CardStackViewInjector.injectVibrationHelper(view, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            CardStackViewInjector.injectSettingsStorage(view, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            return view;
        }

        /**
         * Sets three singleton objects on the card view in order: SettingsStorage, WalletPrefs,
         * CardAppearance. The settings storage comes from the same provider used for the card
         * stack view and for activities, so those classes share it whenever that provider hands
         * back one instance.
         */
        public final CardView injectIntoCardView(CardView view) {
            CardViewInjector.injectSettingsStorage(view, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            CardViewInjector.injectWalletPrefs(view, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            CardViewInjector.injectCardAppearance(view, (CardAppearance) singletonComponent.cardAppearanceProvider.get());
            return view;
        }
    }

    /**
     * Builder for a service-scoped component. It is bound to the singleton component at
     * construction and needs one Service before build() can run.
     */
    public static final class AppServiceComponentBuilder implements ServiceComponentBuilder {
        /**
         * Service given to service(); null until that setter is called, and build() checks it
         * first.
         */
        public Service service;
        public final AppSingletonComponentImpl singletonComponent;

        /**
         * Binds the builder to the singleton component that the built service component will read
         * from.
         */
        public AppServiceComponentBuilder(AppSingletonComponentImpl singleton) {
            singletonComponent = singleton;
        }

        /**
         * Runs checkBuilderRequirement on the stored service, then constructs
         * AppServiceComponentImpl from the singleton parent and that service. Each call builds a
         * new component.
         */
        @Override
        public AppServiceComponent build() {
            ComponentChecks.checkBuilderRequirement(service, Service.class);
            return new AppServiceComponentImpl(singletonComponent, service);
        }

        /**
         * Stores the service after checkNotNull and returns this for chaining; calling it again
         * replaces the earlier service.
         */
        @Override
        public AppServiceComponentBuilder service(Service service) {
            this.service = (Service) ComponentChecks.checkNotNull(service);
            return this;
        }

        /**
         * Marker overload; the marker is ignored and construction chains to the single-argument
         * constructor.
         */
        public AppServiceComponentBuilder(AppSingletonComponentImpl singleton, ComponentMarker marker) {
            this(singleton);
        }
    }

    /**
     * Builder for a view-model component. It has two required inputs, a state handle and a
     * ViewModelScopeLifecycle, and both must be set before build().
     */
    public static final class AppViewModelComponentBuilder implements ViewModelComponentBuilder {
        /**
         * State handle of type androidx.lifecycle.o, set by stateHandle(); null until then.
         */
        public androidx.lifecycle.o stateHandle;
        /**
         * Lifecycle set by viewModelLifecycle(); null until then.
         */
        public ViewModelScopeLifecycle viewModelLifecycle;
        public final AppSingletonComponentImpl singletonComponent;
        public final AppRetainedComponentImpl retainedComponent;

        /**
         * Binds the builder to the singleton and retained parents; no activity component is
         * involved at this scope.
         */
        public AppViewModelComponentBuilder(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained) {
            singletonComponent = singleton;
            retainedComponent = retained;
        }

        /**
         * Checks stateHandle first and viewModelLifecycle second, then builds the component from
         * both parents and both inputs. If only the lifecycle was supplied, the check on the state
         * handle runs first.
         */
        @Override
        public AppViewModelComponent build() {
            ComponentChecks.checkBuilderRequirement(stateHandle, androidx.lifecycle.o.class);
            ComponentChecks.checkBuilderRequirement(viewModelLifecycle, ViewModelScopeLifecycle.class);
            return new AppViewModelComponentImpl(singletonComponent, retainedComponent, stateHandle, viewModelLifecycle);
        }

        /**
         * Stores the state handle after checkNotNull and returns this for chaining.
         */
        @Override
        public AppViewModelComponentBuilder stateHandle(androidx.lifecycle.o handle) {
            stateHandle = (androidx.lifecycle.o) ComponentChecks.checkNotNull(handle);
            return this;
        }

        /**
         * Stores the lifecycle after checkNotNull and returns this; either setter may be called
         * first.
         */
        @Override
        public AppViewModelComponentBuilder viewModelLifecycle(ViewModelScopeLifecycle lifecycle) {
            viewModelLifecycle = (ViewModelScopeLifecycle) ComponentChecks.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Marker overload that never reads the marker. viewModelComponentBuilder() passes null
         * here, and that is fine because the constructor only chains to the two-argument form.
         */
        public AppViewModelComponentBuilder(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained, ComponentMarker marker) {
            this(singleton, retained);
        }
    }

    /**
     * Builder for a fragment-scoped component. It carries the singleton, retained and activity
     * parents, and needs one Fragment before build().
     */
    public static final class AppFragmentComponentBuilder implements FragmentComponentBuilder {
        /**
         * Fragment set by fragment(); null until then.
         */
        public Fragment fragment;
        public final AppSingletonComponentImpl singletonComponent;
        public final AppRetainedComponentImpl retainedComponent;
        public final AppActivityComponentImpl activityComponent;

        /**
         * Stores the three parents; the activity parent is the component whose
         * fragmentComponentBuilder() created this builder.
         */
        public AppFragmentComponentBuilder(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained, AppActivityComponentImpl activity) {
            singletonComponent = singleton;
            retainedComponent = retained;
            activityComponent = activity;
        }

        /**
         * Checks the fragment, then constructs AppFragmentComponentImpl with all three parents and
         * the fragment, so the fragment component can reach activity-level state as well as
         * singleton providers.
         */
        @Override
        public AppFragmentComponent build() {
            ComponentChecks.checkBuilderRequirement(fragment, Fragment.class);
            return new AppFragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment);
        }

        /**
         * Stores the fragment after checkNotNull and returns this; a second call replaces the
         * earlier fragment.
         */
        @Override
        public AppFragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) ComponentChecks.checkNotNull(fragment);
            return this;
        }

        /**
         * Marker overload; fragmentComponentBuilder() calls it with a null marker, which is never
         * read.
         */
        public AppFragmentComponentBuilder(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained, AppActivityComponentImpl activity, ComponentMarker marker) {
            this(singleton, retained, activity);
        }
    }

    /**
     * Builder for the retained component, which sits between the singleton and activity scopes and
     * needs a SavedStateHolder.
     */
    public static final class AppRetainedComponentBuilder implements RetainedComponentBuilder {
        /**
         * Holder set by stateHolder(); null until then, and checked by build().
         */
        public SavedStateHolder stateHolder;
        public final AppSingletonComponentImpl singletonComponent;

        /**
         * Binds the builder to its singleton parent.
         */
        public AppRetainedComponentBuilder(AppSingletonComponentImpl singleton) {
            singletonComponent = singleton;
        }

        /**
         * Checks the holder, then constructs AppRetainedComponentImpl from the singleton parent
         * and that holder; each call creates a new retained component.
         */
        @Override
        public AppRetainedComponent build() {
            ComponentChecks.checkBuilderRequirement(stateHolder, SavedStateHolder.class);
            return new AppRetainedComponentImpl(singletonComponent, stateHolder);
        }

        /**
         * Stores the holder after checkNotNull and returns this for chaining.
         */
        @Override
        public AppRetainedComponentBuilder stateHolder(SavedStateHolder holder) {
            stateHolder = (SavedStateHolder) ComponentChecks.checkNotNull(holder);
            return this;
        }

        /**
         * Marker overload that ignores the marker and chains to the single-argument constructor.
         */
        public AppRetainedComponentBuilder(AppSingletonComponentImpl singleton, ComponentMarker marker) {
            this(singleton);
        }
    }

    /**
     * Activity-level component. Most of its injectInto methods run the same base sequence, then
     * add the extra objects a given activity type needs. It also creates fragment and view-model
     * builders that pass its parents down.
     */
    public static final class AppActivityComponentImpl extends AppActivityComponent {
        /**
         * Activity-level provider, unlike the singleton providers; every injectInto method in this
         * class that runs the base sequence reads it for the AudioManager.
         */
        public DependencyProvider audioManagerProvider;
        /**
         * Activity-level provider read next to audioManagerProvider in every base sequence here,
         * supplying the AudioHelper.
         */
        public DependencyProvider audioHelperProvider;
        public DependencyProvider thirdScopedProvider;
        public DependencyProvider fourthScopedProvider;
        public DependencyProvider fifthScopedProvider;
        public DependencyProvider sixthScopedProvider;
        /**
         * Read in this class only by injectIntoTransferMessageActivity, which takes the
         * TransferMessageRepository from this component rather than from the singleton.
         */
        public DependencyProvider transferMessageRepositoryProvider;
        public DependencyProvider eighthScopedProvider;
        /**
         * Reference to this component. fragmentComponentBuilder() passes it as the activity
         * parent, so fragment components point back to this component.
         */
        public final AppActivityComponentImpl self = this;
        /**
         * Singleton parent; it supplies fourteen of the sixteen base-sequence injections in each
         * activity method.
         */
        public final AppSingletonComponentImpl singletonComponent;
        /**
         * Retained parent; this class only passes it on to the fragment and view-model builders.
         */
        public final AppRetainedComponentImpl retainedComponent;

        /**
         * Stores the singleton and retained parents.
         */
        public AppActivityComponentImpl(AppSingletonComponentImpl singleton, AppRetainedComponentImpl retained) {
            singletonComponent = singleton;
            retainedComponent = retained;
        }

        /**
         * Runs the sixteen-step base sequence: fourteen objects come from singleton providers, or
         * from ioDispatcher() and a new LanguageHelper, and two audio objects come from this
         * component's own providers. It then adds a ContactlessPaymentManager from the singleton
         * provider. The type-specific injection comes last, after all base injections.
         */
        public final HumoPayActivity injectIntoHumoPayActivity(HumoPayActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            // LanguageHelper is created with new rather than fetched from a provider, so each
            // injected activity gets its own instance.
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            // The IO dispatcher comes from a method call on the singleton component rather than
            // from a provider field.
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            // Both audio objects come from this component's providers, so their lifetime follows
            // the activity component, not the singleton.
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            // Type-specific injection; it goes through the activity's own injector class rather
            // than BaseActivityInjector.
            HumoPayActivityInjector.injectContactlessPaymentManager(activity, (ContactlessPaymentManager) singletonComponent.contactlessPaymentManagerProvider.get());
            return activity;
        }

        /**
         * Same base sequence as the other activity methods, followed by one ScanSession taken from
         * the singleton provider through TransferHistoryActivityInjector.
         */
        public final TransferHistoryActivity injectIntoTransferHistoryActivity(TransferHistoryActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            // Runs after the base sequence; the scan session provider is shared with the singleton
            // scope, not held by this activity component.
            TransferHistoryActivityInjector.injectScanSession(activity, (ScanSession) singletonComponent.scanSessionProvider.get());
            return activity;
        }

        /**
         * Forwards to the matching injectInto method and discards its return value.
         */
        @Override
        public void injectYandexSubscriptionNavigatorActivity(YandexSubscriptionNavigatorActivity activity) {
            injectIntoYandexSubscriptionNavigatorActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method; nothing is returned to the caller.
         */
        @Override
        public void injectAddFinesActivity(AddFinesActivity activity) {
            injectIntoAddFinesActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and drops the returned activity.
         */
        @Override
        public void injectOfflineMainActivity(OfflineMainActivity activity) {
            injectIntoOfflineMainActivity(activity);
        }

        /**
         * Base sequence only: this activity type receives no objects beyond the sixteen shared
         * injections.
         */
        public final IdentificationBlockedActivity injectIntoIdentificationBlockedActivity(IdentificationBlockedActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Base sequence, then the TransferMessageRepository. Unlike most extra injections in this
         * class, the repository comes from an activity-level provider, so its lifetime follows
         * this component.
         */
        public final TransferMessageActivity injectIntoTransferMessageActivity(TransferMessageActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            // Reads transferMessageRepositoryProvider, a field of this component, rather than a
            // singleton provider.
            TransferMessageActivityInjector.injectTransferMessageRepository(activity, (TransferMessageRepository) transferMessageRepositoryProvider.get());
            return activity;
        }

        /**
         * Delegates to the matching injectInto method and drops its result.
         */
        @Override
        public void injectPickLoyaltyCardTypeActivity(PickLoyaltyCardTypeActivity activity) {
            injectIntoPickLoyaltyCardTypeActivity(activity);
        }

        /**
         * Delegates to the matching injectInto method and drops its result.
         */
        @Override
        public void injectYandexAuthActivity(YandexAuthActivity activity) {
            injectIntoYandexAuthActivity(activity);
        }

        /**
         * Delegates to the matching injectInto method and drops its result.
         */
        @Override
        public void injectRegionPickerActivity(RegionPickerActivity activity) {
            injectIntoRegionPickerActivity(activity);
        }

        /**
         * Base sequence, then an AppConfig from the singleton provider; the verify and
         * wallet-register methods below take the same provider.
         */
        public final IdentificationDataActivity injectIntoIdentificationDataActivity(IdentificationDataActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            // Type-specific step; this AppConfig provider also feeds IdentificationVerifyActivity
            // and WalletRegisterInfoActivity.
            IdentificationDataActivityInjector.injectAppConfig(activity, (AppConfig) singletonComponent.appConfigProvider.get());
            return activity;
        }

        /**
         * Skips the base sequence entirely: this activity receives only a FeatureFlagsChecker, set
         * through its own injector class, so none of the other fifteen base objects are set by
         * this method.
         */
        public final TransferMessageWrapperActivity injectIntoTransferMessageWrapperActivity(TransferMessageWrapperActivity activity) {
            TransferMessageWrapperActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            return activity;
        }

        /**
         * Forwards to the matching injectInto method and drops the returned activity.
         */
        @Override
        public void injectWebTicketActivity(WebTicketActivity activity) {
            injectIntoWebTicketActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and drops the returned activity.
         */
        @Override
        public void injectPickCardTypeActivity(PickCardTypeActivity activity) {
            injectIntoPickCardTypeActivity(activity);
        }

        /**
         * Returns a new view-model builder on every call, carrying the singleton and retained
         * parents but not this activity component. The null marker goes to the overload that never
         * reads it.
         */
        @Override
        public ViewModelComponentBuilder viewModelComponentBuilder() {
            return new AppViewModelComponentBuilder(singletonComponent, retainedComponent, null);
        }

        /**
         * Base sequence only, with no activity-specific injection after it.
         */
        public final IdentificationPaymentActivity injectIntoIdentificationPaymentActivity(IdentificationPaymentActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Base sequence, then a BuildConfigInfo from the singleton provider, set through the
         * activity's own injector class.
         */
        public final UserAgreementActivity injectIntoUserAgreementActivity(UserAgreementActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            UserAgreementActivityInjector.injectBuildConfigInfo(activity, (BuildConfigInfo) singletonComponent.buildConfigInfoProvider.get());
            return activity;
        }

        /**
         * Forwards to the matching injectInto method and discards its result.
         */
        @Override
        public void injectFastPaymentActivity(FastPaymentActivity activity) {
            injectIntoFastPaymentActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and discards its result.
         */
        @Override
        public void injectPaymentHistoryActivity(PaymentHistoryActivity activity) {
            injectIntoPaymentHistoryActivity(activity);
        }

        /**
         * Returns a new fragment builder on every call. It passes self as the activity parent, so
         * a fragment component built from it refers back to this activity component, and the null
         * marker is ignored.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new AppFragmentComponentBuilder(singletonComponent, retainedComponent, self, null);
        }

        /**
         * Base sequence only; each call fetches all provider-backed objects again and creates a
         * new LanguageHelper.
         */
        public final IdentificationStatusActivity injectIntoIdentificationStatusActivity(IdentificationStatusActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Base sequence only, with the same sixteen injections in the same order as the other
         * base-only methods.
         */
        public final Visa3DSConfirmActivity injectIntoVisa3DSConfirmActivity(Visa3DSConfirmActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Forwards to the matching injectInto method and discards the returned activity.
         */
        @Override
        public void injectPersonalInfoActivity(PersonalInfoActivity activity) {
            injectIntoPersonalInfoActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and discards the returned activity.
         */
        @Override
        public void injectClickRadarDeviceActivity(ClickRadarDeviceActivity activity) {
            injectIntoClickRadarDeviceActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and discards the returned activity.
         */
        @Override
        public void injectMyQrCodeActivity(MyQrCodeActivity activity) {
            injectIntoMyQrCodeActivity(activity);
        }

        /**
         * Base sequence, then the AppConfig from the singleton provider through this activity's
         * own injector class.
         */
        public final IdentificationVerifyActivity injectIntoIdentificationVerifyActivity(IdentificationVerifyActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            IdentificationVerifyActivityInjector.injectAppConfig(activity, (AppConfig) singletonComponent.appConfigProvider.get());
            return activity;
        }

        /**
         * Base sequence only; the activity gets no extra objects.
         */
        public final WalletDatePickerActivity injectIntoWalletDatePickerActivity(WalletDatePickerActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Delegates to the matching injectInto method and drops its return value.
         */
        @Override
        public void injectMonitoringActivity(MonitoringActivity activity) {
            injectIntoMonitoringActivity(activity);
        }

        /**
         * Delegates to the matching injectInto method and drops its return value.
         */
        @Override
        public void injectCardScannerActivity(CardScannerActivity activity) {
            injectIntoCardScannerActivity(activity);
        }

        /**
         * Base sequence only, ending with the two activity-level audio objects.
         */
        public final IndoorActivity injectIntoIndoorActivity(IndoorActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            return activity;
        }

        /**
         * Base sequence, then an AppConfig from the singleton provider, the same provider used by
         * the two identification methods above.
         */
        public final WalletRegisterInfoActivity injectIntoWalletRegisterInfoActivity(WalletRegisterInfoActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) singletonComponent.appStateProvider.get());
            BaseActivityInjector.injectVibrationHelper(activity, (VibrationHelper) singletonComponent.vibrationHelperProvider.get());
            BaseActivityInjector.injectSettingsStorage(activity, (SettingsStorage) singletonComponent.settingsStorageProvider.get());
            BaseActivityInjector.injectWalletPrefs(activity, (WalletPrefs) singletonComponent.walletPrefsProvider.get());
            BaseActivityInjector.injectUserLocationSource(activity, (UserLocationSource) singletonComponent.userLocationSourceProvider.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) singletonComponent.pushMessageControllerProvider.get());
            BaseActivityInjector.injectCardStatusHolder(activity, (CardStatusHolder) singletonComponent.cardStatusHolderProvider.get());
            BaseActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
            BaseActivityInjector.injectIoDispatcher(activity, singletonComponent.ioDispatcher());
            BaseActivityInjector.injectWhitelistGeneration(activity, (WhitelistGeneration) singletonComponent.whitelistGenerationProvider.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) singletonComponent.deviceRegistryProvider.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) singletonComponent.viewHostProvider.get());
            BaseActivityInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
            BaseActivityInjector.injectFeatureFlagsChecker(activity, (FeatureFlagsChecker) singletonComponent.featureFlagsCheckerProvider.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectAudioHelper(activity, (AudioHelper) audioHelperProvider.get());
            WalletRegisterInfoActivityInjector.injectAppConfig(activity, (AppConfig) singletonComponent.appConfigProvider.get());
            return activity;
        }

        /**
         * Forwards to the matching injectInto method and discards its result.
         */
        @Override
        public void injectYandexSubscriptionActivity(YandexSubscriptionActivity activity) {
            injectIntoYandexSubscriptionActivity(activity);
        }

        /**
         * Forwards to the matching injectInto method and discards its result.
         */
        @Override
        public void injectBookingAirTicketActivity(BookingAirTicketActivity activity) {
            injectIntoBookingAirTicketActivity(activity);
        }

        /**
         * Wraps the result of viewModelKeys() in a new ViewModelFactoryConfig on every call, so
         * callers do not share a config object between calls.
         */
        public ViewModelFactoryConfig viewModelFactoryConfig() {
            return new ViewModelFactoryConfig(viewModelKeys());
        }
    }
}
