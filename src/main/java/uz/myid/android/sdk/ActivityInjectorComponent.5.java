/*
 * Builds a layered dependency graph and injects objects from it. An application-level component
 * keeps provider fields for repositories, APIs, storage and interactors; child components for
 * retained activity state, activities, view models, views and a messaging service keep references
 * to their parents and read shared objects from them. Each builder collects its inputs through
 * setters that pass them through checkNotNull, and its build method runs checkBuilderRequirement
 * on each input before constructing the component. Switching providers map an integer to one
 * binding, and their get() fetches constructor arguments through other provider fields of the same
 * application component, so dependencies are resolved on demand along that chain.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.data.local.EvoDatabase;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

/**
 * Dependency graph: component builders, scoped components and the providers
 * that create and inject their dependencies.
 */
public abstract class ActivityInjectorComponent {

  /**
   * Builder for the root component: it holds the single module the application component needs and
   * checks it in build2.
   */
  public static final class AppComponentBuilder {
    /**
     * Null until setModule runs; build2 checks it before the component is created.
     */
    public ContextHolder3 module;

    /**
     * The marker argument is never read and the call goes straight to the no-argument constructor,
     * so callers may pass null for it.
     */
    public AppComponentBuilder(AccessMarker marker) {
      this();
    }

    /**
     * Stores whatever checkNotNull returns, cast back to ContextHolder3. Returning this lets the
     * call chain directly into build2.
     */
    public AppComponentBuilder setModule(ContextHolder3 module) {
      this.module = (ContextHolder3) Checks3.checkNotNull(module);
      return this;
    }

    /**
     * The requirement check on the module runs before anything is constructed. Each call creates a
     * separate AppComponent that stores the same module reference, so calling it twice gives two
     * roots that share the module but not their provider fields.
     */
    public MultiListenerBase build2() {
      Checks3.checkBuilderRequirement(module, ContextHolder3.class);
      return new AppComponent(module);
    }

    public AppComponentBuilder() {
    }
  }

  /**
   * View-level component that pushes application-level objects into card and advertisement views.
   * It keeps both activity-level parents, but its injection methods read only from appComponent.
   */
  public static final class CardViewComponent extends ViewComponentApi {
    public final CardViewComponent self = this;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public final ActivityComponentImpl activityComponent2;

    /**
     * The view argument is accepted but not stored; only the three parent references are kept.
     */
    public CardViewComponent(AppComponent appComponent, ActivityComponentImpl2 activityComponent,
        ActivityComponentImpl activityComponent2, View viewParam) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
    }

    /**
     * Each bind override forwards to the matching inject method and drops the returned instance,
     * which is the same object that was passed in.
     */
    @Override
    public void bindCardStackView(CardStackView cardStackView) {
      injectCardStackView(cardStackView);
    }

    @Override
    public void bindCardView(CardView cardView) {
      injectCardView(cardView);
    }

    @Override
    public void bindAdvertisementView(AdvertisementView view) {
      injectAdvertisementView(view);
    }

    /**
     * The analytics object is fetched from the application component at call time, so what the
     * view receives depends on how that provider field was set up, not on this component.
     */
    public final AdvertisementView injectAdvertisementView(AdvertisementView instance) {
      AdvertisementViewInjector.injectAppEventAnalytics(instance,
          (AppEventAnalytics) appComponent.appEventAnalytics.get());
      return instance;
    }

    /**
     * Two setters run in order: the vibration controller, read from the vibratorManager field and
     * cast to VibrationController, then shared preferences. A null provider field in appComponent
     * would fail on its get() before the view is touched.
     */
    public final CardStackView injectCardStackView(CardStackView instance) {
      CardStackViewInjector.injectVibrationController(instance,
          (VibrationController) appComponent.vibratorManager.get());
      CardStackViewInjector.injectSharedPrefs(instance, (AppPreferences) appComponent.sharedPrefs.get());
      return instance;
    }

