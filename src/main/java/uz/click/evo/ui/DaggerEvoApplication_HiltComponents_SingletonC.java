package uz.click.evo.ui;

import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;
import uz.myid.android.sdk.IdentificationStatusCallback;
import uz.myid.android.sdk.IdentificationBlockedActivityBinder;
import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;
import uz.click.evo.ui.settings.SettingsActivity;
import uz.click.evo.ui.settings.SettingsActivity_GeneratedInjector;
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity;
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity_GeneratedInjector;
import uz.click.evo.ui.debt.DebtActivity;
import uz.click.evo.ui.debt.DebtActivity_GeneratedInjector;
import uz.click.evo.ui.reports.ReportsActivity;
import uz.click.evo.ui.reports.ReportsActivity_GeneratedInjector;
import uz.click.evo.ui.favorites.FavoritesActivity;
import uz.click.evo.ui.favorites.FavoritesActivity_GeneratedInjector;
import uz.click.evo.ui.myqrcode.MyQrCodeActivity;
import uz.click.evo.ui.myqrcode.MyQrCodeActivity_GeneratedInjector;
import uz.click.evo.ui.settings.monitoring.MonitoringActivity;
import uz.myid.android.sdk.MonitoringActivityComponent;
import uz.click.evo.core.base.LoggingManager;
import uz.click.evo.data.repository.CardsRepositoryImpl;
import uz.click.evo.data.repository.SettingsRepositoryImpl;
import uz.click.evo.data.repository.MyQRCodeRepositoryImpl;
import uz.myid.android.sdk.CardQrViewModel;
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity;
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity_GeneratedInjector;
import uz.myid.android.sdk.SummaryViewModel2;
import uz.myid.android.sdk.DebtEmptyListener;
import uz.myid.android.sdk.DebtHistoryFragmentInjector;
import uz.myid.android.sdk.DebtHistoryMainFragmentInjector;
import uz.myid.android.sdk.DebtSheetListener;
import uz.click.evo.ui.debt.DebtEmptyFragment;
import uz.click.evo.ui.debt.DebtHistoryFragment;
import uz.click.evo.ui.debt.DebtHistoryMainFragment;
import uz.click.evo.ui.debt.dialog.DebtActionBottomSheetDialog;
import uz.click.evo.data.repository.DebtRepositoryImpl;
import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardViewModel;
import uz.click.evo.ui.reports.ReportsViewModel;
import uz.click.evo.ui.language.PickLanguageActivity;
import uz.click.evo.ui.language.PickLanguageActivity_GeneratedInjector;
import uz.click.evo.ui.theme.PickThemeActivity;
import uz.click.evo.ui.theme.PickThemeActivity_GeneratedInjector;
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity;
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity_GeneratedInjector;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import uz.myid.android.sdk.AnalyticsTracker;
import uz.myid.android.sdk.AntiFraudSdkWrapper;
import uz.myid.android.sdk.AppSystemInteractor;
import uz.myid.android.sdk.EventRouter;
import uz.myid.android.sdk.FirebaseEventAnalytics;
import uz.myid.android.sdk.InMemoryNotificationRepository;
import uz.myid.android.sdk.MindboxManager;
import uz.myid.android.sdk.NotificationRepository;
import uz.myid.android.sdk.SessionRepository;
import uz.myid.android.sdk.SystemInteractor;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import uz.click.evo.core.base.LoggingManager;
import uz.click.evo.data.local.pref.datastore.SettingsDataStore;
import uz.click.evo.data.local.pref.datastore.SettingsDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacyImpl;
import com.google.gson.Gson;
import uz.click.evo.data.local.pref.datastore.CardDataStore;
import uz.click.evo.data.local.pref.datastore.CardDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy;
import uz.click.evo.data.local.pref.legacy.CardStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.BannerDataStore;
import uz.click.evo.data.local.pref.datastore.BannerDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.BannerStorageLegacy;
import uz.click.evo.data.local.pref.legacy.BannerStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore;
import uz.click.evo.data.local.pref.datastore.UserDetailDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy;
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.MonitoringDataStore;
import uz.click.evo.data.local.pref.datastore.MonitoringDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.MonitoringStorageLegacy;
import uz.click.evo.data.local.pref.legacy.MonitoringStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.ConfigsDataStore;
import uz.click.evo.data.local.pref.datastore.ConfigsDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.ServiceDataStore;
import uz.click.evo.data.local.pref.datastore.ServiceDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacyImpl;
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore;
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy;
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacyImpl;
import uz.click.evo.data.repository.AutoPaymentRepositoryImpl;
import uz.click.evo.core.managers.security.BackgroundHandlerManagerImpl;
import uz.click.evo.common.lifecycle.CallTimeWarningLifecycleObserverImpl;
import uz.myid.android.sdk.ActivityRouter;
import uz.myid.android.sdk.HeldRequestOtpVerification;
import uz.myid.android.sdk.HeldRequestOtpVerificationImpl;
import uz.myid.android.sdk.InAppNotificationInterceptor;
import uz.myid.android.sdk.NetworkStatusSourceApi;
import uz.myid.android.sdk.OtpVerificationViewModel;
import uz.myid.android.sdk.VpnActiveViewModel;
import uz.myid.android.sdk.SessionController;
import uz.myid.android.sdk.ToastQueue;
import uz.click.evo.data.local.pref.datastore.UserLocationDataStoreImpl;
import uz.click.evo.data.local.pref.legacy.UserLocationStorageLegacy;
import uz.click.evo.data.local.pref.legacy.UserLocationStorageLegacyImpl;
import uz.click.evo.ui.auth.dialog.IvrBottomSheetDialog;
import uz.click.evo.ui.auth.dialog.IvrBottomSheetDialog_GeneratedInjector;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity;
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity_GeneratedInjector;
import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity;
import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity_GeneratedInjector;
import uz.click.evo.ui.verification.NumberVerificationActivity;
import uz.click.evo.ui.verification.NumberVerificationActivity_GeneratedInjector;
import uz.click.evo.di.DataStoreModule;
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity;
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity_GeneratedInjector;
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity;
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity_GeneratedInjector;
import uz.click.evo.ui.compose.ComposeActivity;
import uz.click.evo.ui.compose.ComposeActivity_GeneratedInjector;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import java.util.Set;
import uz.click.evo.ui.navigator.NavigatorActivity;
import uz.click.evo.ui.navigator.NavigatorActivity_GeneratedInjector;
import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode;
import uz.click.evo.ui.pay.PayActivity;
import uz.click.evo.ui.pay.PayActivity_GeneratedInjector;
import uz.click.evo.ui.transfer.deeplink.DeeplinkViaBarcode_GeneratedInjector;
import uz.click.evo.utils.dialogs.PaymentStatusDialog;
import uz.click.evo.utils.dialogs.PaymentStatusDialog_GeneratedInjector;
import uz.click.evo.ui.identification.payment.IdentificationPaymentStatusDialog;
import uz.click.evo.ui.identification.payment.IdentificationPaymentStatusDialog_GeneratedInjector;
import uz.myid.android.sdk.ShareImageManager;
import uz.click.evo.ui.mainrouter.MainRouterActivity;
import uz.click.evo.ui.mainrouter.MainRouterActivity_GeneratedInjector;
import uz.click.evo.ui.mainrouter.MainRouterInteractorImpl;
import uz.click.evo.ui.autopayments.AutoPaymentsActivity;
import uz.click.evo.ui.autopayments.AutoPaymentsActivity_GeneratedInjector;
import uz.click.evo.ui.autopayments.AutoPaymentsViewModel;
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity;
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity_GeneratedInjector;
import uz.click.evo.ui.services.ServiceActivity;
import uz.click.evo.ui.services.ServiceActivity_GeneratedInjector;
import uz.click.evo.ui.transfer.history.TransferHistoryActivity;
import uz.click.evo.ui.transfer.history.TransferHistoryActivity_GeneratedInjector;
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity;
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity_GeneratedInjector;
import uz.click.evo.ui.web.SDUIPartActivity;
import uz.click.evo.ui.web.SDUIPartActivity_GeneratedInjector;
import uz.click.evo.ui.web.SDUIDeepLinkHandlerImpl;
import uz.click.evo.ui.indoor.IndoorActivity;
import uz.click.evo.ui.indoor.IndoorActivity_GeneratedInjector;
import uz.click.evo.ui.indoor.IndoorFragment;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity_GeneratedInjector;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity_GeneratedInjector;
import uz.click.evo.ui.indoor.IndoorFragment_GeneratedInjector;
import uz.click.evo.ui.stories.DetailStoriesActivity;
import uz.click.evo.ui.stories.DetailStoriesActivity_GeneratedInjector;
import uz.click.evo.ui.stories.DetailedPromoStoriesFragment;
import uz.click.evo.ui.stories.DetailedPromoStoriesFragment_GeneratedInjector;
import uz.click.evo.ui.stories.DetailedStoriesFragment;
import uz.click.evo.ui.stories.DetailedStoriesFragment_GeneratedInjector;
import uz.click.evo.ui.stories.StoriesLoadMoreFragment;
import uz.click.evo.ui.stories.StoriesLoadMoreFragment_GeneratedInjector;
import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity;
import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity_GeneratedInjector;
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity;
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity_GeneratedInjector;
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity;
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity_GeneratedInjector;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity;
import uz.click.evo.ui.qrcodereader.QRReaderActivity;
import uz.click.evo.ui.qrcodereader.QRReaderActivity_GeneratedInjector;
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity_GeneratedInjector;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity_GeneratedInjector;
import uz.click.evo.ui.reports.details.ReportDetailsActivity;
import uz.click.evo.ui.reports.details.ReportDetailsActivity_GeneratedInjector;
import uz.click.evo.data.core.LocalDatabase;
import uz.click.evo.data.repository.NewsRepositoryImpl;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationViewModel;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesNotificationViewModel;
import uz.click.evo.ui.stories.fromnotification.StoriesInteractorImpl;
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity_GeneratedInjector;
import uz.click.evo.ui.stories.fromnotification.PromoStoriesFragment;
import uz.click.evo.ui.stories.fromnotification.PromoStoriesFragment_GeneratedInjector;
import uz.click.evo.ui.stories.fromnotification.SimpleStoriesFragment;
import uz.click.evo.ui.stories.fromnotification.SimpleStoriesFragment_GeneratedInjector;
import uz.click.evo.core.base.LoggingManager;
import uz.myid.android.sdk.ServiceWidgetViewModel;
import uz.myid.android.sdk.AppEventAnalytics;
import uz.myid.android.sdk.AppMetricaEventAnalytics;
import uz.myid.android.sdk.AppMetricaVarioqubConfig;
import uz.myid.android.sdk.AppMetrics;
import uz.myid.android.sdk.AppThemeConfigurator;
import uz.myid.android.sdk.AppState;
import uz.myid.android.sdk.AuthenticatorRepository;
import uz.myid.android.sdk.BaseActivity2;
import uz.myid.android.sdk.CardStatusHolder;
import uz.myid.android.sdk.BnplSessionStore;
import uz.myid.android.sdk.BuildConfigProvider;
import uz.myid.android.sdk.ConfigProvider2;
import uz.myid.android.sdk.ConfigStore;
import uz.myid.android.sdk.DeepLinkNavigator;
import uz.myid.android.sdk.DevFeatureFlag;
import uz.myid.android.sdk.DevToolsManager;
import uz.myid.android.sdk.EvoApplicationInjector;
import uz.myid.android.sdk.FeatureFlagsChecker;
import uz.myid.android.sdk.LocaleConfiguration;
import uz.myid.android.sdk.MainRouterViewModel;
import uz.myid.android.sdk.AirTicketSearchViewModel;
import uz.myid.android.sdk.CardApplicationDataSource;
import uz.myid.android.sdk.CardApplicationViewModel;
import uz.click.evo.data.repository.AirTicketsRepositoryImpl;
import uz.myid.android.sdk.OtpCodeController;
import uz.myid.android.sdk.PaymentStore;
import uz.myid.android.sdk.PushMessageController;
import uz.myid.android.sdk.RaspSecurity;
import uz.myid.android.sdk.RemoteConfigClient;
import uz.myid.android.sdk.RemoteConfigStore;
import uz.myid.android.sdk.ThemeController;
import uz.myid.android.sdk.RemoteFeatureFlags;
import uz.myid.android.sdk.RenteriaManager;
import uz.myid.android.sdk.SessionManager;
import uz.myid.android.sdk.StatusPoller;
import uz.myid.android.sdk.StateHolder4;
import uz.myid.android.sdk.TalsecCertificatesManager;
import uz.myid.android.sdk.TrustlistRepository;
import uz.myid.android.sdk.VibratorManager;
import uz.myid.android.sdk.ViewController;
import uz.myid.android.sdk.ViewHost;
import uz.myid.android.sdk.WorkManagerInitializerHelper;

/**
 * The application component of the start path (Singleton -> ActivityRetained -> Activity ->
 * ViewModel), in the form Hilt generates: Hilt_EvoApplication creates it through
 * {@link #builder()}, HiltActivityComponentManager / ActivityComponentManager reach the retained
 * and activity components through the entry points implemented below.
 * <p>
 * Application-wide bindings are scoped (DoubleCheck); the app scope runs on the main dispatcher,
 * the io scope on Dispatchers.IO, both with a SupervisorJob so one failed child does not cancel
 * the others.
 */
