/*
 * Builds a tree of dependency-injection components for an Android app and uses it to fill the
 * fields of activities, a messaging service, views, fragments and dialogs. An app-level
 * AppComponent sits at the root. Each narrower component is made by a builder that takes its one
 * required object (a retained-state holder, an Activity or a Fragment), and it keeps references to
 * every ancestor so it can read app-wide providers directly. Each inject method pulls its objects
 * from these providers and hands them to injector helpers one field at a time. Activity-scoped
 * objects come from a SwitchingProvider that picks its factory by an integer id, so each object is
 * only built when first asked for.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity;
import uz.click.evo.ui.fines.addedit.AddFinesActivity;
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity;
import uz.click.evo.ui.identification.info.IdentificationVerifyActivity;
import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;
import uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity;
import uz.click.evo.ui.mycards.addcard.addcardform.visa.AddCardVisaFragment;
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity;
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity;
import uz.click.evo.ui.myqrcode.MyQrCodeActivity;
import uz.click.evo.ui.navigator.NavigatorActivity;
import uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog;
import uz.click.evo.ui.nearby.NearbyIndoorActivity;
import uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity;
import uz.click.evo.ui.offline.payment.OfflinePayActivity;
import uz.click.evo.ui.offline.transfers.TransferByCardFragment;
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity;
import uz.click.evo.ui.reports.ReportsMainFragment;
import uz.click.evo.ui.reports.pages.ReportCategoryFilterableFragment;
import uz.click.evo.ui.settings.about.PublicOfferActivity;
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity;
import uz.click.evo.ui.settings.personalinfo.IdentificationUpdateOneTimePerWeekDialog;
import uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity;
import uz.click.evo.ui.transfer.transferbylink.qr.QrLinkBottomSheetDialogFragment;
import uz.click.evo.ui.verification.NumberVerificationActivity;
import uz.click.evo.ui.web.SDUIPartActivity;
import uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity;
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity;
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

/**
 * Holds the builder and component classes as static nested types, so they share one namespace and
 * can refer to each other's package-visible fields without extra accessors.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Entry point for the whole graph: a caller must set the application context module and then
     * call build to get the root component.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule is called; build checks it again, so skipping
         * the setter makes build fail instead of creating a root without a context.
         */
        public ApplicationContextModule applicationContextModule;

        /**
         * Passes the module through Checks.checkNotNull before storing it, so a null argument is
         * stopped here rather than when some provider first needs the context. It returns this so
         * calls can be chained.
         */
        public Builder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = (ApplicationContextModule) Checks.checkNotNull(module);
            return this;
        }

        /**
         * Returns a new AppComponent on every call, so calling build twice gives two independent
         * roots whose app-wide objects are not shared with each other.
         */
        public AppComponentApi build() {
            Checks.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponent(applicationContextModule);
        }

        public Builder() {}
    }

    /**
     * Component for Android services. Its only job here is to fill an EvoMessagingService from
     * providers held on the root component.
     */
    public static final class ServiceComponentImpl extends ServiceComponentApi {
        public final ServiceComponentImpl serviceComponentImpl = this;
        /**
         * Every object given to the service is read from this root, so the service gets the same
         * instances that activities get from the same root.
         */
        public final AppComponent appComponent;

        /**
         * The Service argument is not kept; only the root reference is stored, because each
         * injected value comes from app-level providers.
         */
        public ServiceComponentImpl(AppComponent appComponent, Service service) {
            this.appComponent = appComponent;
        }

        /**
         * Public entry called by the service; it forwards to the typed helper and drops the
         * returned reference.
         */
        @Override
        public void inject(EvoMessagingService service) {
            injectEvoMessagingService(service);
        }

        /**
         * Sets five fields, each read from its own app-level provider at the time of the call. All
         * of them must be set before the service handles its first message, so this has to run
         * early in the service's life.
         */
        public final EvoMessagingService injectEvoMessagingService(EvoMessagingService service) {
            // The cast turns the raw Object from the provider into the injector's parameter type;
            // a provider that returns a different type would fail here with ClassCastException.
            EvoMessagingServiceInjector.injectVerificationApi(service, (VerificationApi) appComponent.verificationApi.get());
            EvoMessagingServiceInjector.injectUserPreferences(service, (UserPreferences) appComponent.userPreferences.get());
            EvoMessagingServiceInjector.injectPushMessageController(service, (PushMessageController) appComponent.pushMessageController.get());
            EvoMessagingServiceInjector.injectMessagingService(service, (MessagingServiceApi) appComponent.messagingService.get());
            EvoMessagingServiceInjector.injectHomeRepository(service, (HomeRepository) appComponent.homeRepository.get());
            // Returns the same service it was given so callers can chain calls; no copy is made.
            return service;
        }
    }

    /**
     * Component for views that live inside a fragment. It stores the app, retained, activity and
     * fragment parents so that any view injection can reach objects at any of those scopes.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentApi {
        public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;

        /**
         * The View argument is not stored; each component at this level is tied to one fragment
         * component.
         */
        public ViewWithFragmentComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Collects the Fragment a fragment component needs and then creates it. The parent components
     * are fixed in the constructor, so each builder can only make children of one activity.
     */
    public static final class FragmentComponentBuilder implements FragmentBuilderApi {
        /**
         * Set by fragment(); build checks it, so fragment must be called before build.
         */
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        /**
         * Called by the activity component with itself and its ancestors, so the new fragment
         * component sees the same parent instances as the activity that created it.
         */
        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * A new FragmentComponentImpl is made on every call, so two fragments never share a
         * fragment-level component.
         */
        @Override
        public FragmentComponentApi build() {
            // Stops the build when fragment() was never called; without it the child would be
            // built with a null fragment.
            Checks.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        /**
         * Checks the argument for null at the moment it is set, then returns this for chaining. A
         * later call replaces the earlier fragment.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Checks.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Collects the Activity an activity component needs. It carries the app and retained parents
     * so the new component joins the right branch of the tree.
     */
    public static final class ActivityComponentBuilder implements ActivityBuilderApi {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * The retained component passed here stays the same across the activity's re-creations,
         * while each new Activity instance gets its own builder run and its own activity
         * component.
         */
        public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Checks the activity for null before storing it and returns this, so the usual order is
         * activity(a).build().
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = (Activity) Checks.checkNotNull(activity);
            return this;
        }

        /**
         * Makes a fresh ActivityComponentImpl, whose providers are bound to this one Activity
         * instance.
         */
        @Override
        public ActivityComponentApi build() {
            Checks.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Builds the component that sits between the root and an activity. Its required input is a
     * RetainedStateHolder rather than an Activity.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilderApi {
        /**
         * Required before build; it holds state kept across activity re-creation and is given to
         * the new retained component.
         */
        public RetainedStateHolder stateHolder;
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Fails when stateHolder was never set; otherwise it returns a new retained component tied
         * to the root and to that holder.
         */
        @Override
        public ActivityRetainedComponentApi build() {
            Checks.checkBuilderRequirement(stateHolder, RetainedStateHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, stateHolder);
        }

        /**
         * Null is rejected when the holder is stored. The builder itself is returned so build can
         * follow in the same expression.
         */
        @Override
        public ActivityRetainedComponentBuilder stateHolder(RetainedStateHolder holder) {
            stateHolder = (RetainedStateHolder) Checks.checkNotNull(holder);
            return this;
        }
    }

    /**
     * Per-activity component. It exposes typed inject methods for many activity classes and
     * factory methods such as activityNavigator and paymentInteractor. Objects that need the
     * Activity instance come from SwitchingProvider instances keyed by id, while app-wide objects
     * are read from appComponent.
     */
    public static final class ActivityComponentImpl extends ActivityComponentApi {
        /**
         * Provider fields are typed as the raw InstanceProvider, so every read is followed by a
         * cast at the use site; a mismatch between a provider's id and the expected type shows up
         * only as a ClassCastException.
         */
        public InstanceProvider audioManagerProvider;
        public InstanceProvider localeProvider;
        public InstanceProvider componentActivityProvider;
        public InstanceProvider activityRouterProvider;
        public InstanceProvider activityHelperProvider;
        public InstanceProvider paymentRepositoryProvider;
        public InstanceProvider remoteDataSourceProvider;
        public final ActivityComponentImpl activityComponentImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final Activity activity;

        public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activity = activity;
            // Id 0 builds the AudioManager from the bound activity. The provider only stores this
            // component, so passing this before the constructor ends is fine: nothing is resolved
            // until get is called.
            this.audioManagerProvider = new SwitchingProvider(appComponent, activityRetainedComponent, this, 0);
            // Id 3 yields the activity as a ComponentActivity; id 2 of SwitchingProvider reads
            // through this field, so it has to be assigned before that provider's get runs.
            this.componentActivityProvider = new SwitchingProvider(appComponent, activityRetainedComponent, this, 3);
        }

        /**
         * Applies the shared base-activity injection with sixteen calls and no screen-specific
         * extras. The same sequence appears in most inject methods below, so a new base dependency
         * has to be added to each one to keep them in step.
         */
        public final AddFavoriteToWidgetActivity injectAddFavoriteToWidgetActivity(AddFavoriteToWidgetActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            // Unlike the other values, this is made with new for each call, so every injected
            // activity gets its own TimeoutHandler while the other objects come from the shared
            // providers.
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            // App config comes from a method on the root instead of a provider field, so it is
            // produced each time this line runs rather than read through get.
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            // The AudioManager comes from this component's id-0 provider, which builds it from the
            // Activity this component was created for, not from the activity passed to this
            // method.
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Same base injection as the other plain screens. The activity argument is expected to
         * belong to the same Activity this component was built for, since activity-scoped values
         * such as the AudioManager come from the bound activity.
         */
        public final MyQrCodeActivity injectMyQrCodeActivity(MyQrCodeActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Returns a new ActivityNavigator on each call, wrapping the Activity stored in this
         * component, so callers should not expect the same navigator instance twice.
         */
        public ActivityNavigator activityNavigator() {
            return new ActivityNavigator(activity);
        }

        /**
         * Interface entry point that forwards to the typed helper for this screen and drops the
         * returned reference.
         */
        @Override
        public void inject(IdentificationVerifyActivity activity) {
            injectIdentificationVerifyActivity(activity);
        }

        /**
         * Forwards the wallet-creation screen to its typed helper; the interface method returns
         * void, so the chaining result is not used.
         */
        @Override
        public void inject(CreateWalletActivity activity) {
            injectCreateWalletActivity(activity);
        }

        /**
         * Plain base injection for the fines screen, with no extra injector after the base calls.
         */
        public final AddFinesActivity injectAddFinesActivity(AddFinesActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Runs the full base injection first and then four navigation-specific calls. The base
         * steps come first so that the screen-specific fields are set after the shared ones; both
         * groups write user preferences from the same provider.
         */
        public final NavigatorActivity injectNavigatorActivity(NavigatorActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            // The router comes from this component's activityRouterProvider, so it is scoped to
            // this activity rather than shared app-wide.
            NavigationInjector.injectActivityRouter(activity, (ActivityRouter) activityRouterProvider.get());
            NavigationInjector.injectMessagingService(activity, (MessagingServiceApi) appComponent.messagingService.get());
            // Session info is produced by a method call on the root, like appConfig, not read from
            // a provider field.
            NavigationInjector.injectSessionInfo(activity, appComponent.sessionInfo());
            // A second injector receives user preferences again because the navigation fields are
            // separate from the base fields; both get the value from the same root provider.
            NavigationInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            return activity;
        }

        /**
         * Builds a new PaymentInteractor per call from the root's session store and this
         * component's payment repository provider. Two callers get two interactors, though the
         * session store they share comes from the root.
         */
        public PaymentInteractor paymentInteractor() {
            return new PaymentInteractor((SessionStore) appComponent.sessionStore.get(), (PaymentRepository) paymentRepositoryProvider.get());
        }

        @Override
        public void inject(PublicOfferActivity activity) {
            injectPublicOfferActivity(activity);
        }

        @Override
        public void inject(TransferByLinkActivity activity) {
            injectTransferByLinkActivity(activity);
        }

        /**
         * Base injection only; adding a loyalty-card dependency would mean a screen-specific
         * injector call after these lines, as done for other screens.
         */
        public final AddLoyaltyCardActivity injectAddLoyaltyCardActivity(AddLoyaltyCardActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * After the base steps this also calls DeviceInfoInjector, so the indoor screen receives
         * AppEventAnalytics through two separate injectors.
         */
        public final NearbyIndoorActivity injectNearbyIndoorActivity(NearbyIndoorActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            // Reads appEventAnalytics from the root provider a second time; the value lands in a
            // field separate from the one set by the base injector.
            DeviceInfoInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            return activity;
        }

        /**
         * Delegates to DataSourceModule.provideRepository with the remote data source from this
         * component's provider, producing the repository at the time of the call.
         */
        public DataRepository dataRepository() {
            return DataSourceModule.provideRepository((RemoteDataSource) remoteDataSourceProvider.get());
        }

        /**
         * Forwards the 3-D Secure confirmation screen to its typed helper.
         */
        @Override
        public void inject(Visa3DSConfirmActivity activity) {
            injectVisa3DSConfirmActivity(activity);
        }

        @Override
        public void inject(YandexCabinetWrapperActivity activity) {
            injectYandexCabinetWrapperActivity(activity);
        }

        /**
         * Base injection for the new-card screen; it mirrors injectAddFavoriteToWidgetActivity
         * line for line.
         */
        public final AddNewCardActivity injectAddNewCardActivity(AddNewCardActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Notification settings get only the shared base fields, in the same order as every other
         * plain screen.
         */
        public final NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Forwards to the identification-data helper; the helper's return value is ignored.
         */
        @Override
        public void inject(IdentificationDataActivity activity) {
            injectIdentificationDataActivity(activity);
        }

        @Override
        public void inject(OfflinePayActivity activity) {
            injectOfflinePayActivity(activity);
        }

        /**
         * Base injection for the passenger-entry screen, with a fresh TimeoutHandler and the
         * activity-bound AudioManager like every other screen.
         */
        public final AddPassengerForAirTicketActivity injectAddPassengerForAirTicketActivity(AddPassengerForAirTicketActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Base steps first, then the number verifier from the root provider, so the verifier field
         * is filled only after all shared fields.
         */
        public final NumberVerificationActivity injectNumberVerificationActivity(NumberVerificationActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            // The verifier is app-level, so every verification screen built from the same root
            // receives what that provider returns.
            NumberVerificationInjector.injectNumberVerifier(activity, (NumberVerifier) appComponent.numberVerifier.get());
            return activity;
        }

        /**
         * Forwards the server-driven UI screen to its typed helper.
         */
        @Override
        public void inject(SDUIPartActivity activity) {
            injectSDUIPartActivity(activity);
        }

        @Override
        public void inject(IdentificationBlockedActivity activity) {
            injectIdentificationBlockedActivity(activity);
        }

        /**
         * Same sixteen base calls as the other plain screens; no widget-specific dependency is set
         * here.
         */
        public final AddWidgetItemActivity injectAddWidgetItemActivity(AddWidgetItemActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Base injection only for the offline indoor payment screen; its provider reads follow the
         * same order as the other screens.
         */
        public final OfflineIndoorPaymentActivity injectOfflineIndoorPaymentActivity(OfflineIndoorPaymentActivity activity) {
            BaseActivityInjector.injectAppState(activity, (AppState) appComponent.appState.get());
            BaseActivityInjector.injectVibrationController(activity, (VibrationController) appComponent.vibratorManager.get());
            BaseActivityInjector.injectUserPreferences(activity, (UserPreferences) appComponent.userPreferences.get());
            BaseActivityInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStore.get());
            BaseActivityInjector.injectLocationSource(activity, (LocationSource) appComponent.locationSource.get());
            BaseActivityInjector.injectPushMessageController(activity, (PushMessageController) appComponent.pushMessageController.get());
            BaseActivityInjector.injectCardStatus(activity, (CardStatusHolder) appComponent.cardStatusHolder.get());
            BaseActivityInjector.injectTimeoutHandler(activity, new TimeoutHandler());
            BaseActivityInjector.injectAppConfig(activity, appComponent.appConfig());
            BaseActivityInjector.injectAppEventAnalytics(activity, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            BaseActivityInjector.injectDeviceRegistry(activity, (DeviceRegistry) appComponent.deviceRegistry.get());
            BaseActivityInjector.injectViewHost(activity, (ViewHost) appComponent.viewHost.get());
            BaseActivityInjector.injectAnalyticsManager(activity, (AnalyticsManager) appComponent.analyticsManager.get());
            BaseActivityInjector.injectFeatureFlags(activity, (FeatureFlags) appComponent.featureFlags.get());
            BaseActivityInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivityInjector.injectLocaleProvider(activity, (LocaleProvider) localeProvider.get());
            return activity;
        }

        /**
         * Lazily produces activity-scoped objects. One class serves many bindings: each instance
         * holds an id, and get dispatches on it, so a provider's type depends on the id it was
         * created with.
         */
        public static final class SwitchingProvider implements InstanceProvider {
            public final AppComponent appComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ActivityComponentImpl activityComponent;
            /**
             * Fixed at construction; valid ids are 0 to 12, and any other value makes get throw.
             */
            public final int id;

            public SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    ActivityComponentImpl activityComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.id = id;
            }

            /**
             * Builds a new object on each call and keeps no cache. Some cases read other providers
             * of the same component, for example id 1 reads id 0's AudioManager, so those
             * providers must already be assigned.
             */
            @Override
            public Object get() {
                // Copied to a local so the same value is used for the switch and for the error
                // message in the default case.
                int providerId = id;
                switch (providerId) {
                    case 0:
                        // Builds the AudioManager from the Activity this component was built for.
                        return AudioManagerModule.provideAudioManager(ActivityComponentImpl.getActivity(activityComponent));
                    case 1:
                        // Depends on the AudioManager provider: a call with id 1 also triggers the
                        // id-0 factory through audioManagerProvider.
                        return AudioHelperModule.provide((AudioManager) activityComponent.audioManagerProvider.get());
                    case 2:
                        // Creates a handler registry around the ComponentActivity from the id-3
                        // provider, so ids 2 and 3 share the same activity.
                        return new ActivityHandlerRegistry((ComponentActivity) activityComponent.componentActivityProvider.get());
                    case 3:
                        // Exposes the bound Activity as a ComponentActivity through the module's
                        // provide method.
                        return ComponentActivityModule.provide(ActivityComponentImpl.getActivity(activityComponent));
                    case 4:
                        // Needs both the activity and the activity helper provider; resolving id 4
                        // therefore also resolves activityHelperProvider.
                        return ActivityFeatureModule.provide(ActivityComponentImpl.getActivity(activityComponent),
                                (ActivityHelper) activityComponent.activityHelperProvider.get());
                    case 5:
                        return ActivityScreenModule.provide(ActivityComponentImpl.getActivity(activityComponent));
                    case 6:
                        return ActivityWindowModule.provide(ActivityComponentImpl.getActivity(activityComponent));
                    // Returns a new anonymous factory each time get runs with id 7; the factory
                    // itself holds only appComponent.
                    case 7:
                        // Assisted factory: creates a tracker for the given name
                        return new ScreenTrackerFactory() {
                            // Each create call makes a new ScreenTracker for the given name and
                            // reads the three app-level services at that moment, not when the
                            // factory was made.
                            @Override
                            public ScreenTracker create(String name) {
                                return new ScreenTracker(name, (AnalyticsManager) appComponent.analyticsManager.get(),
                                        (MessagingServiceApi) appComponent.messagingService.get(),
                                        (AppEventAnalytics) appComponent.appEventAnalytics.get());
                            }
                        };
                    case 8:
                        // Combines the activity with app-level parts: the bridge serializer, a
                        // Retrofit builder from appComponent.retrofitBuilder(), and the settings
                        // client wrapper.
                        return FopFlowCoordinatorModule.create(ActivityComponentImpl.getActivity(activityComponent),
                                (ResponseSerializer) appComponent.bridgeResponseSerializer.get(), appComponent.retrofitBuilder(),
                                (SettingsClientWrapper) appComponent.settingsClientWrapper.get());
                    case 9:
                        // Uses the same bridge serializer as ids 8 and 12, so all three get what
                        // the root's bridgeResponseSerializer provider returns.
                        return TokenInterceptorModule.create(ActivityComponentImpl.getActivity(activityComponent),
                                (ResponseSerializer) appComponent.bridgeResponseSerializer.get());
                    case 10:
                        // Needs only the bound activity; no other provider is read for this id.
                        return PriceRepositoryModule.create(ActivityComponentImpl.getActivity(activityComponent));
                    case 11:
                        return ApiServiceModule.create(ActivityComponentImpl.getActivity(activityComponent));
                    case 12:
                        // Like id 9, this combines the activity with the root's bridge serializer.
                        return TraceEventModule.create(ActivityComponentImpl.getActivity(activityComponent),
                                (ResponseSerializer) appComponent.bridgeResponseSerializer.get());
                    // Any id outside 0 to 12, say 13, lands here and throws AssertionError
                    // carrying that id, so a mis-wired provider fails on its first get.
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Component for views attached directly to an activity. It keeps the activity and its
     * ancestors, but each view injection shown here reads only app-level providers.
     */
    public static final class ViewComponentImpl extends ViewComponentApi {
        public final ViewComponentImpl viewComponentImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        /**
         * The View argument is not stored; one component can be used for several views.
         */
        public ViewComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, View view) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Forwards the card stack view to its typed helper.
         */
        @Override
        public void inject(CardStackView view) {
            injectCardStackView(view);
        }

        @Override
        public void inject(CardView view) {
            injectCardView(view);
        }

        @Override
        public void inject(TrackedView view) {
            injectTrackedView(view);
        }

        /**
         * Sets only the analytics field on a tracked view, read from the root provider.
         */
        public final TrackedView injectTrackedView(TrackedView view) {
            TrackedViewInjector.injectAppEventAnalytics(view, (AppEventAnalytics) appComponent.appEventAnalytics.get());
            return view;
        }

        /**
         * Gives the card stack the vibration controller and user preferences, both from the root,
         * in that order.
         */
        public final CardStackView injectCardStackView(CardStackView view) {
            CardStackViewInjector.injectVibrationController(view, (VibrationController) appComponent.vibratorManager.get());
            CardStackViewInjector.injectUserPreferences(view, (UserPreferences) appComponent.userPreferences.get());
            return view;
        }

        /**
         * Three app-level values are set on the card view; the card style comes from the root's
         * cardStyleProvider.
         */
        public final CardView injectCardView(CardView view) {
            CardViewInjector.injectUserPreferences(view, (UserPreferences) appComponent.userPreferences.get());
            CardViewInjector.injectTokenStore(view, (TokenStore) appComponent.tokenStore.get());
            CardViewInjector.injectCardStyleProvider(view, (CardStyleProvider) appComponent.cardStyleProvider.get());
            return view;
        }
    }

    /**
     * Per-fragment component. Several inject methods have empty bodies, while dialogs such as the
     * anti-fraud one get values through dedicated helpers.
     */
    public static final class FragmentComponentImpl extends FragmentComponentApi {
        public final FragmentComponentImpl fragmentComponentImpl = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The body is empty, so this call sets nothing on the fragment and returns at once.
         */
        @Override
        public void inject(TransferByCardFragment fragment) {}

        @Override
        public void inject(QrLinkBottomSheetDialogFragment fragment) {}

        @Override
        public void inject(ReportCategoryFilterableFragment fragment) {}

        /**
         * Fills the dialog with the interactor returned by antiFraudInteractor(), then returns the
         * same dialog so callers can chain.
         */
        public final UserAntiFraudDialog injectUserAntiFraudDialog(UserAntiFraudDialog dialog) {
            UserAntiFraudDialogInjector.injectAntiFraudInteractor(dialog, antiFraudInteractor());
            return dialog;
        }

        @Override
        public void inject(ReportsMainFragment fragment) {}

        @Override
        public void inject(AddCardVisaFragment fragment) {}

        /**
         * Unlike the empty fragment methods, this forwards to a typed helper for the weekly
         * identification-update dialog.
         */
        @Override
        public void inject(IdentificationUpdateOneTimePerWeekDialog dialog) {
            injectIdentificationUpdateOneTimePerWeekDialog(dialog);
        }
    }
}
