/*
 * Wires the app's object graph by hand. A Builder takes a Module and yields an AppComponent, which
 * holds many provider fields and builds objects in two ways: through small getter methods, or
 * through SwitchingProvider, whose integer id picks one construction recipe. Child builders for
 * activities, views and views with fragments each need their Android object set before build(),
 * and each passes on the chain of parent components it was created with. ServiceComponentImpl
 * fills a messaging service's fields from the AppComponent's providers. Each recipe fetches its
 * dependencies with get() when it runs, and the Android Context reaches recipes only through the
 * shared Module.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.work.WorkerParameters;

import com.quatalin.hce.http.HTTPClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;

import kotlinx.serialization.json.Json;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.data.local.EvoDatabase;
import uz.click.evo.ui.navigator.worker.OfflineDataSyncWorker;
import uz.click.evo.ui.pinentry.worker.PinEncodeWorker;

/**
 * Outer abstract holder that groups the root builder, the child builders and the component classes
 * as static nested types; it declares no members of its own.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Builder for the root component. module(...) must be called before build(), because build()
     * hands the module field to Checks.requireSet and then passes that same module to the
     * AppComponent constructor.
     */
    public static final class Builder {
        /**
         * Holds the Module given to module(...); it stays null until that call.
         */
        public Module module;

        /**
         * The AccessMarker argument is not used; this overload only delegates to the no-argument
         * constructor.
         */
        public Builder(AccessMarker marker) {
            this();
        }

        public Builder module(Module module) {
            // The argument goes through Checks.requireNonNull and the cast result is stored;
            // returning this lets calls chain, as in new Builder().module(m).build().
            this.module = (Module) Checks.requireNonNull(module);
            return this;
        }

        /**
         * Each call constructs a new AppComponent, so two build() calls give two components with
         * separate provider fields over the same module.
         */
        public AppComponentApi build() {
            Checks.requireSet(module, Module.class);
            return new AppComponent(module);
        }

        public Builder() {}
    }

    /**
     * Service-level component; serviceComponentImpl is a self reference, and appComponent is the
     * only source of the values it injects.
     */
    public static final class ServiceComponentImpl extends ServiceComponentBase {
        public final ServiceComponentImpl serviceComponentImpl = this;
        public final AppComponent appComponent;

        /**
         * The Service argument is not kept, so injection does not depend on which service instance
         * created this component.
         */
        public ServiceComponentImpl(AppComponent appComponent, Service service) {
            this.appComponent = appComponent;
        }

        @Override
        public void injectEvoMessagingService(EvoMessagingService service) {
            // The value returned by injectMembers is discarded; the call matters only for the
            // fields it sets on the passed service.
            injectMembers(service);
        }

        /**
         * Sets five dependencies on the given service in a fixed order: messaging config, user
         * preferences, HCE push processor, push handler, then push token repository. Each is read
         * from the matching appComponent provider via get() at call time and cast to the
         * injector's expected type. The same service reference is returned, so callers can chain
         * on it.
         */
        public final EvoMessagingService injectMembers(EvoMessagingService service) {
            EvoMessagingServiceInjector.injectMessagingConfig(service, (MessagingConfig) appComponent.messagingConfigProvider.get());
            EvoMessagingServiceInjector.injectUserPreferences(service, (UserPreferences) appComponent.userPreferencesProvider.get());
            EvoMessagingServiceInjector.injectHcePushProcessor(service, (HcePushProcessor) appComponent.hcePushProcessorProvider.get());
            EvoMessagingServiceInjector.injectPushHandler(service, (PushHandler) appComponent.pushHandlerProvider.get());
            EvoMessagingServiceInjector.injectPushTokenRepository(service, (PushTokenRepository) appComponent.pushTokenRepositoryProvider.get());
            return service;
        }
    }

    /**
     * Component for a view inside a fragment. It stores the whole parent chain (app, both
     * activity-level components and the fragment component) but not the View passed to the
     * constructor.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentApi {
        public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponentImpl2;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        public ViewWithFragmentComponentImpl(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, View view) {
            this.appComponent = appComponent;
            this.activityComponentImpl2 = activityComponentImpl2;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Builder for a plain view component. view(...) must come first, because build() checks the
     * view field through Checks.requireSet and then passes it, with the three parent references,
     * to a new CardViewComponent.
     */
    public static final class ViewComponentBuilder implements ViewComponentBuilderApi {
        /**
         * Null until view(...) is called; build() passes this value on.
         */
        public View view;
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponentImpl2;
        public final ActivityComponentImpl activityComponentImpl;

        public ViewComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponent = appComponent;
            this.activityComponentImpl2 = activityComponentImpl2;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public ViewComponentApi build() {
            Checks.requireSet(view, View.class);
            return new CardViewComponent(appComponent, activityComponentImpl2, activityComponentImpl, view);
        }

        @Override
        public ViewComponentBuilder view(View view) {
            // The view goes through Checks.requireNonNull before it is stored; the builder itself
            // is returned so view(...).build() can be chained.
            this.view = (View) Checks.requireNonNull(view);
            return this;
        }

        /**
         * AccessMarker overload that ignores the marker and delegates to the three-argument
         * constructor.
         */
        public ViewComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                ActivityComponentImpl activityComponentImpl, AccessMarker marker) {
            this(appComponent, activityComponentImpl2, activityComponentImpl);
        }
    }

    /**
     * Same shape as ViewComponentBuilder, but it also carries the fragment component, and build()
     * returns a ViewWithFragmentComponentImpl instead of a CardViewComponent.
     */
    public static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponentBuilderApi {
        public View view;
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponentImpl2;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        public ViewWithFragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.appComponent = appComponent;
            this.activityComponentImpl2 = activityComponentImpl2;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponentApi build() {
            // The view is checked here but is not kept by ViewWithFragmentComponentImpl's
            // constructor; only the four parent references are stored.
            Checks.requireSet(view, View.class);
            return new ViewWithFragmentComponentImpl(appComponent, activityComponentImpl2, activityComponentImpl,
                    fragmentComponentImpl, view);
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = (View) Checks.requireNonNull(view);
            return this;
        }

        /**
         * AccessMarker overload that ignores the marker and delegates to the four-argument
         * constructor.
         */
        public ViewWithFragmentComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
                AccessMarker marker) {
            this(appComponent, activityComponentImpl2, activityComponentImpl, fragmentComponentImpl);
        }
    }

    /**
     * Activity builder. It carries only the app and ActivityComponentImpl2 references, and build()
     * adds the activity to make an ActivityComponentImpl, the type the two view builders take as
     * their activity-level parent.
     */
    public static final class ActivityComponentBuilder implements ActivityComponentBuilderApi {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponentImpl2;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2) {
            this.appComponent = appComponent;
            this.activityComponentImpl2 = activityComponentImpl2;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // The activity goes through Checks.requireNonNull and is stored for build(), which
            // passes it to ActivityComponentImpl.
            this.activity = (Activity) Checks.requireNonNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // activity(...) must be called first; this check receives the field and Activity.class
            // before anything is constructed.
            Checks.requireSet(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityComponentImpl2, activity);
        }

        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponentImpl2,
                AccessMarker marker) {
            this(appComponent, activityComponentImpl2);
        }
    }

    /**
     * Root component. It holds one provider field per app-wide dependency, plus getters that build
     * a fresh object on each call from those providers. Getter results are not stored in this
     * class, so two calls to getInputValidator() return two distinct validators whose rule objects
     * are also distinct.
     */
    public static final class AppComponent extends AppComponentApi {
        /**
         * Every provider field is typed Provider3 with no element type, so each read site casts
         * the result of get() to the type it expects.
         */
        public Provider3 requestHeadersProvider;
        public Provider3 pushHandlerProvider;
        public Provider3 remoteConfigRepositoryProvider;
        public Provider3 httpLoggingInterceptorProvider;
        public Provider3 featureFlagsProvider;
        public Provider3 connectivityMonitorProvider;
        public Provider3 tokenManagerProvider;
        public Provider3 buildInfoProvider;
        public Provider3 appSettingsStorageProvider;
        public Provider3 balanceRepositoryProvider;
        public Provider3 fusedLocationClientProvider;
        public Provider3 appSettingsRepositoryProvider;
        public Provider3 cardSettingsStorageProvider;
        public Provider3 ioDispatcherProvider;
        public Provider3 cardRepositoryProvider;
        public Provider3 securityCheckerProvider;
        public Provider3 offlineDataRepositoryProvider;
        public Provider3 debugCollectorProvider;
        public Provider3 pinEncoderProvider;
        public Provider3 analyticsTrackerProvider;
        public Provider3 debugInterceptorProvider;
        public Provider3 okHttpClientProvider;
        public Provider3 requestSignerProvider;
        public Provider3 secondaryOkHttpClientProvider;
        public Provider3 callFactoryProvider;
        public Provider3 secondaryApiClientProvider;
        public Provider3 responseConverterProvider;
        public Provider3 transferApiProvider;
        public Provider3 reportRepositoryProvider;
        public Provider3 apiClientProvider;
        public Provider3 historyRepositoryProvider;
        public Provider3 localizerProvider;
        public Provider3 apiConfigProvider;
        public Provider3 gsonProvider;
        public Provider3 requestIdGeneratorProvider;
        public Provider3 cardApiProvider;
        public Provider3 errorLoggerProvider;
        public Provider3 cardDaoProvider;
        public Provider3 balanceApiProvider;
        public Provider3 errorReporterProvider;
        public Provider3 walletApiProvider;
        public Provider3 profileApiClientProvider;
        public Provider3 themeStorageProvider;
        public Provider3 profileApiProvider;
        public Provider3 timeSourceProvider;
        public Provider3 mainDispatcherProvider;
        public Provider3 sessionCounterProvider;
        public Provider3 hcePushProcessorProvider;
        public Provider3 profileRemoteSourceProvider;
        public Provider3 cacheCleanerProvider;
        public Provider3 appStateHolderProvider;
        public Provider3 hceStorageProvider;
        public Provider3 keyValueStoreProvider;
        public Provider3 profileDataSourceProvider;
        public Provider3 hceHttpClientProvider;
        public Provider3 keystoreManagerProvider;
        public Provider3 deviceInfoProvider;
        public Provider3 hceManagerProvider;
        public Provider3 encryptionHelperProvider;
        public Provider3 profileRepositoryProvider;
        public Provider3 activityTrackerProvider;
        public Provider3 workManagerConfiguratorProvider;
        public Provider3 widgetUpdaterProvider;
        public Provider3 secureStorageProvider;
        public Provider3 analyticsLoggerProvider;
        public Provider3 securityMonitorProvider;
        public Provider3 eventQueueProvider;
        public Provider3 userPreferencesProvider;
        public Provider3 eventLoggerProvider;
        public Provider3 userContextProvider;
        public Provider3 analyticsClientProvider;
        public Provider3 databaseProvider;
        public Provider3 notificationDaoProvider;
        public Provider3 offlineRequestDaoProvider;
        public Provider3 notificationStateDaoProvider;
        public Provider3 offlinePaymentDaoProvider;
        public Provider3 notificationApiProvider;
        public Provider3 offlineActionDaoProvider;
        public Provider3 walletRepositoryProvider;
        public Provider3 jsonProvider;
        public Provider3 environmentConfigProvider;
        public Provider3 apiDefaultsProvider;
        public Provider3 notificationRepositoryProvider;
        public Provider3 remoteConfigStorageProvider;
        public Provider3 deviceIdSourceProvider;
        /**
         * Self reference kept alongside the module.
         */
        public final AppComponent appComponentImpl = this;
        /**
         * The only route to the Android Context: each recipe that needs one calls
         * ContextModuleFactory.provideContext with this module.
         */
        public final Module module;

        /**
         * Only the module is stored here; this constructor sets none of the provider fields.
         */
        public AppComponent(Module module) {
            this.module = module;
        }

        /**
         * Derives the secondary API base URL from the current EnvironmentConfig each time it is
         * called; case 73 calls it whenever it builds the secondary API client. getBaseUrl() reads
         * the same config provider through BaseUrlFactory, so both URLs follow one environment
         * setting.
         */
        public String getSecondaryBaseUrl() {
            return SecondaryBaseUrlFactory.create((EnvironmentConfig) environmentConfigProvider.get());
        }

        /**
         * Builds a validator from seven rules in this argument order: phone, card number, card
         * expiry, amount, email, PIN, date. The card number and card expiry rules come from this
         * component's getters, and the other five are new instances made here.
         */
        public InputValidator getInputValidator() {
            return new InputValidator(new PhoneRule(), getCardNumberRule(), getCardExpiryRule(), new AmountRule(),
                    new EmailRule(), new PinRule(), new DateRule());
        }

        /**
         * Combines secure storage, app settings storage and the encryption helper; each call reads
         * all three providers through get() again.
         */
        public AuthTokenStorage getAuthTokenStorage() {
            return new AuthTokenStorage((SecureStorage) secureStorageProvider.get(),
                    (AppSettingsStorage) appSettingsStorageProvider.get(),
                    (EncryptionHelper) encryptionHelperProvider.get());
        }

        /**
         * Each rule gets its own TextNormalizer; no normalizer is shared between rules or calls.
         */
        public CardHolderRule getCardHolderRule() {
            return new CardHolderRule(new TextNormalizer());
        }

        /**
         * Takes the same four dependencies, in the same order, as SwitchingProvider case 58, so a
         * tracker from this getter and one from that case are built alike but are separate
         * objects.
         */
        public AnalyticsTrackerImpl getAnalyticsTracker() {
            return new AnalyticsTrackerImpl((AnalyticsLogger) analyticsLoggerProvider.get(),
                    (EventLogger) eventLoggerProvider.get(), (AnalyticsClient) analyticsClientProvider.get(),
                    (PushHandler) pushHandlerProvider.get());
        }

        /**
         * Called by getInputValidator(); each call makes a new rule and a new normalizer.
         */
        public CardExpiryRule getCardExpiryRule() {
            return new CardExpiryRule(new TextNormalizer());
        }

        /**
         * Called from both case 23 and case 74, so the main and secondary OkHttp clients each get
         * their own interceptor object, both reading from connectivityMonitorProvider.
         */
        public ConnectivityInterceptor getConnectivityInterceptor() {
            return new ConnectivityInterceptor((ConnectivityMonitor) connectivityMonitorProvider.get());
        }

        /**
         * The history use case combines the history repository with app settings storage, both
         * read at call time.
         */
        public HistoryUseCase getHistoryUseCase() {
            return HistoryUseCaseFactory.create((HistoryRepository) historyRepositoryProvider.get(),
                    (AppSettingsStorage) appSettingsStorageProvider.get());
        }

        /**
         * Language selection draws on both user preferences and the app settings repository.
         */
        public LanguageProvider getLanguageProvider() {
            return LanguageProviderFactory.create((UserPreferences) userPreferencesProvider.get(),
                    (AppSettingsRepository) appSettingsRepositoryProvider.get());
        }

        /**
         * Needs the Context, taken from the module, in addition to the report repository and the
         * time source.
         */
        public ReportUseCase getReportUseCase() {
            return ReportUseCaseFactory.create((ReportRepository) reportRepositoryProvider.get(),
                    (TimeSource) timeSourceProvider.get(), ContextModuleFactory.provideContext(module));
        }

        public String getBaseUrl() {
            return BaseUrlFactory.create((EnvironmentConfig) environmentConfigProvider.get());
        }

        /**
         * Starts from the same RequestHeaders value as getClientBuilder(); case 74 adds the
         * interceptors on top of this builder.
         */
        public OkHttpClient.Builder getSecondaryClientBuilder() {
            return SecondaryClientBuilderFactory.create((RequestHeaders) requestHeadersProvider.get());
        }

        /**
         * Starting builder for the main client in case 23; a new builder is produced on each call.
         */
        public OkHttpClient.Builder getClientBuilder() {
            return ClientBuilderFactory.create((RequestHeaders) requestHeadersProvider.get());
        }

        /**
         * Wraps the Google Play services fused location client read from
         * fusedLocationClientProvider.
         */
        public LocationTracker getLocationTracker() {
            return new LocationTracker((FusedLocationProviderClient) fusedLocationClientProvider.get());
        }

        /**
         * Each call creates a new headers provider from app state, build info, user preferences
         * and the encryption helper.
         */
        public DeviceHeadersProvider getDeviceHeadersProvider() {
            return new DeviceHeadersProvider((AppStateHolder) appStateHolderProvider.get(),
                    (BuildInfo) buildInfoProvider.get(), (UserPreferences) userPreferencesProvider.get(),
                    (EncryptionHelper) encryptionHelperProvider.get());
        }

        /**
         * A new parser and a new formatter on each call.
         */
        public MaskFormatter getMaskFormatter() {
            return new MaskFormatter(new MaskParser());
        }

        /**
         * Built from getWorkerClassMap(); case 12 calls this, so each run of that recipe gets a
         * freshly built worker factory.
         */
        public AppWorkerFactory getWorkerFactory() {
            return WorkerFactoryBuilder.create(getWorkerClassMap());
        }

        /**
         * One provider class serves every recipe: the id fixed at construction selects a branch of
         * provide(). Ids 0 through 99 have recipes, and any other id reaches the default branch
         * and throws.
         */
        public static final class SwitchingProvider implements Provider3 {
            public final AppComponent appComponent;
            /**
             * Recipe selector; it is final and set only by the constructor.
             */
            public final int id;

            public SwitchingProvider(AppComponent appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            /**
             * Static accessor that the anonymous worker factories in cases 13 and 68 use to reach
             * the owning component through SwitchingProvider.this.
             */
            public static AppComponent appComponentOf(AppComponent.SwitchingProvider provider) {
                return provider.appComponent;
            }

            // Creates the dependency that this provider's id stands for.
            public final Object provide() {
                // Local copy of the field, read by the switch and by the default branch's error.
                int id = this.id;
                switch (id) {
                    // Case 0 and case 2 both read errorLoggerProvider, so the log uploader and the
                    // crash tracker are built over whatever that provider returns; case 1 builds
                    // an error logger with no inputs.
                    case 0:
                        return new ErrorLogUploader((ErrorLogger) this.appComponent.errorLoggerProvider.get());
                    case 1:
                        return ErrorLoggerFactory.create();
                    case 2:
                        return new CrashTracker((ErrorLogger) this.appComponent.errorLoggerProvider.get());
                    case 3:
                        return new ActivityTracker();
                    case 4:
                        return MainDispatcherFactory.create();
                    // Case 4 builds a main dispatcher with no inputs; the app state holder in case
                    // 5 reads mainDispatcherProvider.
                    case 5:
                        return new AppStateHolderImpl((DispatcherProvider) this.appComponent.mainDispatcherProvider.get());
                    // The Context comes from the module through ContextModuleFactory, the same
                    // pattern every Context-needing case uses.
                    case 6:
                        return UserContextFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get());
                    // Storage recipes: case 7 reads secureStorageProvider; case 8 builds secure
                    // storage from keyValueStoreProvider and encryptionHelperProvider; case 10
                    // builds the encryption helper from keystoreManagerProvider; cases 9 and 11
                    // need only the Context.
                    case 7:
                        return new UserPreferencesImpl((SecureStorage) this.appComponent.secureStorageProvider.get());
                    case 8:
                        return new SecureStorageImpl((KeyValueStore) this.appComponent.keyValueStoreProvider.get(),
                                (EncryptionHelper) this.appComponent.encryptionHelperProvider.get());
                    case 9:
                        return KeyValueStoreFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 10:
                        return EncryptionHelperFactory.create((KeystoreManager) this.appComponent.keystoreManagerProvider.get());
                    case 11:
                        return KeystoreManagerFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    // getWorkerFactory() runs inside this case, so the configurator receives a
                    // worker factory built at that moment, together with the Context.
                    case 12:
                        return new WorkManagerConfigurator(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                this.appComponent.getWorkerFactory());
                    // The returned factory reads offlineDataRepositoryProvider and
                    // userPreferencesProvider only when create(...) is called, not when this case
                    // runs. Each worker therefore gets its dependencies at creation time, and
                    // context and parameters come from whoever calls create.
                    case 13:
                        return new WorkerAssistedFactory() {
                            @Override
                            public OfflineDataSyncWorker create(Context context, WorkerParameters parameters) {
                                return new OfflineDataSyncWorker(
                                        (OfflineDataRepository) SwitchingProvider.appComponentOf(SwitchingProvider.this).offlineDataRepositoryProvider.get(),
                                        (UserPreferences) SwitchingProvider.appComponentOf(SwitchingProvider.this).userPreferencesProvider.get(),
                                        context, parameters);
                            }
                        };
                    // The three offline DAOs and user preferences come from providers, while
                    // getMenuServiceRepository() is called directly on the component.
                    case 14:
                        return new OfflineDataRepositoryImpl((OfflineRequestDao) this.appComponent.offlineRequestDaoProvider.get(),
                                (OfflinePaymentDao) this.appComponent.offlinePaymentDaoProvider.get(),
                                (OfflineActionDao) this.appComponent.offlineActionDaoProvider.get(),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get(),
                                this.appComponent.getMenuServiceRepository());
                    // Cases 15, 17, 18, 40, 41, 42, 45, 64 and 65 each derive one DAO from
                    // databaseProvider, and case 83 also reads that provider. Case 16 opens the
                    // database from the Context alone.
                    case 15:
                        return OfflineRequestDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 16:
                        return DatabaseFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 17:
                        return OfflinePaymentDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 18:
                        return OfflineActionDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    // Cases 19, 44, 47, 49 and 66 build API interfaces over apiClientProvider.
                    // Case 54 uses profileApiClientProvider instead, and case 72 uses
                    // secondaryApiClientProvider.
                    case 19:
                        return MenuApiFactory.create((ApiClient) this.appComponent.apiClientProvider.get());
                    // The primary API client combines getBaseUrl(), a Call.Factory from
                    // callFactoryProvider and the response converter. Case 73 builds the secondary
                    // client from an OkHttpClient instead of a Call.Factory.
                    case 20:
                        return ApiClientFactory.create(this.appComponent.getBaseUrl(),
                                (Call.Factory) this.appComponent.callFactoryProvider.get(),
                                (ResponseConverter) this.appComponent.responseConverterProvider.get());
                    case 21:
                        return new EnvironmentConfigImpl();
                    case 22:
                        {
                            AppComponent component = this.appComponent;
                            // okHttpClientProvider is passed as the provider itself, not through
                            // get(), so CallFactoryBuilder decides when the client is built. The
                            // headers, device id source and request signer are resolved right
                            // away, in that order.
                            return CallFactoryBuilder.create(component.okHttpClientProvider,
                                    (RequestHeaders) component.requestHeadersProvider.get(),
                                    (DeviceIdSource) this.appComponent.deviceIdSourceProvider.get(),
                                    (RequestSigner) this.appComponent.requestSignerProvider.get());
                        }
                    case 23:
                        // Assembles the main client from getClientBuilder() plus five interceptors
                        // in this argument order: logging, connectivity, JSON-RPC, debug and
                        // request metrics. Case 74 passes the same interceptor set in the same
                        // order but starts from getSecondaryClientBuilder().
                        return OkHttpClientFactory.create(this.appComponent.getClientBuilder(),
                                (HttpLoggingInterceptor) this.appComponent.httpLoggingInterceptorProvider.get(),
                                this.appComponent.getConnectivityInterceptor(),
                                this.appComponent.createJsonRpcInterceptor2(),
                                (DebugInterceptor) this.appComponent.debugInterceptorProvider.get(),
                                this.appComponent.getRequestMetricsInterceptor());
                    case 24:
                        // The headers object takes getUnsafeSoftwareInterceptor() straight from
                        // the component, while the device id source and error reporter come from
                        // provider fields.
                        return new RequestHeadersImpl((DeviceIdSource) this.appComponent.deviceIdSourceProvider.get(),
                                this.appComponent.getUnsafeSoftwareInterceptor(),
                                (ErrorReporter) this.appComponent.errorReporterProvider.get());
                    case 25:
                        // The device id source needs only the Context.
                        return new DeviceIdSourceImpl(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 26:
                        return ApiDefaultsFactory.create();
                    case 27:
                        return new ConnectivityMonitorImpl();
                    case 28:
                        return LoggingInterceptorFactory.create();
                    case 29:
                        return new AppSettingsRepositoryImpl((AppSettingsStorage) this.appComponent.appSettingsStorageProvider.get());
                    case 30:
                        return new AppSettingsStorageImpl((KeyValueStore) this.appComponent.keyValueStoreProvider.get());
                    case 31:
                        // Reads ioDispatcherProvider, secureStorageProvider and
                        // securityCheckerProvider along with the Context; case 32 builds an IO
                        // dispatcher and case 33 a security checker, neither with inputs.
                        return new SecurityMonitor(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (DispatcherProvider) this.appComponent.ioDispatcherProvider.get(),
                                (SecureStorage) this.appComponent.secureStorageProvider.get(),
                                (SecurityChecker) this.appComponent.securityCheckerProvider.get());
                    case 32:
                        return IoDispatcherFactory.create();
                    case 33:
                        return new SecurityCheckerImpl();
                    case 34:
                        // The debug interceptor wraps the collector from debugCollectorProvider;
                        // case 35 builds a collector with no inputs.
                        return DebugInterceptorFactory.create((DebugCollector) this.appComponent.debugCollectorProvider.get());
                    case 35:
                        return DebugCollectorFactory.create();
                    case 36:
                        return new ResourceProviderImpl();
                    case 37:
                        return new RequestIdGenerator();
                    case 38:
                        // The localizer takes getResourceProvider() from the component, not from a
                        // provider field, while case 36 separately builds a ResourceProviderImpl.
                        return LocalizerFactory.create(this.appComponent.getResourceProvider());
                    case 39:
                        return ApiConfigFactory.create();
                    case 40:
                        return ServiceDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 41:
                        return CategoryDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 42:
                        return FavoriteDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 43:
                        // The card repository needs nine inputs, including the wallet repository
                        // and token manager. Java evaluates all nine, left to right, before the
                        // constructor runs, so an exception from any provider propagates and no
                        // repository is built.
                        return new CardRepositoryImpl((CardApi) this.appComponent.cardApiProvider.get(),
                                (CardDao) this.appComponent.cardDaoProvider.get(),
                                (BalanceRepository) this.appComponent.balanceRepositoryProvider.get(),
                                (CardSettingsStorage) this.appComponent.cardSettingsStorageProvider.get(),
                                (AppSettingsStorage) this.appComponent.appSettingsStorageProvider.get(),
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (DispatcherProvider) this.appComponent.ioDispatcherProvider.get(),
                                (WalletRepository) this.appComponent.walletRepositoryProvider.get(),
                                (TokenManager) this.appComponent.tokenManagerProvider.get());
                    case 44:
                        return CardApiFactory.create((ApiClient) this.appComponent.apiClientProvider.get());
                    case 45:
                        return CardDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 46:
                        // The balance repository depends on walletRepositoryProvider, as do cases
                        // 43 (cards), 63 (notifications) and 83 (session cleanup).
                        return new BalanceRepositoryImpl((BalanceApi) this.appComponent.balanceApiProvider.get(),
                                (WalletRepository) this.appComponent.walletRepositoryProvider.get());
                    case 47:
                        return BalanceApiFactory.create((ApiClient) this.appComponent.apiClientProvider.get());
                    case 48:
                        // The wallet repository reads tokenManagerProvider, and case 50, which
                        // builds a token manager, reads the profile repository and analytics
                        // tracker; keeping these inputs consistent is what lets the graph resolve.
                        return new WalletRepositoryImpl((WalletApi) this.appComponent.walletApiProvider.get(),
                                (ErrorReporter) this.appComponent.errorReporterProvider.get(),
                                (TokenManager) this.appComponent.tokenManagerProvider.get(),
                                (SecureStorage) this.appComponent.secureStorageProvider.get());
                    case 49:
                        return WalletApiFactory.create((ApiClient) this.appComponent.apiClientProvider.get());
                    case 50:
                        {
                            ProfileRepository profileRepository = (ProfileRepository) this.appComponent.profileRepositoryProvider.get();
                            AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.appComponent.analyticsTrackerProvider.get();
                            AppComponent component = this.appComponent;
                            // featureFlagsProvider is passed as a provider, not a value, so the
                            // token manager decides when flags are read. The profile repository,
                            // analytics tracker, secure storage and IO dispatcher are resolved
                            // now, in that order.
                            return TokenManagerFactory.create(profileRepository, analyticsTracker, component.featureFlagsProvider,
                                    (SecureStorage) component.secureStorageProvider.get(),
                                    (DispatcherProvider) this.appComponent.ioDispatcherProvider.get());
                        }
                    case 51:
                        // Profile chain: case 51 reads profileDataSourceProvider, case 52 reads
                        // profileRemoteSourceProvider, case 53 reads profileApiProvider, case 54
                        // reads profileApiClientProvider, and case 55 builds that client.
                        return ProfileRepositoryFactory.create((ProfileDataSource) this.appComponent.profileDataSourceProvider.get(),
                                (DispatcherProvider) this.appComponent.ioDispatcherProvider.get(),
                                (DeviceInfo) this.appComponent.deviceInfoProvider.get());
                    case 52:
                        return new ProfileDataSourceImpl((ProfileRemoteSource) this.appComponent.profileRemoteSourceProvider.get());
                    case 53:
                        return new ProfileRemoteSourceImpl((ProfileApi) this.appComponent.profileApiProvider.get(),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get(),
                                (TimeSource) this.appComponent.timeSourceProvider.get());
                    case 54:
                        return ProfileApiFactory.create((ApiClient) this.appComponent.profileApiClientProvider.get());
                    case 55:
                        // Unlike case 20, no base URL string is passed here; the EnvironmentConfig
                        // itself goes to the factory with the call factory and converter.
                        return ProfileApiClientFactory.create((Call.Factory) this.appComponent.callFactoryProvider.get(),
                                (ResponseConverter) this.appComponent.responseConverterProvider.get(),
                                (EnvironmentConfig) this.appComponent.environmentConfigProvider.get());
                    case 56:
                        return TimeSourceFactory.create();
                    case 57:
                        return DeviceInfoFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 58:
                        // Matches getAnalyticsTracker() argument for argument; the logger, event
                        // logger and client come from cases 59 to 61 style recipes with little or
                        // no input.
                        return new AnalyticsTrackerImpl((AnalyticsLogger) this.appComponent.analyticsLoggerProvider.get(),
                                (EventLogger) this.appComponent.eventLoggerProvider.get(),
                                (AnalyticsClient) this.appComponent.analyticsClientProvider.get(),
                                (PushHandler) this.appComponent.pushHandlerProvider.get());
                    case 59:
                        return new AnalyticsLoggerImpl();
                    case 60:
                        return new EventLoggerImpl();
                    case 61:
                        return AnalyticsClientFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 62:
                        // The push handler reads notificationRepositoryProvider; case 63 builds a
                        // notification repository from two DAOs, the notification API, the error
                        // reporter and the wallet repository.
                        return new PushHandlerImpl(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (ErrorReporter) this.appComponent.errorReporterProvider.get(),
                                (AppSettingsStorage) this.appComponent.appSettingsStorageProvider.get(),
                                (NotificationRepository) this.appComponent.notificationRepositoryProvider.get(),
                                (SecureStorage) this.appComponent.secureStorageProvider.get(),
                                (DispatcherProvider) this.appComponent.ioDispatcherProvider.get());
                    case 63:
                        return new NotificationRepositoryImpl((NotificationDao) this.appComponent.notificationDaoProvider.get(),
                                (NotificationStateDao) this.appComponent.notificationStateDaoProvider.get(),
                                (NotificationApi) this.appComponent.notificationApiProvider.get(),
                                (ErrorReporter) this.appComponent.errorReporterProvider.get(),
                                (WalletRepository) this.appComponent.walletRepositoryProvider.get());
                    case 64:
                        return NotificationDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 65:
                        return NotificationStateDaoFactory.create((EvoDatabase) this.appComponent.databaseProvider.get());
                    case 66:
                        return NotificationApiFactory.create((ApiClient) this.appComponent.apiClientProvider.get());
                    case 67:
                        return new CardSettingsStorageImpl((KeyValueStore) this.appComponent.keyValueStoreProvider.get());
                    case 68:
                        // Defers reads as in case 13: pinEncoderProvider and
                        // userPreferencesProvider are read inside create(...), each time a
                        // PinEncodeWorker is made.
                        return new WorkerAssistedFactory() {
                            @Override
                            public PinEncodeWorker create(Context context, WorkerParameters parameters) {
                                return new PinEncodeWorker(
                                        (PinEncoder) SwitchingProvider.appComponentOf(SwitchingProvider.this).pinEncoderProvider.get(),
                                        (UserPreferences) SwitchingProvider.appComponentOf(SwitchingProvider.this).userPreferencesProvider.get(),
                                        context, parameters);
                            }
                        };
                    case 69:
                        return PinEncoderFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 70:
                        return new SessionCounter();
                    case 71:
                        // The transfer repository reads transferApiProvider; case 72 builds that
                        // API from secondaryApiClientProvider, and case 73 builds the client from
                        // getSecondaryBaseUrl(), secondaryOkHttpClientProvider and the shared
                        // response converter.
                        return new TransferRepositoryImpl((TransferApi) this.appComponent.transferApiProvider.get(),
                                (DeviceIdSource) this.appComponent.deviceIdSourceProvider.get());
                    case 72:
                        return TransferApiFactory.create((ApiClient) this.appComponent.secondaryApiClientProvider.get());
                    case 73:
                        return SecondaryApiClientFactory.create(this.appComponent.getSecondaryBaseUrl(),
                                (OkHttpClient) this.appComponent.secondaryOkHttpClientProvider.get(),
                                (ResponseConverter) this.appComponent.responseConverterProvider.get());
                    case 74:
                        // Same five interceptors as case 23, in the same order; only the starting
                        // builder differs.
                        return SecondaryOkHttpClientFactory.create(this.appComponent.getSecondaryClientBuilder(),
                                (HttpLoggingInterceptor) this.appComponent.httpLoggingInterceptorProvider.get(),
                                this.appComponent.getConnectivityInterceptor(),
                                this.appComponent.createJsonRpcInterceptor2(),
                                (DebugInterceptor) this.appComponent.debugInterceptorProvider.get(),
                                this.appComponent.getRequestMetricsInterceptor());
                    case 75:
                        return AppInfoFactory.create();
                    case 76:
                        // Combines the key-value store with Gson from gsonProvider; case 77 builds
                        // Gson with no inputs. Case 95 instead uses the kotlinx Json value from
                        // jsonProvider.
                        return new JsonPreferencesStore((KeyValueStore) this.appComponent.keyValueStoreProvider.get(),
                                (Gson) this.appComponent.gsonProvider.get());
                    case 77:
                        return GsonFactory.create();
                    case 78:
                        return ConnectivityManagerFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 79:
                        return LanguageManagerFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get());
                    case 80:
                        // The theme repository reads themeStorageProvider; case 81 builds theme
                        // storage over the key-value store.
                        return new ThemeRepositoryImpl((ThemeStorage) this.appComponent.themeStorageProvider.get());
                    case 81:
                        return new ThemeStorageImpl((KeyValueStore) this.appComponent.keyValueStoreProvider.get());
                    case 82:
                        // Cases 82 and 90 both build scopes over mainDispatcherProvider, through
                        // different factories.
                        return AppScopeFactory.create((DispatcherProvider) this.appComponent.mainDispatcherProvider.get());
                    case 83:
                        // Resolves seven providers before constructing, among them
                        // databaseProvider, hceManagerProvider and walletRepositoryProvider, so
                        // building the cleaner runs the HCE manager recipe's own chain too.
                        return new SessionCleaner((EvoDatabase) this.appComponent.databaseProvider.get(),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get(),
                                (CacheCleaner) this.appComponent.cacheCleanerProvider.get(),
                                (HceManager) this.appComponent.hceManagerProvider.get(),
                                (WidgetUpdater) this.appComponent.widgetUpdaterProvider.get(),
                                (FeatureFlags) this.appComponent.featureFlagsProvider.get(),
                                (WalletRepository) this.appComponent.walletRepositoryProvider.get());
                    case 84:
                        return CacheCleanerFactory.create();
                    case 85:
                        // Needs the Context plus seven providers, among them
                        // cardRepositoryProvider and hcePushProcessorProvider. The HTTP client
                        // passed here comes from hceHttpClientProvider and is typed as the
                        // imported HTTPClient, not an OkHttpClient.
                        return HceManagerFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (CardRepository) this.appComponent.cardRepositoryProvider.get(),
                                (BalanceRepository) this.appComponent.balanceRepositoryProvider.get(),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get(),
                                (HceStorage) this.appComponent.hceStorageProvider.get(),
                                (HTTPClient) this.appComponent.hceHttpClientProvider.get(),
                                (HcePushProcessor) this.appComponent.hcePushProcessorProvider.get(),
                                (DeviceInfo) this.appComponent.deviceInfoProvider.get());
                    case 86:
                        return HceStorageFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 87:
                        // The HCE HTTP client uses the same httpLoggingInterceptorProvider that
                        // the two OkHttp recipes read, plus build info, preferences and the
                        // encryption helper.
                        return HceHttpClientFactory.create((BuildInfo) this.appComponent.buildInfoProvider.get(),
                                (UserPreferences) this.appComponent.userPreferencesProvider.get(),
                                (HttpLoggingInterceptor) this.appComponent.httpLoggingInterceptorProvider.get(),
                                (EncryptionHelper) this.appComponent.encryptionHelperProvider.get());
                    case 88:
                        return new WidgetUpdaterImpl(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    case 89:
                        return ErrorHandlerFactory.create((ErrorReporter) this.appComponent.errorReporterProvider.get());
                    case 90:
                        return CoroutineScopeFactory.create((DispatcherProvider) this.appComponent.mainDispatcherProvider.get());
                    case 91:
                        return new PaymentStateHolder();
                    case 92:
                        return DefaultsFactory.create();
                    case 93:
                        // Remote config chain: case 93 reads remoteConfigRepositoryProvider, case
                        // 94 reads remoteConfigStorageProvider, and case 95 reads
                        // keyValueStoreProvider and jsonProvider.
                        return RemoteConfigFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)),
                                (RemoteConfigRepository) this.appComponent.remoteConfigRepositoryProvider.get());
                    case 94:
                        return new RemoteConfigRepositoryImpl((RemoteConfigStorage) this.appComponent.remoteConfigStorageProvider.get());
                    case 95:
                        return new RemoteConfigStorageImpl((KeyValueStore) this.appComponent.keyValueStoreProvider.get(),
                                (Json) this.appComponent.jsonProvider.get());
                    case 96:
                        return JsonFactory.create();
                    case 97:
                        return new UpdateChecker();
                    case 98:
                        // The converter is built over jsonProvider, the same provider case 95
                        // reads, so both go through that one Json source.
                        return JsonConverterFactory.create((Json) this.appComponent.jsonProvider.get());
                    case 99:
                        return AssetReaderFactory.create(
                                ContextModuleFactory.provideContext(AppComponent.getModule(this.appComponent)));
                    // Any id outside 0 to 99 ends here; the AssertionError carries the id, which
                    // shows which SwitchingProvider was built with an unknown recipe.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