public final class DaggerEvoApplication_HiltComponents_SingletonC {
    private DaggerEvoApplication_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonCImpl build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    public static final class SingletonCImpl implements GeneratedComponent,
              EvoApplication_GeneratedInjector,
              HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
              DeepLinkNavigator.AppComponent,
              StateHolder4,
              FragmentGetContextFix.FragmentGetContextFixEntryPoint,
              uz.click.evo.ui.verification.broadcast.SMSBroadcastReceiver_GeneratedInjector,
              uz.myid.android.sdk.MessagingServiceInjector,
              uz.myid.android.sdk.AdvertisementView_GeneratedInjector,
              uz.myid.android.sdk.UserDataSource {
        private final ApplicationContextModule applicationContextModule;

        Provider<CoroutineScope> appScopeProvider;
        Provider<CoroutineScope> ioScopeProvider;
        Provider<AuthenticatorRepository> authenticatorRepositoryProvider;
        Provider<ViewController> backgroundHandlerManagerProvider;
        Provider<WorkManagerInitializerHelper> workManagerInitializerHelperProvider;
        Provider<AppEventAnalytics> appEventAnalyticsProvider;
        Provider<AppThemeConfigurator> appThemeConfiguratorProvider;
        Provider<RemoteConfigClient> remoteConfigClientProvider;
        Provider<FeatureFlagsChecker> featureFlagsCheckerProvider;
        Provider<RaspSecurity> raspSecurityProvider;
        Provider<AppMetricaEventAnalytics> appMetricaEventAnalyticsProvider;
        Provider<AppMetricaVarioqubConfig> appMetricaVarioqubConfigProvider;
        Provider<DevToolsManager> devToolsManagerProvider;
        Provider<RenteriaManager> renteriaManagerProvider;
        Provider<TalsecCertificatesManager> talsecCertificatesManagerProvider;
        Provider<TrustlistRepository> trustlistRepositoryProvider;
        Provider<BuildConfigProvider> buildConfigProviderProvider;
        Provider<AppMetrics> appMetricsProvider;
        Provider<NotificationRepository> notificationRepositoryProvider;
        Provider<MindboxManager> mindboxManagerProvider;
        Provider<FirebaseEventAnalytics> firebaseEventAnalyticsProvider;
        Provider<AnalyticsTracker> analyticsTrackerProvider;
        Provider<SystemInteractor> systemInteractorProvider;
        Provider<SessionRepository> telecomAntiFraudProvider;
        Provider<DataStore<Preferences>> settingsDataStoreProvider;
        Provider<LocaleConfiguration> localeConfigurationProvider;
        Provider<SettingsDataStore> settingsDataStoreImplProvider;
        Provider<SettingsStorageLegacy> settingsStorageLegacyProvider;
        Provider<uz.myid.android.sdk.UserPreferences> userPreferencesProvider;
        Provider<uz.myid.android.sdk.ContactlessPaymentManager> contactlessPaymentManagerProvider;
        Provider<Gson> gsonProvider;
        Provider<CardDataStore> cardDataStoreProvider;
        Provider<CardStorageLegacy> cardStorageLegacyProvider;
        Provider<BannerDataStore> bannerDataStoreProvider;
        Provider<BannerStorageLegacy> bannerStorageLegacyProvider;
        Provider<UserDetailDataStore> userDetailDataStoreProvider;
        Provider<UserDetailStorageLegacy> userDetailStorageLegacyProvider;
        Provider<MonitoringDataStore> monitoringDataStoreProvider;
        Provider<MonitoringStorageLegacy> monitoringStorageLegacyProvider;
        Provider<ConfigsDataStore> configsDataStoreProvider;
        Provider<ConfigsStorageLegacy> configsStorageLegacyProvider;
        Provider<ServiceDataStore> serviceDataDataStoreProvider;
        Provider<ServiceDataStorageLegacy> serviceDataStorageLegacyProvider;
        Provider<WidgetAppSettingDataStore> widgetAppSettingDataStoreProvider;
        Provider<ServiceWidgetAppStorageLegacy> serviceWidgetAppStorageLegacyProvider;
        Provider<DevFeatureFlag> devFeatureFlagProvider;
        Provider<PaymentStore> paymentStoreProvider;
        Provider<ConfigStore> configStoreProvider;
        Provider<SessionManager> sessionManagerProvider;
        Provider<BnplSessionStore> bnplSessionStoreProvider;
        // The clipboard's card or phone number the transfer history checks on window focus.
        Provider<uz.myid.android.sdk.ScanSession> scanSessionProvider;
        // The members every BaseActivity2 screen is injected with (ActivityCImpl.injectBaseActivity2).
        Provider<AppState> appStateProvider;
        Provider<VibratorManager> vibratorManagerProvider;
        Provider<UserLocationStorageLegacy> userLocationStorageLegacyProvider;
        Provider<PushMessageController> pushMessageControllerProvider;
        Provider<CardStatusHolder> cardStatusHolderProvider;
        Provider<ViewHost> viewHostProvider;
        Provider<AudioManager> audioManagerProvider;
        Provider<OtpCodeController> otpCodeControllerProvider;
        // The compose screens' shared objects: the held OTP request, the toast session, the in-app dialog switch.
        Provider<HeldRequestOtpVerification> heldRequestOtpVerificationProvider;
        Provider<SessionController> sessionControllerProvider;
        Provider<InAppNotificationInterceptor> inAppNotificationInterceptorProvider;
        // The main page's shared sources: the main screens' refresh signal, the bell's events count,
        // the risky apps found on the phone.
        Provider<uz.myid.android.sdk.MainRepository> mainRepositoryProvider;
        Provider<uz.myid.android.sdk.EventsCountRepository> eventsCountRepositoryProvider;
        Provider<uz.myid.android.sdk.SuspiciousAppsHolder> suspiciousAppsHolderProvider;
        // The root's payment and mini-apps tabs: the menu of mini apps, its regions and the
        // communal services, kept for the process.
        Provider<uz.myid.android.sdk.MenuV2RepositoryImpl> menuV2RepositoryProvider;
        Provider<uz.myid.android.sdk.MenuServiceRepositoryImpl> menuServiceRepositoryProvider;
        Provider<uz.myid.android.sdk.PopularServicesRepository> popularServicesRepositoryProvider;
        // The stories (the main page's stories row): one list of loaded pages for the app.
        Provider<uz.click.evo.data.repository.StoriesRepository> storiesRepositoryProvider;
        // A scanned or linked code's action (barcode.data), for the QR scanner, the outside links and the
        // subscriptions: a new repository on each get, on the app's PaymentService.
        Provider<uz.myid.android.sdk.BarcodeQrRepository> barcodeQrRepositoryProvider;
        // The assistant chat's repository (WebSocketChatClient): its chat and speech sockets and its
        // threads API on the assistant's server, one for the app.
        Provider<uz.myid.android.sdk.PaymentInterruptGateway> paymentInterruptGatewayProvider;

        SingletonCImpl(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            // The shared Room instance that the repositories read through LocalDatabase.
            LocalDatabase.INSTANCE.init(context());
            // The app's ConfirmationApi, for the repositories built without their own (BaseRepository).
            uz.myid.android.sdk.BaseRepository.Companion.setAppConfirmationApi(new uz.click.evo.data.repository.ConfirmationApiImpl());
            initialize();
        }

        private void initialize() {
            appScopeProvider = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())));
            ioScopeProvider = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
            authenticatorRepositoryProvider = DoubleCheck.provider(AuthenticatorRepository::new);
            workManagerInitializerHelperProvider = DoubleCheck.provider(() -> new WorkManagerInitializerHelper(context(), settingsStorageLegacyProvider.get()));
            appEventAnalyticsProvider = DoubleCheck.provider(AppEventAnalytics::new);
            appThemeConfiguratorProvider = DoubleCheck.provider(AppThemeConfigurator::new);
            remoteConfigClientProvider = DoubleCheck.provider(RemoteConfigClient::new);
            featureFlagsCheckerProvider = DoubleCheck.provider(() -> new RemoteFeatureFlags(remoteConfigClientProvider.get()));
            raspSecurityProvider = DoubleCheck.provider(RaspSecurity::new);
            appMetricaEventAnalyticsProvider = DoubleCheck.provider(AppMetricaEventAnalytics::new);
            appMetricaVarioqubConfigProvider = DoubleCheck.provider(AppMetricaVarioqubConfig::new);
            devToolsManagerProvider = DoubleCheck.provider(DevToolsManager::new);
            renteriaManagerProvider = DoubleCheck.provider(RenteriaManager::new);
            talsecCertificatesManagerProvider = DoubleCheck.provider(TalsecCertificatesManager::new);
            trustlistRepositoryProvider = DoubleCheck.provider(TrustlistRepository::new);
            buildConfigProviderProvider = DoubleCheck.provider(() -> new BuildConfigProvider(context()));
            appMetricsProvider = DoubleCheck.provider(AppMetrics::new);
            settingsDataStoreProvider = DoubleCheck.provider(() -> DataStoreModule.INSTANCE.provideSettingsDataStore(context()));
            localeConfigurationProvider = DoubleCheck.provider(() -> new LocaleConfiguration(context()));
            settingsDataStoreImplProvider = DoubleCheck.provider(() -> new SettingsDataStoreImpl(
                    settingsDataStoreProvider.get(), localeConfigurationProvider.get()));
            settingsStorageLegacyProvider = DoubleCheck.provider(() -> new SettingsStorageLegacyImpl(settingsDataStoreImplProvider.get()));
            // UserPreferences: the same settings storage under the names its users call.
            userPreferencesProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.UserPreferencesImpl(settingsStorageLegacyProvider.get()));
            // HUMO Pay's card-emulation wallet: HceWalletManager's SDK is not in the build, so the stand-in.
            contactlessPaymentManagerProvider = DoubleCheck.provider(uz.myid.android.sdk.NoCardEmulationWallet::new);
            // A plain Gson, as NetworkModule2.provideGson gives.
            gsonProvider = DoubleCheck.provider(Gson::new);
            cardDataStoreProvider = DoubleCheck.provider(() -> new CardDataStoreImpl(settingsDataStoreProvider.get()));
            cardStorageLegacyProvider = DoubleCheck.provider(() -> new CardStorageLegacyImpl(cardDataStoreProvider.get()));
            bannerDataStoreProvider = DoubleCheck.provider(() -> new BannerDataStoreImpl(settingsDataStoreProvider.get()));
            bannerStorageLegacyProvider = DoubleCheck.provider(() -> new BannerStorageLegacyImpl(bannerDataStoreProvider.get()));
            userDetailDataStoreProvider = DoubleCheck.provider(() -> new UserDetailDataStoreImpl(settingsDataStoreProvider.get()));
            userDetailStorageLegacyProvider = DoubleCheck.provider(() -> new UserDetailStorageLegacyImpl(userDetailDataStoreProvider.get()));
            monitoringDataStoreProvider = DoubleCheck.provider(() -> new MonitoringDataStoreImpl(
                    settingsDataStoreProvider.get(), settingsDataStoreImplProvider.get()));
            monitoringStorageLegacyProvider = DoubleCheck.provider(() -> new MonitoringStorageLegacyImpl(monitoringDataStoreProvider.get()));
            configsDataStoreProvider = DoubleCheck.provider(() -> new ConfigsDataStoreImpl(
                    settingsDataStoreProvider.get(), settingsDataStoreImplProvider.get()));
            configsStorageLegacyProvider = DoubleCheck.provider(() -> new ConfigsStorageLegacyImpl(configsDataStoreProvider.get()));
            serviceDataDataStoreProvider = DoubleCheck.provider(() -> new ServiceDataStoreImpl(settingsDataStoreProvider.get(), gsonProvider.get()));
            serviceDataStorageLegacyProvider = DoubleCheck.provider(() -> new ServiceDataStorageLegacyImpl(serviceDataDataStoreProvider.get()));
            widgetAppSettingDataStoreProvider = DoubleCheck.provider(() -> new WidgetAppSettingDataStoreImpl(settingsDataStoreProvider.get(), gsonProvider.get()));
            serviceWidgetAppStorageLegacyProvider = DoubleCheck.provider(() -> new ServiceWidgetAppStorageLegacyImpl(
                    widgetAppSettingDataStoreProvider.get()));
            devFeatureFlagProvider = DoubleCheck.provider(DevFeatureFlag::new);
            paymentStoreProvider = DoubleCheck.provider(PaymentStore::new);
            configStoreProvider = DoubleCheck.provider(() -> new RemoteConfigStore(remoteConfigClientProvider.get()));
            sessionManagerProvider = DoubleCheck.provider(SessionManager::new);
            appStateProvider = DoubleCheck.provider(() -> new AppState(true));
            vibratorManagerProvider = DoubleCheck.provider(() -> new VibratorManager(context()));
            userLocationStorageLegacyProvider = DoubleCheck.provider(() -> new UserLocationStorageLegacyImpl(
                    new UserLocationDataStoreImpl(settingsDataStoreProvider.get())));
            pushMessageControllerProvider = DoubleCheck.provider(PushMessageController::new);
            // The online state the screens show, checked against the server when the network returns.
            cardStatusHolderProvider = DoubleCheck.provider(() -> new StatusPoller(context()));
            viewHostProvider = DoubleCheck.provider(ViewHost::new);
            audioManagerProvider = DoubleCheck.provider(() -> (AudioManager) context().getSystemService(Context.AUDIO_SERVICE));
            otpCodeControllerProvider = DoubleCheck.provider(OtpCodeController::new);
            bnplSessionStoreProvider = DoubleCheck.provider(BnplSessionStore::new);
            scanSessionProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.ClipboardWatcher(context(),
                    new uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacyImpl(
                            new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                                    settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default))));
            heldRequestOtpVerificationProvider = DoubleCheck.provider(HeldRequestOtpVerificationImpl::new);
            sessionControllerProvider = DoubleCheck.provider(() -> new ToastQueue(appScopeProvider.get()));
            inAppNotificationInterceptorProvider = DoubleCheck.provider(InAppNotificationInterceptor::new);
            mainRepositoryProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.MainRepositoryImpl(new CardsRepositoryImpl()));
            eventsCountRepositoryProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.EventsCountRepository(new CardsRepositoryImpl()));
            suspiciousAppsHolderProvider = DoubleCheck.provider(uz.myid.android.sdk.SuspiciousAppsHolder::new);
            menuV2RepositoryProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.MenuV2RepositoryImpl());
            menuServiceRepositoryProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.MenuServiceRepositoryImpl());
            popularServicesRepositoryProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.PopularServicesRepository());
            barcodeQrRepositoryProvider = () -> new uz.myid.android.sdk.PaymentConfirmRepository(
                    uz.click.evo.data.remote.servicies.PaymentService.Companion.get(), new uz.click.evo.data.repository.PaymentRepositoryImpl(), null);
            // StoryApi is created on the news service's address (stories are its posts), which NewsService.get() sets.
            storiesRepositoryProvider = DoubleCheck.provider(() -> {
                uz.click.evo.data.remote.servicies.NewsService.Companion.get();
                return new uz.click.evo.data.repository.StoriesRepositoryImpl(
                        uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.StoryApi.class),
                        LocalDatabase.INSTANCE.getInstanceDatabase().storyDao());
            });
            // One lock-state object for the application and every screen (restart, PIN lock, resume).
            backgroundHandlerManagerProvider = DoubleCheck.provider(() -> new BackgroundHandlerManagerImpl(
                    context(), settingsStorageLegacyProvider.get()));
            // Mindbox (the application's SdkMessagingService and the router's), the analytics
            // router over Firebase, AppMetrica, AppsFlyer and Mindbox, and the telecom anti-fraud SDK.
            notificationRepositoryProvider = DoubleCheck.provider(InMemoryNotificationRepository::new);
            mindboxManagerProvider = DoubleCheck.provider(() -> new MindboxManager(context(), featureFlagsCheckerProvider.get(),
                    userDetailDataStoreProvider.get(), notificationRepositoryProvider.get(), settingsDataStoreImplProvider.get(),
                    appScopeProvider.get()));
            firebaseEventAnalyticsProvider = DoubleCheck.provider(FirebaseEventAnalytics::new);
            analyticsTrackerProvider = DoubleCheck.provider(() -> new EventRouter(firebaseEventAnalyticsProvider.get(),
                    appMetricaEventAnalyticsProvider.get(), appEventAnalyticsProvider.get(), mindboxManagerProvider.get()));
            systemInteractorProvider = DoubleCheck.provider(AppSystemInteractor::new);
            telecomAntiFraudProvider = DoubleCheck.provider(() -> new AntiFraudSdkWrapper(systemInteractorProvider.get(),
                    analyticsTrackerProvider.get(), () -> analyticsTrackerProvider.get(), settingsDataStoreImplProvider.get(),
                    ioScopeProvider.get()));
            paymentInterruptGatewayProvider = DoubleCheck.provider(() -> new uz.myid.android.sdk.WebSocketChatClient(
                    new uz.myid.android.sdk.WebSocketClient(uz.myid.android.sdk.AssistantServer.INSTANCE.getClient(),
                            uz.myid.android.sdk.AssistantServer.INSTANCE.getBaseUrl()),
                    new uz.myid.android.sdk.TtsWebSocketClient(uz.myid.android.sdk.AssistantServer.INSTANCE.getClient(),
                            uz.myid.android.sdk.AssistantServer.INSTANCE.getBaseUrl(), localeConfigurationProvider.get().getConfig().getKey()),
                    uz.myid.android.sdk.AssistantServer.INSTANCE.threadsApi(), null, ioScopeProvider.get(),
                    uz.myid.android.sdk.JsonConfig.INSTANCE.createJson(), telecomAntiFraudProvider.get(),
                    localeConfigurationProvider.get(), featureFlagsCheckerProvider.get(), devFeatureFlagProvider.get()));
        }

        Context context() {
            return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }

        @Override
        public void injectSMSBroadcastReceiver(uz.click.evo.ui.verification.broadcast.SMSBroadcastReceiver receiver) {
            receiver.otpCodeController = otpCodeControllerProvider.get();
            receiver.featureFlagsChecker = featureFlagsCheckerProvider.get();
        }

        // The banners of the payment form and the indoor payment (AdvertisementView, through BaseAdView).
        @Override
        public void injectAdvertisementView(uz.myid.android.sdk.AdvertisementView view) {
            view.appEventAnalytics = appEventAnalyticsProvider.get();
        }

        // The push service (EvoMessagingService, through HiltMessagingService.injectOnce).
        @Override
        public void onInject(uz.click.evo.core.fcm.EvoMessagingService service) {
            uz.myid.android.sdk.EvoMessagingServiceInjector.injectAuthRepository(service, new uz.click.evo.data.repository.AuthRepositoryImpl());
            uz.myid.android.sdk.EvoMessagingServiceInjector.injectSettingsStorage(service, settingsStorageLegacyProvider.get());
            uz.myid.android.sdk.EvoMessagingServiceInjector.injectPushMessageController(service, pushMessageControllerProvider.get());
            uz.myid.android.sdk.EvoMessagingServiceInjector.injectMindboxManager(service, mindboxManagerProvider.get());
            uz.myid.android.sdk.EvoMessagingServiceInjector.injectMyHomeRepository(service, new uz.myid.android.sdk.MyHomeDao(LocalDatabase.INSTANCE.getInstanceDatabase()));
        }

        @Override
        public void injectEvoApplication(EvoApplication application) {
            EvoApplicationInjector.injectCoroutineScope(application, appScopeProvider.get());
            EvoApplicationInjector.injectIoScope(application, ioScopeProvider.get());
            EvoApplicationInjector.injectAuthenticatorRepository(application, authenticatorRepositoryProvider.get());
            EvoApplicationInjector.injectBackgroundHandlerManager(application, backgroundHandlerManagerProvider.get());
            EvoApplicationInjector.injectWorkManagerInitializerHelper(application, workManagerInitializerHelperProvider.get());
            EvoApplicationInjector.injectAppEventAnalytics(application, appEventAnalyticsProvider.get());
            EvoApplicationInjector.injectAppThemeConfigurator(application, appThemeConfiguratorProvider.get());
            EvoApplicationInjector.injectFeatureFlagsChecker(application, featureFlagsCheckerProvider.get());
            EvoApplicationInjector.injectRaspSecurity(application, raspSecurityProvider.get());
            EvoApplicationInjector.injectAppMetricaEventAnalytics(application, appMetricaEventAnalyticsProvider.get());
            EvoApplicationInjector.injectAppMetricaVarioqubConfig(application, appMetricaVarioqubConfigProvider.get());
            EvoApplicationInjector.injectDevToolsManager(application, devToolsManagerProvider.get());
            EvoApplicationInjector.injectRenteriaManager(application, renteriaManagerProvider.get());
            EvoApplicationInjector.injectTalsecCertificatesManager(application, talsecCertificatesManagerProvider.get());
            EvoApplicationInjector.injectTrustlistRepository(application, trustlistRepositoryProvider.get());
            EvoApplicationInjector.injectBuildConfigProvider(application, buildConfigProviderProvider.get());
            EvoApplicationInjector.injectAppMetrics(application, appMetricsProvider.get());
            EvoApplicationInjector.injectSettingsStorageLegacy(application, settingsStorageLegacyProvider.get());
            EvoApplicationInjector.injectCardStorageLegacy(application, cardStorageLegacyProvider.get());
            EvoApplicationInjector.injectBannerStorageLegacy(application, bannerStorageLegacyProvider.get());
            EvoApplicationInjector.injectUserDetailStorageLegacy(application, userDetailStorageLegacyProvider.get());
            EvoApplicationInjector.injectMonitoringStorageLegacy(application, monitoringStorageLegacyProvider.get());
            EvoApplicationInjector.injectConfigsStorageLegacy(application, configsStorageLegacyProvider.get());
            EvoApplicationInjector.injectServiceDataStorageLegacy(application, serviceDataStorageLegacyProvider.get());
            EvoApplicationInjector.injectServiceWidgetAppStorageLegacy(application, serviceWidgetAppStorageLegacyProvider.get());
            EvoApplicationInjector.injectMindBoxManager(application, mindboxManagerProvider.get());
            EvoApplicationInjector.injectTelecomAntiFraud(application, telecomAntiFraudProvider.get());
        }

        /** The developer feature flags (AppComponent2, through DeepLinkNavigator.AppComponent, for NavigationIntents and the other navigators). */
        @Override
        public ConfigProvider2 configProvider() {
            return devFeatureFlagProvider.get();
        }

        /** The remote-config links (DeepLinkNavigator.AppComponent). */
        @Override
        public ConfigStore configStore() {
            return configStoreProvider.get();
        }

        /** The payment requests waiting for the confirmation screen (StateHolder4). */
        @Override
        public PaymentStore getState() {
            return paymentStoreProvider.get();
        }

        /** The home-screen widgets' intents (UserDataSource, for AppGlanceWidget and ServiceWidget). */
        @Override
        public uz.myid.android.sdk.WidgetIntentSource getSession() {
            return new uz.myid.android.sdk.WidgetIntentFactory(context());
        }

        /** The stored user settings the widgets' header shows (UserDataSource). */
        @Override
        public uz.myid.android.sdk.UserPreferences getProfile() {
            return userPreferencesProvider.get();
        }

        /** The widgets' balance switch and four service slots (UserDataSource). */
        @Override
        public WidgetAppSettingDataStore getSettings() {
            return widgetAppSettingDataStoreProvider.get();
        }

        /** No module disables Hilt's fragment getContext fix, so the set is empty. */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(this);
        }
    }

    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonCImpl singletonC;
        private SavedStateHandleHolder savedStateHandleHolder;

        ActivityRetainedCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
        }
    }

    private static final class ActivityRetainedCImpl implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        final SingletonCImpl singletonC;
        final SavedStateHandleHolder savedStateHandleHolder;
        private final Provider<ActivityRetainedLifecycle> lifecycleProvider;

        ActivityRetainedCImpl(SingletonCImpl singletonC, SavedStateHandleHolder savedStateHandleHolder) {
            this.singletonC = singletonC;
            this.savedStateHandleHolder = savedStateHandleHolder;
            this.lifecycleProvider = DoubleCheck.provider(
                    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonC, this);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycleProvider.get();
        }
    }

    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private Activity activity;

        ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonC, activityRetainedC, activity);
        }
    }

    private static final class ActivityCImpl implements GeneratedComponent,
              ActivityComponent,
              MainRouterActivity_GeneratedInjector,
              ComposeActivity_GeneratedInjector,
              uz.click.evo.ui.transfer.banks.BankListActivity_GeneratedInjector,
              uz.myid.android.sdk.InviteFriendActivityInjector,
              NumberVerificationActivity_GeneratedInjector,
              MyCardInfoWrapperActivity_GeneratedInjector,
              MyCardsWrapperActivity_GeneratedInjector,
              FragmentComponentManager.FragmentComponentBuilderEntryPoint,
              DefaultViewModelFactories.ActivityEntryPoint,
              HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
              NavigatorActivity_GeneratedInjector,
              DeeplinkViaBarcode_GeneratedInjector,
              SDUIPartActivity_GeneratedInjector,
              FastPaymentWrapperActivity_GeneratedInjector,
              TransferHistoryActivity_GeneratedInjector,
              TransferMessageWrapperActivity_GeneratedInjector,
              uz.click.evo.ui.transfer.message.TransferMessageActivity_GeneratedInjector,
              uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity_GeneratedInjector,
              uz.click.evo.ui.fines.FinesActivity_GeneratedInjector,
              uz.click.evo.ui.pinchanger.PinChangerActivity_GeneratedInjector,
              uz.click.evo.ui.fines.addedit.AddFinesActivity_GeneratedInjector,
              ServiceActivity_GeneratedInjector,
              AutoPaymentsActivity_GeneratedInjector,
              DetailStoriesActivity_GeneratedInjector,
              YandexCabinetWrapperActivity_GeneratedInjector,
              IndoorActivity_GeneratedInjector,
              IndoorPaymentActivity_GeneratedInjector,
              BigcashbackIndoorActivity_GeneratedInjector,
              uz.click.evo.ui.services.bigcashback.BigcashbackCategoryActivity_GeneratedInjector,
              YandexSubscriptionNavigatorActivity_GeneratedInjector,
              PickCardTypeActivity_GeneratedInjector,
              PickApplicationCardActivity_GeneratedInjector,
              AirTicketsFormActivity_GeneratedInjector,
              AddCardActivity_GeneratedInjector,
              CreateWalletActivity_GeneratedInjector,
              uz.myid.android.sdk.CashBackNotifyActivityInjector,
              QRReaderActivity_GeneratedInjector,
              uz.myid.android.sdk.RegionPickerActivityInjector,
              uz.myid.android.sdk.DatePickerListener,
              ReportDetailsActivity_GeneratedInjector,
              uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceActivity_GeneratedInjector,
              uz.click.evo.ui.promo.promostay.StayHomePromoActivity_GeneratedInjector,
              uz.click.evo.ui.autopayments.service.AutoPaymentServiceActivity_GeneratedInjector,
              uz.click.evo.ui.promo.promofromhome.FromHomeActivity_GeneratedInjector,
              PayActivity_GeneratedInjector,
              uz.click.evo.ui.more.MenuServicesActivity_GeneratedInjector,
              ClickRadarDeviceActivity_GeneratedInjector,
              IdentificationStatusCallback,
              IdentificationBlockedActivityBinder,
              SettingsActivity_GeneratedInjector,
              uz.myid.android.sdk.AboutListener2,
              uz.myid.android.sdk.UserAgreementListener,
              uz.myid.android.sdk.PublicOfferCallback,
              uz.myid.android.sdk.SettingsListener,
              NotificationSettingsActivity_GeneratedInjector,
              DebtActivity_GeneratedInjector,
              ReportsActivity_GeneratedInjector,
              FavoritesActivity_GeneratedInjector,
              uz.click.evo.ui.regular_payments.RegularPaymentsActivity_GeneratedInjector,
              MyQrCodeActivity_GeneratedInjector,
              MonitoringActivityComponent,
              uz.click.evo.ui.settings.shake.SettingsShakeActionActivity_GeneratedInjector,
              uz.click.evo.ui.settings.security.SecurityActivity_GeneratedInjector,
              uz.myid.android.sdk.PersonalInfoActivityInjector,
              PaymentConfirmationActivity_GeneratedInjector,
              PickLanguageActivity_GeneratedInjector,
              PickThemeActivity_GeneratedInjector,
              DetailStoriesFromNotificationActivity_GeneratedInjector,
              uz.click.evo.ui.airticket.booking.BookingAirTicketActivity_GeneratedInjector,
              uz.click.evo.ui.cardapplication.order_card.OrderCardActivity_GeneratedInjector,
              uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity_GeneratedInjector,
              uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity_GeneratedInjector,
              uz.myid.android.sdk.MyCardsActivityListener,
              uz.myid.android.sdk.AddNewCardCallback,
              uz.click.evo.ui.mycards.exchange.PickExchangeCurrenciesActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity_GeneratedInjector,
              uz.click.evo.ui.nearby.NearbyIndoorActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmActivity_GeneratedInjector,
              uz.click.evo.ui.reports.webticket.WebTicketActivity_GeneratedInjector,
              uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity_GeneratedInjector,
              uz.click.evo.ui.transfer.TransferActivity_GeneratedInjector,
              uz.click.evo.ui.search.SearchActivity_GeneratedInjector,
              // The older My Home list (MyHomeWrapperActivity, MyHomeActivity, MyHomeEmptyActivity).
              uz.click.evo.ui.myhome.MyHomeWrapperActivity_GeneratedInjector,
              uz.myid.android.sdk.BaseMyHomeActivityInjector,
              // The older My Home payment's info (MyHomePaymentInfoActivity).
              uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoActivity_GeneratedInjector,
              // The Visa Direct transfer (VisaDirectActivity).
              uz.click.evo.ui.mycards.visa.visadirect.VisaDirectActivity_GeneratedInjector,
              // The payment history of one service (PaymentHistoryActivity).
              uz.myid.android.sdk.PaymentHistoryActivityInjector,
              uz.click.evo.ui.humopay.HumoPaySettingsActivity_GeneratedInjector,
              uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity_GeneratedInjector,
              uz.click.evo.ui.identification.info.IdentificationVerifyActivity_GeneratedInjector,
              uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity_GeneratedInjector,
              uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity_GeneratedInjector,
              uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity_GeneratedInjector,
              uz.click.evo.ui.offline.transfers.OfflineTransferActivity_GeneratedInjector,
              // The older offline transfer tabs (OfflineTransfersActivity).
              uz.click.evo.ui.offline.transfers.OfflineTransfersActivity_GeneratedInjector,
              // The older PIN reset screen (ResetPinActivity).
              uz.click.evo.ui.resetpin.ResetPinActivity_GeneratedInjector,
              // The older PIN entry screen (PinEntryActivity, on the sdk PinEntryViewModel).
              uz.click.evo.ui.pinentry.PinEntryActivity_GeneratedInjector,
              uz.myid.android.sdk.OfflinePayInjector,
              uz.click.evo.ui.offline.addcard.AddCardOfflineActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity_GeneratedInjector,
              uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity_GeneratedInjector,
              uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity_GeneratedInjector,
              uz.click.evo.ui.identification.payment.IdentificationPaymentActivity_GeneratedInjector,
              uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity_GeneratedInjector,
              uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity_GeneratedInjector,
              uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.replenishmentcard.ReplenishmentActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.replenish.ReplenishVisaCardActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity_GeneratedInjector,
              uz.myid.android.sdk.WebPartCallback,
              uz.click.evo.ui.widget.settings.WidgetSettingsActivity_GeneratedInjector,
              uz.click.evo.ui.yandex.auth.YandexAuthActivity_GeneratedInjector,
              uz.click.evo.ui.yandex.YandexSubscriptionActivity_GeneratedInjector,
              uz.myid.android.sdk.YandexInfoActivityListener,
              uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity_GeneratedInjector,
              // The older face check (VerifyFaceActivity).
              uz.click.evo.ui.removeresrictions.verify.VerifyFaceActivity_GeneratedInjector,
              uz.click.evo.ui.settings.support.TechnicalSupportActivity_GeneratedInjector,
              uz.click.evo.ui.settings.devices.DevicesActivity_GeneratedInjector,
              uz.click.evo.ui.more.search.MenuServiceSearchActivity_GeneratedInjector,
              uz.click.evo.ui.more.settings.MenuServiceWidgetsSettingsActivity_GeneratedInjector,
              uz.click.evo.ui.main.widget.MainScreenWidgetsSettingsActivity_GeneratedInjector,
              uz.click.evo.ui.personalize.PersonalizeActivity_GeneratedInjector,
              uz.click.evo.ui.auth.AuthActivity_GeneratedInjector,
              uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeActivity_GeneratedInjector,
              uz.click.evo.ui.settings.SettingsCategoryActivity_GeneratedInjector,
              uz.click.evo.ui.removeresrictions.RemoveRestrictionsActivity_GeneratedInjector,
              uz.click.evo.ui.promo.bigcashback.BigCashBackActivity_GeneratedInjector,
              uz.click.evo.ui.humopay.HumoPayActivity_GeneratedInjector,
              uz.click.evo.ui.premium.PremiumActivity_GeneratedInjector,
              uz.click.evo.ui.qrcode.FastPaymentActivity_GeneratedInjector,
              uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity_GeneratedInjector,
              uz.click.evo.ui.widget.settings.AddWidgetItemActivity_GeneratedInjector,
              uz.myid.android.sdk.MyCardInfoInjector,
              uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity_GeneratedInjector,
              uz.click.evo.ui.offline.OfflineMainActivity_GeneratedInjector,
              // The auto-payment confirmation and the older invoice list.
              uz.myid.android.sdk.AutoPayConfirmActivityInjector,
              uz.click.evo.ui.invoice.InvoiceListActivity_GeneratedInjector,
              // The older registration's birth-date step and the two offers that open it.
              uz.myid.android.sdk.WalletDatePickerInjector,
              uz.click.evo.ui.auth.identification.IdentificationInfoActivity_GeneratedInjector,
              uz.click.evo.ui.auth.wallet.WalletRegisterInfoActivity_GeneratedInjector,
              dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint {
        final SingletonCImpl singletonC;
        final ActivityRetainedCImpl activityRetainedC;
        final Activity activity;

        ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activity = activity;
        }

        @Override
        public void injectMainRouterActivity(MainRouterActivity activity) {
            activity.backgroundHandlerManager = singletonC.backgroundHandlerManagerProvider.get();
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
            activity.devToolsManager = singletonC.devToolsManagerProvider.get();
            activity.sessionManager = singletonC.sessionManagerProvider.get();
            activity.mindboxManager = singletonC.mindboxManagerProvider.get();
            activity.analyticsManager = singletonC.analyticsTrackerProvider.get();
        }

        @Override
        public void injectComposeActivity(ComposeActivity activity) {
            activity.raspSecurity = singletonC.raspSecurityProvider.get();
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.networkMonitor = singletonC.cardStatusHolderProvider.get();
            activity.pushMessageController = singletonC.pushMessageControllerProvider.get();
            activity.inAppNotificationInterceptor = singletonC.inAppNotificationInterceptorProvider.get();
            activity.backgroundHandlerManager = singletonC.backgroundHandlerManagerProvider.get();
            activity.vibratorManager = singletonC.vibratorManagerProvider.get();
            // The activity's result launcher handle for the theme (the interface has no members yet).
            activity.activityResultFactory = new ActivityRouter() { };
            activity.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
            activity.audioManager = singletonC.audioManagerProvider.get();
            activity.callTimeWarningObserver = new CallTimeWarningLifecycleObserverImpl(singletonC.audioManagerProvider.get());
            activity.toastBus = singletonC.sessionControllerProvider.get();
            activity.analyticsManager = singletonC.analyticsTrackerProvider.get();
            // updateManager (ViewCallback, the in-app update flow) has no implementation yet; the
            // activity never reads it.
        }

        /** IdentificationStatusActivity has no members of its own to inject. */
        @Override
        public void onStatusChanged(IdentificationStatusActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void bindActivity(IdentificationBlockedActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            injectBaseActivity2(activity);
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        /** The about screen, its user agreement and the public offer (settings' about sub-screens). */
        @Override
        public void onAboutRequested(uz.click.evo.ui.settings.about.AboutActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void showUserAgreement(uz.click.evo.ui.settings.about.UserAgreementActivity activity) {
            injectBaseActivity2(activity);
            activity.buildConfigProvider = singletonC.buildConfigProviderProvider.get();
        }

        @Override
        public void onSettingsAttached(uz.click.evo.ui.settings.general.GeneralSettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void onPublicOfferShown(uz.click.evo.ui.settings.about.PublicOfferActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        /** The bank list and the invite screen have no members of their own to inject. */
        @Override
        public void injectBankListActivity(uz.click.evo.ui.transfer.banks.BankListActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectInviteFriendActivity(uz.click.evo.ui.transfer.history.dialog.InviteFriendActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectDebtActivity(DebtActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReportDetailsActivity(ReportDetailsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAutoPayEventServiceActivity(uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectStayHomePromoActivity(uz.click.evo.ui.promo.promostay.StayHomePromoActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAutoPaymentServiceActivity(uz.click.evo.ui.autopayments.service.AutoPaymentServiceActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectFromHomeActivity(uz.click.evo.ui.promo.promofromhome.FromHomeActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReportsActivity(ReportsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectFavoritesActivity(FavoritesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectRegularPaymentsActivity(
                uz.click.evo.ui.regular_payments.RegularPaymentsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMyQrCodeActivity(MyQrCodeActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectClickRadarDeviceActivity(ClickRadarDeviceActivity activity) {
            injectBaseActivity2(activity);
            // The activity's result launcher handle, as ComposeActivity gets it.
            activity.routeSpecificallyActivity = new ActivityRouter() { };
        }

        // The transfer between the user's own cards (the transfer tab's "to my cards").
        @Override
        public void injectBetweenMyCardTransferActivity(uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity activity) {
            injectBaseActivity2(activity);
            activity.routeSpecificallyActivity = new ActivityRouter() { };
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        // The older card-to-card transfer screen: the base members and the router.
        @Override
        public void injectTransferActivity(uz.click.evo.ui.transfer.TransferActivity activity) {
            injectBaseActivity2(activity);
            activity.routeSpecificallyActivity = new ActivityRouter() { };
        }

        // The older search screen (SearchActivity): the base members.
        @Override
        public void injectSearchActivity(uz.click.evo.ui.search.SearchActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older My Home entry (MyHomeWrapperActivity): the flags that choose the list or the Compose home.
        @Override
        public void injectMyHomeWrapperActivity(uz.click.evo.ui.myhome.MyHomeWrapperActivity activity) {
            activity.featureFlagChecker = singletonC.featureFlagsCheckerProvider.get();
        }

        // The older My Home screens on BaseMyHomeActivity: the base members, the list's analytics.
        @Override
        public void injectBaseMyHomeActivity(uz.myid.android.sdk.BaseMyHomeActivity<?> activity) {
            injectBaseActivity2(activity);
            if (activity instanceof uz.click.evo.ui.myhome.add.MyHomeActivity) {
                ((uz.click.evo.ui.myhome.add.MyHomeActivity) activity).appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
            }
        }

        // The older My Home payment's info (MyHomePaymentInfoActivity): the base members, the language.
        @Override
        public void injectMyHomePaymentInfoActivity(uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        // The Visa Direct transfer: the base members.
        @Override
        public void injectVisaDirectActivity(uz.click.evo.ui.mycards.visa.visadirect.VisaDirectActivity activity) {
            injectBaseActivity2(activity);
        }

        // The payment history of one service: the base members only.
        @Override
        public void injectPaymentHistoryActivity(uz.click.evo.ui.pay.history.PaymentHistoryActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectVisa3DSConfirmActivity(uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReplenishVisaCardActivity(uz.click.evo.ui.mycards.visa.replenish.ReplenishVisaCardActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReplenishmentActivity(uz.click.evo.ui.mycards.visa.replenishmentcard.ReplenishmentActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddLoyaltyCardActivity(uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPickLoyaltyCardTypeActivity(uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMyCardsLoyaltyActivity(uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectIdentificationPaymentActivity(uz.click.evo.ui.identification.payment.IdentificationPaymentActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddPassengerForAirTicketActivity(uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAirTicketSchedulesActivity(uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectCardAddedActivity(uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectOfflineIndoorPaymentActivity(uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectOfflineTransferActivity(uz.click.evo.ui.offline.transfers.OfflineTransferActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older offline transfer tabs (OfflineTransfersActivity): nothing to inject, its component
        // serves the Hilt tab fragments it hosts and their view models.
        @Override
        public void injectOfflineTransfersActivity(uz.click.evo.ui.offline.transfers.OfflineTransfersActivity activity) {
        }

        // The older PIN reset screen.
        @Override
        public void injectResetPinActivity(uz.click.evo.ui.resetpin.ResetPinActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older PIN entry screen: the base members, the in-app update and the fingerprint PIN's cipher.
        @Override
        public void injectPinEntryActivity(uz.click.evo.ui.pinentry.PinEntryActivity activity) {
            injectBaseActivity2(activity);
            activity.mUpdateManager = new uz.myid.android.sdk.UpdateManager(activity);
            activity.cryptUtils = new uz.myid.android.sdk.RsaKeystoreCipher();
        }

        @Override
        public void inject(uz.click.evo.ui.offline.payment.OfflinePayActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddCardOfflineActivity(uz.click.evo.ui.offline.addcard.AddCardOfflineActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectStayPromoRulesActivity(uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectTicketTashtransActivity(uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectIdentificationDataActivity(uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectIdentificationVerifyActivity(uz.click.evo.ui.identification.info.IdentificationVerifyActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectHumoPaySettingsActivity(uz.click.evo.ui.humopay.HumoPaySettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMonitoringActivity(MonitoringActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPersonalInfoActivity(uz.click.evo.ui.settings.personalinfo.PersonalInfoActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectSecurityActivity(uz.click.evo.ui.settings.security.SecurityActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectSettingsShakeActionActivity(uz.click.evo.ui.settings.shake.SettingsShakeActionActivity activity) {
            injectBaseActivity2(activity);
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectPaymentConfirmationActivity(PaymentConfirmationActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPickLanguageActivity(PickLanguageActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectPickThemeActivity(PickThemeActivity activity) {
            injectBaseActivity2(activity);
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        // The card pickers, the add-card form and the air-ticket form inject no fields of their own
        // (their view models come from the view model factory): only BaseActivity2's members.
        @Override
        public void injectPickCardTypeActivity(PickCardTypeActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPickApplicationCardActivity(PickApplicationCardActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAirTicketsFormActivity(AirTicketsFormActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddCardActivity(AddCardActivity activity) {
            injectBaseActivity2(activity);
            // The NFC card reader: reads a tapped card's number and expiry in reader mode.
            activity.nfcCardReaderLifecycleObserver = new uz.click.evo.common.lifecycle.NfcCardReaderLifecycleObserverImpl(
                    android.nfc.NfcAdapter.getDefaultAdapter(singletonC.context()));
        }

        @Override
        public void injectCreateWalletActivity(CreateWalletActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectQRReaderActivity(QRReaderActivity activity) {
            injectBaseActivity2(activity);
            // The gallery image reader.
            activity.mediaResultManager = new uz.myid.android.sdk.ImageFileManager();
        }

        @Override
        public void injectRegionPickerActivity(uz.click.evo.ui.regionpicker.RegionPickerActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void onDatePickerSelected(uz.click.evo.ui.datepicker.DatePickerActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectDetailStoriesActivity(DetailStoriesActivity activity) {
            injectBaseActivity2(activity);
        }

        // The cash-back promo (CashBackNotifyActivity): its promo page link follows the language.
        @Override
        public void injectCashBackNotifyActivity(uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectIndoorActivity(IndoorActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectIndoorPaymentActivity(IndoorPaymentActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectBigcashbackIndoorActivity(BigcashbackIndoorActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older host of the same bigcashback category fragment (its manifest entry stays).
        @Override
        public void injectBigcashbackCategoryActivity(uz.click.evo.ui.services.bigcashback.BigcashbackCategoryActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectYandexSubscriptionNavigatorActivity(YandexSubscriptionNavigatorActivity activity) {
            injectBaseActivity2(activity);
        }

        // The Yandex Plus trial's subscription (YandexSubscriptionActivity, from the navigator and the settings).
        @Override
        public void injectYandexSubscriptionActivity(uz.click.evo.ui.yandex.YandexSubscriptionActivity activity) {
            injectBaseActivity2(activity);
        }

        // The Yandex Plus subscription's info (YandexInfoAboutSubscriptionActivity): after a successful check
        // the screen goes to the main screen (ActivityRouter.openMain).
        @Override
        public void onYandexInfoActivity(uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity activity) {
            injectBaseActivity2(activity);
            activity.routeToSpecificallyActivity = screen -> new ActivityRouter() { }.openMain(screen);
        }

        /** Only BnplSessionStore is injected (the activity rests on BaseActivity4). */
        @Override
        public void injectYandexCabinetWrapperActivity(YandexCabinetWrapperActivity activity) {
            activity.bnplSessionStore = singletonC.bnplSessionStoreProvider.get();
        }

        @Override
        public void injectSDUIPartActivity(SDUIPartActivity activity) {
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.userDetailStorage = singletonC.userDetailStorageLegacyProvider.get();
            activity.appThemeConfigurator = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            activity.sDUIDeepLinkHandler = new SDUIDeepLinkHandlerImpl();
        }

        @Override
        public void injectFastPaymentWrapperActivity(FastPaymentWrapperActivity activity) {
            activity.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
        }

        @Override
        public void injectTransferHistoryActivity(TransferHistoryActivity activity) {
            injectBaseActivity2(activity);
            activity.clipboardDataController = singletonC.scanSessionProvider.get();
        }

        @Override
        public void injectTransferMessageWrapperActivity(TransferMessageWrapperActivity activity) {
            activity.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
        }

        @Override
        public void injectTransferMessageActivity(uz.click.evo.ui.transfer.message.TransferMessageActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectTransferByLinkActivity(uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectFinesActivity(uz.click.evo.ui.fines.FinesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddFinesActivity(uz.click.evo.ui.fines.addedit.AddFinesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPinChangerActivity(uz.click.evo.ui.pinchanger.PinChangerActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectServiceActivity(ServiceActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAutoPaymentsActivity(AutoPaymentsActivity activity) {
            injectBaseActivity2(activity);
        }

        /**
         * The members BaseActivity2 declares, for every screen built on it: each screen's injector
         * calls this first, then sets its own members. The call-warning observer follows one
         * screen's lifecycle, so each screen gets its own.
         */
        void injectBaseActivity2(BaseActivity2<?> activity) {
            activity.appState = singletonC.appStateProvider.get();
            activity.vibratorManager = singletonC.vibratorManagerProvider.get();
            activity.settingsStorageLegacy = singletonC.settingsStorageLegacyProvider.get();
            activity.userDetailStorageLegacy = singletonC.userDetailStorageLegacyProvider.get();
            activity.userLocationStorageLegacy = singletonC.userLocationStorageLegacyProvider.get();
            activity.pushMessageController = singletonC.pushMessageControllerProvider.get();
            activity.networkMonitor = singletonC.cardStatusHolderProvider.get();
            activity.devToolsManager = singletonC.devToolsManagerProvider.get();
            activity.appThemeConfigurator = singletonC.appThemeConfiguratorProvider.get();
            activity.appsFlyerEventAnalytics = singletonC.appEventAnalyticsProvider.get();
            activity.raspSecurity = singletonC.raspSecurityProvider.get();
            activity.viewHost = singletonC.viewHostProvider.get();
            // The AnalyticsTracker (EventRouter) is bound with the router's analyticsManager.
            activity.eventAnalytics = singletonC.analyticsTrackerProvider.get();
            activity.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
            activity.audioManager = singletonC.audioManagerProvider.get();
            activity.callTimeWarningObserver = new CallTimeWarningLifecycleObserverImpl(singletonC.audioManagerProvider.get());
        }

        @Override
        public void injectNumberVerificationActivity(NumberVerificationActivity activity) {
            injectBaseActivity2(activity);
            activity.otpCodeController = singletonC.otpCodeControllerProvider.get();
        }

        @Override
        public void injectMyCardInfoWrapperActivity(MyCardInfoWrapperActivity activity) {
            activity.devFeatureFlag = singletonC.devFeatureFlagProvider.get();
        }

        @Override
        public void injectMyCardsWrapperActivity(MyCardsWrapperActivity activity) {
            activity.devFeatureFlag = singletonC.devFeatureFlagProvider.get();
        }

        /** Only the base-activity fields; the story fragments share its view models. */
        @Override
        public void injectDetailStoriesFromNotificationActivity(DetailStoriesFromNotificationActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonC, activityRetainedC, this);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
        }

        /** The classes of the @HiltViewModel view models this component creates. */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            keys.put(MainRouterViewModel.class, true);
            keys.put(AutoPaymentsViewModel.class, true);
            keys.put(uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceViewModel.class, true);
            keys.put(ReportsViewModel.class, true);
            keys.put(uz.myid.android.sdk.FilterViewModel.class, true);
            keys.put(uz.myid.android.sdk.PaymentHistoryViewModel.class, true);
            // The payment details sheet of the reports list (ReportDetailBottomSheet).
            keys.put(uz.myid.android.sdk.PaymentDetailViewModel.class, true);
            // The reports in Excel (ReportsInExcelRoute).
            keys.put(uz.myid.android.sdk.CardsViewModel.class, true);
            // The reports' service search (SearchServiceRoute).
            keys.put(uz.myid.android.sdk.SearchHintsViewModel.class, true);
            // The nearby places (NearbyIndoorMainNavRoute).
            keys.put(uz.myid.android.sdk.NearbyIndoorViewModel.class, true);
            keys.put(uz.myid.android.sdk.IndoorSearchViewModel.class, true);
            // The root's payment and mini-apps tabs.
            keys.put(uz.myid.android.sdk.MerchantServiceViewModel.class, true);
            // The offline services list (ServiceContainerOfflineComposeFragment).
            keys.put(uz.myid.android.sdk.ServiceListViewModel.class, true);
            // The demo root's payment tab (DemoMerchantServiceNavRoute).
            keys.put(uz.myid.android.sdk.ServicesViewModel.class, true);
            // The address picker's saved-address list (ChooseAddressRoute) and its map.
            keys.put(uz.myid.android.sdk.AddressViewModel.class, true);
            keys.put(uz.myid.android.sdk.ChooseAddressMapViewModel.class, true);
            keys.put(uz.myid.android.sdk.AddressSearchViewModel.class, true);
            keys.put(uz.myid.android.sdk.AddressDetailsViewModel.class, true);
            // The demo root's main tab (DemoMainNavRoute).
            keys.put(uz.myid.android.sdk.WebViewViewModel.class, true);
            // The demo root's mini-apps tab (DemoMiniAppsNavRoute).
            keys.put(uz.myid.android.sdk.FavoritesViewModel.class, true);
            keys.put(uz.myid.android.sdk.MenuServiceViewModel.class, true);
            // The mini apps' settings (MiniAppsSettingsNavRoute).
            keys.put(uz.myid.android.sdk.MenuViewModel.class, true);
            // The mini-apps search (MenuServicesSearchNavRoute) and the guest's (DemoMenuServicesSearchNavRoute).
            keys.put(uz.myid.android.sdk.MenuV2ViewModel.class, true);
            keys.put(uz.myid.android.sdk.WebViewModel.class, true);
            // The main page's search (SearchNavRoute).
            keys.put(uz.myid.android.sdk.SearchViewModel.class, true);
            // The root's transfer tab.
            keys.put(uz.myid.android.sdk.SearchTransferScreenViewModel.class, true);
            // The transfer history's list (TransferHistoryListFragment, compose migration flag off).
            keys.put(uz.click.evo.ui.transfer.history.TransferHistoryViewModel.class, true);
            keys.put(MonitoringCardViewModel.class, true);
            // The older cards' SMS monitoring (MonitoringFragment in SettingsCategoryActivity).
            keys.put(uz.click.evo.ui.settings.monitoring.MonitoringViewModel.class, true);
            // The cards' SMS monitoring (MonitoringActivity).
            keys.put(uz.myid.android.sdk.CardsViewModel8.class, true);
            // The older shake settings screen (SettingsShakeActionActivity).
            keys.put(uz.click.evo.ui.settings.shake.ShakeActionViewModel.class, true);
            // The older security settings screen (SecurityActivity).
            keys.put(uz.click.evo.ui.settings.security.SecurityViewModel.class, true);
            keys.put(OtpVerificationViewModel.class, true);
            // The nav host's offline screen (OfflineRoute).
            keys.put(uz.myid.android.sdk.CardsViewModel11.class, true);
            keys.put(VpnActiveViewModel.class, true);
            keys.put(uz.myid.android.sdk.ServiceMerchantViewModel.class, true);
            // The PDF reader (PdfReaderNavRoute).
            keys.put(uz.myid.android.sdk.PdfReaderViewModel.class, true);
            // The identification's document-type picker (PickDocumentTypeRoute).
            keys.put(uz.myid.android.sdk.PickDocumentTypeViewModel.class, true);
            // The zoomed QR code (QrCodeZoomRoute).
            keys.put(uz.myid.android.sdk.QrCodeZoomViewModel.class, true);
            // The offline payment by phone number (OfflinePhonePayNavRoute).
            keys.put(uz.myid.android.sdk.OfflinePhonePayViewModel.class, true);
            // The face verification tips (FaceVerificationTipsNavRoute).
            keys.put(uz.myid.android.sdk.FaceVerificationTipsViewModel.class, true);
            // The gamification details (GamificationDetailsNavRoute).
            keys.put(uz.click.evo.screens.gamification.GamificationDetailsViewModel.class, true);
            // The SMP home (SmpHomeRoute).
            keys.put(uz.myid.android.sdk.SmpViewModel.class, true);
            // The SMP onboarding (SmpOnboardingRoute, opened over the SMP home).
            keys.put(uz.myid.android.sdk.SmpOnboardingViewModel.class, true);
            // The SMP home's hidden important events (HiddenImportantEventsRoute).
            keys.put(uz.myid.android.sdk.SmpHomeDetailsViewModel.class, true);
            keys.put(uz.myid.android.sdk.EventViewModel.class, true);
            keys.put(AirTicketSearchViewModel.class, true);
            keys.put(CardApplicationViewModel.class, true);
            keys.put(uz.myid.android.sdk.SettingsViewModel.class, true);
            keys.put(uz.myid.android.sdk.SettingsPresenter2.class, true);
            keys.put(uz.myid.android.sdk.CardsViewModel7.class, true);
            keys.put(uz.myid.android.sdk.CardPickerViewModel.class, true);
            keys.put(uz.myid.android.sdk.AmountInputViewModel.class, true);
            keys.put(uz.click.evo.ui.cardpicker.CardPickerViewModel.class, true);
            // The View-era main page's cards and cashback widgets (CardsWidgetFragment, CashbackWidgetFragment).
            keys.put(uz.click.evo.ui.main.widgets.cards.CardsViewModel.class, true);
            keys.put(uz.click.evo.ui.main.widgets.cashback.CashbackWidgetViewModel.class, true);
            // The fines list (FinesActivity) and adding or editing a fine (AddFinesActivity).
            keys.put(uz.click.evo.ui.fines.FinesViewModel.class, true);
            keys.put(uz.myid.android.sdk.FineViewModel.class, true);
            // The active devices list (DevicesActivity).
            keys.put(uz.click.evo.ui.settings.devices.DevicesViewModel.class, true);
            // The auto-payment confirmation (activity, its fragment) and the older invoice list.
            keys.put(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmViewModel.class, true);
            keys.put(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmFragmentViewModel.class, true);
            keys.put(uz.click.evo.ui.invoice.InvoiceViewModel.class, true);
            // The older menu services' search (MenuServiceSearchActivity) and widgets settings (MenuServiceWidgetsSettingsActivity).
            keys.put(uz.click.evo.ui.more.search.MenuServiceSearchViewModel.class, true);
            keys.put(uz.click.evo.ui.more.settings.ServiceWidgetsViewModel.class, true);
            // The older main page's widgets settings (MainScreenWidgetsSettingsActivity).
            keys.put(uz.click.evo.ui.main.widget.MainScreenWidgetsSettingsViewModel.class, true);
            // The onboarding after registration (PersonalizeActivity and its steps).
            keys.put(uz.myid.android.sdk.OnboardingViewModel.class, true);
            keys.put(uz.click.evo.ui.personalize.PersonalizeViewModel.class, true);
            // The older registration (AuthActivity and its phone, SMS code and PIN fragments).
            keys.put(uz.click.evo.ui.auth.AuthViewModel.class, true);
            // The wallet top-up's choice of source (PickReplenishmentTypeActivity).
            keys.put(uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeViewModel.class, true);
            // The older pager screens' shared view model (NavigationVPFragment, BaseNavigationalFragment).
            keys.put(uz.click.evo.ui.navigator.NavigationViewModel.class, true);
            // The older settings categories (SettingsCategoryActivity) and the restriction screen.
            keys.put(uz.click.evo.ui.settings.SettingsViewModel.class, true);
            keys.put(uz.click.evo.ui.removeresrictions.RemoveRestrictionViewModel.class, true);
            // The older face check (VerifyFaceActivity).
            keys.put(uz.click.evo.ui.removeresrictions.verify.VerifyFaceViewModel.class, true);
            // The older PIN changer (PinChangerActivity and its fragments).
            keys.put(uz.click.evo.ui.pinchanger.PinChangerViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.addcard.pickcard.PickCardViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardsViewModel12.class, true);
            keys.put(uz.click.evo.ui.mycards.addcard.addcardform.AddCardViewModel.class, true);
            keys.put(uz.click.evo.ui.settings.general.GeneralSettingsViewModel.class, true);
            keys.put(CardQrViewModel.class, true);
            // The QR scanner (QRReaderActivity) and the links opened from outside (DeeplinkViaBarcode).
            keys.put(uz.myid.android.sdk.QrScannerViewModel.class, true);
            keys.put(uz.myid.android.sdk.TransferQrViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.visa.addvisa.AddingVisaViewModel.class, true);
            // The card's details and its operations (MyCardInfoActivity, MyCardInfoOperationFragment), the
            // wallet's creation and activation (CreateWalletActivity, ActivateWalletActivity), its top-up
            // with a Visa card (ReplenishmentWithVisaActivity) and the card order (OrderCardActivity).
            keys.put(uz.myid.android.sdk.CardsViewModel9.class, true);
            keys.put(uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.wallet.CreateWalletViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardsWalletViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmViewModel.class, true);
            // The wallet offer after registration (WalletRegisterInfoActivity).
            keys.put(uz.click.evo.ui.auth.wallet.WalletAuthViewModel.class, true);
            // The older registration's birth-date step (WalletDatePickerActivity).
            keys.put(uz.click.evo.ui.personalize.wallet.WalletViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardApplicationViewModel2.class, true);
            keys.put(SummaryViewModel2.class, true);
            // The report categories page (ReportsActivity.categoryIntent): its filter, months and each month's categories.
            keys.put(uz.click.evo.ui.reports.pages.ReportFilterableViewModel.class, true);
            keys.put(uz.click.evo.ui.reports.verticalmonths.MonthlyContainerViewModel.class, true);
            keys.put(uz.myid.android.sdk.SummaryViewModel.class, true);
            // A report category's payments (ClickReportsListFragment, opened from the categories page).
            keys.put(uz.myid.android.sdk.TransactionHistoryViewModel.class, true);
            keys.put(ServiceWidgetViewModel.class, true);
            keys.put(DetailStoriesFromNotificationViewModel.class, true);
            keys.put(uz.click.evo.ui.reports.details.ReportDetailsViewModel.class, true);
            keys.put(uz.click.evo.ui.regular_payments.RegularPaymentsViewModel.class, true);
            keys.put(uz.click.evo.ui.identification.identificationstatus.IdentificationStatusViewModel.class, true);
            keys.put(uz.myid.android.sdk.SettingsViewModel4.class, true);
            keys.put(uz.myid.android.sdk.ScenarioViewModel.class, true);
            keys.put(uz.myid.android.sdk.ChatViewModel.class, true);
            keys.put(uz.myid.android.sdk.SettingsViewModel2.class, true);
            keys.put(uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryViewModel.class, true);
            keys.put(uz.myid.android.sdk.PaymentDetailsViewModel2.class, true);
            keys.put(uz.myid.android.sdk.MerchantsViewModel.class, true);
            keys.put(uz.myid.android.sdk.ProductsViewModel.class, true);
            keys.put(uz.myid.android.sdk.CashbackCategoryViewModel.class, true);
            // The subscriptions settings (NotificationSettingsFragment), premium (PremiumActivity) and the
            // Yandex Plus navigator (YandexSubscriptionNavigatorActivity).
            keys.put(uz.myid.android.sdk.SubscriptionViewModel.class, true);
            keys.put(uz.myid.android.sdk.PremiumSubscriptionViewModel.class, true);
            keys.put(uz.click.evo.ui.yandex.navigator.SubscriptionNavigatorViewModel.class, true);
            // The Yandex Plus trial's subscription and the subscription's info (YandexSubscriptionActivity,
            // YandexInfoAboutSubscriptionActivity).
            keys.put(uz.myid.android.sdk.BarcodeQrViewModel.class, true);
            keys.put(uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionViewModel.class, true);
            keys.put(uz.myid.android.sdk.MainViewModel.class, true);
            // Click Radar (ClickRadarDeviceActivity: the radar shortcut, /app/click-boom) and its places.
            keys.put(uz.myid.android.sdk.TransferViewModel.class, true);
            keys.put(uz.myid.android.sdk.IndoorMapViewModel.class, true);
            // HUMO Pay's card choice (HumoPayActivity, HumoPayCardPickerFragment: the /app/humo-pay link).
            keys.put(uz.myid.android.sdk.CardSelectionViewModel.class, true);
            keys.put(DetailStoriesNotificationViewModel.class, true);
            keys.put(uz.myid.android.sdk.FavouritesViewModel2.class, true);
            // The payment's home selector (MyHomePaymentHomeSelectorNavRoute).
            keys.put(uz.myid.android.sdk.MyHomeViewModel3.class, true);
            // The home selector (MyHomeSelectorNavRoute).
            keys.put(uz.myid.android.sdk.HomeSelectorViewModel.class, true);
            // A home account's payment (HomePaymentDetailsNavRoute).
            keys.put(uz.myid.android.sdk.PaymentDetailsViewModel.class, true);
            // An account's date and balance notifications (MyHomeDate/BalanceNotificationScreenNavRoute).
            keys.put(uz.myid.android.sdk.DateNotificationViewModel.class, true);
            keys.put(uz.myid.android.sdk.BalanceNotificationViewModel.class, true);
            // The bulk payment's details (MyHomeBulkPaymentDetailsNavRoute).
            keys.put(uz.myid.android.sdk.BulkPaymentDetailsViewModel.class, true);
            // Its confirmation (MyHomeBulkPaymentConfirmNavRoute).
            keys.put(uz.myid.android.sdk.MyHomeBulkPaymentViewModel.class, true);
            // The home screen (MyHomeRootNavRoute).
            keys.put(uz.myid.android.sdk.HomeViewModel.class, true);
            // The home screen's tabs and its services tab (MyHomeRootNavRoute).
            keys.put(uz.myid.android.sdk.MyHomeRootViewModel.class, true);
            keys.put(uz.myid.android.sdk.CategoryViewModel.class, true);
            // The home's create/edit form (MyHomeCreateEditNavigationRoute).
            keys.put(uz.myid.android.sdk.HomeEditViewModel.class, true);
            // The home's access and its users (MyHomeAccessNavRoute, MyHomeUsersNavRoute).
            keys.put(uz.myid.android.sdk.MyHomeAccessViewModel.class, true);
            keys.put(uz.myid.android.sdk.MyHomeUsersViewModel.class, true);
            // My Home's help (HomeHelpNavRoute).
            keys.put(uz.myid.android.sdk.HeldRequestOtpViewModel.class, true);
            keys.put(uz.myid.android.sdk.AuthViewModel.class, true);
            keys.put(uz.myid.android.sdk.PinEntryViewModel.class, true);
            // The Click Pass / HUMO Pay PIN (ClickPassHumoPinEntryNavRoute).
            keys.put(uz.myid.android.sdk.PinEntryViewModel2.class, true);
            keys.put(uz.myid.android.sdk.PageCache.class, true);
            keys.put(uz.click.evo.ui.navigator.menu.NavigatorMenuViewModel.class, true);
            keys.put(uz.click.evo.screens.support.TechnicalSupportViewModel.class, true);
            keys.put(uz.myid.android.sdk.SettingsViewModel3.class, true);
            keys.put(uz.myid.android.sdk.AboutViewModel.class, true);
            // The Click Pass screen (ClickPassRoute).
            keys.put(uz.myid.android.sdk.ClickPassViewModel.class, true);
            // The shake-action settings (ShakeActionNavRoute).
            keys.put(uz.myid.android.sdk.ShortcutsViewModel.class, true);
            // The security settings (SecurityNavRoute).
            keys.put(uz.myid.android.sdk.OtpVerificationViewModel4.class, true);
            // The PIN changer (PinChangerNavRoute).
            keys.put(uz.myid.android.sdk.PinChangerViewModel.class, true);
            // The personal info (PersonalInfoRoute).
            keys.put(uz.myid.android.sdk.ProfileEditViewModel.class, true);
            // Deleting the account (DeleteAccountInfoNavRoute).
            keys.put(uz.myid.android.sdk.OtpVerificationViewModel5.class, true);
            keys.put(uz.myid.android.sdk.DeleteAccountViewModel.class, true);
            keys.put(uz.myid.android.sdk.DeleteAccountSecurityViewModel.class, true);
            keys.put(uz.myid.android.sdk.DeleteAccountOtpViewModel.class, true);
            keys.put(uz.myid.android.sdk.SupportWriteViewModel.class, true);
            keys.put(uz.myid.android.sdk.MiniAppWelcomeViewModel.class, true);
            // The mini app's web part (WebPartActivity) and its pay sheet (PaySheet).
            keys.put(uz.click.evo.ui.web.MiniAppWebViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardPaymentViewModel.class, true);
            // The web part's menu pages: about and rating.
            keys.put(uz.myid.android.sdk.OfferDetailsViewModel.class, true);
            keys.put(uz.myid.android.sdk.RatingViewModel.class, true);
            keys.put(uz.myid.android.sdk.OtpVerificationViewModel3.class, true);
            keys.put(uz.myid.android.sdk.MultiPaymentsViewModel.class, true);
            keys.put(uz.myid.android.sdk.MultiPaymentConfirmViewModel.class, true);
            keys.put(uz.myid.android.sdk.PaymentConfirmationViewModel.class, true);
            keys.put(uz.myid.android.sdk.TransferVisaCardViewModel.class, true);
            // The transfer to a card or a chat's card (TransferNavRoute).
            keys.put(uz.myid.android.sdk.TransferChatViewModel2.class, true);
            // The transfer chat's sheets (TransferMessageActivity): accepting a request.
            keys.put(uz.myid.android.sdk.PaymentViewModel2.class, true);
            // The transfer between the user's own cards (BetweenMyCardTransferActivity).
            keys.put(uz.myid.android.sdk.BetweenMyCardTransferViewModel.class, true);
            // The older card-to-card transfer screen (TransferActivity).
            keys.put(uz.click.evo.ui.transfer.TransferViewModel.class, true);
            // The older search screen (SearchActivity).
            keys.put(uz.click.evo.ui.search.SearchViewModel.class, true);
            // The older My Home list and its empty screen (MyHomeActivity, MyHomeEmptyActivity).
            keys.put(uz.click.evo.ui.myhome.add.MyHomeViewModel.class, true);
            keys.put(uz.click.evo.ui.myhome.add.empty.MyHomeEmptyViewModel.class, true);
            // The older My Home payment chain (MyHomePaymentActivity, its info, its confirmation).
            keys.put(uz.click.evo.ui.myhome.payment.MyHomePaymentViewModel.class, true);
            keys.put(uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoViewModel.class, true);
            keys.put(uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmViewModel.class, true);
            // The Visa Direct transfer (VisaDirectActivity).
            keys.put(uz.click.evo.ui.mycards.visa.visadirect.VisaDirectViewModel.class, true);
            // The payment history of one service (PaymentHistoryActivity).
            keys.put(uz.myid.android.sdk.PaymentHistoryViewModel2.class, true);
            // Screens the manifest declares: the flight search (BookingAirTicketActivity), the
            // payment's confirmation (PaymentConfirmationActivity), the wallet's rates, a loyalty card.
            keys.put(uz.myid.android.sdk.FlightSearchViewModel.class, true);
            // The booking's passengers step (AirTicketPassengersFragment).
            keys.put(uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengerViewModel.class, true);
            keys.put(uz.click.evo.ui.confirmation.PaymentConfirmationViewModel.class, true);
            keys.put(uz.click.evo.ui.identification.tariff.WalletTariffInfoViewModel.class, true);
            keys.put(uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoViewModel.class, true);
            keys.put(uz.myid.android.sdk.CertificateViewModel.class, true);
            keys.put(uz.myid.android.sdk.TicketSearchViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardPaymentViewModel2.class, true);
            keys.put(uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardViewModel.class, true);
            keys.put(uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardViewModel.class, true);
            keys.put(uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyViewModel.class, true);
            keys.put(uz.click.evo.ui.mycards.addcard.cardadded.CardAddedViewModel.class, true);
            // An indoor place's payment (IndoorPaymentActivity).
            keys.put(uz.myid.android.sdk.ServiceMapPresenter.class, true);
            keys.put(uz.myid.android.sdk.CardsViewModel2.class, true);
            keys.put(uz.myid.android.sdk.WebTicketViewModel.class, true);
            keys.put(uz.click.evo.ui.premium.turnoff.PremiumTurnOffViewModel.class, true);
            keys.put(uz.myid.android.sdk.AmountInputViewModel2.class, true);
            keys.put(uz.myid.android.sdk.AmountViewModel.class, true);
            keys.put(uz.myid.android.sdk.CardReaderViewModel.class, true);
            keys.put(uz.myid.android.sdk.PaymentTimerViewModel.class, true);
            keys.put(uz.myid.android.sdk.IdentityVerificationViewModel.class, true);
            // The face checks (IdentificationVerifyActivity, FaceVerificationActivity) and the SMS code (NumberVerificationActivity).
            keys.put(uz.myid.android.sdk.VerifyViewModel.class, true);
            keys.put(uz.myid.android.sdk.SmsConfirmationViewModel.class, true);
            keys.put(uz.myid.android.sdk.ConfirmViewModel.class, true);
            keys.put(uz.myid.android.sdk.PaymentViewModel.class, true);
            keys.put(uz.myid.android.sdk.NotificationsViewModel2.class, true);
            // The trusted devices (TrustedDevicesNavRoute).
            keys.put(uz.myid.android.sdk.TrustedDevicesViewModel.class, true);
            // The subscriptions (SubscriptionsNavRoute).
            keys.put(uz.myid.android.sdk.SubscriptionViewModel2.class, true);
            keys.put(uz.myid.android.sdk.VerificationViewModel.class, true);
            // The language choice (ChooseLanguageNavRoute).
            keys.put(uz.click.evo.screens.registration.language.ChooseLanguageViewModel.class, true);
            keys.put(uz.myid.android.sdk.SmsVerificationViewModel.class, true);
            keys.put(uz.myid.android.sdk.PinCreationViewModel.class, true);
            keys.put(uz.myid.android.sdk.PinConfirmationViewModel.class, true);
            keys.put(uz.myid.android.sdk.MainPageViewModel.class, true);
            keys.put(uz.click.evo.ui.main.widgets.functions.ClickPassAndQrReaderViewModel.class, true);
            // The main page's clipboard widget's view model (no composable stands for the widget).
            keys.put(uz.click.evo.ui.main.widgets.clipboard.ClipBoardWidgetViewModel.class, true);
            keys.put(uz.click.evo.ui.main.widgets.myhome.MyHomeWidgetViewModel.class, true);
            keys.put(uz.click.evo.ui.main.widgets.qrcode.MyQrCodeWidgetViewModel.class, true);
            // The main page's widget settings (WidgetsSettingsNavRoute).
            keys.put(uz.myid.android.sdk.MainScreenWidgetsViewModel.class, true);
            // The main page's stories row.
            keys.put(uz.myid.android.sdk.StoriesViewModel2.class, true);
            // The main page's "my QR code" widget (MyQrCodeWidgetRoute).
            keys.put(uz.myid.android.sdk.QrCodeViewModel.class, true);
            // The main page's favourites row (FavoritePaymentsWidgetRoute).
            keys.put(uz.myid.android.sdk.FavouritesViewModel.class, true);
            // The main page's communal services widget (CommunalWidgetRoute).
            keys.put(uz.myid.android.sdk.MyCardsViewModel.class, true);
            // The main page's my-home widget (MyHomeWidgetRoute).
            keys.put(uz.myid.android.sdk.MyHomeViewModel2.class, true);
            // The main page's recent payments widget (RecentPayWidgetRoute).
            keys.put(uz.myid.android.sdk.RecentPaymentsViewModel.class, true);
            // The main page's cards header (CardsWidgetRoute).
            keys.put(uz.myid.android.sdk.HomeViewModel2.class, true);
            // The main page's My Auto widget (MyAutoWidgetRoute).
            keys.put(uz.myid.android.sdk.MyAutoViewModel.class, true);
            // The main page's favourite transfers widget (TransferWidgetRoute).
            keys.put(uz.myid.android.sdk.TransferChatViewModel.class, true);
            // The main page's Ramadan time widget (RamadanWidgetRoute).
            keys.put(uz.myid.android.sdk.RamadanWidgetViewModel.class, true);
            // The main page's notify widget (NotifyWidgetRoute).
            keys.put(uz.myid.android.sdk.InvoiceNotificationViewModel.class, true);
            // The main page's fast operations widget (ClickPassAndQrReaderWidgetRoute).
            keys.put(uz.myid.android.sdk.ClickPassAndQrReaderWidgetViewModel.class, true);
            // The main page's menu services widget (MenuServicesWidgetRoute).
            keys.put(uz.click.evo.screens.main.widget.menuservices.MenuServicesWidgetViewModel.class, true);
            // The main page's ads slider (AdsSliderWidget).
            keys.put(uz.myid.android.sdk.AdsViewModel.class, true);
            // The main page's pay mobile widget (PayPhoneWidgetRoute).
            keys.put(uz.myid.android.sdk.PaymentPhoneViewModel.class, true);
            keys.put(uz.click.evo.ui.stories.DetailStoriesViewModel.class, true);

            keys.put(uz.click.evo.ui.regionpicker.RegionsPickerViewModel.class, true);

            keys.put(uz.click.evo.ui.pay.PayViewModel.class, true);
            keys.put(uz.click.evo.ui.pay.form.FormViewModel.class, true);

            // The offline main screen (OfflineMainActivity, OfflineMainFragment) and its transfer section.
            keys.put(uz.myid.android.sdk.SupportWebPartViewModel.class, true);
            keys.put(uz.click.evo.ui.offline.transfers.OfflineTransfersViewModel.class, true);
            keys.put(uz.myid.android.sdk.PhoneAmountViewModel.class, true);
            keys.put(uz.click.evo.ui.offline.transfers.TransferByCardViewModel.class, true);
            // The older PIN reset screen (ResetPinActivity, ResetPinConfirmationFragment).
            keys.put(uz.click.evo.ui.resetpin.ResetPinViewModel.class, true);
            return keys;
        }

        @Override
        public void injectNavigatorActivity(NavigatorActivity activity) {
            injectBaseActivity2(activity);
            // The NFC dispatch of the screen: the device's adapter (null without NFC) and the NDEF reader.
            activity.nfcDispatchLifecycleObserver = new uz.click.evo.common.lifecycle.NfcDispatchLifecycleObserverImpl(
                    android.nfc.NfcAdapter.getDefaultAdapter(activity), new uz.myid.android.sdk.NdefParser());
            activity.mindboxManager = singletonC.mindboxManagerProvider.get();
            // The activity's result launcher handle, as ComposeActivity gets it.
            activity.activityResultFactory = new ActivityRouter() { };
            // The settings storage (the legacy one implements it); the activity never reads it.
            activity.navigationHelper = (uz.click.evo.data.local.pref.store.SettingsStorage) singletonC.settingsStorageLegacyProvider.get();
        }

        @Override
        public void injectDeeplinkViaBarcode(DeeplinkViaBarcode activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPayActivity(PayActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMenuServicesActivity(uz.click.evo.ui.more.MenuServicesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(singletonC, activityRetainedC);
        }

        // The other activities of the set: BaseActivity2's members, then their own.
        @Override
        public void injectBookingAirTicketActivity(uz.click.evo.ui.airticket.booking.BookingAirTicketActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectOrderCardActivity(uz.click.evo.ui.cardapplication.order_card.OrderCardActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectWalletTariffInfoActivity(uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectLoyaltyCardInfoActivity(uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void onMyCardsActivity(uz.click.evo.ui.mycards.listcard.MyCardsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void onAddNewCardActivity(uz.click.evo.ui.personalize.newcard.AddNewCardActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPickExchangeCurrenciesActivity(uz.click.evo.ui.mycards.exchange.PickExchangeCurrenciesActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddingVisaVirtualActivity(uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectActivateWalletActivity(uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectCashWithdrawalActivity(uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity activity) {
            injectBaseActivity2(activity);
        }

        /** The older nearby places screen (NearbyIndoorActivity): its own analytics field, as the base's. */
        @Override
        public void injectNearbyIndoorActivity(uz.click.evo.ui.nearby.NearbyIndoorActivity activity) {
            injectBaseActivity2(activity);
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectReplenishmentWithVisaActivity(uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReplenishmentDetailActivity(uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectReplenishmentConfirmActivity(uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectWebTicketActivity(uz.click.evo.ui.reports.webticket.WebTicketActivity activity) {
            injectBaseActivity2(activity);
            activity.presenter = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectWebPartActivity(uz.click.evo.ui.web.WebPartActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            // One page's analytics bridge per mini app (its product name, from the page's host).
            activity.analyticsBridgeFactory = (uz.myid.android.sdk.KeyLookup) productName -> new uz.myid.android.sdk.AnalyticsBridge(productName,
                    singletonC.analyticsTrackerProvider.get(), singletonC.mindboxManagerProvider.get(),
                    singletonC.appEventAnalyticsProvider.get());
            // The address picker's opener for the page's chooseAddress: made here, as it registers for the
            // picker's result before the activity starts; the picked address goes back as a native message.
            uz.myid.android.sdk.ChooseAddressOrchestrator chooseAddress = new uz.myid.android.sdk.ChooseAddressOrchestrator(activity,
                    json -> {
                        activity.postNativeMessage(json);
                        return kotlin.Unit.INSTANCE;
                    }, new uz.myid.android.sdk.BridgeResponseSerializer(kotlinx.serialization.json.Json.Default));
            // The page's getLocation: the device's location through the platform's LocationManager, made here as
            // it registers for the permission and settings results before the activity starts.
            uz.myid.android.sdk.LocationSource locationSource = new uz.myid.android.sdk.LocationSource(activity.getApplicationContext());
            uz.myid.android.sdk.LocationRequestHandler getLocation = new uz.myid.android.sdk.LocationRequestHandler(activity,
                    json -> {
                        activity.postNativeMessage((String) json);
                        return kotlin.Unit.INSTANCE;
                    }, new uz.myid.android.sdk.BridgeResponseSerializer(kotlinx.serialization.json.Json.Default), locationSource,
                    new uz.myid.android.sdk.SettingsClientWrapper(activity.getApplicationContext()), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity));
            // The page's "ClickSDKAndroid" object: its requests answered by the bridge's method handlers
            // (showToast on this activity, ready, chooseAddress, init, getLocation, and pay, whose request opens
            // the pay sheet), the answers posted back to the page.
            activity.bridgeFactory = webView -> new uz.myid.android.sdk.WebBridge(webView,
                    new uz.myid.android.sdk.RequestHandler(java.util.Arrays.asList(
                            new uz.myid.android.sdk.ShowToastHandler(new uz.myid.android.sdk.JsonHolder(kotlinx.serialization.json.Json.Default), activity),
                            new uz.myid.android.sdk.BridgeReadyHandler(),
                            new uz.myid.android.sdk.ChooseAddressMethodHandler(chooseAddress),
                            new uz.myid.android.sdk.InitBridgeMethod(kotlinx.serialization.json.Json.Default,
                                    new uz.myid.android.sdk.JsonHolder(kotlinx.serialization.json.Json.Default), locationSource),
                            getLocation,
                            new uz.myid.android.sdk.PayMethodHandler(new uz.myid.android.sdk.JsonHolder(kotlinx.serialization.json.Json.Default),
                                    activity, activity.payOrchestrator))),
                    new uz.myid.android.sdk.BridgeResponseSerializer(kotlinx.serialization.json.Json.Default),
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.serialization.json.Json.Default);
            activity.shareWebInterface = new uz.myid.android.sdk.NativeShareLoader(activity);
            // The pay sheet's results go back to the page as native messages (WebPartNativeHost).
            activity.payOrchestrator = new uz.myid.android.sdk.PayBridgeHandler(
                    new uz.myid.android.sdk.BridgeResponseSerializer(kotlinx.serialization.json.Json.Default), json -> {
                        activity.postNativeMessage(json);
                        return kotlin.Unit.INSTANCE;
                    });
        }

        @Override
        public void injectWidgetSettingsActivity(uz.click.evo.ui.widget.settings.WidgetSettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectYandexAuthActivity(uz.click.evo.ui.yandex.auth.YandexAuthActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectFaceVerificationActivity(uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity activity) {
            injectBaseActivity2(activity);
            activity.routeSpecificallyActivity = new ActivityRouter() { };
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        // The older face check (VerifyFaceActivity).
        @Override
        public void injectVerifyFaceActivity(uz.click.evo.ui.removeresrictions.verify.VerifyFaceActivity activity) {
            injectBaseActivity2(activity);
            activity.routeSpecificallyActivity = new ActivityRouter() { };
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectTechnicalSupportActivity(uz.click.evo.ui.settings.support.TechnicalSupportActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectDevicesActivity(uz.click.evo.ui.settings.devices.DevicesActivity activity) {
            injectBaseActivity2(activity);
        }

        // The auto-payment confirmation (InjectableActivityBase) and the older invoice list.
        @Override
        public void injectAutoPayConfirmActivity(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectInvoiceListActivity(uz.click.evo.ui.invoice.InvoiceListActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older registration's birth-date step (WalletDatePickerActivity): the base members only.
        @Override
        public void injectWalletDatePickerActivity(uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity activity) {
            injectBaseActivity2(activity);
        }

        // The identification offer (IdentificationInfoActivity): the language settings for its terms link.
        @Override
        public void injectIdentificationInfoActivity(uz.click.evo.ui.auth.identification.IdentificationInfoActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        // The wallet offer (WalletRegisterInfoActivity): the language settings for its offer link.
        @Override
        public void injectWalletRegisterInfoActivity(uz.click.evo.ui.auth.wallet.WalletRegisterInfoActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectMenuServiceSearchActivity(uz.click.evo.ui.more.search.MenuServiceSearchActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMenuServiceWidgetsSettingsActivity(uz.click.evo.ui.more.settings.MenuServiceWidgetsSettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMainScreenWidgetsSettingsActivity(uz.click.evo.ui.main.widget.MainScreenWidgetsSettingsActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older registration (AuthActivity): the base members.
        @Override
        public void injectAuthActivity(uz.click.evo.ui.auth.AuthActivity activity) {
            injectBaseActivity2(activity);
        }

        // The onboarding after registration (PersonalizeActivity): the language settings it injects.
        @Override
        public void injectPersonalizeActivity(uz.click.evo.ui.personalize.PersonalizeActivity activity) {
            injectBaseActivity2(activity);
            activity.localizationManager = singletonC.localeConfigurationProvider.get();
        }

        // The wallet top-up's choice of source (PickReplenishmentTypeActivity).
        @Override
        public void injectPickReplenishmentTypeActivity(uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeActivity activity) {
            injectBaseActivity2(activity);
        }

        // The older settings categories (SettingsCategoryActivity): nothing to inject, its component
        // serves the Hilt fragments it hosts and their view models.
        @Override
        public void injectSettingsCategoryActivity(uz.click.evo.ui.settings.SettingsCategoryActivity activity) {
        }

        // The account restriction screen (RemoveRestrictionsActivity).
        @Override
        public void injectRemoveRestrictionsActivity(uz.click.evo.ui.removeresrictions.RemoveRestrictionsActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectBigCashBackActivity(uz.click.evo.ui.promo.bigcashback.BigCashBackActivity activity) {
            injectBaseActivity2(activity);
            // Read by initContent and the screen-view event (their @Inject marks are lost).
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectHumoPayActivity(uz.click.evo.ui.humopay.HumoPayActivity activity) {
            injectBaseActivity2(activity);
            activity.contactlessPayment = singletonC.contactlessPaymentManagerProvider.get();
        }

        @Override
        public void injectPremiumActivity(uz.click.evo.ui.premium.PremiumActivity activity) {
            injectBaseActivity2(activity);
            activity.localeConfiguration = singletonC.localeConfigurationProvider.get();
            activity.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectFastPaymentActivity(uz.click.evo.ui.qrcode.FastPaymentActivity activity) {
            injectBaseActivity2(activity);
            activity.remoteConfig = singletonC.configStoreProvider.get();
        }

        @Override
        public void injectAddFavoriteToWidgetActivity(uz.click.evo.ui.widget.settings.AddFavoriteToWidgetActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectAddWidgetItemActivity(uz.click.evo.ui.widget.settings.AddWidgetItemActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void inject(uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectPremiumTurnOffActivity(uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void injectOfflineMainActivity(uz.click.evo.ui.offline.OfflineMainActivity activity) {
            injectBaseActivity2(activity);
        }

        /** The component of a Hilt view (CardView's HiltCardView base). */
        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonC);
        }
    }

    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private final ActivityCImpl activityC;
        private Fragment fragment;

        FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
        }
    }

    /** The component of a Hilt fragment: its injectors, and its view models through the activity's factory. */
    private static final class FragmentCImpl implements GeneratedComponent,
              FragmentComponent,
              uz.myid.android.sdk.AboutListener,
              IvrBottomSheetDialog_GeneratedInjector,
              uz.myid.android.sdk.FullProfileImageView,
              uz.myid.android.sdk.TransferHistoryListView,
              uz.myid.android.sdk.EditChatUserNameDialogComponent,
              uz.myid.android.sdk.AcceptRequestDialogComponent,
              uz.myid.android.sdk.CommentListener,
              uz.myid.android.sdk.TransferStatusBottomSheetDialogComponent,
              uz.myid.android.sdk.SendCodeDialogComponent,
              uz.myid.android.sdk.VpnActiveDialog_GeneratedInjector,
              DefaultViewModelFactories.FragmentEntryPoint,
              PaymentStatusDialog_GeneratedInjector,
              uz.click.evo.ui.pay.form.FormFragment_GeneratedInjector,
              IdentificationPaymentStatusDialog_GeneratedInjector,
              IndoorFragment_GeneratedInjector,
              DetailedStoriesFragment_GeneratedInjector,
              DetailedPromoStoriesFragment_GeneratedInjector,
              StoriesLoadMoreFragment_GeneratedInjector,
              PromoStoriesFragment_GeneratedInjector,
              SimpleStoriesFragment_GeneratedInjector,
              DebtHistoryMainFragmentInjector, DebtHistoryFragmentInjector, DebtEmptyListener, DebtSheetListener,
              uz.myid.android.sdk.BookingInfoListener,
              uz.myid.android.sdk.AirTicketPassengersInjector,
              uz.myid.android.sdk.AirTicketLoadingInjector,
              uz.myid.android.sdk.ScheduleFragmentListener,
              uz.myid.android.sdk.SelectDateDialog_GeneratedInjector,
              uz.myid.android.sdk.AlertResultListener,
              uz.myid.android.sdk.AdditionalInfoListener,
              uz.myid.android.sdk.PassportInfoListener,
              uz.myid.android.sdk.PersonalInfoFragmentListener,
              uz.myid.android.sdk.CardPickerListener,
              uz.myid.android.sdk.ClickRadarIndoorsFragmentComponent,
              uz.myid.android.sdk.TransferDetailListener,
              uz.myid.android.sdk.ClickBoomDialogListener,
              uz.myid.android.sdk.BnplAvailableInstallmentsFragmentComponent,
              uz.myid.android.sdk.ConfirmFragmentComponent,
              uz.myid.android.sdk.SelectMainCardListener,
              uz.myid.android.sdk.ChangingCardDialogListener,
              uz.myid.android.sdk.PayedHumoPayDialogListener,
              uz.myid.android.sdk.BigcashbackIndoorFragmentComponent,
              uz.myid.android.sdk.MainContainerFragmentInjector,
              uz.myid.android.sdk.MainComposeFragmentInjector,
              uz.myid.android.sdk.GalleryHandTypeListener,
              uz.myid.android.sdk.TipNFCDialogInjector,
              uz.myid.android.sdk.AddCardVisaFragmentInjector,
              uz.myid.android.sdk.MonitoringCardDialogListener,
              uz.myid.android.sdk.WalletActivatedDialogInjector,
              uz.myid.android.sdk.WalletActivationFailedDialogInjector,
              uz.myid.android.sdk.WalletActivationFailedNotIdentifiedDialogInjector,
              uz.myid.android.sdk.WalletStatusBinder,
              uz.myid.android.sdk.AiAssistantDialogInjector,
              uz.myid.android.sdk.UserAntiFraudDialogInjector,
              uz.myid.android.sdk.MenuFragmentListener,
              uz.myid.android.sdk.EnterPremiumPromoCodeComponent,
              uz.myid.android.sdk.LimitRefundInfoComponent,
              uz.myid.android.sdk.TurnOffPremiumComponent,
              uz.myid.android.sdk.ServiceContainerComposeComponent,
              uz.myid.android.sdk.ServiceContainerOfflineComposeComponent,
              uz.myid.android.sdk.NotificationSettingsComponent,
              uz.myid.android.sdk.GeneralSettingsComponent,
              uz.myid.android.sdk.TransferHistoryView,
              uz.myid.android.sdk.YandexAccountInfoFragmentInjector,
              uz.myid.android.sdk.YandexPrePaymentListener,
              uz.click.evo.ui.airticket.booking.confirm.BookingConfirmFragment_GeneratedInjector,
              uz.myid.android.sdk.FilterTicketInjector,
              uz.myid.android.sdk.AddPassengersDialog_GeneratedInjector,
              uz.myid.android.sdk.PickAirWayDialog_GeneratedInjector,
              uz.click.evo.ui.autopayments.AutoPaymentsFragment_GeneratedInjector,
              uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog_GeneratedInjector,
              uz.click.evo.ui.transfer.transferbylink.qr.QrLinkBottomSheetDialogFragment_GeneratedInjector,
              uz.myid.android.sdk.AutoPayEventServicesCallback,
              uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog_GeneratedInjector,
              uz.click.evo.ui.cardapplication.picktype.dialog.CardApplicationInfoDialog_GeneratedInjector,
              uz.myid.android.sdk.PickBankAndDesignListener,
              uz.click.evo.ui.cardapplication.picktype.pickcardtype.PickCardTypeFragment_GeneratedInjector,
              uz.myid.android.sdk.PickDesignListener,
              uz.myid.android.sdk.PickContactBottomSheetFragmentInjector,
              uz.myid.android.sdk.HumoPayCardPickerInjector,
              uz.myid.android.sdk.CitizenUzInjector,
              uz.myid.android.sdk.ForeignerInjector,
              uz.myid.android.sdk.PassportScanCallback,
              uz.myid.android.sdk.IdentificationErrorDialogComponent,
              uz.myid.android.sdk.IdentificationStatusDialogComponent,
              uz.myid.android.sdk.LoyaltyCardBarcodeFragmentInjector,
              uz.click.evo.ui.miniapp.MiniAppContainerFragment_GeneratedInjector,
              uz.click.evo.ui.miniapp.MiniAppOfflineContainerFragment_GeneratedInjector,
              uz.click.evo.ui.more.MenuServicesContainerFragment_GeneratedInjector,
              uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.ConfirmWebFragment_GeneratedInjector,
              uz.click.evo.ui.mycards.cardinfo.dialog.ChangeCardNameDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.cardinfo.dialog.SelectMainDefaultCardDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationFragment_GeneratedInjector,
              uz.click.evo.ui.mycards.listcard.MyCardsListFragment_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog_GeneratedInjector,
              uz.click.evo.ui.mycards.visa.dialog.LockVirtualVisaDialog_GeneratedInjector,
              uz.click.evo.ui.offline.main.OfflineMainFragment_GeneratedInjector,
              uz.click.evo.ui.offline.transfers.OfflineTransfersFragment_GeneratedInjector,
              uz.click.evo.ui.main.widgets.cards.CardsWidgetFragment_GeneratedInjector,
              uz.click.evo.ui.offline.transfers.TransferByCardFragment_GeneratedInjector,
              uz.click.evo.ui.offline.transfers.TransferByPhoneFragment_GeneratedInjector,
              uz.click.evo.ui.qrcode.FastPaymentAboutDialog_GeneratedInjector,
              uz.click.evo.ui.qrcode.FastPaymentBarcodeFragment_GeneratedInjector,
              uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog_GeneratedInjector,
              uz.myid.android.sdk.IdentificationUpdateComponent,
              uz.myid.android.sdk.ReportContainerComposeFragmentInjector,
              uz.myid.android.sdk.PersonalInfoListener,
              uz.myid.android.sdk.ReportsContainerFragmentInjector,
              uz.myid.android.sdk.ReportsMainFragmentInjector,
              uz.myid.android.sdk.CancelPaymentSheetListener,
              uz.myid.android.sdk.ReportCategoriesComponent,
              uz.myid.android.sdk.ClickReportsListComponent,
              uz.myid.android.sdk.ReportCategoryFilterableComponent,
              uz.myid.android.sdk.FilterByDateComponent,
              uz.myid.android.sdk.FilterMainComponent,
              uz.myid.android.sdk.MonthlyContainerComponent,
              uz.click.evo.ui.services.ServiceContainerFragment_GeneratedInjector,
              uz.click.evo.ui.transfer.history.TransferHistoryContainerFragment_GeneratedInjector,
              uz.myid.android.sdk.TransferDialogListener,
              uz.click.evo.ui.transfer.transfermycards.dialog.InfoBetweenMyCardTransferDialog_GeneratedInjector,
              uz.myid.android.sdk.WebPartAboutFragmentInjector,
              uz.myid.android.sdk.WebPartRatingFragmentInjector,
              uz.myid.android.sdk.WebPartSupportFragmentInjector,
              // The auto-payment confirmation's fragments and the older invoice list.
              uz.click.evo.ui.autopayments.confirm.AutoPayConfirmFragment_GeneratedInjector,
              uz.click.evo.ui.autopayments.confirm.cardpicker.AutoPayCardPickerFragment_GeneratedInjector,
              uz.myid.android.sdk.InvoiceListFragmentInjector,
              uz.myid.android.sdk.WebPartSupportListener,
              uz.click.evo.ui.personalize.NameFragment_GeneratedInjector,
              uz.click.evo.ui.personalize.RegionsFragment_GeneratedInjector,
              uz.click.evo.ui.personalize.GenderPickerFragment_GeneratedInjector,
              // The older registration's birth-date step (WalletDatePickerActivity).
              uz.click.evo.ui.personalize.wallet.DatePickerFragment_GeneratedInjector {
        final SingletonCImpl singletonC;
        final ActivityRetainedCImpl activityRetainedC;
        final ActivityCImpl activityC;
        final Fragment fragment;

        FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC,
                Fragment fragment) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
            this.fragment = fragment;
        }

        @Override
        public void injectPaymentStatusDialog(PaymentStatusDialog dialog) {
            dialog.shareScreenImageManager = new ShareImageManager();
        }

        @Override
        public void injectIvrBottomSheetDialog(IvrBottomSheetDialog dialog) {
        }

        /** The transfer history's fragments and dialog below have no @Inject members. */
        @Override
        public void showFullProfileImage(uz.click.evo.ui.transfer.fullimage.ShowFullProfileImageFragment fragment) {
        }

        @Override
        public void showTransferHistoryList(uz.click.evo.ui.transfer.history.TransferHistoryListFragment fragment) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.transfer.history.dialog.EditChatUserNameDialog dialog) {
        }

        /** The transfer chat's sheets have no @Inject members. */
        @Override
        public void injectFragment(uz.click.evo.ui.transfer.message.dialog.acceptrequest.AcceptRequestDialog dialog) {
        }

        @Override
        public void onDialogReady(uz.click.evo.ui.transfer.message.dialog.addcomment.AddCommentDialog dialog) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.transfer.message.dialog.TransferStatusBottomSheetDialog dialog) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.transfer.message.dialog.sendcode.SendCodeDialog dialog) {
        }

        @Override
        public void injectVpnActiveDialog(uz.click.evo.ui.auth.dialog.VpnActiveDialog dialog) {
        }

        @Override
        public void injectIdentificationPaymentStatusDialog(IdentificationPaymentStatusDialog dialog) {
        }

        @Override
        public void injectPromoStoriesFragment(PromoStoriesFragment fragment) {
        }

        @Override
        public void injectSimpleStoriesFragment(SimpleStoriesFragment fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectIndoorFragment(IndoorFragment fragment) {
            fragment.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectFragment(uz.click.evo.ui.settings.general.GeneralSettingsFragment fragment) {
            fragment.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectDetailedStoriesFragment(DetailedStoriesFragment fragment) {
        }

        @Override
        public void injectDetailedPromoStoriesFragment(DetailedPromoStoriesFragment fragment) {
        }

        @Override
        public void injectStoriesLoadMoreFragment(StoriesLoadMoreFragment fragment) {
        }

        // The debts screen's fragments and action sheet inject no fields of their own.
        @Override
        public void injectDebtHistoryMainFragment(DebtHistoryMainFragment fragment) {
        }

        @Override
        public void injectDebtHistoryFragment(DebtHistoryFragment fragment) {
        }

        // The payment form's step (FormFragment in PayActivity): its conditions' remote actions.
        @Override
        public void injectFormFragment(uz.click.evo.ui.pay.form.FormFragment fragment) {
            fragment.setRemoteActionRepository(new uz.click.evo.data.repository.RemoteActionRepositoryImpl());
        }

        @Override
        public void onDebtEmpty(DebtEmptyFragment fragment) {
        }

        @Override
        public void onDebtSheetReady(DebtActionBottomSheetDialog dialog) {
        }

        // The other fragments and dialogs of the set: those with no @Inject members of their own
        // get an empty injector.
        @Override
        public void onBookingInfo(uz.click.evo.ui.airticket.booking.info.BookingInfoFragment fragment) {
        }

        @Override
        public void injectAirTicketPassengersFragment(uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengersFragment fragment) {
        }

        @Override
        public void injectAirTicketLoadingFragment(uz.click.evo.ui.airticket.schedules.AirTicketLoadingFragment fragment) {
        }

        @Override
        public void onSchedulesFragment(uz.click.evo.ui.airticket.schedules.AirTicketSchedulesFragment fragment) {
        }

        @Override
        public void injectSelectDateDialog(uz.click.evo.ui.airticket.tickets.dialog.SelectDateDialog dialog) {
            dialog.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void onAlertResult(uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog dialog) {
        }

        @Override
        public void onAdditionalInfoFragment(uz.click.evo.ui.cardapplication.order_card.additonalinfo.AdditionalInfoOrderCardFragment fragment) {
            fragment.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void onPassportInfo(uz.click.evo.ui.cardapplication.order_card.passportinfo.PassportInfoOrderCardFragment fragment) {
            // The gallery and camera image files of the passport photos.
            fragment.mediaResultManager = new uz.myid.android.sdk.ImageFileManager();
        }

        @Override
        public void onPersonalInfoFragment(uz.click.evo.ui.cardapplication.order_card.personalinfo.PersonalInfoOrderCardFragment fragment) {
        }

        @Override
        public void onCardPicked(uz.click.evo.ui.cardpicker.CardPickerSheetFragment fragment) {
        }

        @Override
        public void injectCardsWidgetFragment(uz.click.evo.ui.main.widgets.cards.CardsWidgetFragment fragment) {
            fragment.pushMessageController = singletonC.pushMessageControllerProvider.get();
        }

        @Override
        public void injectFragment(uz.click.evo.ui.clickboom.ClickRadarIndoorsFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void onDetailDialogReady(uz.click.evo.ui.clickboom.dialog.ClickRadarTransferDetailBottomSheetDialog dialog) {
            dialog.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void onInfoDialog(uz.click.evo.ui.clickboom.dialog.InfoClickBoomDialog dialog) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.confirmation.BnplAvailableInstallmentsFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectFragment(uz.click.evo.ui.confirmation.ConfirmFragment fragment) {
            fragment.routeSpecificallyActivity = new uz.myid.android.sdk.ConfirmRouter();
            fragment.appSettings = new uz.myid.android.sdk.AppSettings();
            fragment.bnplService = new uz.myid.android.sdk.BnplService();
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            fragment.remoteConfig = singletonC.remoteConfigClientProvider.get();
        }

        @Override
        public void attachDialog(uz.click.evo.ui.confirmation.dialogs.SelectMainCardDialog dialog) {
        }

        @Override
        public void onChangingCardDialog(uz.click.evo.ui.humopay.dialog.ChangingHumoPayCardDialog dialog) {
        }

        @Override
        public void onDialogResult(uz.click.evo.ui.humopay.dialog.PayedHumoPayDialog dialog) {
        }

        @Override
        public void injectBigcashbackIndoorFragment(uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorFragment fragment) {
            fragment.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectMainContainerFragment(uz.click.evo.ui.main.MainContainerFragment fragment) {
        }

        @Override
        public void injectMainComposeFragment(uz.click.evo.ui.main.MainComposeFragment fragment) {
        }

        @Override
        public void onHandTypeSelected(uz.click.evo.ui.mycards.addcard.addcardform.dialog.GalleryHandTypeDialog dialog) {
        }

        @Override
        public void injectTipNFCDialog(uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog dialog) {
        }

        @Override
        public void injectAddCardVisaFragment(uz.click.evo.ui.mycards.addcard.addcardform.visa.AddCardVisaFragment fragment) {
        }

        @Override
        public void onMonitoringCardDialog(uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog dialog) {
            dialog.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectWalletActivatedDialog(uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivatedDialog dialog) {
        }

        @Override
        public void injectWalletActivationFailedDialog(uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedDialog dialog) {
        }

        @Override
        public void injectWalletActivationFailedNotIdentifiedDialog(uz.click.evo.ui.mycards.wallet.activate.dialog.WalletActivationFailedNotIdentifiedDialog dialog) {
        }

        @Override
        public void bindWalletStatus(uz.click.evo.ui.mycards.wallet.dialog.WalletStatusDialog dialog) {
            dialog.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectAiAssistantDialog(uz.click.evo.ui.navigator.dialog.AiAssistantDialog dialog) {
            dialog.appThemeConfigurator = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            // The AnalyticsTracker binding is the EventRouter.
            dialog.analyticsManager = (EventRouter) singletonC.analyticsTrackerProvider.get();
        }

        @Override
        public void injectUserAntiFraudDialog(uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog dialog) {
            dialog.appThemeConfigurator = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void onMenuFragment(uz.click.evo.ui.navigator.menu.MenuFragment fragment) {
        }

        @Override
        public void injectEnterPremiumPromoCodeDialog(uz.click.evo.ui.premium.dialog.EnterPremiumPromoCodeDialog dialog) {
        }

        @Override
        public void injectLimitRefundInfoDialog(uz.click.evo.ui.premium.dialog.LimitRefundInfoDialog dialog) {
        }

        @Override
        public void injectTurnOffPremiumBottomSheetDialog(uz.click.evo.ui.premium.dialog.TurnOffPremiumBottomSheetDialog dialog) {
        }

        @Override
        public void inject(uz.click.evo.ui.services.ServiceContainerComposeFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void inject(uz.click.evo.ui.services.ServiceContainerOfflineComposeFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectFragment(uz.click.evo.ui.settings.notification.NotificationSettingsFragment fragment) {
            fragment.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void showTransferHistory(uz.click.evo.ui.transfer.history.TransferHistoryContainerComposeFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                                singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            // The result launcher handle, as ComposeActivity gets it (the interface has no members yet).
            fragment.activityResultFactory = new ActivityRouter() { };
        }

        @Override
        public void injectYandexAccountInfoFragment(uz.click.evo.ui.yandex.trial.YandexAccountInfoFragment fragment) {
        }

        @Override
        public void onPrePaymentReady(uz.click.evo.ui.yandex.trial.YandexSubscriptionPrePaymentFragment fragment) {
        }

        // The rest of the set's fragments and dialogs (an empty injector where none is declared).
        @Override
        public void injectBookingConfirmFragment(uz.click.evo.ui.airticket.booking.confirm.BookingConfirmFragment fragment) {
        }

        @Override
        public void injectFilterTicketBottomSheetDialog(uz.click.evo.ui.airticket.schedules.dialog.FilterTicketBottomSheetDialog dialog) {
        }

        @Override
        public void injectAddPassengersDialog(uz.click.evo.ui.airticket.tickets.dialog.AddPassengersDialog dialog) {
        }

        @Override
        public void injectPickAirWayDialog(uz.click.evo.ui.airticket.tickets.dialog.PickAirWayDialog dialog) {
        }

        @Override
        public void injectAutoPaymentsFragment(uz.click.evo.ui.autopayments.AutoPaymentsFragment fragment) {
        }

        @Override
        public void injectAutoPaymentInfoBottomSheetDialog(uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog dialog) {
        }

        // The transfer-by-link QR sheet (QrLinkBottomSheetDialogFragment): no @Inject fields.
        @Override
        public void injectQrLinkBottomSheetDialogFragment(uz.click.evo.ui.transfer.transferbylink.qr.QrLinkBottomSheetDialogFragment fragment) {
        }

        // The event services list (AutoPayEventServicesFragment): no @Inject fields.
        @Override
        public void showEventServices(uz.click.evo.ui.autopayments.eventservices.AutoPayEventServicesFragment fragment) {
        }

        @Override
        public void injectBankInfoDialog(uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog dialog) {
            dialog.configProvider = singletonC.devFeatureFlagProvider.get();
        }

        @Override
        public void injectCardApplicationInfoDialog(uz.click.evo.ui.cardapplication.picktype.dialog.CardApplicationInfoDialog dialog) {
        }

        @Override
        public void onBankAndDesignPicked(uz.click.evo.ui.cardapplication.picktype.pickbankanddesign.PickBankAndDesignFragment fragment) {
        }

        @Override
        public void injectPickCardTypeFragment(uz.click.evo.ui.cardapplication.picktype.pickcardtype.PickCardTypeFragment fragment) {
        }

        @Override
        public void onDesignPicked(uz.click.evo.ui.cardapplication.picktype.pickdesign.PickDesignFragment fragment) {
        }

        @Override
        public void injectPickContactBottomSheetFragment(uz.click.evo.ui.confirmation.pickcontact.PickContactBottomSheetFragment fragment) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.humopay.HumoPayCardPickerFragment fragment) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.identification.identificationdata.passport.CitizenUzFragment fragment) {
        }

        @Override
        public void injectFragment(uz.click.evo.ui.identification.identificationdata.passport.ForeignerFragment fragment) {
            fragment.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void onPassportScanReady(uz.click.evo.ui.identification.identificationdata.passport.PassportScanFragment fragment) {
        }

        @Override
        public void injectIdentificationErrorDialog(uz.click.evo.ui.identification.identificationdata.status.IdentificationErrorDialog dialog) {
        }

        @Override
        public void injectIdentificationStatusDialog(uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog dialog) {
        }

        @Override
        public void injectLoyaltyCardBarcodeFragment(uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardBarcodeFragment fragment) {
        }

        @Override
        public void injectMiniAppContainerFragment(uz.click.evo.ui.miniapp.MiniAppContainerFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectMiniAppOfflineContainerFragment(uz.click.evo.ui.miniapp.MiniAppOfflineContainerFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectMenuServicesContainerFragment(uz.click.evo.ui.more.MenuServicesContainerFragment fragment) {
        }

        @Override
        public void injectPickAddCardTypeDialog(uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog dialog) {
        }

        @Override
        public void injectConfirmWebFragment(uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.ConfirmWebFragment fragment) {
        }

        @Override
        public void injectChangeCardNameDialog(uz.click.evo.ui.mycards.cardinfo.dialog.ChangeCardNameDialog dialog) {
        }

        @Override
        public void injectSelectMainDefaultCardDialog(uz.click.evo.ui.mycards.cardinfo.dialog.SelectMainDefaultCardDialog dialog) {
        }

        @Override
        public void injectWalletInfoDialog(uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog dialog) {
        }

        @Override
        public void injectWalletNullifyBalanceDialog(uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog dialog) {
        }

        @Override
        public void injectMyCardInfoOperationFragment(uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationFragment fragment) {
        }

        // The birth-date step's wheels (WalletDatePickerActivity): nothing to inject.
        @Override
        public void injectDatePickerFragment(uz.click.evo.ui.personalize.wallet.DatePickerFragment fragment) {
        }

        // The onboarding's steps (PersonalizeActivity): only the gender step injects a member.
        @Override
        public void injectNameFragment(uz.click.evo.ui.personalize.NameFragment fragment) {
        }

        @Override
        public void injectRegionsFragment(uz.click.evo.ui.personalize.RegionsFragment fragment) {
        }

        @Override
        public void injectGenderPickerFragment(uz.click.evo.ui.personalize.GenderPickerFragment fragment) {
            fragment.localizationManager = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectMyCardsListFragment(uz.click.evo.ui.mycards.listcard.MyCardsListFragment fragment) {
            fragment.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void injectDetailVirtualVisaDialog(uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog dialog) {
        }

        @Override
        public void injectLockVirtualVisaDialog(uz.click.evo.ui.mycards.visa.dialog.LockVirtualVisaDialog dialog) {
        }

        @Override
        public void injectOfflineMainFragment(uz.click.evo.ui.offline.main.OfflineMainFragment fragment) {
            fragment.networkMonitor = singletonC.cardStatusHolderProvider.get();
        }

        @Override
        public void injectOfflineTransfersFragment(uz.click.evo.ui.offline.transfers.OfflineTransfersFragment fragment) {
        }

        @Override
        public void injectTransferByCardFragment(uz.click.evo.ui.offline.transfers.TransferByCardFragment fragment) {
        }

        @Override
        public void injectTransferByPhoneFragment(uz.click.evo.ui.offline.transfers.TransferByPhoneFragment fragment) {
        }

        @Override
        public void injectFastPaymentAboutDialog(uz.click.evo.ui.qrcode.FastPaymentAboutDialog dialog) {
        }

        @Override
        public void onAboutFragment(uz.click.evo.ui.settings.about.AboutFragment fragment) {
            fragment.buildConfigProvider = singletonC.buildConfigProviderProvider.get();
        }

        @Override
        public void injectFastPaymentBarcodeFragment(uz.click.evo.ui.qrcode.FastPaymentBarcodeFragment fragment) {
        }

        @Override
        public void injectFaceVerificationStatusDialog(uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog dialog) {
        }

        // The once-a-week identification update notice: the app's locale for its date.
        @Override
        public void injectFragment(uz.click.evo.ui.settings.personalinfo.IdentificationUpdateOneTimePerWeekDialog dialog) {
            dialog.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectReportContainerComposeFragment(uz.click.evo.ui.reports.ReportContainerComposeFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            fragment.activityRouter = new ActivityRouter() { };
        }

        @Override
        public void onPersonalInfo(uz.click.evo.ui.settings.personalinfo.PersonalInfoFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
            fragment.activityRouter = new ActivityRouter() { };
        }

        @Override
        public void injectReportsContainerFragment(uz.click.evo.ui.reports.ReportsContainerFragment fragment) {
        }

        @Override
        public void injectReportsMainFragment(uz.click.evo.ui.reports.ReportsMainFragment fragment) {
        }

        @Override
        public void onCancelPaymentSheet(uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog dialog) {
        }

        @Override
        public void inject(uz.click.evo.ui.reports.categories.ReportCategoriesFragment fragment) {
        }

        @Override
        public void inject(uz.click.evo.ui.reports.listreports.ClickReportsListFragment fragment) {
            fragment.appEventAnalytics = singletonC.appEventAnalyticsProvider.get();
        }

        @Override
        public void inject(uz.click.evo.ui.reports.pages.ReportCategoryFilterableFragment fragment) {
        }

        @Override
        public void inject(uz.click.evo.ui.reports.sidesheet.FilterByDateFragment fragment) {
        }

        @Override
        public void inject(uz.click.evo.ui.reports.sidesheet.FilterMainFragment fragment) {
        }

        @Override
        public void inject(uz.click.evo.ui.reports.verticalmonths.MonthlyContainerFragment fragment) {
            fragment.localeConfiguration = singletonC.localeConfigurationProvider.get();
        }

        @Override
        public void injectServiceContainerFragment(uz.click.evo.ui.services.ServiceContainerFragment fragment) {
        }

        @Override
        public void injectTransferHistoryContainerFragment(uz.click.evo.ui.transfer.history.TransferHistoryContainerFragment fragment) {
            fragment.featureFlagsChecker = singletonC.featureFlagsCheckerProvider.get();
        }

        @Override
        public void onGalleryDialogReady(uz.click.evo.ui.transfer.history.dialog.GalleryHandTypeTransferDialog dialog) {
        }

        @Override
        public void injectInfoBetweenMyCardTransferDialog(uz.click.evo.ui.transfer.transfermycards.dialog.InfoBetweenMyCardTransferDialog dialog) {
        }

        // The auto-payment confirmation's fragments (no @Inject fields) and the older invoice list.
        @Override
        public void injectAutoPayConfirmFragment(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmFragment fragment) {
        }

        @Override
        public void injectAutoPayCardPickerFragment(uz.click.evo.ui.autopayments.confirm.cardpicker.AutoPayCardPickerFragment fragment) {
        }

        @Override
        public void injectInvoiceListFragment(uz.click.evo.ui.invoice.InvoiceListFragment fragment) {
            fragment.pushMessageController = singletonC.pushMessageControllerProvider.get();
        }

        @Override
        public void injectWebPartAboutFragment(uz.click.evo.ui.web.actions.WebPartAboutFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectWebPartRatingFragment(uz.click.evo.ui.web.actions.WebPartRatingFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectWebPartSupportFragment(uz.click.evo.ui.web.actions.WebPartSupportFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }

        @Override
        public void injectWebPartSupportOptionsFragment(uz.click.evo.ui.web.actions.WebPartSupportOptionsFragment fragment) {
            fragment.appThemeConfiguration = new ThemeController(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get());
        }
    }

    private static final class ViewCBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
        private final SingletonCImpl singletonC;
        private android.view.View view;

        ViewCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ViewCBuilder view(android.view.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewComponent build() {
            Preconditions.checkBuilderRequirement(view, android.view.View.class);
            return new ViewCImpl(singletonC);
        }
    }

    /** The component of a Hilt view: the card face's storages. */
    private static final class ViewCImpl implements GeneratedComponent, dagger.hilt.android.components.ViewComponent,
              uz.myid.android.sdk.CardViewInjector {
        final SingletonCImpl singletonC;

        ViewCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public void injectCardView(uz.click.evo.utils.views.CardView view) {
            view.settingsStorageLegacy = singletonC.settingsStorageLegacyProvider.get();
            view.userDetailStorageLegacy = singletonC.userDetailStorageLegacyProvider.get();
            view.cardStorageLegacy = singletonC.cardStorageLegacyProvider.get();
        }
    }

    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle, viewModelLifecycle);
        }
    }

    private static final class ViewModelCImpl implements GeneratedComponent, ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        final SingletonCImpl singletonC;
        final ActivityRetainedCImpl activityRetainedC;
        final SavedStateHandle savedStateHandle;

        ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.savedStateHandle = savedStateHandle;
        }

        /** The user's profile for the root drawer and the offline main screen, one per view model. */
        private uz.myid.android.sdk.ProfileServiceImpl profileService() {
            return new uz.myid.android.sdk.ProfileServiceImpl(new SettingsRepositoryImpl(),
                    singletonC.userDetailDataStoreProvider.get(),
                    new uz.click.evo.data.local.pref.datastore.UserDataStoreImpl(singletonC.settingsDataStoreProvider.get()));
        }

        /** The fines repository (FinesActivity, AddFinesActivity), one per view model; its API at FineService's endpoint. */
        private uz.click.evo.data.repository.FinesRepositoryImpl finesRepository() {
            uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.payments.example/app/");
            return new uz.click.evo.data.repository.FinesRepositoryImpl(
                    uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.FinesApi.class),
                    new uz.myid.android.sdk.FineDataDao_Impl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                    new CardsRepositoryImpl(),
                    new uz.click.evo.data.local.pref.store.FinesStorageImpl(
                            singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE)),
                    null);
        }

        /** The face checks' repository (VerifyViewModel); its API at IdentificationService's endpoint. */
        private uz.myid.android.sdk.VerificationRepository verificationRepository() {
            uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.service.example/evo/");
            return new uz.myid.android.sdk.VerificationRepository(
                    uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.CallbackApi.class),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.telecomAntiFraudProvider.get(), uz.myid.android.sdk.BaseRepository.Companion.getAppConfirmationApi());
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
            // The assistant dialog's scenario (AiAssistantDialog, from the activity) and its chat
            // (ChatRoute in the sheet's graph): the assistant's stored settings, its repository, and
            // the stand-ins for the voice listener and the avatar's renderer.
            map.put(uz.myid.android.sdk.ScenarioViewModel.class, () -> new uz.myid.android.sdk.ScenarioViewModel(
                    new uz.myid.android.sdk.AssistantSettingsRepository(singletonC.settingsDataStoreProvider.get(),
                            kotlinx.serialization.json.Json.Default),
                    LoggingManager.INSTANCE, savedStateHandle, singletonC.systemInteractorProvider.get()));
            map.put(uz.myid.android.sdk.ChatViewModel.class, () -> new uz.myid.android.sdk.ChatViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.localeConfigurationProvider.get(), savedStateHandle,
                    new uz.myid.android.sdk.AssistantSettingsRepository(singletonC.settingsDataStoreProvider.get(),
                            kotlinx.serialization.json.Json.Default),
                    singletonC.paymentInterruptGatewayProvider.get(), uz.myid.android.sdk.JsonConfig.INSTANCE.createJson(),
                    new uz.myid.android.sdk.VoiceRecorder(singletonC.context()), new uz.myid.android.sdk.NoVadRecorder(),
                    singletonC.vibratorManagerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.appEventAnalyticsProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                    new uz.myid.android.sdk.RiveRuntimeInitializer()));
            // The assistant sheet's own (AiAssistantSheetHost): it opens the chat's socket.
            map.put(uz.myid.android.sdk.SettingsViewModel2.class, () -> new uz.myid.android.sdk.SettingsViewModel2(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.paymentInterruptGatewayProvider.get(),
                    new uz.myid.android.sdk.AssistantSettingsRepository(singletonC.settingsDataStoreProvider.get(),
                            kotlinx.serialization.json.Json.Default),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The assistant sheet's history of threads (ChatHistoryRoute in the sheet's graph).
            map.put(uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryViewModel.class, () -> new uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.paymentInterruptGatewayProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The assistant sheet's receipt of a payment (PaymentDetailsRoute in the sheet's graph).
            map.put(uz.myid.android.sdk.PaymentDetailsViewModel2.class, () -> new uz.myid.android.sdk.PaymentDetailsViewModel2(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new receipt.ReceiptGeneratorFactory(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(MainRouterViewModel.class, () -> new MainRouterViewModel(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get(),
                    new MainRouterInteractorImpl()));
            // The auto payments list (AutoPaymentsFragment): the repository over the server and the database.
            map.put(AutoPaymentsViewModel.class, () -> new AutoPaymentsViewModel(
                    new AutoPaymentRepositoryImpl(), LoggingManager.INSTANCE));
            // The services an auto payment by event can be set up for (AutoPayEventServiceActivity).
            map.put(uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceViewModel.class, () -> new uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceViewModel(
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(ReportsViewModel.class, () -> new ReportsViewModel(new CardsRepositoryImpl(), LoggingManager.INSTANCE));
            // The reports' filter sheet (FilterMainFragment and its period page): the services paid before by the server's search.
            map.put(uz.myid.android.sdk.FilterViewModel.class, () -> new uz.myid.android.sdk.FilterViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    new uz.myid.android.sdk.HistoryLoader(new uz.myid.android.sdk.SearchServicesRepository(
                            new uz.myid.android.sdk.ServiceSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            new uz.myid.android.sdk.AmountSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()))),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The root screen's reports tab (ReportListNavRoute) and ReportContainerComposeFragment:
            // the payments list from the server, the cards filter, a payment added to a home.
            map.put(uz.myid.android.sdk.PaymentHistoryViewModel.class, () -> new uz.myid.android.sdk.PaymentHistoryViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    uz.myid.android.sdk.PaymentsApi.Companion.get(),
                    new CardsRepositoryImpl(), new uz.myid.android.sdk.MyHomePaymentLinkRepository(),
                    singletonC.featureFlagsCheckerProvider.get(), singletonC.pushMessageControllerProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The payment details sheet of the reports list (ReportDetailBottomSheet): the payment by
            // get.synced.history, its card from the cached cards, its buttons' repeat, cancel, receipt and links.
            map.put(uz.myid.android.sdk.PaymentDetailViewModel.class, () -> new uz.myid.android.sdk.PaymentDetailViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), uz.myid.android.sdk.PaymentsApi.Companion.get(),
                    new CardsRepositoryImpl(),
                    new uz.myid.android.sdk.FavouritesDataSource(new uz.click.evo.data.repository.FavouritesRepositoryImpl()),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), singletonC.barcodeQrRepositoryProvider.get(),
                    new uz.click.evo.data.repository.DownloadingRepositoryImpl(), singletonC.remoteConfigClientProvider.get()));
            // The reports in Excel (ReportsInExcelRoute, the reports tab's Excel entry): the cached cards,
            // the report file by get.history.detail.excel, the save toast, no ads (NoAdsRepository).
            map.put(uz.myid.android.sdk.CardsViewModel.class, () -> {
                // ReceiptService is created on the app's API address, which WalletService.get() sets.
                uz.click.evo.data.remote.servicies.WalletService.Companion.get();
                return new uz.myid.android.sdk.CardsViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    new uz.myid.android.sdk.DocumentDownloader(uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.ReceiptService.class)),
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get()),
                    new uz.myid.android.sdk.NoAdsRepository(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The reports' service search (SearchServiceRoute, the reports tab's search): the server's
            // service search and the last picked services and amounts in their Room tables.
            map.put(uz.myid.android.sdk.SearchHintsViewModel.class, () -> new uz.myid.android.sdk.SearchHintsViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), new uz.myid.android.sdk.SearchServicesRepository(
                            new uz.myid.android.sdk.ServiceSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            new uz.myid.android.sdk.AmountSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()))));
            // The older nearby places screen (NearbyIndoorActivity), on the same indoor repository.
            map.put(uz.myid.android.sdk.IndoorSearchViewModel.class, () -> new uz.myid.android.sdk.IndoorSearchViewModel(
                    new uz.click.evo.data.repository.IndoorRepositoryImpl(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // The nearby places (NearbyIndoorMainNavRoute, ComposeNavigator.startNearbyIndoor): the places
            // by distance from the route's location, paged, and their search.
            map.put(uz.myid.android.sdk.NearbyIndoorViewModel.class, () -> new uz.myid.android.sdk.NearbyIndoorViewModel(
                    new uz.click.evo.data.repository.IndoorRepositoryImpl(), singletonC.appEventAnalyticsProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The root screen's payment tab (MerchantServiceNavRoute) and ServiceContainerComposeFragment:
            // categories and services from the payment repository, the menu's service categories,
            // the communal services, the regular payments, the widget slots.
            map.put(uz.myid.android.sdk.MerchantServiceViewModel.class, () -> {
                uz.click.evo.data.repository.PaymentRepositoryImpl paymentRepository = new uz.click.evo.data.repository.PaymentRepositoryImpl();
                uz.myid.android.sdk.MerchantServicesRepositoryImpl servicesRepository = new uz.myid.android.sdk.MerchantServicesRepositoryImpl(paymentRepository);
                return new uz.myid.android.sdk.MerchantServiceViewModel(paymentRepository,
                        new uz.myid.android.sdk.RegularPaymentsSync(new uz.click.evo.data.repository.RegularPaymentsRepositoryImpl()),
                        servicesRepository, servicesRepository, singletonC.menuV2RepositoryProvider.get(),
                        singletonC.popularServicesRepositoryProvider.get(), new uz.myid.android.sdk.SearchRepositoryImpl(),
                        singletonC.widgetAppSettingDataStoreProvider.get(),
                        new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                        new uz.myid.android.sdk.PaymentPhoneInteractorImpl(paymentRepository),
                        singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                        new uz.myid.android.sdk.PaymentCategoryRepository(paymentRepository),
                        singletonC.featureFlagsCheckerProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                        savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The offline services list (ServiceContainerOfflineComposeFragment): services and their search from the payment repository.
            map.put(uz.myid.android.sdk.ServiceListViewModel.class, () -> {
                uz.click.evo.data.repository.PaymentRepositoryImpl paymentRepository = new uz.click.evo.data.repository.PaymentRepositoryImpl();
                uz.myid.android.sdk.MerchantServicesRepositoryImpl servicesRepository = new uz.myid.android.sdk.MerchantServicesRepositoryImpl(paymentRepository);
                return new uz.myid.android.sdk.ServiceListViewModel(singletonC.systemInteractorProvider.get(),
                        singletonC.analyticsTrackerProvider.get(),
                        new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                        paymentRepository, singletonC.menuV2RepositoryProvider.get(), servicesRepository, servicesRepository,
                        new uz.myid.android.sdk.PaymentCategoryRepository(paymentRepository),
                        singletonC.settingsDataStoreImplProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                        singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The address picker's map (ChooseAddressMapRoute): the device's location through the fused provider.
            map.put(uz.myid.android.sdk.ChooseAddressMapViewModel.class, () -> new uz.myid.android.sdk.ChooseAddressMapViewModel(
                    new uz.myid.android.sdk.LocationResolver(new uz.myid.android.sdk.FusedLocationSource(
                            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(singletonC.context()))),
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // Its search (ChooseAddressSearchRoute): MapKit's suggestions, asked on the main thread as MapKit wants.
            map.put(uz.myid.android.sdk.AddressSearchViewModel.class, () -> new uz.myid.android.sdk.AddressSearchViewModel(
                    new uz.myid.android.sdk.YandexSuggestSource(singletonC.context(),
                            new uz.myid.android.sdk.SmartMapPinPickerDependencies(kotlinx.coroutines.Dispatchers.getMain())),
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // Its saved-address list (ChooseAddressRoute), as the server lists them through the app's client.
            map.put(uz.myid.android.sdk.AddressViewModel.class, () -> {
                // DeliveryAddressApi is created on the app's API address, which WalletService.get() sets.
                uz.click.evo.data.remote.servicies.WalletService.Companion.get();
                return new uz.myid.android.sdk.AddressViewModel(
                    new uz.myid.android.sdk.ServiceRepository(new uz.myid.android.sdk.DeliveryAddressRemoteSource(
                            uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.DeliveryAddressApi.class))),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get());
            });
            // Its details (ChooseAddressDetailsRoute): the addresses saved on the server through the app's client.
            map.put(uz.myid.android.sdk.AddressDetailsViewModel.class, () -> {
                // DeliveryAddressApi is created on the app's API address, which WalletService.get() sets.
                uz.click.evo.data.remote.servicies.WalletService.Companion.get();
                return new uz.myid.android.sdk.AddressDetailsViewModel(
                    new uz.myid.android.sdk.ServiceRepository(new uz.myid.android.sdk.DeliveryAddressRemoteSource(
                            uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.DeliveryAddressApi.class))),
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The demo root's payment tab (DemoMerchantServiceNavRoute): the services and their search from the payment repository.
            map.put(uz.myid.android.sdk.ServicesViewModel.class, () -> {
                uz.click.evo.data.repository.PaymentRepositoryImpl paymentRepository = new uz.click.evo.data.repository.PaymentRepositoryImpl();
                uz.myid.android.sdk.MerchantServicesRepositoryImpl servicesRepository = new uz.myid.android.sdk.MerchantServicesRepositoryImpl(paymentRepository);
                return new uz.myid.android.sdk.ServicesViewModel(singletonC.systemInteractorProvider.get(),
                        singletonC.analyticsTrackerProvider.get(),
                        new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                        paymentRepository, singletonC.menuV2RepositoryProvider.get(), servicesRepository, servicesRepository,
                        new uz.myid.android.sdk.PaymentCategoryRepository(paymentRepository),
                        singletonC.featureFlagsCheckerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The demo root's main tab (DemoMainNavRoute): the guest web session, the developer flags (the
            // onboarding's), whether the demo was opened before.
            map.put(uz.myid.android.sdk.WebViewViewModel.class, () -> new uz.myid.android.sdk.WebViewViewModel(
                    new uz.myid.android.sdk.WebViewRepositoryImpl(
                            new uz.myid.android.sdk.ApprovedWebViewUrlDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            singletonC.userDetailDataStoreProvider.get()),
                    singletonC.devFeatureFlagProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The demo root's mini-apps tab (DemoMiniAppsNavRoute): the favourite mini apps of the menu,
            // the guest web session renewed when one opens.
            map.put(uz.myid.android.sdk.FavoritesViewModel.class, () -> new uz.myid.android.sdk.FavoritesViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.WebViewRepositoryImpl(
                            new uz.myid.android.sdk.ApprovedWebViewUrlDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            singletonC.userDetailDataStoreProvider.get()),
                    singletonC.menuV2RepositoryProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.featureFlagsCheckerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The root screen's mini-apps tab (MiniAppsNavRoute) and MiniAppContainerFragment: the
            // menu and its favourites, the regions, the user's identification and anti-fraud flags.
            map.put(uz.myid.android.sdk.MenuServiceViewModel.class, () -> new uz.myid.android.sdk.MenuServiceViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.menuV2RepositoryProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.appEventAnalyticsProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.menuServiceRepositoryProvider.get(), singletonC.menuV2RepositoryProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The mini apps' settings (MiniAppsSettingsNavRoute): the menu and its favourites being
            // edited, the bundled icons, the info banner's stored flag.
            map.put(uz.myid.android.sdk.MenuViewModel.class, () -> new uz.myid.android.sdk.MenuViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.menuV2RepositoryProvider.get(), singletonC.menuV2RepositoryProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The mini-apps search (MenuServicesSearchNavRoute): the menu's catalogue and the
            // server's search, the user's identification and anti-fraud flags.
            map.put(uz.myid.android.sdk.MenuV2ViewModel.class, () -> new uz.myid.android.sdk.MenuV2ViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.menuV2RepositoryProvider.get(), singletonC.appEventAnalyticsProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's search (SearchNavRoute): the server's search of transfers, mini apps,
            // services and places, the chats by phone, the recent queries, the user's flags.
            map.put(uz.myid.android.sdk.SearchViewModel.class, () -> new uz.myid.android.sdk.SearchViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.SearchServicesRepository(
                            new uz.myid.android.sdk.ServiceSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            new uz.myid.android.sdk.AmountSearchHintDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase())),
                    new uz.myid.android.sdk.TransferHistoryRepositoryImpl(), singletonC.userDetailDataStoreProvider.get(),
                    singletonC.menuServiceRepositoryProvider.get(), singletonC.appEventAnalyticsProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The guest's mini-apps search (DemoMenuServicesSearchNavRoute): as above, opening only
            // the auth-free mini apps, with the guest web session.
            map.put(uz.myid.android.sdk.WebViewModel.class, () -> new uz.myid.android.sdk.WebViewModel(
                    new uz.myid.android.sdk.InMemoryWebViewRepository(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.menuV2RepositoryProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The root screen's transfer tab (TransferHistoryNavRoute) and
            // TransferHistoryContainerComposeFragment: the stored and loaded chats, the phone's
            // contacts, the clipboard's number, the wallet banner, the card photo's number, NFC state.
            map.put(uz.myid.android.sdk.SearchTransferScreenViewModel.class, () -> new uz.myid.android.sdk.SearchTransferScreenViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.appEventAnalyticsProvider.get(), new uz.myid.android.sdk.TransferHistoryRepositoryImpl(),
                    new uz.myid.android.sdk.TransferContactMerger(), singletonC.featureFlagsCheckerProvider.get(),
                    new uz.myid.android.sdk.ContactsUpdateTask(singletonC.context(),
                            new uz.click.evo.ui.transfer.history.TransferHistoryInteractorImpl()),
                    singletonC.userDetailDataStoreProvider.get(),
                    new uz.myid.android.sdk.ClipboardNumberWatcher(singletonC.context()),
                    new uz.myid.android.sdk.WalletBannerUseCase(new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                            singletonC.userDetailDataStoreProvider.get()),
                    new uz.myid.android.sdk.CardImageRecognizer(singletonC.context()),
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    new uz.myid.android.sdk.NfcAvailability(android.nfc.NfcAdapter.getDefaultAdapter(singletonC.context())),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The transfer history's list (TransferHistoryListFragment): the chats of "chat.list" and their
            // search over TransferHistoryRepositoryImpl, contacts and deletion over TransferHistoryInteractorImpl.
            map.put(uz.click.evo.ui.transfer.history.TransferHistoryViewModel.class, () -> new uz.click.evo.ui.transfer.history.TransferHistoryViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.PromoRepositoryImpl(),
                    new uz.myid.android.sdk.TransferHistoryRepositoryImpl(), new uz.click.evo.ui.transfer.history.TransferHistoryInteractorImpl(),
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get(),
                    singletonC.bannerStorageLegacyProvider.get(), new uz.myid.android.sdk.ClipboardNumberWatcher(singletonC.context()),
                    new ThemeController(singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get()),
                    singletonC.analyticsTrackerProvider.get(), LoggingManager.INSTANCE, singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.systemInteractorProvider.get()));
            // The payment's details (ReportDetailsActivity) and the regular payments (RegularPaymentsActivity).
            map.put(uz.click.evo.ui.reports.details.ReportDetailsViewModel.class, () -> new uz.click.evo.ui.reports.details.ReportDetailsViewModel(
                    new uz.click.evo.data.repository.DownloadingRepositoryImpl(), new uz.click.evo.data.repository.FavouritesRepositoryImpl(),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), LoggingManager.INSTANCE));
            // The identification status (IdentificationStatusActivity: the identification push and link).
            map.put(uz.click.evo.ui.identification.identificationstatus.IdentificationStatusViewModel.class, () -> new uz.click.evo.ui.identification.identificationstatus.IdentificationStatusViewModel(
                    new uz.click.evo.data.repository.IdentificationRepositoryImpl(), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    LoggingManager.INSTANCE));
            // The older root (NavigatorActivity, what createRootIntent opens with the Compose root flag off):
            // its sections, menu counts, promos, wallet rates, BNPL partners, push token and scanned codes.
            map.put(uz.myid.android.sdk.MainViewModel.class, () -> {
                // BnplApi is created on the app's API address, which WalletService.get() sets.
                uz.click.evo.data.remote.servicies.WalletService.Companion.get();
                return new uz.myid.android.sdk.MainViewModel(
                        singletonC.mainRepositoryProvider.get(), new uz.click.evo.data.repository.AuthRepositoryImpl(),
                        new uz.click.evo.data.repository.WalletRepositoryImpl(), new uz.myid.android.sdk.StoredPromoOptions(),
                        singletonC.barcodeQrRepositoryProvider.get(), new SettingsRepositoryImpl(),
                        new uz.myid.android.sdk.MainMenuInteractor(singletonC.menuV2RepositoryProvider.get()), LoggingManager.INSTANCE,
                        (uz.click.evo.data.local.pref.store.SettingsStorage) singletonC.settingsStorageLegacyProvider.get(),
                        singletonC.userDetailStorageLegacyProvider.get(), singletonC.scanSessionProvider.get(),
                        singletonC.contactlessPaymentManagerProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                        new uz.myid.android.sdk.BnplPartnersSync(
                                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.BnplApi.class),
                                new uz.click.evo.data.local.pref.datastore.BnplDataStoreImpl(singletonC.settingsDataStoreProvider.get()),
                                LocalDatabase.INSTANCE.getInstanceDatabase()),
                        new uz.click.evo.data.repository.ReportRepositoryImpl(),
                        new uz.myid.android.sdk.MainWidgetsTask(new uz.myid.android.sdk.WidgetsRepositoryImpl(
                                singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE))),
                        new CardsRepositoryImpl(), singletonC.appStateProvider.get(), singletonC.systemInteractorProvider.get());
            });
            // The older settings page (SettingsActivity: the /app/settings link).
            // Click Radar (ClickRadarDeviceActivity): the nearby users at the user's position (get.locations),
            // the transfer's limits and send (transfer.data, transfer.client), and the places around it.
            map.put(uz.myid.android.sdk.TransferViewModel.class, () -> {
                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.wallet-app.example/evo/");
                return new uz.myid.android.sdk.TransferViewModel(new CardsRepositoryImpl(),
                        new uz.myid.android.sdk.ClickRadarRepositoryImpl(uz.click.evo.data.core.AppServiceGenerator.INSTANCE
                                .getRetrofitInstance().create(uz.myid.android.sdk.ClickRadarApi.class), null),
                        new uz.click.evo.data.repository.TransferRepositoryImpl(), LoggingManager.INSTANCE,
                        singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get(),
                        singletonC.analyticsTrackerProvider.get(), singletonC.systemInteractorProvider.get());
            });
            // HUMO Pay: the HUMO cards kept for it (ApiService5's cards with their hashExternalId), paid by the wallet.
            map.put(uz.myid.android.sdk.CardSelectionViewModel.class, () -> new uz.myid.android.sdk.CardSelectionViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.userPreferencesProvider.get(),
                    singletonC.contactlessPaymentManagerProvider.get(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            map.put(uz.myid.android.sdk.IndoorMapViewModel.class, () -> new uz.myid.android.sdk.IndoorMapViewModel(
                    new uz.click.evo.data.repository.IndoorRepositoryImpl(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(uz.myid.android.sdk.SettingsViewModel4.class, () -> new uz.myid.android.sdk.SettingsViewModel4(
                    LoggingManager.INSTANCE, singletonC.settingsStorageLegacyProvider.get(),
                    new uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacyImpl(
                            new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                                    singletonC.settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default)),
                    singletonC.systemInteractorProvider.get()));
            // The subscriptions settings (NotificationSettingsActivity: the /app/notifications link): premium
            // (the stand-in answering unpaid), the Yandex Plus subscription on the server, no ads.
            map.put(uz.myid.android.sdk.SubscriptionViewModel.class, () -> new uz.myid.android.sdk.SubscriptionViewModel(
                    singletonC.barcodeQrRepositoryProvider.get(), new uz.click.evo.data.repository.UnpaidPremiumRepository(),
                    new uz.click.evo.data.repository.YandexRepositoryImpl(), singletonC.settingsStorageLegacyProvider.get(),
                    singletonC.userDetailStorageLegacyProvider.get(), new uz.myid.android.sdk.NoAdsRepository(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(), LoggingManager.INSTANCE));
            // Premium (PremiumActivity: the /app/click-premium link), on the same premium stand-in.
            map.put(uz.myid.android.sdk.PremiumSubscriptionViewModel.class, () -> new uz.myid.android.sdk.PremiumSubscriptionViewModel(
                    singletonC.barcodeQrRepositoryProvider.get(), new uz.click.evo.data.repository.UnpaidPremiumRepository(),
                    singletonC.userDetailStorageLegacyProvider.get(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The Yandex Plus navigator (YandexSubscriptionNavigatorActivity: the /app/yandex-plus link).
            map.put(uz.click.evo.ui.yandex.navigator.SubscriptionNavigatorViewModel.class, () -> new uz.click.evo.ui.yandex.navigator.SubscriptionNavigatorViewModel(
                    singletonC.barcodeQrRepositoryProvider.get(), new uz.click.evo.data.repository.YandexRepositoryImpl(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The Yandex Plus trial (YandexSubscriptionActivity and its fragments): its payment is the subscription's
            // barcode with the Yandex account token (barcode.data).
            map.put(uz.myid.android.sdk.BarcodeQrViewModel.class, () -> new uz.myid.android.sdk.BarcodeQrViewModel(
                    singletonC.barcodeQrRepositoryProvider.get(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The subscription's info (YandexInfoAboutSubscriptionActivity): its check with the Yandex account token.
            map.put(uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionViewModel.class,
                    () -> new uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionViewModel(
                            new uz.click.evo.data.repository.YandexRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.regular_payments.RegularPaymentsViewModel.class, () -> new uz.click.evo.ui.regular_payments.RegularPaymentsViewModel(
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.click.evo.data.repository.RegularPaymentsRepositoryImpl(),
                    LoggingManager.INSTANCE));
            map.put(MonitoringCardViewModel.class, () -> new MonitoringCardViewModel(
                    new CardsRepositoryImpl(), new SettingsRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.settings.monitoring.MonitoringViewModel.class, () -> new uz.click.evo.ui.settings.monitoring.MonitoringViewModel(
                    new CardsRepositoryImpl(), new SettingsRepositoryImpl(), LoggingManager.INSTANCE));
            // The cards' SMS monitoring (MonitoringActivity): the stored cards, refreshed from the server.
            map.put(uz.myid.android.sdk.CardsViewModel8.class, () -> new uz.myid.android.sdk.CardsViewModel8(
                    new CardsRepositoryImpl(), new SettingsRepositoryImpl(), singletonC.userDetailStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The older shake settings screen: the shake switch and action in the settings store.
            // The older security settings screen: the lock flag in the settings store; its check is the
            // Compose security screen's (ClearAllDataAction).
            map.put(uz.click.evo.ui.settings.security.SecurityViewModel.class, () -> new uz.click.evo.ui.settings.security.SecurityViewModel(
                    new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.settings.shake.ShakeActionViewModel.class, () -> new uz.click.evo.ui.settings.shake.ShakeActionViewModel(
                    singletonC.settingsDataStoreImplProvider.get(), LoggingManager.INSTANCE));
            // ComposeActivity's own view model: start route, language, theme, session and VPN state.
            map.put(OtpVerificationViewModel.class, () -> new OtpVerificationViewModel(savedStateHandle,
                    new NetworkStatusSourceApi(singletonC.context()), singletonC.devToolsManagerProvider.get(),
                    singletonC.appStateProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The nav host's offline screen (OfflineRoute: the cards' count, the registered flag and PIN hash) and VPN warning.
            map.put(uz.myid.android.sdk.CardsViewModel11.class, () -> new uz.myid.android.sdk.CardsViewModel11(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.settingsDataStoreImplProvider.get(), singletonC.devFeatureFlagProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(VpnActiveViewModel.class, VpnActiveViewModel::new);
            // The auto payment choice for a merchant (AutoPaymentServiceActivity): by event or by schedule.
            map.put(uz.myid.android.sdk.ServiceMerchantViewModel.class, () -> new uz.myid.android.sdk.ServiceMerchantViewModel(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The PDF reader (PdfReaderNavRoute): the url from the route's arguments.
            map.put(uz.myid.android.sdk.PdfReaderViewModel.class, () -> new uz.myid.android.sdk.PdfReaderViewModel(
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The identification's document-type picker (PickDocumentTypeRoute): the route's arguments
            // and the user's identification and anti-fraud flags for its events.
            map.put(uz.myid.android.sdk.PickDocumentTypeViewModel.class, () -> new uz.myid.android.sdk.PickDocumentTypeViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(), savedStateHandle,
                    singletonC.heldRequestOtpVerificationProvider.get(), singletonC.userDetailDataStoreProvider.get()));
            // The zoomed QR code (QrCodeZoomRoute): the payload from the route's arguments.
            map.put(uz.myid.android.sdk.QrCodeZoomViewModel.class, () -> new uz.myid.android.sdk.QrCodeZoomViewModel(savedStateHandle));
            // The offline payment by phone number (OfflinePhonePayNavRoute): the number from the route's arguments.
            map.put(uz.myid.android.sdk.OfflinePhonePayViewModel.class, () -> new uz.myid.android.sdk.OfflinePhonePayViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(), savedStateHandle,
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The face verification tips (FaceVerificationTipsNavRoute): the route's return url and type,
            // the TAF eligibility check (with the clear-cache-and-log-out sequence for a refused user)
            // and the user's identification and anti-fraud flags for its events.
            map.put(uz.myid.android.sdk.FaceVerificationTipsViewModel.class, () -> new uz.myid.android.sdk.FaceVerificationTipsViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.EligibilityChecker(singletonC.featureFlagsCheckerProvider.get(),
                            new uz.myid.android.sdk.TafProfileRepository()),
                    new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get()),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.userDetailDataStoreProvider.get()));
            // The gamification details (GamificationDetailsNavRoute): the levels from the settings'
            // server, the stored current and target level from the user store.
            map.put(uz.click.evo.screens.gamification.GamificationDetailsViewModel.class, () -> new uz.click.evo.screens.gamification.GamificationDetailsViewModel(
                    new SettingsRepositoryImpl(uz.click.evo.data.remote.servicies.SettingsService.Companion.get(),
                            new uz.click.evo.data.local.pref.datastore.UserDataStoreImpl(singletonC.settingsDataStoreProvider.get())),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get()));
            // The SMP home (SmpHomeRoute): its items from the payments server, an event's hide sent there.
            map.put(uz.myid.android.sdk.SmpViewModel.class, () -> new uz.myid.android.sdk.SmpViewModel(
                    new uz.myid.android.sdk.SmpItemsRepository(uz.click.evo.data.remote.servicies.PaymentService.Companion.get()),
                    new uz.myid.android.sdk.HiddenImportantEventsRepository(uz.click.evo.data.remote.servicies.PaymentService.Companion.get(),
                            uz.myid.android.sdk.EventMapperFactory.newInstance()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get()));
            // The SMP onboarding: the shown flag in the settings (is_smp_onboarding_showed).
            map.put(uz.myid.android.sdk.SmpOnboardingViewModel.class, () -> new uz.myid.android.sdk.SmpOnboardingViewModel(
                    singletonC.settingsDataStoreImplProvider.get()));
            // The SMP home's hidden important events: from the payments server, a restore's toast.
            map.put(uz.myid.android.sdk.SmpHomeDetailsViewModel.class, () -> new uz.myid.android.sdk.SmpHomeDetailsViewModel(
                    new uz.myid.android.sdk.HiddenImportantEventsRepository(uz.click.evo.data.remote.servicies.PaymentService.Companion.get(),
                            uz.myid.android.sdk.EventMapperFactory.newInstance()),
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get()),
                    singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get()));
            // The NFC card scanner dialog (NfcCardScannerDialog): its close event.
            map.put(uz.myid.android.sdk.EventViewModel.class, uz.myid.android.sdk.EventViewModel::new);
            // The air ticket search form (AirTicketsFormActivity and its dialogs).
            map.put(AirTicketSearchViewModel.class, () -> new AirTicketSearchViewModel(new AirTicketsRepositoryImpl(),
                    singletonC.localeConfigurationProvider.get(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // The card application steps (PickApplicationCardActivity and its fragments).
            map.put(CardApplicationViewModel.class, () -> new CardApplicationViewModel(new CardApplicationDataSource(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The language picker (PickLanguageActivity).
            map.put(uz.myid.android.sdk.SettingsViewModel.class, () -> new uz.myid.android.sdk.SettingsViewModel(
                    new SettingsRepositoryImpl(), LoggingManager.INSTANCE, singletonC.configsStorageLegacyProvider.get(),
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.ioScopeProvider.get(), singletonC.systemInteractorProvider.get()));
            // The theme picker (PickThemeActivity).
            map.put(uz.myid.android.sdk.SettingsPresenter2.class, () -> new uz.myid.android.sdk.SettingsPresenter2(
                    LoggingManager.INSTANCE, singletonC.settingsStorageLegacyProvider.get(),
                    singletonC.userDetailStorageLegacyProvider.get(), singletonC.systemInteractorProvider.get()));
            // The cards list (MyCardsActivity and its fragments share it).
            map.put(uz.myid.android.sdk.CardsViewModel7.class, () -> new uz.myid.android.sdk.CardsViewModel7(
                    new CardsRepositoryImpl(), singletonC.userPreferencesProvider.get(), singletonC.cardStorageLegacyProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.systemInteractorProvider.get(), LoggingManager.INSTANCE));
            // The card pickers (AddNewCardActivity, PickCardTypeActivity): the cards API over the cards
            // repository, the TAF profile, and the clear-cache-and-log-out sequence.
            // The transfer by link (TransferByLinkActivity): the amount against the picked card, and its
            // card sheet (ui/cardpicker) on the stored cards.
            map.put(uz.myid.android.sdk.AmountInputViewModel.class, () -> new uz.myid.android.sdk.AmountInputViewModel(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            map.put(uz.click.evo.ui.cardpicker.CardPickerViewModel.class, () -> new uz.click.evo.ui.cardpicker.CardPickerViewModel(
                    new CardsRepositoryImpl(), LoggingManager.INSTANCE, singletonC.settingsStorageLegacyProvider.get()));
            // The View-era main page's cards widget (the cards, their balance flags) and cashback widget (the wallet).
            map.put(uz.click.evo.ui.main.widgets.cards.CardsViewModel.class, () -> new uz.click.evo.ui.main.widgets.cards.CardsViewModel(
                    new CardsRepositoryImpl(), singletonC.cardStorageLegacyProvider.get(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.main.widgets.cashback.CashbackWidgetViewModel.class, () -> new uz.click.evo.ui.main.widgets.cashback.CashbackWidgetViewModel(
                    new CardsRepositoryImpl(), LoggingManager.INSTANCE));
            // The fines list (FinesActivity) and adding or editing a fine (AddFinesActivity): the fines
            // repository on the fines API, the stored fines (fine_data), the stored cards and the total
            // and card types kept in the app's "preferences" file.
            map.put(uz.click.evo.ui.fines.FinesViewModel.class, () -> new uz.click.evo.ui.fines.FinesViewModel(
                    finesRepository(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.FineViewModel.class, () -> new uz.myid.android.sdk.FineViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), finesRepository(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The active devices list (DevicesActivity): the devices repository on its default service.
            map.put(uz.click.evo.ui.settings.devices.DevicesViewModel.class, () -> new uz.click.evo.ui.settings.devices.DevicesViewModel(
                    new uz.click.evo.data.repository.DevicesRepositoryImpl(), LoggingManager.INSTANCE));
            // The auto-payment confirmation: the cards repository for the activity's card list, the auto-payment
            // repository for the fragment's save; the older invoice list: the invoice repository on its default service.
            map.put(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmViewModel.class, () -> new uz.click.evo.ui.autopayments.confirm.AutoPayConfirmViewModel(
                    new CardsRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.autopayments.confirm.AutoPayConfirmFragmentViewModel.class, () -> new uz.click.evo.ui.autopayments.confirm.AutoPayConfirmFragmentViewModel(
                    new uz.click.evo.data.repository.AutoPaymentRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.invoice.InvoiceViewModel.class, () -> new uz.click.evo.ui.invoice.InvoiceViewModel(
                    new uz.click.evo.data.repository.InvoiceRepositoryImpl(), LoggingManager.INSTANCE));
            // The older menu services' search and widgets settings: the menu the mini-apps tab loads (MenuV2Repository),
            // the user's identification, and the menu's favourites (the same store) as the chosen widgets.
            map.put(uz.click.evo.ui.more.search.MenuServiceSearchViewModel.class, () -> new uz.click.evo.ui.more.search.MenuServiceSearchViewModel(
                    new uz.click.evo.data.repository.MenuServiceRepository(singletonC.menuV2RepositoryProvider.get()),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.more.settings.ServiceWidgetsViewModel.class, () -> new uz.click.evo.ui.more.settings.ServiceWidgetsViewModel(
                    new uz.click.evo.data.repository.MenuServiceRepository(singletonC.menuV2RepositoryProvider.get()),
                    singletonC.menuV2RepositoryProvider.get(), LoggingManager.INSTANCE));
            // The older main page's widgets settings: the same store of the shown widgets as the Compose settings.
            map.put(uz.click.evo.ui.main.widget.MainScreenWidgetsSettingsViewModel.class, () -> new uz.click.evo.ui.main.widget.MainScreenWidgetsSettingsViewModel(
                    new uz.myid.android.sdk.MainScreenWidgetsInteractor(
                            singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE)),
                    LoggingManager.INSTANCE));
            // The onboarding after registration (PersonalizeActivity): the region list, the VPN watch and the
            // profile change the steps send (ProfileServiceImpl.changeProfileInfo).
            map.put(uz.myid.android.sdk.OnboardingViewModel.class, () -> new uz.myid.android.sdk.OnboardingViewModel(
                    new uz.click.evo.data.repository.AuthRepositoryImpl(), new NetworkStatusSourceApi(singletonC.context()),
                    profileService(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // Its wallet step (WalletRegisterFragment): the region list, the VPN watch, the personalize interactor.
            map.put(uz.click.evo.ui.personalize.PersonalizeViewModel.class, () -> new uz.click.evo.ui.personalize.PersonalizeViewModel(
                    new uz.click.evo.data.repository.AuthRepositoryImpl(), new NetworkStatusSourceApi(singletonC.context()),
                    new uz.click.evo.ui.personalize.PersonalizeInteractorImpl(), LoggingManager.INSTANCE));
            // The older registration (AuthActivity): device.register/confirm by the auth interactor, the VPN
            // watch, the user's registration by the personalize interactor, the app's language.
            map.put(uz.click.evo.ui.auth.AuthViewModel.class, () -> {
                com.app.basemodule.utils.lang.Lingver lingver;
                // Made on first use, as LocaleConfiguration makes it.
                try {
                    lingver = com.app.basemodule.utils.lang.Lingver.getInstance();
                } catch (IllegalStateException e) {
                    lingver = com.app.basemodule.utils.lang.Lingver.init((android.app.Application) singletonC.context().getApplicationContext());
                }
                return new uz.click.evo.ui.auth.AuthViewModel(
                        new uz.click.evo.ui.auth.AuthInteractorImpl(), new NetworkStatusSourceApi(singletonC.context()),
                        new uz.click.evo.ui.personalize.PersonalizeInteractorImpl(), lingver, LoggingManager.INSTANCE);
            });
            // The wallet top-up's choice of source (PickReplenishmentTypeActivity): the stored cards.
            map.put(uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeViewModel.class, () -> new uz.click.evo.ui.mycards.wallet.replenishment.PickReplenishmentTypeViewModel(
                    new CardsRepositoryImpl(), LoggingManager.INSTANCE));
            // The older pager screens' shared view model: the promo and settings repositories, the
            // navigation interactor on the cards and promo repositories, the app's theme state.
            map.put(uz.click.evo.ui.navigator.NavigationViewModel.class, () -> new uz.click.evo.ui.navigator.NavigationViewModel(
                    new uz.click.evo.data.repository.PromoRepositoryImpl(), new SettingsRepositoryImpl(),
                    new uz.click.evo.ui.navigator.NavigationInteractorImpl(), LoggingManager.INSTANCE,
                    singletonC.appStateProvider.get()));
            // The older settings categories (SettingsCategoryActivity): log-out wipes the data as the
            // security screen's does; the restriction screen's callback request through the face checks' repository.
            map.put(uz.click.evo.ui.settings.SettingsViewModel.class, () -> new uz.click.evo.ui.settings.SettingsViewModel(
                    new uz.click.evo.data.repository.UnpaidPremiumRepository(), new SettingsRepositoryImpl(), LoggingManager.INSTANCE,
                    new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                    singletonC.telecomAntiFraudProvider.get()));
            map.put(uz.click.evo.ui.removeresrictions.RemoveRestrictionViewModel.class, () -> new uz.click.evo.ui.removeresrictions.RemoveRestrictionViewModel(
                    verificationRepository(), LoggingManager.INSTANCE));
            // The older face check (VerifyFaceActivity): identification.verify and the callback request, as the restriction screen's.
            map.put(uz.click.evo.ui.removeresrictions.verify.VerifyFaceViewModel.class, () -> new uz.click.evo.ui.removeresrictions.verify.VerifyFaceViewModel(
                    verificationRepository(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.CardPickerViewModel.class, () -> new uz.myid.android.sdk.CardPickerViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.userDetailStorageLegacyProvider.get(),
                    singletonC.featureFlagsCheckerProvider.get(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get(),
                    new uz.myid.android.sdk.TafProfileRepository(), new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get())));
            map.put(uz.click.evo.ui.mycards.addcard.pickcard.PickCardViewModel.class, () -> new uz.click.evo.ui.mycards.addcard.pickcard.PickCardViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.userDetailStorageLegacyProvider.get(),
                    savedStateHandle, singletonC.featureFlagsCheckerProvider.get(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get(), new uz.myid.android.sdk.TafProfileRepository(),
                    new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get())));
            // The add-card form (AddCardActivity, AddCardFragment): the cards API over the cards repository,
            // and the clear-cache-and-log-out sequence for an expired session.
            map.put(uz.click.evo.ui.mycards.addcard.addcardform.AddCardViewModel.class, () -> new uz.click.evo.ui.mycards.addcard.addcardform.AddCardViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.analyticsTrackerProvider.get(),
                    singletonC.mindboxManagerProvider.get(), singletonC.systemInteractorProvider.get(),
                    new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get()), LoggingManager.INSTANCE));
            // The big cashback (BigCashBackActivity: the big_cashback push, the cashback links): its
            // highlights, merchants and summary, the wallet card, the big-cashback services.
            map.put(uz.myid.android.sdk.MerchantsViewModel.class, () -> new uz.myid.android.sdk.MerchantsViewModel(
                    new uz.myid.android.sdk.StoredCashbackRepository(), new CardsRepositoryImpl(),
                    new uz.myid.android.sdk.StoredPromoOptions(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // The payment on the spot (IndoorActivity, IndoorFragment: the indoor links): its categories
            // and their places, the big-cashback places.
            map.put(uz.myid.android.sdk.ProductsViewModel.class, () -> new uz.myid.android.sdk.ProductsViewModel(
                    new uz.myid.android.sdk.IndoorCategoryRepository(new uz.click.evo.data.repository.IndoorRepositoryImpl(),
                            new uz.myid.android.sdk.CashbackIndoorRepository()),
                    singletonC.settingsStorageLegacyProvider.get(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // The big-cashback categories and their places (BigcashbackIndoorActivity, BigcashbackCategoryActivity).
            map.put(uz.myid.android.sdk.CashbackCategoryViewModel.class, () -> new uz.myid.android.sdk.CashbackCategoryViewModel(
                    new uz.myid.android.sdk.CashbackIndoorRepository(), LoggingManager.INSTANCE,
                    singletonC.userPreferencesProvider.get(), singletonC.systemInteractorProvider.get()));
            // The cash-back promo (CashBackNotifyActivity): the stored cash-back promo and the wallet card.
            map.put(uz.myid.android.sdk.CardsViewModel12.class, () -> new uz.myid.android.sdk.CardsViewModel12(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    new uz.myid.android.sdk.PromoFlowSource(new uz.myid.android.sdk.StoredPromoOptions()),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The general settings (GeneralSettingsFragment): vibration and developer mode, stored in
            // the app's "preferences" file as EvoApplication opens it.
            map.put(uz.click.evo.ui.settings.general.GeneralSettingsViewModel.class, () -> new uz.click.evo.ui.settings.general.GeneralSettingsViewModel(
                    LoggingManager.INSTANCE, new uz.click.evo.data.local.pref.store.SettingsStorageImpl(
                            singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE))));
            // The QR of a card (MyQrCodeActivity): stored cards and the account's QR from the server.
            map.put(CardQrViewModel.class, () -> new CardQrViewModel(new CardsRepositoryImpl(),
                    new MyQRCodeRepositoryImpl(), singletonC.userDetailStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The QR scanner (QRReaderActivity: the QR shortcut, /app/qr-scaner): the cards' checks and a
            // scanned code's action.
            map.put(uz.myid.android.sdk.QrScannerViewModel.class, () -> new uz.myid.android.sdk.QrScannerViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), singletonC.barcodeQrRepositoryProvider.get(),
                    LoggingManager.INSTANCE, singletonC.userPreferencesProvider.get(), singletonC.systemInteractorProvider.get()));
            // A link opened from outside (DeeplinkViaBarcode): its code's action, a contact's chat, the
            // pinned mini app cleared.
            map.put(uz.myid.android.sdk.TransferQrViewModel.class, () -> new uz.myid.android.sdk.TransferQrViewModel(
                    singletonC.barcodeQrRepositoryProvider.get(), new uz.myid.android.sdk.TransferHistoryRepositoryImpl(),
                    LoggingManager.INSTANCE, new uz.myid.android.sdk.PinServiceManagerImpl(singletonC.serviceDataStorageLegacyProvider.get()),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.systemInteractorProvider.get(),
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get())));
            // The virtual Visa card (AddingVisaVirtualActivity): the cards from the database and the
            // Visa offer and its creation from the server.
            map.put(uz.click.evo.ui.mycards.visa.addvisa.AddingVisaViewModel.class, () -> new uz.click.evo.ui.mycards.visa.addvisa.AddingVisaViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.VisaVirtualRepositoryImpl(), LoggingManager.INSTANCE));
            // The card's details (MyCardInfoActivity and its operations fragment share it): the stored
            // cards, the phone number and the fraud flag. The legacy storages are the store interfaces'
            // implementations (the same members over the data stores).
            map.put(uz.myid.android.sdk.CardsViewModel9.class, () -> new uz.myid.android.sdk.CardsViewModel9(
                    new CardsRepositoryImpl(),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    (uz.click.evo.data.local.pref.store.SettingsStorage) singletonC.settingsStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The card's operations (MyCardInfoOperationFragment): contactless payment and the ads are
            // stand-ins (NoContactlessPayment, NoAdsRepository: the HCE SDK and the ad server are out).
            map.put(uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationViewModel.class, () -> new uz.click.evo.ui.mycards.cardinfo.operation.MyCardInfoOperationViewModel(
                    new CardsRepositoryImpl(), new uz.myid.android.sdk.NoContactlessPayment(),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.click.evo.data.repository.WalletRepositoryImpl(),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    (uz.click.evo.data.local.pref.store.SettingsStorage) singletonC.settingsStorageLegacyProvider.get(),
                    (uz.click.evo.data.local.pref.store.CardStorage) singletonC.cardStorageLegacyProvider.get(),
                    new uz.myid.android.sdk.NoAdsRepository(), LoggingManager.INSTANCE));
            // The wallet: its creation (CreateWalletActivity), activation (ActivateWalletActivity) and
            // top-up from a Visa card (ReplenishmentWithVisaActivity).
            map.put(uz.click.evo.ui.mycards.wallet.CreateWalletViewModel.class, () -> new uz.click.evo.ui.mycards.wallet.CreateWalletViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.WalletRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.CardsWalletViewModel.class, () -> new uz.myid.android.sdk.CardsWalletViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.WalletRepositoryImpl(),
                    singletonC.userDetailStorageLegacyProvider.get(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            map.put(uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaViewModel.class, () -> new uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaViewModel(
                    new uz.click.evo.data.repository.TransferRepositoryImpl(), LoggingManager.INSTANCE));
            // The top-up's payment page and its status (ReplenishmentDetailActivity, ReplenishmentConfirmActivity).
            map.put(uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailViewModel.class, () -> new uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailViewModel(
                    new uz.click.evo.data.repository.WalletRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmViewModel.class, () -> new uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmViewModel(
                    new uz.click.evo.data.repository.WalletRepositoryImpl(), LoggingManager.INSTANCE));
            // The wallet offer after registration (WalletRegisterInfoActivity): "OPENED" from its intent, the
            // profile's birth date for the wallet's creation.
            map.put(uz.click.evo.ui.auth.wallet.WalletAuthViewModel.class, () -> new uz.click.evo.ui.auth.wallet.WalletAuthViewModel(
                    LoggingManager.INSTANCE, savedStateHandle, new uz.click.evo.data.repository.WalletRepositoryImpl(),
                    profileService(), singletonC.systemInteractorProvider.get()));
            // The older registration's birth-date step (WalletDatePickerActivity): the wallet created with the
            // picked date (wallet.create), the card list, the profile's birth date (settings.change.profile).
            map.put(uz.click.evo.ui.personalize.wallet.WalletViewModel.class, () -> new uz.click.evo.ui.personalize.wallet.WalletViewModel(
                    new SettingsRepositoryImpl(), new uz.click.evo.data.repository.WalletRepositoryImpl(), new CardsRepositoryImpl(),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    singletonC.systemInteractorProvider.get(), LoggingManager.INSTANCE));
            // The card order's steps (OrderCardActivity and its fragments): the banks' directory, the
            // profile, and the photos read and sent by the order interactor.
            map.put(uz.myid.android.sdk.CardApplicationViewModel2.class, () -> new uz.myid.android.sdk.CardApplicationViewModel2(
                    new CardApplicationDataSource(), new SettingsRepositoryImpl(), singletonC.userPreferencesProvider.get(),
                    singletonC.userDetailStorageLegacyProvider.get(),
                    new uz.click.evo.ui.cardapplication.order_card.OrderCardInteractorImpl(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The debts screen (DebtActivity and its fragments share it).
            map.put(SummaryViewModel2.class, () -> new SummaryViewModel2(new DebtRepositoryImpl(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The report categories page (ReportsActivity.categoryIntent): its filter, months and each month's categories.
            map.put(uz.click.evo.ui.reports.pages.ReportFilterableViewModel.class, () -> new uz.click.evo.ui.reports.pages.ReportFilterableViewModel(
                    LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.reports.verticalmonths.MonthlyContainerViewModel.class, () -> new uz.click.evo.ui.reports.verticalmonths.MonthlyContainerViewModel(
                    new uz.click.evo.ui.reports.verticalmonths.MonthlyContainerInteractorImpl(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.SummaryViewModel.class, () -> new uz.myid.android.sdk.SummaryViewModel(
                    new uz.click.evo.data.repository.ReportRepositoryImpl(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // A report category's payments (ClickReportsListFragment, opened from the categories page).
            map.put(uz.myid.android.sdk.TransactionHistoryViewModel.class, () -> new uz.myid.android.sdk.TransactionHistoryViewModel(
                    new uz.click.evo.ui.reports.listreports.ReportListInteractorImpl(), LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The widget settings screen (WidgetSettingsActivity): the widget slots and the balance switch.
            map.put(ServiceWidgetViewModel.class, () -> new ServiceWidgetViewModel(
                    singletonC.settingsStorageLegacyProvider.get(), singletonC.serviceWidgetAppStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE));
            // The story opened from a notification and its views and likes (DetailStoriesFromNotificationActivity).
            map.put(DetailStoriesFromNotificationViewModel.class, () -> new DetailStoriesFromNotificationViewModel(
                    new StoriesInteractorImpl(new NewsRepositoryImpl(), LocalDatabase.INSTANCE.getInstanceDatabase().storyDao()),
                    LoggingManager.INSTANCE));
            map.put(DetailStoriesNotificationViewModel.class, () -> new DetailStoriesNotificationViewModel(
                    new StoriesInteractorImpl(new NewsRepositoryImpl(), LocalDatabase.INSTANCE.getInstanceDatabase().storyDao()),
                    LoggingManager.INSTANCE));
            // The favourites list (FavoritesActivity): favourites from the server and the database,
            // the widget slots, and adding a favourite to a home.
            map.put(uz.myid.android.sdk.FavouritesViewModel2.class, () -> new uz.myid.android.sdk.FavouritesViewModel2(
                    new uz.click.evo.data.repository.FavouritesRepositoryImpl(),
                    singletonC.serviceWidgetAppStorageLegacyProvider.get(),
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    LoggingManager.INSTANCE));
            // The payment's home selector (MyHomePaymentHomeSelectorNavRoute, MyHomeContract): the
            // user's homes from the server, kept in my_home_table.
            map.put(uz.myid.android.sdk.MyHomeViewModel3.class, () -> new uz.myid.android.sdk.MyHomeViewModel3(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The home selector (MyHomeSelectorNavRoute): the route's home, the homes as the
            // payment's selector loads them, the flag's count of homes opened without the list.
            map.put(uz.myid.android.sdk.HomeSelectorViewModel.class, () -> new uz.myid.android.sdk.HomeSelectorViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.featureFlagsCheckerProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get(),
                    savedStateHandle));
            // A home account's payment (HomePaymentDetailsNavRoute): the account as the home's list
            // loaded it (or the push's home's "myhome.v2.account.list"), the auto payment's status.
            map.put(uz.myid.android.sdk.PaymentDetailsViewModel.class, () -> new uz.myid.android.sdk.PaymentDetailsViewModel(
                    new uz.myid.android.sdk.MyHomePaymentDetailsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // An account's date and balance notifications: set and deleted on the server
            // ("myhome.v2.notification.by.date.update"/"by.amount.update"), the kept account updated.
            map.put(uz.myid.android.sdk.DateNotificationViewModel.class, () -> new uz.myid.android.sdk.DateNotificationViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(uz.myid.android.sdk.BalanceNotificationViewModel.class, () -> new uz.myid.android.sdk.BalanceNotificationViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The bulk payment's details (MyHomeBulkPaymentDetailsNavRoute): the chosen accounts as the
            // home's list kept them, their amounts kept as the accounts' amounts.
            map.put(uz.myid.android.sdk.BulkPaymentDetailsViewModel.class, () -> new uz.myid.android.sdk.BulkPaymentDetailsViewModel(
                    new uz.myid.android.sdk.MyHomePaymentDetailsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    singletonC.systemInteractorProvider.get(), new uz.myid.android.sdk.DefaultDispatcherProvider(),
                    singletonC.analyticsTrackerProvider.get(), kotlinx.serialization.json.Json.Default,
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // Its confirmation (MyHomeBulkPaymentConfirmNavRoute): the chosen accounts as the home's list
            // kept them, the cached cards, the rate of a foreign card's total, the accounts' payment by
            // the homes' repository ("myhome.v2.payment" with every account in its payment_list).
            map.put(uz.myid.android.sdk.MyHomeBulkPaymentViewModel.class, () -> new uz.myid.android.sdk.MyHomeBulkPaymentViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    new uz.myid.android.sdk.MyHomePaymentDetailsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.DefaultDispatcherProvider(), kotlinx.serialization.json.Json.Default,
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The home screen (MyHomeRootNavRoute): the homes as pages (my_home_table, "myhome.v2.list"),
            // the home's accounts and monthly spendings (one MyHomeStatsRepository for both), services,
            // ads, the documents link, the shared balance visibility.
            map.put(uz.myid.android.sdk.HomeViewModel.class, () -> {
                uz.myid.android.sdk.MyHomeStatsRepository myHomeStats = new uz.myid.android.sdk.MyHomeStatsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get());
                return new uz.myid.android.sdk.HomeViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.MyHomePagesRepository(new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(), uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    singletonC.cardDataStoreProvider.get(),
                    new uz.myid.android.sdk.CaptchaImageSource(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    new uz.myid.android.sdk.MyHomeAdsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    new uz.myid.android.sdk.DefaultDispatcherProvider(), myHomeStats, myHomeStats,
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get()),
                    singletonC.heldRequestOtpVerificationProvider.get(), savedStateHandle);
            });
            // The home screen's tabs (MyHomeRootNavRoute) and its services tab: the services
            // ("myhome.v2.services.get"), the tab's header image and adverts.
            map.put(uz.myid.android.sdk.MyHomeRootViewModel.class, () -> new uz.myid.android.sdk.MyHomeRootViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), savedStateHandle));
            map.put(uz.myid.android.sdk.CategoryViewModel.class, () -> new uz.myid.android.sdk.CategoryViewModel(
                    new uz.myid.android.sdk.CaptchaImageSource(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    new uz.myid.android.sdk.MyHomeServiceAdsRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The home's create/edit form (MyHomeCreateEditNavigationRoute): the home added, changed or
            // deleted on the server ("myhome.v2.add"/"update"/"delete"), the homes in my_home_table,
            // the images a home can take ("myhome.v2.default.images.get").
            map.put(uz.myid.android.sdk.HomeEditViewModel.class, () -> new uz.myid.android.sdk.HomeEditViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    new uz.click.evo.data.repository.MyHomeImagesRepositoryImpl(),
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get()),
                    singletonC.heldRequestOtpVerificationProvider.get(), savedStateHandle));
            // The home's access (MyHomeAccessNavRoute): its shared users and share link
            // ("myhome.v2.shared.users.get", "myhome.v2.share.link.generate", "myhome.v2.shared.user.remove"),
            // the homes (leaving a shared home).
            map.put(uz.myid.android.sdk.MyHomeAccessViewModel.class, () -> new uz.myid.android.sdk.MyHomeAccessViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.ToastInteractor(singletonC.sessionControllerProvider.get()),
                    new uz.myid.android.sdk.MyHomeAccessRepository(uz.myid.android.sdk.MyHomeAccessApi.Companion.get()),
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The home's users (MyHomeUsersNavRoute): the same users, kept for the process.
            map.put(uz.myid.android.sdk.MyHomeUsersViewModel.class, () -> new uz.myid.android.sdk.MyHomeUsersViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.MyHomeAccessRepository(uz.myid.android.sdk.MyHomeAccessApi.Companion.get()),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // My Home's help (HomeHelpNavRoute): its support phones ("myhome.v2.phone.directory.get").
            map.put(uz.myid.android.sdk.HeldRequestOtpViewModel.class, () -> new uz.myid.android.sdk.HeldRequestOtpViewModel(
                    new uz.myid.android.sdk.MyHomeSupportRepository(uz.myid.android.sdk.MyHomeScreenApi.Companion.get()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The phone input (PhoneInputRoute, the first screen of a fresh start): registration
            // over the auth interactor, the support link and the telecom anti-fraud session.
            map.put(uz.myid.android.sdk.AuthViewModel.class, () -> new uz.myid.android.sdk.AuthViewModel(
                    new uz.click.evo.ui.auth.AuthInteractorImpl(), singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.telecomAntiFraudProvider.get(),
                    new uz.myid.android.sdk.MiniAppServiceRepository(singletonC.remoteConfigClientProvider.get()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The PIN entry (PinEntryNavRoute: the start when a PIN is stored, and the lock
            // screen): the PIN checked by the server or against the stored hash, fingerprint
            // login, forgot PIN. Safe mode, the web part's URL list and the start trace are
            // stand-ins (SafeModeOff, InMemoryWebViewRepository, LogTraceSink).
            map.put(uz.myid.android.sdk.PinEntryViewModel.class, () -> new uz.myid.android.sdk.PinEntryViewModel(
                    singletonC.ioScopeProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), new uz.click.evo.ui.pinentry.PinEntryInteractorImpl(),
                    new uz.myid.android.sdk.SafeModeOff(), new uz.click.evo.data.repository.ResetPinRepositoryImpl(),
                    new CardsRepositoryImpl(), new uz.myid.android.sdk.InMemoryWebViewRepository(),
                    new SettingsRepositoryImpl(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.userDetailDataStoreProvider.get(), new uz.myid.android.sdk.RsaKeystoreCipher(),
                    LoggingManager.INSTANCE, singletonC.settingsStorageLegacyProvider.get(),
                    singletonC.telecomAntiFraudProvider.get(), new uz.myid.android.sdk.LogTraceSink(),
                    singletonC.vibratorManagerProvider.get(), savedStateHandle,
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The Click Pass / HUMO Pay PIN: the PIN checked by the login call, offline against the
            // PIN stored for the fingerprint.
            map.put(uz.myid.android.sdk.PinEntryViewModel2.class, () -> new uz.myid.android.sdk.PinEntryViewModel2(
                    new uz.click.evo.ui.pinentry.PinEntryInteractorImpl(), new uz.myid.android.sdk.RsaKeystoreCipher(),
                    LoggingManager.INSTANCE, new uz.click.evo.data.repository.ResetPinRepositoryImpl(),
                    singletonC.userPreferencesProvider.get(), singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.vibratorManagerProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), savedStateHandle,
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The root screen after the PIN (RootNavRoute): its state, the drawer's and the AI
            // button's actions and the anti-fraud dialog.
            map.put(uz.myid.android.sdk.PageCache.class, () -> new uz.myid.android.sdk.PageCache(savedStateHandle, new CardsRepositoryImpl()));
            // The root screen's drawer (RootDrawerMenu): the user's name, phone, avatar and level, the
            // premium banner (the premium service a stand-in answering unpaid) and the links.
            map.put(uz.click.evo.ui.navigator.menu.NavigatorMenuViewModel.class, () -> new uz.click.evo.ui.navigator.menu.NavigatorMenuViewModel(
                    savedStateHandle, new uz.click.evo.data.repository.UnpaidPremiumRepository(),
                    profileService(),
                    singletonC.userDetailStorageLegacyProvider.get(), singletonC.settingsStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE, singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.configStoreProvider.get(), singletonC.systemInteractorProvider.get()));
            // The technical support screen (TechnicalSupportRoute, the root drawer's support entry):
            // the app's language for the links and the premium flag.
            map.put(uz.click.evo.screens.support.TechnicalSupportViewModel.class, () -> new uz.click.evo.screens.support.TechnicalSupportViewModel(
                    singletonC.localeConfigurationProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.userDetailStorageLegacyProvider.get()));
            // The about screen (AboutNavRoute): the version, the offline flag from the route, the
            // Cleo offer flag, the language for the language pickers.
            map.put(uz.myid.android.sdk.AboutViewModel.class, () -> new uz.myid.android.sdk.AboutViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.localeConfigurationProvider.get(),
                    singletonC.buildConfigProviderProvider.get(), singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.featureFlagsCheckerProvider.get()));
            // The Click Pass screen (ClickPassRoute): the cards from the card table, the loyalty cards,
            // the Click Pass token and time difference of the settings store, the route's online flag.
            map.put(uz.myid.android.sdk.ClickPassViewModel.class, () -> new uz.myid.android.sdk.ClickPassViewModel(
                    new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(),
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.vibratorManagerProvider.get(),
                    singletonC.configStoreProvider.get(), singletonC.pushMessageControllerProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.systemInteractorProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The shake-action settings (ShakeActionNavRoute): the shake switch and the chosen action in
            // the settings store.
            map.put(uz.myid.android.sdk.ShortcutsViewModel.class, () -> new uz.myid.android.sdk.ShortcutsViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.appEventAnalyticsProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The trusted devices (TrustedDevicesNavRoute): the server's device list and revocations, this
            // device's id and the user's anti-fraud flag.
            map.put(uz.myid.android.sdk.TrustedDevicesViewModel.class, () -> new uz.myid.android.sdk.TrustedDevicesViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.TrustedDevicesRepository(singletonC.userDetailDataStoreProvider.get()),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The subscriptions (SubscriptionsNavRoute): the server's subscription.list.v2.
            map.put(uz.myid.android.sdk.SubscriptionViewModel2.class, () -> new uz.myid.android.sdk.SubscriptionViewModel2(
                    new uz.myid.android.sdk.SubscriptionRepository(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The security settings (SecurityNavRoute): fingerprint, lock and SMS-confirmation flags in the
            // settings store, Atto face pay through the profile service, and the log-out sequence the card
            // pickers run (wipe the data, the anti-fraud session) followed by a widget refresh.
            map.put(uz.myid.android.sdk.OtpVerificationViewModel4.class, () -> new uz.myid.android.sdk.OtpVerificationViewModel4(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.SecuritySettingsInteractor(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.settingsDataStoreImplProvider.get(),
                            uz.click.evo.data.remote.servicies.SettingsService.Companion.get()),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.userDetailDataStoreProvider.get(),
                    profileService(), singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.appEventAnalyticsProvider.get(),
                    new uz.myid.android.sdk.WidgetRefreshAction(singletonC.context()),
                    singletonC.telecomAntiFraudProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The PIN changer (PinChangerNavRoute): the current PIN checked by the login request and the
            // new one sent by settings.change.pin, both through PinChangerInteractorImpl.
            map.put(uz.myid.android.sdk.PinChangerViewModel.class, () -> new uz.myid.android.sdk.PinChangerViewModel(
                    new uz.click.evo.ui.pinchanger.PinChangerInteractorImpl(), profileService(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The older PIN changer (PinChangerActivity): the same interactor as the Compose one.
            map.put(uz.click.evo.ui.pinchanger.PinChangerViewModel.class, () -> new uz.click.evo.ui.pinchanger.PinChangerViewModel(
                    new uz.click.evo.ui.pinchanger.PinChangerInteractorImpl(), LoggingManager.INSTANCE));
            // The personal info (PersonalInfoRoute): the stored profile in the user-details store (the
            // phone in the settings store), the regions and the profile's region from the server, the
            // profile change and photo through the profile service, the identification status, and
            // the log-out sequence the security screen runs.
            map.put(uz.myid.android.sdk.ProfileEditViewModel.class, () -> new uz.myid.android.sdk.ProfileEditViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.click.evo.data.repository.AuthRepositoryImpl(),
                    singletonC.userDetailDataStoreProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    profileService(),
                    new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                    new uz.click.evo.data.repository.IdentificationRepositoryImpl(),
                    singletonC.telecomAntiFraudProvider.get(),
                    new uz.myid.android.sdk.WidgetRefreshAction(singletonC.context()),
                    new uz.myid.android.sdk.ImageFileHelper(), singletonC.featureFlagsCheckerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The delete-account info (DeleteAccountInfoNavRoute): the confirmation tick and the step's
            // events.
            map.put(uz.myid.android.sdk.OtpVerificationViewModel5.class, () -> new uz.myid.android.sdk.OtpVerificationViewModel5(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The delete-account reasons (DeleteAccountReasonNavRoute): the server's reasons.
            map.put(uz.myid.android.sdk.DeleteAccountViewModel.class, () -> new uz.myid.android.sdk.DeleteAccountViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), new uz.myid.android.sdk.ConfirmUseCase()));
            // The delete-account security step (DeleteAccountSecurityNavRoute): the stored number and the
            // request for the deletion's code.
            map.put(uz.myid.android.sdk.DeleteAccountSecurityViewModel.class, () -> new uz.myid.android.sdk.DeleteAccountSecurityViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    new uz.myid.android.sdk.ConfirmUseCase(), savedStateHandle));
            // The delete-account SMS code (DeleteAccountOtpNavRoute): the deletion, then the
            // clear-cache-and-log-out sequence.
            map.put(uz.myid.android.sdk.DeleteAccountOtpViewModel.class, () -> new uz.myid.android.sdk.DeleteAccountOtpViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get(), new uz.myid.android.sdk.ConfirmUseCase(),
                    singletonC.settingsDataStoreImplProvider.get(), new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get()), savedStateHandle));
            // The support request (SupportWriteRoute): the request sent through the settings
            // repository's addTicket (ProfileServiceImpl.confirm).
            map.put(uz.myid.android.sdk.SupportWriteViewModel.class, () -> new uz.myid.android.sdk.SupportWriteViewModel(
                    profileService(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), savedStateHandle,
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The mini app's welcome (WelcomeWebPartNavRoute): its offer and the offer's acceptance
            // on the menu's server calls.
            map.put(uz.myid.android.sdk.MiniAppWelcomeViewModel.class, () -> new uz.myid.android.sdk.MiniAppWelcomeViewModel(
                    singletonC.menuServiceRepositoryProvider.get(), savedStateHandle,
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The mini app's web part (WebPartActivity): the page's URL checked against the server's
            // list (webview.whitelist, kept in approved_web_view_urls), the guest session, the pinned
            // mini app, its rating and favourite, the disclaimer's acceptance on the menu's calls.
            map.put(uz.click.evo.ui.web.MiniAppWebViewModel.class, () -> new uz.click.evo.ui.web.MiniAppWebViewModel(
                    new uz.myid.android.sdk.WebViewRepositoryImpl(
                            new uz.myid.android.sdk.ApprovedWebViewUrlDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase()),
                            singletonC.userDetailDataStoreProvider.get()),
                    singletonC.menuServiceRepositoryProvider.get(), singletonC.menuV2RepositoryProvider.get(),
                    new uz.myid.android.sdk.MiniAppServiceRepository(singletonC.remoteConfigClientProvider.get()),
                    savedStateHandle, LoggingManager.INSTANCE,
                    new uz.myid.android.sdk.PinServiceManagerImpl(singletonC.serviceDataStorageLegacyProvider.get()),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.userDetailDataStoreProvider.get(),
                    singletonC.featureFlagsCheckerProvider.get(),
                    new ThemeController(singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get()),
                    singletonC.devFeatureFlagProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.systemInteractorProvider.get()));
            // The web part's pay sheet: the cached cards, the service's check (miniapp.is-valid-service-id)
            // and the payment.
            map.put(uz.myid.android.sdk.CardPaymentViewModel.class, () -> new uz.myid.android.sdk.CardPaymentViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    new uz.myid.android.sdk.CodeVerifier(new uz.myid.android.sdk.MiniAppServiceRepository(singletonC.remoteConfigClientProvider.get())),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The web part's menu pages: about (the mini app's name, logo, description and offer from the
            // fragment's arguments) and rating (miniapp.rating.get, miniapp.rating.set).
            map.put(uz.myid.android.sdk.OfferDetailsViewModel.class, () -> new uz.myid.android.sdk.OfferDetailsViewModel(
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(uz.myid.android.sdk.RatingViewModel.class, () -> new uz.myid.android.sdk.RatingViewModel(
                    new uz.myid.android.sdk.MiniAppServiceRepository(singletonC.remoteConfigClientProvider.get()),
                    savedStateHandle, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The web part's support page: a message to the mini app's support (menu.send.feedback).
            map.put(uz.myid.android.sdk.OtpVerificationViewModel3.class, () -> new uz.myid.android.sdk.OtpVerificationViewModel3(
                    singletonC.menuServiceRepositoryProvider.get(), savedStateHandle,
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The multi payments screen (MultiPaymentsNavRoute): the services in the route's JSON,
            // decoded on the IO dispatcher.
            map.put(uz.myid.android.sdk.MultiPaymentsViewModel.class, () -> new uz.myid.android.sdk.MultiPaymentsViewModel(
                    singletonC.systemInteractorProvider.get(), new uz.myid.android.sdk.DefaultDispatcherProvider(),
                    singletonC.analyticsTrackerProvider.get(), kotlinx.serialization.json.Json.Default,
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // Its confirmation (MultiPaymentsConfirmNavRoute): the cached cards, the rate of a
            // non-UZS card (payment.rate) and the payment (multipayment).
            map.put(uz.myid.android.sdk.MultiPaymentConfirmViewModel.class, () -> new uz.myid.android.sdk.MultiPaymentConfirmViewModel(
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.DefaultDispatcherProvider(), kotlinx.serialization.json.Json.Default,
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The payment confirmation (PaymentConfirmationRoute): the route, the payment the navigator
            // keeps under its argsToken, the cached cards, and the payment (payment; a My Home
            // account's by the homes' repository, "myhome.v2.payment"; an invoice's, invoice.accept).
            map.put(uz.myid.android.sdk.PaymentConfirmationViewModel.class, () -> {
                uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute route =
                        uz.click.evo.screens.payment.confirmation.PaymentConfirmationScreenKt.paymentConfirmationRoute(savedStateHandle);
                return new uz.myid.android.sdk.PaymentConfirmationViewModel(
                        new uz.click.evo.data.repository.PaymentRepositoryImpl(), new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()),
                        new uz.myid.android.sdk.FavouritesDataSource(new uz.click.evo.data.repository.FavouritesRepositoryImpl()),
                        new uz.myid.android.sdk.PassportImageEncoder(), singletonC.systemInteractorProvider.get(),
                        singletonC.analyticsTrackerProvider.get(), singletonC.remoteConfigClientProvider.get(),
                        route, singletonC.paymentStoreProvider.get().get(route.getArgsToken()),
                        new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                        new uz.click.evo.data.repository.InvoiceRepositoryImpl());
            });
            // The Visa card holder screen (VisaCardHolderRoute): the card from the route, the
            // holder's names typed in.
            map.put(uz.myid.android.sdk.TransferVisaCardViewModel.class, () -> new uz.myid.android.sdk.TransferVisaCardViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            // The transfer screen (TransferNavRoute): the user's cards from Room, the limits of
            // transfer.data, the transfer by transfer.card (a Visa card) or the chat's message.
            // The transfer chat's request sheet (AcceptRequestDialog): invoice.accept from the selected card,
            // then the cards' balances anew.
            // The transfer between the user's own cards: the stored cards, transfer.data and
            // transfer.card by the interactor, the payment status by the wallet repository.
            map.put(uz.myid.android.sdk.BetweenMyCardTransferViewModel.class, () -> new uz.myid.android.sdk.BetweenMyCardTransferViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.ui.transfer.TransferInteractorImpl(),
                    new uz.click.evo.data.repository.WalletRepositoryImpl(), singletonC.userDetailStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE));
            // The payment history of one service (PaymentHistoryActivity): history.click by the service's id.
            map.put(uz.myid.android.sdk.PaymentHistoryViewModel2.class, () -> new uz.myid.android.sdk.PaymentHistoryViewModel2(
                    new uz.click.evo.data.repository.PaymentRepositoryImpl(), uz.myid.android.sdk.PaymentsApi.Companion.get(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The older card-to-card transfer: the stored cards, transfer.data and transfer.card by the interactor.
            map.put(uz.click.evo.ui.transfer.TransferViewModel.class, () -> new uz.click.evo.ui.transfer.TransferViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.ui.transfer.TransferInteractorImpl(),
                    singletonC.userDetailStorageLegacyProvider.get(), LoggingManager.INSTANCE));
            // The older search screen (SearchActivity): service.search by the interactor, the opened
            // service marked as the Compose search marks it, the user's flags.
            map.put(uz.click.evo.ui.search.SearchViewModel.class, () -> new uz.click.evo.ui.search.SearchViewModel(
                    singletonC.menuServiceRepositoryProvider.get(),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    new interactor.SearchInteractor(), LoggingManager.INSTANCE, singletonC.appStateProvider.get(),
                    singletonC.appEventAnalyticsProvider.get()));
            // The older My Home list (MyHomeActivity; the RESULT extra is its select mode) and its empty
            // screen: the homes of "myhome.v2.list" kept in my_home_table.
            map.put(uz.click.evo.ui.myhome.add.MyHomeViewModel.class, () -> new uz.click.evo.ui.myhome.add.MyHomeViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(), LoggingManager.INSTANCE, savedStateHandle));
            map.put(uz.click.evo.ui.myhome.add.empty.MyHomeEmptyViewModel.class, () -> new uz.click.evo.ui.myhome.add.empty.MyHomeEmptyViewModel(
                    new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(), LoggingManager.INSTANCE));
            // The older My Home payment chain: a home's payments, a payment's info and "myhome.payment" over
            // MyHomePaymentRepositoryImpl; the confirmation's cards and rates.
            map.put(uz.click.evo.ui.myhome.payment.MyHomePaymentViewModel.class, () -> new uz.click.evo.ui.myhome.payment.MyHomePaymentViewModel(
                    new uz.click.evo.data.repository.MyHomePaymentRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoViewModel.class, () -> new uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoViewModel(
                    new uz.click.evo.data.repository.MyHomePaymentRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmViewModel.class, () -> new uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    new uz.click.evo.ui.myhome.payment.MyHomePaymentInteractorImpl(),
                    new uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmInteractorImpl(), LoggingManager.INSTANCE));
            // The Visa Direct transfer: the stored cards, the report of a payment and the Visa Direct calls.
            map.put(uz.click.evo.ui.mycards.visa.visadirect.VisaDirectViewModel.class, () -> new uz.click.evo.ui.mycards.visa.visadirect.VisaDirectViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    new uz.click.evo.data.repository.TransferRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.FlightSearchViewModel.class, () -> new uz.myid.android.sdk.FlightSearchViewModel(
                    new uz.click.evo.ui.airticket.booking.BookinAirTicketInteractorImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengerViewModel.class, () -> new uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengerViewModel(
                    new uz.click.evo.ui.airticket.booking.BookinAirTicketInteractorImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.confirmation.PaymentConfirmationViewModel.class, () -> new uz.click.evo.ui.confirmation.PaymentConfirmationViewModel(
                    new CardsRepositoryImpl(), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    new uz.click.evo.data.repository.InvoiceRepositoryImpl(), singletonC.analyticsTrackerProvider.get(),
                    new uz.click.evo.data.repository.DownloadingRepositoryImpl()));
            map.put(uz.click.evo.ui.identification.tariff.WalletTariffInfoViewModel.class, () -> new uz.click.evo.ui.identification.tariff.WalletTariffInfoViewModel(
                    new uz.click.evo.data.repository.WalletRepositoryImpl(), LoggingManager.INSTANCE,
                    uz.click.evo.data.remote.servicies.WalletService.Companion.get()));
            map.put(uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoViewModel.class, () -> new uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoViewModel(
                    new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(), LoggingManager.INSTANCE));
            // The passenger form (AddPassengerForAirTicketActivity) and the flights found (AirTicketSchedulesActivity).
            map.put(uz.myid.android.sdk.CertificateViewModel.class, () -> new uz.myid.android.sdk.CertificateViewModel(
                    new AirTicketsRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.TicketSearchViewModel.class, () -> new uz.myid.android.sdk.TicketSearchViewModel(
                    new uz.myid.android.sdk.FlightSearchRepositoryImpl(new AirTicketsRepositoryImpl()), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // The identification's payment (IdentificationPaymentActivity).
            map.put(uz.myid.android.sdk.CardPaymentViewModel2.class, () -> new uz.myid.android.sdk.CardPaymentViewModel2(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), new uz.click.evo.data.repository.PaymentRepositoryImpl(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The loyalty cards: adding one, its partner, the list.
            map.put(uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardViewModel.class, () -> new uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardViewModel(
                    new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardViewModel.class, () -> new uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardViewModel(
                    new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyViewModel.class, () -> new uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyViewModel(
                    new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(), LoggingManager.INSTANCE));
            // The card added (CardAddedActivity); no card emulation, as for the card's operations.
            map.put(uz.click.evo.ui.mycards.addcard.cardadded.CardAddedViewModel.class, () -> new uz.click.evo.ui.mycards.addcard.cardadded.CardAddedViewModel(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), new uz.myid.android.sdk.NoContactlessPayment(),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get()));
            // An indoor place's payment (IndoorPaymentActivity): the place opened is recorded as last seen.
            map.put(uz.myid.android.sdk.ServiceMapPresenter.class, () -> new uz.myid.android.sdk.ServiceMapPresenter(
                    new uz.myid.android.sdk.LastSeenServiceRepository(new uz.myid.android.sdk.LastSeenServiceDaoImpl(LocalDatabase.INSTANCE.getInstanceDatabase())),
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The fast payment's cards and loyalty cards (FastPaymentActivity).
            map.put(uz.myid.android.sdk.CardsViewModel2.class, () -> new uz.myid.android.sdk.CardsViewModel2(
                    new uz.myid.android.sdk.ApiService5Impl(new CardsRepositoryImpl()), new uz.click.evo.data.repository.LoyaltyCardRepositoryImpl(),
                    LoggingManager.INSTANCE, singletonC.userPreferencesProvider.get(),
                    new ThemeController(singletonC.settingsStorageLegacyProvider.get(), singletonC.userDetailStorageLegacyProvider.get()),
                    singletonC.systemInteractorProvider.get()));
            // A report's web ticket (WebTicketActivity).
            map.put(uz.myid.android.sdk.WebTicketViewModel.class, () -> new uz.myid.android.sdk.WebTicketViewModel(
                    LoggingManager.INSTANCE, uz.click.evo.data.remote.servicies.ReportService.Companion.get()));
            // Turning premium off (PremiumTurnOffActivity), on the premium stand-in PremiumActivity's view model uses.
            map.put(uz.click.evo.ui.premium.turnoff.PremiumTurnOffViewModel.class, () -> new uz.click.evo.ui.premium.turnoff.PremiumTurnOffViewModel(
                    new uz.click.evo.data.repository.UnpaidPremiumRepository(), LoggingManager.INSTANCE));
            // The offline indoor payment's amount (OfflineIndoorPaymentActivity) and a Tashtrans ticket's timer.
            map.put(uz.myid.android.sdk.AmountInputViewModel2.class, () -> new uz.myid.android.sdk.AmountInputViewModel2(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The offline payment by phone number's amount (OfflinePayActivity).
            map.put(uz.myid.android.sdk.AmountViewModel.class, () -> new uz.myid.android.sdk.AmountViewModel(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            // The offline add-card form's NFC, camera and gallery reading and its USSD request (AddCardOfflineActivity).
            map.put(uz.myid.android.sdk.CardReaderViewModel.class, () -> new uz.myid.android.sdk.CardReaderViewModel(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            map.put(uz.myid.android.sdk.PaymentTimerViewModel.class, () -> new uz.myid.android.sdk.PaymentTimerViewModel(
                    LoggingManager.INSTANCE, singletonC.userPreferencesProvider.get(), singletonC.systemInteractorProvider.get()));
            // The identification's data (IdentificationDataActivity).
            map.put(uz.myid.android.sdk.IdentityVerificationViewModel.class, () -> new uz.myid.android.sdk.IdentityVerificationViewModel(
                    new uz.click.evo.data.repository.IdentificationRepositoryImpl(), singletonC.userDetailStorageLegacyProvider.get(),
                    LoggingManager.INSTANCE, savedStateHandle, singletonC.appEventAnalyticsProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.systemInteractorProvider.get(),
                    new SettingsRepositoryImpl(), singletonC.telecomAntiFraudProvider.get()));
            // The face checks (IdentificationVerifyActivity, FaceVerificationActivity): identification.verify and the
            // callback request through VerificationRepository; the eligibility check as for the tips before them.
            map.put(uz.myid.android.sdk.VerifyViewModel.class, () -> new uz.myid.android.sdk.VerifyViewModel(
                    verificationRepository(), singletonC.context(), singletonC.systemInteractorProvider.get(), singletonC.userDetailStorageLegacyProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), new SettingsRepositoryImpl(),
                    new uz.myid.android.sdk.EligibilityChecker(singletonC.featureFlagsCheckerProvider.get(),
                            new uz.myid.android.sdk.TafProfileRepository()),
                    new uz.myid.android.sdk.SequentialRunner(
                            new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                            singletonC.telecomAntiFraudProvider.get()),
                    LoggingManager.INSTANCE, savedStateHandle));
            // The SMS code of a held request (NumberVerificationActivity): its resend through ConfirmationApiImpl.
            map.put(uz.myid.android.sdk.SmsConfirmationViewModel.class, () -> new uz.myid.android.sdk.SmsConfirmationViewModel(
                    uz.myid.android.sdk.BaseRepository.Companion.getAppConfirmationApi(), new uz.click.evo.data.repository.AuthRepositoryImpl(),
                    LoggingManager.INSTANCE, singletonC.settingsStorageLegacyProvider.get(), singletonC.systemInteractorProvider.get()));
            map.put(uz.myid.android.sdk.PaymentViewModel2.class, () -> new uz.myid.android.sdk.PaymentViewModel2(
                    new uz.myid.android.sdk.CalculationManager(new CardsRepositoryImpl()),
                    new uz.click.evo.ui.transfer.TransferInteractorImpl(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // Its comment sheet (AddCommentDialog): chat.message.edit with the typed comment.
            map.put(uz.myid.android.sdk.ConfirmViewModel.class, () -> new uz.myid.android.sdk.ConfirmViewModel(
                    new uz.click.evo.ui.transfer.TransferInteractorImpl(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            // Its invoice sheet (SendCodeDialog): invoice.accept from the selected card.
            map.put(uz.myid.android.sdk.PaymentViewModel.class, () -> new uz.myid.android.sdk.PaymentViewModel(
                    new uz.myid.android.sdk.CalculationManager(new CardsRepositoryImpl()),
                    new uz.click.evo.ui.transfer.TransferInteractorImpl(), LoggingManager.INSTANCE,
                    singletonC.systemInteractorProvider.get()));
            map.put(uz.myid.android.sdk.TransferChatViewModel2.class, () -> {
                uz.click.evo.ui.transfer.TransferInteractorImpl transferInteractor = new uz.click.evo.ui.transfer.TransferInteractorImpl();
                return new uz.myid.android.sdk.TransferChatViewModel2(
                        singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                        new uz.myid.android.sdk.TransferLimitsCalculator(transferInteractor, singletonC.userDetailDataStoreProvider.get()),
                        new CardsRepositoryImpl(), transferInteractor, singletonC.cardDataStoreProvider.get(),
                        new uz.click.evo.data.repository.PaymentRepositoryImpl(), singletonC.localeConfigurationProvider.get(),
                        savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The notifications screen (NotificationsNavRoute): the stored notifications and the
            // invoices (the app's InvoiceRepository), refetched on a push message.
            map.put(uz.myid.android.sdk.NotificationsViewModel2.class, () -> new uz.myid.android.sdk.NotificationsViewModel2(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.InvoiceSourceImpl(), singletonC.notificationRepositoryProvider.get(),
                    savedStateHandle, singletonC.pushMessageControllerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The settings screen (SettingsRoute): language, fast transfer, Ramadan time and the
            // notification flag in the settings and widget stores, the language sent to the server.
            map.put(uz.myid.android.sdk.SettingsViewModel3.class, () -> new uz.myid.android.sdk.SettingsViewModel3(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new SettingsRepositoryImpl(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.localeConfigurationProvider.get(), singletonC.configsStorageLegacyProvider.get(),
                    singletonC.ioScopeProvider.get(), singletonC.context(), savedStateHandle,
                    new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                            singletonC.settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default),
                    singletonC.mindboxManagerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The demo root (DemoRootNavRoute, the start when the demo-screen flag is on): the
            // registration prompt and its two events.
            map.put(uz.myid.android.sdk.VerificationViewModel.class, () -> new uz.myid.android.sdk.VerificationViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The auth chain after the phone input (SmsVerificationNavRoute, PinCreationNavRoute,
            // PinConfirmationNavRoute): the SMS code (login, registration or PIN reset, the full
            // reset wiping the stored data), the new PIN and its confirmation.
            // The language choice (ChooseLanguageNavRoute): the locale set through the app's
            // LocaleConfiguration, the pick reported as language_click.
            map.put(uz.click.evo.screens.registration.language.ChooseLanguageViewModel.class, () -> new uz.click.evo.screens.registration.language.ChooseLanguageViewModel(
                    singletonC.context(), singletonC.localeConfigurationProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.featureFlagsCheckerProvider.get()));
            map.put(uz.myid.android.sdk.SmsVerificationViewModel.class, () -> new uz.myid.android.sdk.SmsVerificationViewModel(
                    new uz.click.evo.ui.auth.AuthInteractorImpl(), singletonC.ioScopeProvider.get(),
                    singletonC.systemInteractorProvider.get(), savedStateHandle,
                    singletonC.analyticsTrackerProvider.get(), singletonC.settingsStorageLegacyProvider.get(),
                    new uz.click.evo.data.repository.ResetPinRepositoryImpl(),
                    new uz.myid.android.sdk.ClearAllDataAction(new uz.click.evo.ui.resetpin.ResetPinInteractorImpl()),
                    singletonC.telecomAntiFraudProvider.get(),
                    new uz.myid.android.sdk.MiniAppServiceRepository(singletonC.remoteConfigClientProvider.get()),
                    singletonC.featureFlagsCheckerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.mindboxManagerProvider.get()));
            map.put(uz.myid.android.sdk.PinCreationViewModel.class, () -> new uz.myid.android.sdk.PinCreationViewModel(
                    new uz.myid.android.sdk.AppPersonalInteractor(new uz.click.evo.ui.personalize.PersonalizeInteractorImpl(),
                            new uz.click.evo.ui.pinentry.PinEntryInteractorImpl()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    savedStateHandle, singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(uz.myid.android.sdk.PinConfirmationViewModel.class, () -> new uz.myid.android.sdk.PinConfirmationViewModel(
                    new uz.myid.android.sdk.AppPersonalInteractor(new uz.click.evo.ui.personalize.PersonalizeInteractorImpl(),
                            new uz.click.evo.ui.pinentry.PinEntryInteractorImpl()),
                    singletonC.localeConfigurationProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.settingsStorageLegacyProvider.get(), savedStateHandle,
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get(),
                    singletonC.mindboxManagerProvider.get(), singletonC.userDetailDataStoreProvider.get()));
            // The main page (MainNavRoute, the root's first tab, and MainComposeFragment): widgets,
            // the user's avatar and level, the bell, the risky apps badge and the failed regular
            // payment sheet (its server part a stand-in, NoRegularPaymentIssues).
            map.put(uz.myid.android.sdk.MainPageViewModel.class, () -> new uz.myid.android.sdk.MainPageViewModel(
                    singletonC.appEventAnalyticsProvider.get(), singletonC.mainRepositoryProvider.get(),
                    new SettingsRepositoryImpl(), singletonC.settingsDataStoreImplProvider.get(),
                    new uz.click.evo.data.local.pref.datastore.UserDataStoreImpl(singletonC.settingsDataStoreProvider.get()),
                    new uz.click.evo.data.local.pref.datastore.UserLocationDataStoreImpl(singletonC.settingsDataStoreProvider.get()),
                    singletonC.userDetailDataStoreProvider.get(),
                    new uz.myid.android.sdk.WidgetsRepositoryImpl(
                            singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE)),
                    singletonC.featureFlagsCheckerProvider.get(), singletonC.devFeatureFlagProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.eventsCountRepositoryProvider.get(), singletonC.eventsCountRepositoryProvider.get(),
                    singletonC.suspiciousAppsHolderProvider.get(), new uz.myid.android.sdk.NoRegularPaymentIssues(),
                    new uz.myid.android.sdk.AutopaymentMapper2(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's ClickPass and QR reader buttons (the PIN first, then ClickPass or the reader).
            map.put(uz.click.evo.ui.main.widgets.functions.ClickPassAndQrReaderViewModel.class,
                    () -> new uz.click.evo.ui.main.widgets.functions.ClickPassAndQrReaderViewModel(
                            new CardsRepositoryImpl(), LoggingManager.INSTANCE));
            // The main page's clipboard widget: the system clipboard's text, a copied QR code read by the QR reader's
            // interactor.
            map.put(uz.click.evo.ui.main.widgets.clipboard.ClipBoardWidgetViewModel.class,
                    () -> new uz.click.evo.ui.main.widgets.clipboard.ClipBoardWidgetViewModel(
                            new uz.click.evo.ui.main.widgets.clipboard.ClipBoardDataController(singletonC.context()),
                            new uz.click.evo.ui.qrcodereader.QRReaderInteractorImpl(), LoggingManager.INSTANCE));
            // The main page's "my home" and "my QR code" widgets.
            map.put(uz.click.evo.ui.main.widgets.myhome.MyHomeWidgetViewModel.class,
                    () -> new uz.click.evo.ui.main.widgets.myhome.MyHomeWidgetViewModel(
                            new uz.click.evo.data.repository.MyHomeRepositoryImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.main.widgets.qrcode.MyQrCodeWidgetViewModel.class,
                    () -> new uz.click.evo.ui.main.widgets.qrcode.MyQrCodeWidgetViewModel(
                            new CardsRepositoryImpl(), new MyQRCodeRepositoryImpl(), LoggingManager.INSTANCE));
            // The main page's widget settings (WidgetsSettingsNavRoute): which widgets show and their
            // order, kept where the page's WidgetsRepositoryImpl reads them.
            map.put(uz.myid.android.sdk.MainScreenWidgetsViewModel.class, () -> new uz.myid.android.sdk.MainScreenWidgetsViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.MainScreenWidgetsInteractor(
                            singletonC.context().getSharedPreferences("preferences", Context.MODE_PRIVATE)),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's stories row (StoriesWidgetRoute): the stories, page by page.
            map.put(uz.myid.android.sdk.StoriesViewModel2.class, () -> new uz.myid.android.sdk.StoriesViewModel2(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.storiesRepositoryProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's "my QR code" widget: the stored cards and the selected card's code (transfer.barcode).
            map.put(uz.myid.android.sdk.QrCodeViewModel.class, () -> new uz.myid.android.sdk.QrCodeViewModel(
                    new CardsRepositoryImpl(), new uz.myid.android.sdk.QrCodeRepositoryImpl(new MyQRCodeRepositoryImpl()),
                    singletonC.analyticsTrackerProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's favourites row: the stored favourites and their first page from the server (favorite.list).
            map.put(uz.myid.android.sdk.FavouritesViewModel.class, () -> new uz.myid.android.sdk.FavouritesViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.FavouritesDataSource(new uz.click.evo.data.repository.FavouritesRepositoryImpl()),
                    singletonC.appEventAnalyticsProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's communal services widget: the communal services (communal.service.list) the payment tab keeps.
            map.put(uz.myid.android.sdk.MyCardsViewModel.class, () -> new uz.myid.android.sdk.MyCardsViewModel(
                    singletonC.popularServicesRepositoryProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's my-home widget: the user's homes (myhome.v2.list, kept in my_home_table), a new
            // one added by myhome.v2.add, reloaded on the page's refresh.
            map.put(uz.myid.android.sdk.MyHomeViewModel2.class, () -> new uz.myid.android.sdk.MyHomeViewModel2(
                    singletonC.mainRepositoryProvider.get(), new uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's recent payments widget: the first page of the payment list (ReportService) for the
            // last 30 days, kept in recent_payment.
            // The main page's cards header: the stored cards' overall balance, refreshed by get.balance.
            map.put(uz.myid.android.sdk.HomeViewModel2.class, () -> new uz.myid.android.sdk.HomeViewModel2(
                    new CardsRepositoryImpl(), singletonC.cardDataStoreProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            map.put(uz.myid.android.sdk.RecentPaymentsViewModel.class, () -> new uz.myid.android.sdk.RecentPaymentsViewModel(
                    new uz.myid.android.sdk.RecentPaymentsRepository(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's favourite transfers widget: the stored transfer chats (chat.list, kept in transfer)
            // merged with the contacts' names.
            map.put(uz.myid.android.sdk.TransferChatViewModel.class, () -> new uz.myid.android.sdk.TransferChatViewModel(
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    new uz.myid.android.sdk.TransferHistoryRepositoryImpl(), new CardsRepositoryImpl(),
                    singletonC.settingsDataStoreImplProvider.get(), singletonC.pushMessageControllerProvider.get(),
                    singletonC.appEventAnalyticsProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's pay mobile widget: the typed number's service (barcode.data, as the payment tab's
            // pay-by-phone row finds it), the stored phone number prefilled.
            map.put(uz.myid.android.sdk.PaymentPhoneViewModel.class, () -> new uz.myid.android.sdk.PaymentPhoneViewModel(
                    new uz.myid.android.sdk.PaymentPhoneInteractorImpl(new uz.click.evo.data.repository.PaymentRepositoryImpl()),
                    singletonC.appEventAnalyticsProvider.get(), singletonC.settingsDataStoreImplProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's My Auto widget: the server's MYCAR widget (user.widgets.get), kept in the widget
            // detail store.
            map.put(uz.myid.android.sdk.MyAutoViewModel.class, () -> {
                uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl widgetStore =
                        new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                                singletonC.settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default);
                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.service.example/evo/");
                return new uz.myid.android.sdk.MyAutoViewModel(
                        singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                        new uz.myid.android.sdk.MyAutoWidgetLoader(
                                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.WidgetApi.class),
                                widgetStore, null),
                        singletonC.featureFlagsCheckerProvider.get(), widgetStore,
                        singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The main page's Ramadan time widget: the widget's flag in the widget store (ActiveRamadanTimeWidgetFlow),
            // the day's times and the regions from the server (ramadan.get.time, ramadan.get.regions, ramadan.change.region).
            map.put(uz.myid.android.sdk.RamadanWidgetViewModel.class, () -> {
                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.service.example/evo/");
                return new uz.myid.android.sdk.RamadanWidgetViewModel(
                        singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                        uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.RamadanApi.class),
                        new uz.click.evo.data.local.pref.datastore.ActiveRamadanTimeWidgetFlow(singletonC.settingsDataStoreProvider.get().getData()),
                        singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The main page's notify widget: the server's event list (event.list), reloaded on an invoice or
            // transfer push and on the main data's refresh.
            map.put(uz.myid.android.sdk.InvoiceNotificationViewModel.class, () -> new uz.myid.android.sdk.InvoiceNotificationViewModel(
                    new uz.myid.android.sdk.InvoiceSourceImpl(), singletonC.pushMessageControllerProvider.get(),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                    singletonC.mainRepositoryProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The main page's fast operations widget: the cards' count, the fraud flag, and the server's CLICK_PULSE
            // widget (user.widgets.get) kept in the widget detail store.
            map.put(uz.myid.android.sdk.ClickPassAndQrReaderWidgetViewModel.class, () -> {
                uz.click.evo.data.core.AppServiceGenerator.INSTANCE.setEndpoint("https://api.service.example/evo/");
                return new uz.myid.android.sdk.ClickPassAndQrReaderWidgetViewModel(
                        new CardsRepositoryImpl(), singletonC.userDetailDataStoreProvider.get(),
                        uz.click.evo.data.core.AppServiceGenerator.INSTANCE.getRetrofitInstance().create(uz.myid.android.sdk.WidgetApi.class),
                        new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                                singletonC.settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default),
                        singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get(),
                        singletonC.heldRequestOtpVerificationProvider.get());
            });
            // The main page's menu services widget: the services of the menu the mini-apps tab loads (MenuV2Repository),
            // the user's identification and anti-fraud flags.
            map.put(uz.click.evo.screens.main.widget.menuservices.MenuServicesWidgetViewModel.class, () -> new uz.click.evo.screens.main.widget.menuservices.MenuServicesWidgetViewModel(
                    singletonC.appEventAnalyticsProvider.get(), singletonC.localeConfigurationProvider.get(),
                    singletonC.appStateProvider.get(),
                    new uz.click.evo.data.repository.MenuServiceRepository(singletonC.menuV2RepositoryProvider.get()),
                    (uz.click.evo.data.local.pref.store.UserDetailStorage) singletonC.userDetailStorageLegacyProvider.get(),
                    new uz.myid.android.sdk.AssetListProvider(singletonC.context(), singletonC.appStateProvider.get()),
                    singletonC.systemInteractorProvider.get(), singletonC.analyticsTrackerProvider.get()));
            // The main page's ads slider: the main section's banners (the ad server is the NoAdsRepository stand-in).
            map.put(uz.myid.android.sdk.AdsViewModel.class, () -> new uz.myid.android.sdk.AdsViewModel(
                    new uz.myid.android.sdk.AdsInteractor(new uz.myid.android.sdk.NoAdsRepository()),
                    singletonC.localeConfigurationProvider.get(), singletonC.systemInteractorProvider.get(),
                    singletonC.analyticsTrackerProvider.get(), singletonC.heldRequestOtpVerificationProvider.get()));
            // The stories pager a tapped story opens (DetailStoriesActivity): the same stories, their views and likes.
            map.put(uz.click.evo.ui.stories.DetailStoriesViewModel.class, () -> new uz.click.evo.ui.stories.DetailStoriesViewModel(
                    new uz.click.evo.ui.stories.DetailStoriesInteractor(
                            new StoriesInteractorImpl(new NewsRepositoryImpl(), LocalDatabase.INSTANCE.getInstanceDatabase().storyDao())),
                    singletonC.storiesRepositoryProvider.get(),
                    new uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacyImpl(
                            new uz.click.evo.data.local.pref.datastore.WidgetDetailDataStoreImpl(
                                    singletonC.settingsDataStoreProvider.get(), kotlinx.serialization.json.Json.Default)),
                    LoggingManager.INSTANCE));

            map.put(uz.click.evo.ui.regionpicker.RegionsPickerViewModel.class, () -> new uz.click.evo.ui.regionpicker.RegionsPickerViewModel(
                    new uz.click.evo.data.repository.AuthRepositoryImpl(), LoggingManager.INSTANCE));

            // The payment form (PayActivity shares it with its FormFragment steps): the form from the
            // server, favourites and a home's payments; each step's hints and actions.
            map.put(uz.click.evo.ui.pay.PayViewModel.class, () -> new uz.click.evo.ui.pay.PayViewModel(
                    new uz.click.evo.data.repository.FavouritesRepositoryImpl(),
                    new uz.click.evo.data.repository.MyHomePaymentRepositoryImpl(),
                    new uz.click.evo.ui.pay.PayInteractorImpl(), LoggingManager.INSTANCE));
            map.put(uz.click.evo.ui.pay.form.FormViewModel.class, () -> new uz.click.evo.ui.pay.form.FormViewModel(
                    new uz.click.evo.data.repository.FormRepositoryImpl(), LoggingManager.INSTANCE));

            // The offline main screen (OfflineMainActivity shares it with OfflineMainFragment): the
            // ClickPass cards' count, the settings, the profile's avatar; its transfer section's tabs
            // (OfflineTransfersFragment, TransferByPhoneFragment, TransferByCardFragment) dial USSD.
            map.put(uz.myid.android.sdk.SupportWebPartViewModel.class, () -> new uz.myid.android.sdk.SupportWebPartViewModel(
                    new uz.click.evo.ui.offline.OfflineMainInteractorImpl(), LoggingManager.INSTANCE,
                    singletonC.userPreferencesProvider.get(),
                    profileService(),
                    singletonC.userDetailStorageLegacyProvider.get(), singletonC.systemInteractorProvider.get()));
            map.put(uz.click.evo.ui.offline.transfers.OfflineTransfersViewModel.class,
                    () -> new uz.click.evo.ui.offline.transfers.OfflineTransfersViewModel(LoggingManager.INSTANCE));
            // The older PIN reset screen (ResetPinActivity, ResetPinConfirmationFragment).
            map.put(uz.click.evo.ui.resetpin.ResetPinViewModel.class, () -> new uz.click.evo.ui.resetpin.ResetPinViewModel(
                    new uz.click.evo.data.repository.ResetPinRepositoryImpl(),
                    new uz.click.evo.ui.resetpin.ResetPinInteractorImpl(), LoggingManager.INSTANCE));
            map.put(uz.myid.android.sdk.PhoneAmountViewModel.class, () -> new uz.myid.android.sdk.PhoneAmountViewModel(
                    LoggingManager.INSTANCE, singletonC.systemInteractorProvider.get()));
            map.put(uz.click.evo.ui.offline.transfers.TransferByCardViewModel.class,
                    () -> new uz.click.evo.ui.offline.transfers.TransferByCardViewModel(LoggingManager.INSTANCE));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