    /**
     * Binds three application-level stores in order: preferences, token store, then the long set.
     * The cast on each get() result must match the field's real content, or the cast fails at that
     * step.
     */
    public final CardView injectCardView(CardView instance) {
      CardViewBinder.bindSharedPrefs(instance, (AppPreferences) appComponent.sharedPrefs.get());
      CardViewBinder.bindTokenStore(instance, (TokenStore) appComponent.tokenStore.get());
      CardViewBinder.bindLongSet(instance, (LongSetStore) appComponent.longSet.get());
      return instance;
    }
  }

  /**
   * View-level component nested under a fragment. It records all four parents, including the
   * fragment component, and defines no injection methods of its own.
   */
  public static final class ViewComponent extends AbstractHolder {
    public final ViewComponent self = this;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public final ActivityComponentImpl activityComponent2;

    public final FragmentComponentImpl fragmentComponent;

    /**
     * As in CardViewComponent, the view argument is dropped and only the parent components are
     * stored.
     */
    public ViewComponent(AppComponent appComponent, ActivityComponentImpl2 activityComponent,
        ActivityComponentImpl activityComponent2, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds the service-level component. A service must be supplied through setService before build
   * is called.
   */
  public static final class ServiceComponentBuilder implements ServiceComponentBuilderBase {
    /**
     * Null until setService runs; build checks it first.
     */
    public Service service;

    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The stored service goes to MessagingServiceInjector's constructor, which keeps only the
     * application component, so the service does not live on past construction.
     */
    @Override
    public CompositeBase build() {
      Checks3.checkBuilderRequirement(service, Service.class);
      return new MessagingServiceInjector(appComponent, service);
    }

    /**
     * Returns this so setService and build can be chained.
     */
    @Override
    public ServiceComponentBuilder setService(Service service) {
      this.service = (Service) Checks3.checkNotNull(service);
      return this;
    }

    /**
     * The marker is ignored; only the application component is forwarded.
     */
    public ServiceComponentBuilder(AppComponent appComponent, AccessMarker marker) {
      this(appComponent);
    }
  }

  /**
   * Builder for the view-model component. It needs both a lifecycle owner and a NavHost before
   * build.
   */
  public static final class ViewModelComponentBuilder implements LifecycleComponentBuilder {
    /**
     * Null until setLifecycleOwner runs; build checks it before the NavHost.
     */
    public androidx.lifecycle.o lifecycleOwner;

    /**
     * Null until setDependency runs; it goes into the view-model component's initialize steps.
     */
    public NavHost dependency;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public ViewModelComponentBuilder(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Checks the lifecycle owner first and then the NavHost, so a builder with neither set reports
     * the lifecycle owner. Each call creates a fresh ViewModelComponentImpl that shares this
     * builder's two parents and runs all ten initialize steps again.
     */
    @Override
    public BaseFragmentContract build() {
      Checks3.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.o.class);
      Checks3.checkBuilderRequirement(dependency, NavHost.class);
      return new ViewModelComponentImpl(appComponent, activityComponent, lifecycleOwner, dependency);
    }

    /**
     * The stored value is what checkNotNull returns, cast back to androidx.lifecycle.o.
     */
    @Override
    public ViewModelComponentBuilder setLifecycleOwner(androidx.lifecycle.o lifecycleOwner) {
      this.lifecycleOwner = (androidx.lifecycle.o) Checks3.checkNotNull(lifecycleOwner);
      return this;
    }

    /**
     * Returns this so both setters and build can be chained in any order.
     */
    @Override
    public ViewModelComponentBuilder setDependency(NavHost dependency) {
      this.dependency = (NavHost) Checks3.checkNotNull(dependency);
      return this;
    }

    /**
     * The marker argument is discarded.
     */
    public ViewModelComponentBuilder(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent, AccessMarker marker) {
      this(appComponent, activityComponent);
    }
  }

  /**
   * Builder for the activity component. It takes the activity through withActivity and pairs it
   * with the application and retained-activity parents given at construction.
   */
  public static final class ActivityComponentBuilder implements SdkBuilder {
    /**
     * Null until withActivity runs; build checks it first.
     */
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    public ActivityComponentBuilder(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Returns this for chaining into build.
     */
    @Override
    public ActivityComponentBuilder withActivity(Activity activity) {
      this.activity = (Activity) Checks3.checkNotNull(activity);
      return this;
    }

    /**
     * Each call creates a new ActivityComponentImpl bound to the stored activity and both parents.
     */
    @Override
    public ActivityComponent build() {
      Checks3.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityComponent, activity);
    }

    /**
     * The marker is ignored. ActivityComponentImpl2.builder passes null here.
     */
    public ActivityComponentBuilder(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent, AccessMarker marker) {
      this(appComponent, activityComponent);
    }
  }

  /**
   * Builder for the retained-activity component. It requires a ComponentBuilder module before
   * build.
   */
  public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
    /**
     * Null until setModule runs; build checks it.
     */
    public ComponentBuilder module;

    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The module is handed to ActivityComponentImpl2, whose constructor passes it to
     * initProviders, and initProviders does not read it.
     */
    @Override
    public ActivityRetainedComponent build() {
      Checks3.checkBuilderRequirement(module, ComponentBuilder.class);
      return new ActivityComponentImpl2(appComponent, module);
    }

    /**
     * Returns this so setModule and build can be chained.
     */
    @Override
    public ActivityRetainedComponentBuilder setModule(ComponentBuilder module) {
      this.module = (ComponentBuilder) Checks3.checkNotNull(module);
      return this;
    }

    /**
     * The marker is discarded.
     */
    public ActivityRetainedComponentBuilder(AppComponent appComponent, AccessMarker marker) {
      this(appComponent);
    }
  }

  /**
   * Root of the graph. Each provider field stands for one shared dependency; child components and
   * AppSwitchingProvider cases read them through get(). The constructor assigns none of these
   * fields, so each must be set before any code path calls get() on it, or that call throws
   * NullPointerException.
   */
  public static final class AppComponent extends MultiListenerBase {
    public Provider5 adRepository;

    /**
     * Separate API client read only by the services API case (324). apiClient backs the session,
     * offer, profile, reward and logging API cases instead.
     */
    public Provider5 servicesApiClient;

    public Provider5 servicesApi;

    public Provider5 fcmTokenRepository;

    public Provider5 newsRepository;

    public Provider5 rewardApi;

    public Provider5 transactionApi;

    public Provider5 tokenStore;

    public Provider5 historyApi;

    public Provider5 deviceInfo;

    public Provider5 deviceSecurity;

    public Provider5 cardRepository;

    /**
     * Shared by the history, transaction and favorites repository cases (329, 331, 332), which all
     * read through this same field.
     */
    public Provider5 historyDao;

    public Provider5 currencyRepository;

    public Provider5 receiptRepository;

    public Provider5 deviceRepository;

    public Provider5 favoritesLocalSource;

    /**
     * Passed with jsonConverter and baseUrl() into the API client case (325).
     */
    public Provider5 okHttpClient;

    /**
     * Used only by the API client case. It is kept apart from the json field that the key-value
     * stores use.
     */
    public Provider5 jsonConverter;

    public Provider5 notificationRepository;

    /**
     * Feeds cases 304, 309, 312, 327 and 341. Each builds an API object from whatever this field
     * returns.
     */
    public Provider5 apiClient;

    public Provider5 homeDao;

    public Provider5 otpRepository;

    public Provider5 featureFlags;

    public Provider5 sessionApi;

    public Provider5 loggingApi;

    public Provider5 baseProvider;

    public Provider5 verificationApi;

    public Provider5 permissionChecker;

    public Provider5 defaultProvider;

    public Provider5 languageRepository;

    public Provider5 userSettings;

    public Provider5 transferRepository;

    public Provider5 securityRepository;

    public Provider5 offerApi;

    public Provider5 locationTracker;

    public Provider5 balanceRepository;

    public Provider5 profileApi;

    public Provider5 pinRepository;

    public Provider5 profileRepository;

    /**
     * Read by the JSON key-value store, banner local source and favorites local source cases (301,
     * 314, 333).
     */
    public Provider5 keyValueDao;

    public Provider5 sharedProvider;

    public Provider5 sessionStorage;

    public Provider5 bannerLocalSource;

    public Provider5 userStorage;

    public Provider5 accountRepository;

    public Provider5 cashbackRepository;

    public Provider5 sharedPrefs;

    public Provider5 paymentRepository;

    /**
     * Passed to the factories in cases 300 and 330.
     */
    public Provider5 evoDatabase;

    public Provider5 profileStorage;

    public Provider5 analyticsSettings;

    /**
     * Passed to many repository cases, including session, offer, profile, services, reward,
     * history, transaction, favorites and logging.
     */
    public Provider5 dispatcherProvider;

    /**
     * Paired with keyValueDao in cases 301 and 333; it is distinct from jsonConverter.
     */
    public Provider5 json;

    public final AppComponent self = this;

    public final ContextHolder3 module;

    /**
     * Only stores the module. getModule reads it back when a case needs a Context through
     * ContextFactory.
     */
    public AppComponent(ContextHolder3 module) {
      this.module = module;
    }

    /**
     * A single provider class serving many bindings: the id picks which object get() returns. Ids
     * are split into blocks of a hundred, and get3 handles the 300 block.
     */
    public static final class AppSwitchingProvider implements Provider5 {
      public final AppComponent appComponent;

      /**
       * Fixed at construction, so one instance always builds the same binding.
       */
      public final int id;

      public AppSwitchingProvider(AppComponent appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      /**
       * Each call runs the chosen case again. Cases using new produce a new object every time, and
       * any sharing comes from how the owning field wraps this provider. Dependencies come from
       * the application component's fields, so resolving one id can trigger further get() calls.
       * For example, 332 reads historyDao, favoritesLocalSource and dispatcherProvider before its
       * own constructor runs.
       */
      public final Object get3() {
        int providerId = id;
        switch (providerId) {
          case 300:
            return KeyValueDaoFactory.provide((EvoDatabase) appComponent.evoDatabase.get());
          case 301:
            return new JsonKeyValueStore((KeyValueDao) appComponent.keyValueDao.get(),
                (Json) appComponent.json.get());
          // Takes the Context from the module through ContextFactory rather than from a provider
          // field, as cases 311, 318 and 338 also do.
          case 302:
            return AppEnvironmentFactory.provide(
                ContextFactory.provideContext(AppComponent.getModule(appComponent)),
                (UserSettings) appComponent.userSettings.get(), (DeviceInfo) appComponent.deviceInfo.get());
          case 303:
            return new SessionRepository((SessionApi) appComponent.sessionApi.get(),
                (SessionStorage) appComponent.sessionStorage.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 304:
            return SessionApiFactory.provide((ApiClient) appComponent.apiClient.get());
          case 305:
            return PaymentInteractorFactory.provide((PaymentRepository) appComponent.paymentRepository.get(),
                (AppPreferences) appComponent.sharedPrefs.get(),
                (AccountRepository) appComponent.accountRepository.get(),
                (SecurityRepository) appComponent.securityRepository.get());
          case 306:
            return CardInteractorFactory.provide((CardRepository) appComponent.cardRepository.get(),
                (AppPreferences) appComponent.sharedPrefs.get());
          // Cases 307, 317, 319 and 336 take no dependencies, so they never reach back into the
          // application component.
          case 307:
            return DefaultsFactory.provide();
          case 308:
            return new OfferRepository((OfferApi) appComponent.offerApi.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 309:
            return OfferApiFactory.provide((ApiClient) appComponent.apiClient.get());
          case 310:
            return new ProfileInteractor((ProfileRepository) appComponent.profileRepository.get());
          case 311:
            return new ProfileRepositoryImpl((ProfileApi) appComponent.profileApi.get(),
                (ProfileStorage) appComponent.profileStorage.get(), (UserStorage) appComponent.userStorage.get(),
                ContextFactory.provideContext(AppComponent.getModule(appComponent)),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 312:
            return ProfileApiFactory.provide((ApiClient) appComponent.apiClient.get());
          case 313:
            return MainInteractorFactory.provide((FeatureFlags) appComponent.featureFlags.get(),
                (PermissionChecker) appComponent.permissionChecker.get(),
                (DeviceSecurity) appComponent.deviceSecurity.get());
          case 314:
            return new BannerLocalSourceImpl((KeyValueDao) appComponent.keyValueDao.get());
          case 315:
            return HomeInteractorFactory.provide((CurrencyRepository) appComponent.currencyRepository.get(),
                (NewsRepository) appComponent.newsRepository.get(),
                (CashbackRepository) appComponent.cashbackRepository.get(), (HomeDao) appComponent.homeDao.get());
          case 316:
            return new BannerInteractor((BannerLocalSource) appComponent.bannerLocalSource.get());
          // Constructed directly with no arguments. Whether callers share one tracker depends on
          // how the field that wraps this id is set up.
          case 317:
            return new SessionTracker();
          case 318:
            return new ResourceProvider(ContextFactory.provideContext(AppComponent.getModule(appComponent)));
          case 319:
            return BuildInfoFactory.provide();
          case 320:
            return TransferInteractorFactory.provide((VerificationApi) appComponent.verificationApi.get(),
                (TransferRepository) appComponent.transferRepository.get(),
                (AppPreferences) appComponent.sharedPrefs.get(),
                (ReceiptRepository) appComponent.receiptRepository.get(),
                (BalanceRepository) appComponent.balanceRepository.get());
          case 321:
            return WalletInteractorFactory.provide((VerificationApi) appComponent.verificationApi.get(),
                (PinRepository) appComponent.pinRepository.get(), (TokenStore) appComponent.tokenStore.get(),
                (AppPreferences) appComponent.sharedPrefs.get(),
                (BalanceRepository) appComponent.balanceRepository.get());
          case 322:
            return AuthInteractorFactory.provide((DeviceRepository) appComponent.deviceRepository.get(),
                (VerificationApi) appComponent.verificationApi.get(),
                (CardRepository) appComponent.cardRepository.get(),
                (SecurityRepository) appComponent.securityRepository.get(),
                (PinRepository) appComponent.pinRepository.get(), (TokenStore) appComponent.tokenStore.get(),
                (AppPreferences) appComponent.sharedPrefs.get(),
                (FcmTokenRepository) appComponent.fcmTokenRepository.get());
          case 323:
            return new ServicesRepository((ServicesApi) appComponent.servicesApi.get(),
                (CardRepository) appComponent.cardRepository.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get(),
                (LocationTracker) appComponent.locationTracker.get(),
                (LanguageRepository) appComponent.languageRepository.get());
          case 324:
            return ServicesApiFactory.provide((ApiClient) appComponent.servicesApiClient.get());
          // The base URL comes from a method on the application component, not from a provider. It
          // is read on each call along with okHttpClient and jsonConverter.
          case 325:
            return ApiClientFactory.provide(appComponent.baseUrl(), (OkHttpClient) appComponent.okHttpClient.get(),
                (JsonConverter) appComponent.jsonConverter.get());
          case 326:
            return new RewardRepository((RewardApi) appComponent.rewardApi.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 327:
            return RewardApiFactory.provide((ApiClient) appComponent.apiClient.get());
          case 328:
            return CardSecurityInteractorFactory.provide((CardRepository) appComponent.cardRepository.get(),
                (OtpRepository) appComponent.otpRepository.get(), (PinRepository) appComponent.pinRepository.get());
          // The three mappers are created with new on every call, not taken from providers, so
          // separate repositories never share mapper instances.
          case 329:
            return new HistoryRepository((HistoryDao) appComponent.historyDao.get(), new HistoryItemMapper(),
                new HistoryFilterMapper(), new HistoryGroupMapper(), (HistoryApi) appComponent.historyApi.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 330:
            return HistoryDaoFactory.provide((EvoDatabase) appComponent.evoDatabase.get());
          // Reads the same historyDao field as cases 329 and 332, so all three repositories get
          // whatever that field supplies.
          case 331:
            return new TransactionRepository((HistoryDao) appComponent.historyDao.get(), new TransactionMapper(),
                (TransactionApi) appComponent.transactionApi.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 332:
            return new FavoritesRepository((HistoryDao) appComponent.historyDao.get(), new FavoriteMapper(),
                (FavoritesLocalSource) appComponent.favoritesLocalSource.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 333:
            return new FavoritesLocalSourceImpl((KeyValueDao) appComponent.keyValueDao.get(),
                (Json) appComponent.json.get());
          case 334:
            return AccountInteractorFactory.provide((VerificationApi) appComponent.verificationApi.get(),
                (AccountRepository) appComponent.accountRepository.get());
          case 335:
            return new OfferInteractor((OfferApi) appComponent.offerApi.get());
          case 336:
            return FormatterFactory.provide();
          case 337:
            return MonitoringInteractorFactory.provide((UserStorage) appComponent.userStorage.get(),
                (TransactionApi) appComponent.transactionApi.get(),
                (CardRepository) appComponent.cardRepository.get(),
                (AnalyticsSettings) appComponent.analyticsSettings.get());
          case 338:
            return new ClipboardHelper(ContextFactory.provideContext(AppComponent.getModule(appComponent)));
          case 339:
            return NotificationInteractorFactory.provide(
                (NotificationRepository) appComponent.notificationRepository.get());
          case 340:
            return new LoggingRepository((LoggingApi) appComponent.loggingApi.get(),
                (TransactionApi) appComponent.transactionApi.get(), (UserStorage) appComponent.userStorage.get(),
                (DispatcherProvider) appComponent.dispatcherProvider.get());
          case 341:
            return LoggingApiFactory.provide((ApiClient) appComponent.apiClient.get());
          case 342:
            return new AdInteractor((AdRepository) appComponent.adRepository.get());
          // Ids from 343 to 399 pass the block check in get() and end up here, failing with the id
          // as the message.
          default:
            throw new AssertionError(providerId);
        }
      }

      // Dispatches to the handler of the id's block of a hundred.
      @Override
      public Object get() {
        int providerId = id;
        // Integer division picks the block: 0–99 go to get0, 100–199 to get1, 200–299 to get2 and
        // 300–399 to get3. For id 329, 329 / 100 is 3, so get3 runs. Java division truncates
        // toward zero, so -1 through -99 also give 0 and reach get0.
        int group = providerId / 100;
        if (group != 0) {
          if (group != 1) {
            if (group != 2) {
              if (group != 3) {
                // Reached for ids of 400 and above or -100 and below. The AssertionError carries
                // the id.
                throw new AssertionError(providerId);
              }
              return get3();
            }
            return get2();
          }
          return get1();
        }
        return get0();
      }
    }
  }

  /**
   * Service-level component that fills the messaging service's fields from application-level
   * providers. The service passed to its constructor is not kept.
   */
  public static final class MessagingServiceInjector extends CompositeBase {
    public final MessagingServiceInjector self = this;

    public final AppComponent appComponent;

    public MessagingServiceInjector(AppComponent appComponent, Service serviceParam) {
      this.appComponent = appComponent;
    }

    /**
     * Forwards to injectService and drops the returned instance.
     */
    @Override
    public void inject(EvoMessagingService evoMessagingService) {
      injectService(evoMessagingService);
    }

    /**
     * Sets five fields in a fixed order: verification API, preferences, push controller, messaging
     * gateway and home DAO. Each value is fetched from appComponent at injection time, so a later
     * injection gets whatever the providers return then.
     */
    public final EvoMessagingService injectService(EvoMessagingService instance) {
      EvoMessagingServiceInjector.injectVerificationApi(instance,
          (VerificationApi) appComponent.verificationApi.get());
      EvoMessagingServiceInjector.injectSharedPrefs(instance, (AppPreferences) appComponent.sharedPrefs.get());
      EvoMessagingServiceInjector.injectPushMessageController(instance,
          (PushMessageController) appComponent.pushMessageController.get());
      EvoMessagingServiceInjector.injectMessagingService(instance,
          (MessagingGateway) appComponent.messagingService.get());
      EvoMessagingServiceInjector.injectHomeDao(instance, (HomeDao) appComponent.homeDao.get());
      return instance;
    }
  }

  /**
   * Retained-activity component. Its four providers are created once in the constructor, and
   * builder() hands out activity builders parented to it.
   */
  public static final class ActivityComponentImpl2 extends ActivityRetainedComponent {
    /**
     * Index 0; getRetainedLifecycle reads it.
     */
    public Provider5 retainedLifecycleProvider;

    public Provider5 retainedHolderProvider;

    public Provider5 componentProvider;

    /**
     * Index 3; its LocationResolver takes appComponent.resolverDependency() when first resolved
     * through this field.
     */
    public Provider5 locationResolverProvider;

    public final ActivityComponentImpl2 self = this;

    public final AppComponent appComponent;

    /**
     * initProviders must run before anything calls getRetainedLifecycle, which is why the
     * constructor calls it. The module is forwarded but not used there.
     */
    public ActivityComponentImpl2(AppComponent appComponent, ComponentBuilder module) {
      this.appComponent = appComponent;
      initProviders(module);
    }

    /**
     * Returns a new builder each time, bound to this component and its application parent. The
     * null fills the ignored marker argument.
     */
    @Override
    public SdkBuilder builder() {
      return new ActivityInjectorComponent.ActivityComponentBuilder(appComponent, self, null);
    }

    /**
     * Resolves through the wrapped index-0 provider and casts the result to RetainedLifecycle.
     */
    @Override
    public RetainedLifecycle getRetainedLifecycle() {
      return (RetainedLifecycle) retainedLifecycleProvider.get();
    }

    /**
     * Each field wraps a SwitchingProvider with its own index, 0 to 3, through
     * CachingProvider.wrap. The index alone decides what the inner get() builds, so changing these
     * numbers reroutes the fields.
     */
    public final void initProviders(ComponentBuilder module) {
      retainedLifecycleProvider = CachingProvider.wrap(new SwitchingProvider(appComponent, self, 0));
      retainedHolderProvider = CachingProvider.wrap(new SwitchingProvider(appComponent, self, 1));
      componentProvider = CachingProvider.wrap(new SwitchingProvider(appComponent, self, 2));
      locationResolverProvider = CachingProvider.wrap(new SwitchingProvider(appComponent, self, 3));
    }

    /**
     * Index-based provider for this component's four bindings. It keeps both the application and
     * the retained-activity component, but get() reads only the application component, and only
     * for index 3.
     */
    public static final class SwitchingProvider implements Provider5 {
      public final AppComponent appComponent;

      public final ActivityComponentImpl2 activityRetainedComponent;

      public final int index;

      public SwitchingProvider(AppComponent appComponent,
          ActivityComponentImpl2 activityRetainedComponent, int index) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.index = index;
      }

      /**
       * Only indices 0 to 3 are assigned in initProviders, so the default branch fires only for an
       * instance built elsewhere with another index; it throws with that index.
       */
      @Override
      public Object get() {
        switch (index) {
          case 0:
          return RetainedLifecycleFactory.provide();

          case 1:
          return new RetainedHolder();

          case 2:
          return ComponentProvider2.getComponent();

          case 3:
          return new LocationResolver(appComponent.resolverDependency());

          default: throw new AssertionError(index);
        }
      }
    }
  }

  /**
   * View-model component with 241 provider slots, filled by the ten initialize steps that its
   * constructor runs.
   */
  public static final class ViewModelComponentImpl extends BaseFragmentContract {
    public Provider5 viewModelProvider1;

    public Provider5 viewModelProvider2;

    public Provider5 viewModelProvider3;

    public Provider5 viewModelProvider4;

    public Provider5 viewModelProvider5;

    public Provider5 viewModelProvider6;

    public Provider5 viewModelProvider7;

    public Provider5 viewModelProvider8;

    public Provider5 viewModelProvider9;

    public Provider5 viewModelProvider10;

    public Provider5 viewModelProvider11;

    public Provider5 viewModelProvider12;

    public Provider5 viewModelProvider13;

    public Provider5 viewModelProvider14;

    public Provider5 viewModelProvider15;

    public Provider5 viewModelProvider16;

    public Provider5 viewModelProvider17;

    public Provider5 viewModelProvider18;

    public Provider5 viewModelProvider19;

    public Provider5 viewModelProvider20;

    public Provider5 viewModelProvider21;

    public Provider5 viewModelProvider22;

    public Provider5 viewModelProvider23;

    public Provider5 viewModelProvider24;

    public Provider5 viewModelProvider25;

    public Provider5 viewModelProvider26;

    public Provider5 viewModelProvider27;

    public Provider5 viewModelProvider28;

    public Provider5 viewModelProvider29;

    public Provider5 viewModelProvider30;

    public Provider5 viewModelProvider31;

    public Provider5 viewModelProvider32;

    public Provider5 viewModelProvider33;

    public Provider5 viewModelProvider34;

    public Provider5 viewModelProvider35;

    public Provider5 viewModelProvider36;

    public Provider5 viewModelProvider37;

    public Provider5 viewModelProvider38;

    public Provider5 viewModelProvider39;

    public Provider5 viewModelProvider40;

    public Provider5 viewModelProvider41;

    public Provider5 viewModelProvider42;

    public Provider5 viewModelProvider43;

    public Provider5 viewModelProvider44;

    public Provider5 viewModelProvider45;

    public Provider5 viewModelProvider46;

    public Provider5 viewModelProvider47;

    public Provider5 viewModelProvider48;

    public Provider5 viewModelProvider49;

    public Provider5 viewModelProvider50;

    public Provider5 viewModelProvider51;

    public Provider5 viewModelProvider52;

    public Provider5 viewModelProvider53;

    public Provider5 viewModelProvider54;

    public Provider5 viewModelProvider55;

    public Provider5 viewModelProvider56;

    public Provider5 viewModelProvider57;

    public Provider5 viewModelProvider58;

    public Provider5 viewModelProvider59;

    public Provider5 viewModelProvider60;

    public Provider5 viewModelProvider61;

    public Provider5 viewModelProvider62;

    public Provider5 viewModelProvider63;

    public Provider5 viewModelProvider64;

    public Provider5 viewModelProvider65;

    public Provider5 viewModelProvider66;

    public Provider5 viewModelProvider67;

    public Provider5 viewModelProvider68;

    public Provider5 viewModelProvider69;

    public Provider5 viewModelProvider70;

    public Provider5 viewModelProvider71;

    public Provider5 viewModelProvider72;

    public Provider5 viewModelProvider73;

    public Provider5 viewModelProvider74;

    public Provider5 viewModelProvider75;

    public Provider5 viewModelProvider76;

    public Provider5 viewModelProvider77;

    public Provider5 viewModelProvider78;

    public Provider5 viewModelProvider79;

    public Provider5 viewModelProvider80;

    public Provider5 viewModelProvider81;

    public Provider5 viewModelProvider82;

    public Provider5 viewModelProvider83;

    public Provider5 viewModelProvider84;

    public Provider5 viewModelProvider85;

    public Provider5 viewModelProvider86;

    public Provider5 viewModelProvider87;

    public Provider5 viewModelProvider88;

    public Provider5 viewModelProvider89;

    public Provider5 viewModelProvider90;

    public Provider5 viewModelProvider91;

    public Provider5 viewModelProvider92;

    public Provider5 viewModelProvider93;

    public Provider5 viewModelProvider94;

    public Provider5 viewModelProvider95;

    public Provider5 viewModelProvider96;

    public Provider5 viewModelProvider97;

    public Provider5 viewModelProvider98;

    public Provider5 viewModelProvider99;

    public Provider5 viewModelProvider100;

    public Provider5 viewModelProvider101;

    public Provider5 viewModelProvider102;

    public Provider5 viewModelProvider103;

    public Provider5 viewModelProvider104;

    public Provider5 viewModelProvider105;

    public Provider5 viewModelProvider106;

    public Provider5 viewModelProvider107;

    public Provider5 viewModelProvider108;

    public Provider5 viewModelProvider109;

    public Provider5 viewModelProvider110;

    public Provider5 viewModelProvider111;

    public Provider5 viewModelProvider112;

    public Provider5 viewModelProvider113;

    public Provider5 viewModelProvider114;

    public Provider5 viewModelProvider115;

    public Provider5 viewModelProvider116;

    public Provider5 viewModelProvider117;

    public Provider5 viewModelProvider118;

    public Provider5 viewModelProvider119;

    public Provider5 viewModelProvider120;

    public Provider5 viewModelProvider121;

    public Provider5 viewModelProvider122;

    public Provider5 viewModelProvider123;

    public Provider5 viewModelProvider124;

    public Provider5 viewModelProvider125;

    public Provider5 viewModelProvider126;

    public Provider5 viewModelProvider127;

    public Provider5 viewModelProvider128;

    public Provider5 viewModelProvider129;

    public Provider5 viewModelProvider130;

    public Provider5 viewModelProvider131;

    public Provider5 viewModelProvider132;

    public Provider5 viewModelProvider133;

    public Provider5 viewModelProvider134;

    public Provider5 viewModelProvider135;

    public Provider5 viewModelProvider136;

    public Provider5 viewModelProvider137;

    public Provider5 viewModelProvider138;

    public Provider5 viewModelProvider139;

    public Provider5 viewModelProvider140;

    public Provider5 viewModelProvider141;

    public Provider5 viewModelProvider142;

    public Provider5 viewModelProvider143;

    public Provider5 viewModelProvider144;

    public Provider5 viewModelProvider145;

    public Provider5 viewModelProvider146;

    public Provider5 viewModelProvider147;

    public Provider5 viewModelProvider148;

    public Provider5 viewModelProvider149;

    public Provider5 viewModelProvider150;

    public Provider5 viewModelProvider151;

    public Provider5 viewModelProvider152;

    public Provider5 viewModelProvider153;

    public Provider5 viewModelProvider154;

    public Provider5 viewModelProvider155;

    public Provider5 viewModelProvider156;

    public Provider5 viewModelProvider157;

    public Provider5 viewModelProvider158;

    public Provider5 viewModelProvider159;

    public Provider5 viewModelProvider160;

    public Provider5 viewModelProvider161;

    public Provider5 viewModelProvider162;

    public Provider5 viewModelProvider163;

    public Provider5 viewModelProvider164;

    public Provider5 viewModelProvider165;

    public Provider5 viewModelProvider166;

    public Provider5 viewModelProvider167;

    public Provider5 viewModelProvider168;

    public Provider5 viewModelProvider169;

    public Provider5 viewModelProvider170;

    public Provider5 viewModelProvider171;

    public Provider5 viewModelProvider172;

    public Provider5 viewModelProvider173;

    public Provider5 viewModelProvider174;

    public Provider5 viewModelProvider175;

    public Provider5 viewModelProvider176;

    public Provider5 viewModelProvider177;

    public Provider5 viewModelProvider178;

    public Provider5 viewModelProvider179;

    public Provider5 viewModelProvider180;

    public Provider5 viewModelProvider181;

    public Provider5 viewModelProvider182;

    public Provider5 viewModelProvider183;

    public Provider5 viewModelProvider184;

    public Provider5 viewModelProvider185;

    public Provider5 viewModelProvider186;

    public Provider5 viewModelProvider187;

    public Provider5 viewModelProvider188;

    public Provider5 viewModelProvider189;

    public Provider5 viewModelProvider190;

    public Provider5 viewModelProvider191;

    public Provider5 viewModelProvider192;

    public Provider5 viewModelProvider193;

    public Provider5 viewModelProvider194;

    public Provider5 viewModelProvider195;

    public Provider5 viewModelProvider196;

    public Provider5 viewModelProvider197;

    public Provider5 viewModelProvider198;

    public Provider5 viewModelProvider199;

    public Provider5 viewModelProvider200;

    public Provider5 viewModelProvider201;

    public Provider5 viewModelProvider202;

    public Provider5 viewModelProvider203;

    public Provider5 viewModelProvider204;

    public Provider5 viewModelProvider205;

    public Provider5 viewModelProvider206;

    public Provider5 viewModelProvider207;

    public Provider5 viewModelProvider208;

    public Provider5 viewModelProvider209;

    public Provider5 viewModelProvider210;

    public Provider5 viewModelProvider211;

    public Provider5 viewModelProvider212;

    public Provider5 viewModelProvider213;

    public Provider5 viewModelProvider214;

    public Provider5 viewModelProvider215;

    public Provider5 viewModelProvider216;

    public Provider5 viewModelProvider217;

    public Provider5 viewModelProvider218;

    public Provider5 viewModelProvider219;

    public Provider5 viewModelProvider220;

    public Provider5 viewModelProvider221;

    public Provider5 viewModelProvider222;

    public Provider5 viewModelProvider223;

    public Provider5 viewModelProvider224;

    public Provider5 viewModelProvider225;

    public Provider5 viewModelProvider226;

    public Provider5 viewModelProvider227;

    public Provider5 viewModelProvider228;

    public Provider5 viewModelProvider229;

    public Provider5 viewModelProvider230;

    public Provider5 viewModelProvider231;

    public Provider5 viewModelProvider232;

    public Provider5 viewModelProvider233;

    public Provider5 viewModelProvider234;

    public Provider5 viewModelProvider235;

    public Provider5 viewModelProvider236;

    public Provider5 viewModelProvider237;

    public Provider5 viewModelProvider238;

    public Provider5 viewModelProvider239;

    public Provider5 viewModelProvider240;

    public Provider5 viewModelProvider241;

    /**
     * Self reference, stored alongside the parent references.
     */
    public final ViewModelComponentImpl self = this;

    public final AppComponent appComponent;

    public final ActivityComponentImpl2 activityComponent;

    /**
     * The lifecycle owner is the only constructor input kept as a field. The NavHost goes only to
     * the initialize steps.
     */
    public final androidx.lifecycle.o lifecycleOwner;

    /**
     * The parent fields and lifecycleOwner are assigned before the initialize calls, so they are
     * already set when those steps run. The ten steps run in a fixed order, each receiving the
     * same owner and NavHost.
     */
    public ViewModelComponentImpl(AppComponent appComponent,
        ActivityComponentImpl2 activityComponent, androidx.lifecycle.o lifecycleOwnerParam,
        NavHost dependencyParam) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.lifecycleOwner = lifecycleOwnerParam;
      initialize(lifecycleOwnerParam, dependencyParam);
      initialize2(lifecycleOwnerParam, dependencyParam);
      initialize3(lifecycleOwnerParam, dependencyParam);
      initialize4(lifecycleOwnerParam, dependencyParam);
      initialize5(lifecycleOwnerParam, dependencyParam);
      initialize6(lifecycleOwnerParam, dependencyParam);
      initialize7(lifecycleOwnerParam, dependencyParam);
      initialize8(lifecycleOwnerParam, dependencyParam);
      initialize9(lifecycleOwnerParam, dependencyParam);
      initialize10(lifecycleOwnerParam, dependencyParam);
    }

    /**
     * Static accessor for the stored owner of the given component; a null component argument
     * throws NullPointerException.
     */
    public static androidx.lifecycle.o getLifecycleOwner(ViewModelComponentImpl component) {
      return component.lifecycleOwner;
    }
  }
}
