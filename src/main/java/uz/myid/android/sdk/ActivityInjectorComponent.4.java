/*
 * Wires a dependency graph for the app and hands finished objects to views and screens. Builders
 * collect required inputs, check them, and construct component objects that keep references to
 * their parent components. AppComponent holds one Provider5 slot per application-wide binding. Its
 * nested SwitchingProvider turns a numeric id into a newly built dependency by pulling the
 * dependency's own inputs from those slots, so one get() call can resolve a whole chain.
 * View-level components read the same AppComponent slots to fill fields on CardStackView, CardView
 * and AdvertisementView.
 */
package uz.myid.android.sdk;
import android.view.View;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;

import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import uz.click.evo.data.local.EvoDatabase;
import uz.click.evo.data.repository.FinesRepositoryImpl;
import uz.click.evo.data.repository.PaymentFormRepositoryImpl;
import uz.click.evo.data.repository.RemoteActionRepositoryImpl;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

/**
 * Has no state or methods of its own here; it only groups the builder and component classes below.
 */
public abstract class ActivityInjectorComponent {

  /**
   * Builds the root AppComponent. Call setModule first and then build; build refuses to proceed
   * without a module.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setModule runs. build passes it straight into the AppComponent constructor,
     * so every component built from this builder shares this one instance.
     */
    public ContextHolder3 module;

    public AppComponentBuilder(BuilderMarker marker) {
      this();
    }

    /**
     * Stores whatever ResponseUnwrapper.unwrap returns for the argument and returns this builder
     * so calls can be chained. A second call replaces the earlier module.
     */
    public AppComponentBuilder setModule(ContextHolder3 contextHolder3) {
      this.module = (ContextHolder3) ResponseUnwrapper.unwrap(contextHolder3);
      return this;
    }

    /**
     * checkBuilderRequirement runs on the module before any construction, so a missing setModule
     * call stops here and not deep inside a provider. Each call creates a new AppComponent, so two
     * calls give two separate graphs with the same module.
     */
    public MultiListenerBase build() {
      ResponseUnwrapper.checkBuilderRequirement(module, ContextHolder3.class);
      return new AppComponent(module);
    }

    public AppComponentBuilder() {}
  }

  /**
   * Supplies field values to three view types. The three bind methods come from ViewComponentApi,
   * and each one routes to a matching inject method that reads from the shared AppComponent.
   */
  public static final class CardViewComponent extends ViewComponentApi {
    /**
     * All three parent references are fixed at construction. Only appComponent is read by the
     * inject methods below.
     */
    public final AppComponent appComponent;
    public final ActivityComponentImpl2 activityComponent;
    public final ActivityComponentImpl activityComponent2;
    public final CardViewComponent self = this;

    public CardViewComponent(
        AppComponent appComponent,
        ActivityComponentImpl2 activityComponent,
        ActivityComponentImpl activityComponent2,
        View view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
    }

    /**
     * The advertisement view is filled in place, so the reference returned by
     * injectAdvertisementView is not needed here.
     */
    @Override
    public void bindListener(AdvertisementView advertisementView) {
      injectAdvertisementView(advertisementView);
    }

    @Override
    public void bindCardStack(CardStackView cardStackView) {
      injectCardStackView(cardStackView);
    }

    @Override
    public void bindCardView(CardView cardView) {
      injectCardView(cardView);
    }

    /**
     * Calls get() on each provider once per injection, so each injected view receives whatever the
     * provider yields at that moment. The casts throw ClassCastException if a slot yields another
     * type.
     */
    public final CardStackView injectCardStackView(CardStackView cardStackView) {
      CardStackViewBinder.bindVibratorManager(
          cardStackView, (VibratorManager) appComponent.vibratorManagerProvider.get());
      CardStackViewBinder.bindUserPreferences(
          cardStackView, (UserPreferences) appComponent.sharedPrefs.get());
      return cardStackView;
    }

    /**
     * Sets three values in a fixed order: preferences, then the tokenStore value typed as
     * ReceiptFields, then the LongSet. The same view is returned so the call can be used inline.
     */
    public final CardView injectCardView(CardView cardView) {
      CardViewBinder.bindUserPreferences(cardView, (UserPreferences) appComponent.sharedPrefs.get());
      CardViewBinder.bindReceiptFields(cardView, (ReceiptFields) appComponent.tokenStore.get());
      CardViewBinder.bindLongSet(cardView, (LongSet) appComponent.longSetProvider.get());
      return cardView;
    }

    /**
     * Needs only the analytics binding. appEventAnalyticsProvider must be set before this runs, or
     * get() on a null field throws NullPointerException.
     */
    public final AdvertisementView injectAdvertisementView(AdvertisementView advertisementView) {
      AdvertisementViewBinder.bindAppEventAnalytics(
          advertisementView, (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
      return advertisementView;
    }
  }

  /**
   * Keeps references to the app, both activity-level components and the fragment component, which
   * is one level deeper than CardViewComponent. It defines no injection methods of its own in this
   * body.
   */
  public static final class ViewComponent extends AbstractHolder {
    public final AppComponent appComponent;
    public final ActivityComponentImpl2 activityComponent;
    public final ActivityComponentImpl activityComponent2;
    public final FragmentComponentImpl fragmentComponent;
    public final ViewComponent self = this;

    public ViewComponent(
        AppComponent appComponent,
        ActivityComponentImpl2 activityComponent,
        ActivityComponentImpl activityComponent2,
        FragmentComponentImpl fragmentComponent,
        View view) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.activityComponent2 = activityComponent2;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Collects two inputs for a ViewModelComponentImpl that also shares this builder's app and
   * activity components. Both setters must be called before build; they may be called in either
   * order.
   */
  public static final class LifecycleComponentBuilder implements LifecycleBuilderApi {
    public final AppComponent appComponent;
    public final ActivityComponentImpl2 activityComponent;
    /**
     * Null until setLifecycleOwner is called. It is checked before dependency in build, so if both
     * are missing the error concerns this field first.
     */
    public androidx.lifecycle.o lifecycleOwner;
    public NavHost dependency;

    public LifecycleComponentBuilder(
        AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Stores the value returned by ResponseUnwrapper.unwrap for the argument. Returns this for
     * chaining; a repeat call overwrites the earlier value.
     */
    @Override
    public LifecycleComponentBuilder setLifecycleOwner(androidx.lifecycle.o oVar) {
      this.lifecycleOwner = (androidx.lifecycle.o) ResponseUnwrapper.unwrap(oVar);
      return this;
    }

    /**
     * Works like setLifecycleOwner, for the NavHost. The stored value is handed to the built
     * component unchanged.
     */
    @Override
    public LifecycleComponentBuilder setDependency(NavHost navHost) {
      this.dependency = (NavHost) ResponseUnwrapper.unwrap(navHost);
      return this;
    }

    /**
     * Checks both fields with checkBuilderRequirement before constructing, so a partly configured
     * builder never yields a component. Every call builds a new ViewModelComponentImpl around the
     * current field values.
     */
    @Override
    public BaseFragmentContract build() {
      ResponseUnwrapper.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.o.class);
      ResponseUnwrapper.checkBuilderRequirement(dependency, NavHost.class);
      return new ViewModelComponentImpl(
          appComponent, activityComponent, lifecycleOwner, dependency);
    }

    public LifecycleComponentBuilder(
        AppComponent appComponent, ActivityComponentImpl2 activityComponent, BuilderMarker marker) {
      this(appComponent, activityComponent);
    }
  }

  /**
   * Creates ActivityComponentImpl2 instances that share this builder's AppComponent. setModule is
   * the only required input.
   */
  public static final class ActivityRetainedComponentBuilder
      implements ActivityRetainedComponentBuilderBase {
    public final AppComponent appComponent;
    /**
     * Stays null until setModule runs. build needs it.
     */
    public ComponentBuilder module;

    public ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder setModule(ComponentBuilder componentBuilder) {
      this.module = (ComponentBuilder) ResponseUnwrapper.unwrap(componentBuilder);
      return this;
    }

    /**
     * Validates the module and then passes both the shared AppComponent and the module to a new
     * ActivityComponentImpl2. Each call yields a separate instance.
     */
    @Override
    public ActivityRetainedComponent build() {
      ResponseUnwrapper.checkBuilderRequirement(module, ComponentBuilder.class);
      return new ActivityComponentImpl2(appComponent, module);
    }

    public ActivityRetainedComponentBuilder(AppComponent appComponent, BuilderMarker marker) {
      this(appComponent);
    }
  }

  /**
   * Root of the graph. It keeps the ContextHolder3 module plus one Provider5 slot per binding.
   * Other components and SwitchingProvider read these slots by calling get() and casting the
   * result to the type they need.
   */
  public static final class AppComponent extends MultiListenerBase {
    public final ContextHolder3 module;

    /**
     * Every Provider5 field below is read with get() and then cast at the point of use. A field
     * read before it is assigned throws NullPointerException, and a slot that yields the wrong
     * type throws ClassCastException at that cast.
     */
    public Provider5 pinLockManagerProvider;

    public Provider5 ordersApiProvider;

    public Provider5 loggingInterceptorProvider;

    public Provider5 ordersRepositoryProvider;

    public Provider5 localCacheProvider;

    public Provider5 errorMapperProvider;

    public Provider5 bookingApiProvider;

    public Provider5 bookingDaoProvider;

    public Provider5 bookingRepositoryProvider;

    /**
     * Despite its name, every read of this slot in this code casts the result to ReceiptFields.
     * This happens in cases 104, 112, 114, 115 and 186 and in CardViewComponent.injectCardView.
     */
    public Provider5 tokenStore;

    public Provider5 settingsClientProvider;

    public Provider5 appConfigProvider;

    public Provider5 offersApiProvider;

    public Provider5 cardStorageProvider;

    public Provider5 baseOkHttpClientProvider;

    public Provider5 offersCatalogApiProvider;

    public Provider5 socketOkHttpClientProvider;

    public Provider5 offersDaoProvider;

    public Provider5 chatSocketClientProvider;

    public Provider5 uploadOkHttpClientProvider;

    public Provider5 offersRemoteSourceProvider;

    public Provider5 userStatusStoreProvider;

    public Provider5 chatUploadClientProvider;

    public Provider5 cardDataRemoteSourceProvider;

    public Provider5 authOkHttpClientProvider;

    public Provider5 chatRetrofitApiFactoryProvider;

    public Provider5 chatApiProvider;

    public Provider5 promoApiProvider;

    public Provider5 syncApiProvider;

    public Provider5 loyaltyApiProvider;

    public Provider5 cashbackApiProvider;

    public Provider5 environmentConfigProvider;

    public Provider5 syncRepositoryProvider;

    public Provider5 loyaltyDaoProvider;

    public Provider5 retrofitApiFactoryProvider;

    public Provider5 userDataApiProvider;

    public Provider5 invoicesDaoProvider;

    public Provider5 gsonProvider;

    public Provider5 invoicesLocalRepositoryProvider;

    public Provider5 balanceApiProvider;

    public Provider5 invoicesRepositoryProvider;

    public Provider5 coreProvider;

    public Provider5 balanceRepositoryProvider;

    public Provider5 receiptCacheProvider;

    public Provider5 contactsApiProvider;

    public Provider5 subscriptionsApiProvider;

    public Provider5 analyticsTrackerProvider;

    public Provider5 mainApiProvider;

    public Provider5 subscriptionsDaoProvider;

    public Provider5 contactsRepositoryProvider;

    public Provider5 cardsApiProvider;

    public Provider5 cardsDaoProvider;

    public Provider5 featureFlagsProvider;

    public Provider5 notificationsRemoteSourceProvider;

    public Provider5 walletsDaoProvider;

    public Provider5 cardSettingsDaoProvider;

    public Provider5 notificationsRepositoryProvider;

    public Provider5 cardImagesRemoteSourceProvider;

    public Provider5 apiServiceFactoryProvider;

    public Provider5 finesApiProvider;

    public Provider5 cardOrdersApiProvider;

    public Provider5 commonProvider;

    public Provider5 finesDaoProvider;

    public Provider5 cardImagesRepositoryProvider;

    public Provider5 cardOrdersDaoProvider;

    public Provider5 networkStatusProvider;

    public Provider5 cardOrdersCacheProvider;

    public Provider5 baseProvider;

    public Provider5 finesRemoteDataSourceProvider;

    public Provider5 cardOrdersRemoteSourceProvider;

    public Provider5 sessionStoreProvider;

    public Provider5 walletsApiProvider;

    public Provider5 accessManagerProvider;

    public Provider5 finesLoaderProvider;

    public Provider5 walletHistoryDaoProvider;

    /**
     * Read as UserPreferences wherever it is used, by several repositories, use-case modules and
     * both card views.
     */
    public Provider5 sharedPrefs;

    public Provider5 walletLimitsDaoProvider;

    public Provider5 walletCardsDaoProvider;

    /**
     * Yields the EvoDatabase instance. Each DAO case, such as 123, 128 or 159, passes it to a DAO
     * module, and repositories such as 110 and 112 take it directly.
     */
    public Provider5 db;

    public Provider5 transferApiProvider;

    public Provider5 transferDaoProvider;

    public Provider5 walletsRepositoryProvider;

    public Provider5 servicesCacheProvider;

    public Provider5 homeServicesApiProvider;

    public Provider5 formFieldsStoreProvider;

    public Provider5 dispatchersProvider;

    public Provider5 jsonProvider;

    public Provider5 homeCategoriesDaoProvider;

    public Provider5 autoPayApiProvider;

    public Provider5 homeProvidersDaoProvider;

    public Provider5 userProfileCacheProvider;

    public Provider5 homeItemsDaoProvider;

    public Provider5 autoPayRepositoryProvider;

    public Provider5 homeRegionsDaoProvider;

    public final AppComponent self = this;

    /**
     * Assigns only the module. The Provider5 slots start null, so each slot that a
     * SwitchingProvider case or view injector reads must be assigned before that read happens.
     */
    public AppComponent(ContextHolder3 module) {
      this.module = module;
    }

    /**
     * Implements Provider5 with a single integer that chooses which binding to create. Many
     * instances can share one AppComponent, differing only by id. They resolve their inputs
     * through that component's slots, which lets one get() call trigger a chain of further get()
     * calls.
     */
    public static final class SwitchingProvider implements Provider5 {
      public final AppComponent appComponent;
      /**
       * Fixed at construction. Only values from 100 to 199 are handled by this provider's switch.
       */
      public final int id;

      public SwitchingProvider(AppComponent appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      /**
       * Delegates all work to the range method. No result is stored here, so each call runs the
       * selected case again.
       */
      @Override
      public Object get() {
        return provideRange100To199();
      }

      // Creates the binding whose id lies in the range 100..199.
      public final Object provideRange100To199() {
        // The id is copied into a local so the default branch can report the exact value that
        // missed every case.
        int providerId = id;
        switch (providerId) {
          // Reads the Json slot and passes it to LocationParserModule.provide.
          case 100:
            return LocationParserModule.provide((Json) appComponent.jsonProvider.get());
          case 101:
            // Cases that need an Android context get it by passing the module from
            // AppComponent.getModule through ContextHolderModule.provideContext. The same pattern
            // appears in cases 103, 104, 177, 178, 179 and 198.
            return LocationClientModule.provide(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 102:
            // Depends on the settingsClientProvider slot, which is read fresh on each call. Case
            // 103 is one place in this switch that builds a SettingsClient.
            return new LocationSettingsChecker(
                (SettingsClient) appComponent.settingsClientProvider.get());
          case 103:
            return SettingsClientModule.provide(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 104:
            // Combines the context with four slot values, read in the order shown: preferences,
            // network status, ReceiptFields and feature flags. A new DeviceStateHelper is created
            // on every get().
            return new DeviceStateHelper(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)),
                (UserPreferences) appComponent.sharedPrefs.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (ReceiptFields) appComponent.tokenStore.get(),
                (FeatureFlags) appComponent.featureFlagsProvider.get());
          case 105:
            return new RemoteActionRepositoryImpl((MainApi) appComponent.mainApiProvider.get());
          case 106:
            // Starts a two-step chain: the repository reads cardDataRemoteSourceProvider, and case
            // 107 builds a remote source from apiServiceFactoryProvider.
            return new CardDataRepository(
                (CardDataRemoteSource) appComponent.cardDataRemoteSourceProvider.get());
          case 107:
            return new CardDataRemoteSourceImpl(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get());
          case 108:
            // Takes no inputs, so it is one of the few cases that needs no slot assigned.
            return DefaultValuesModule.provide();
          case 109:
            // Receives the same two inputs as case 154, but through SyncModule and not
            // SyncStatusModule.
            return SyncModule.provide(
                (SyncRepository) appComponent.syncRepositoryProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get());
          case 110:
            // Needs six slots. If any one is unassigned, this case fails before the constructor
            // runs.
            return new SyncRepositoryImpl(
                (SyncApi) appComponent.syncApiProvider.get(),
                (EvoDatabase) appComponent.db.get(),
                (SessionStore) appComponent.sessionStoreProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get(),
                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                (ErrorMapper) appComponent.errorMapperProvider.get());
          case 111:
            return SyncApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 112:
            return new UserDataRepositoryImpl(
                (UserDataApi) appComponent.userDataApiProvider.get(),
                (EvoDatabase) appComponent.db.get(),
                (ReceiptFields) appComponent.tokenStore.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 113:
            return UserDataApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 114:
            // Has the widest input list in this range, with nine slots. Each get() can itself run
            // another SwitchingProvider case, so building this one object can trigger a chain of
            // nested get() calls.
            return HomeUseCaseModule.provide(
                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                (ContactsRepository) appComponent.contactsRepositoryProvider.get(),
                (LocalCache) appComponent.localCacheProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get(),
                (ReceiptFields) appComponent.tokenStore.get(),
                (NotificationsRepository) appComponent.notificationsRepositoryProvider.get(),
                (AccessManager) appComponent.accessManagerProvider.get(),
                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                (PinLockManager) appComponent.pinLockManagerProvider.get());
          case 115:
            // Reads balanceApiProvider; case 116 is one place in this switch that builds a
            // BalanceApi from the shared RetrofitApiFactory.
            return new BalanceRepositoryImpl(
                (BalanceApi) appComponent.balanceApiProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get(),
                (ReceiptFields) appComponent.tokenStore.get(),
                (ErrorMapper) appComponent.errorMapperProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 116:
            return BalanceApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 117:
            return new ContactsRepositoryImpl(
                (ContactsApi) appComponent.contactsApiProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 118:
            return ContactsApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 119:
            return new NotificationsRepositoryImpl(
                (NotificationsRemoteSource) appComponent.notificationsRemoteSourceProvider.get());
          case 120:
            return new NotificationsRemoteSourceImpl(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get(),
                (SessionStore) appComponent.sessionStoreProvider.get());
          case 121:
            // The FinesLoader argument comes from finesLoaderProvider. Case 124 builds
            // FinesLoaderImpl from finesRemoteDataSourceProvider, and case 125 builds that source
            // from the ApiServiceFactory.
            return new FinesRepositoryImpl(
                (FinesApi) appComponent.finesApiProvider.get(),
                (FinesDao) appComponent.finesDaoProvider.get(),
                (CardStorage) appComponent.cardStorageProvider.get(),
                (FinesLoader) appComponent.finesLoaderProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 122:
            return FinesApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 123:
            // DAO cases such as this one, 128 and 138 take only the EvoDatabase and delegate to a
            // module's provide method.
            return FinesDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 124:
            return new FinesLoaderImpl(
                (FinesRemoteDataSource) appComponent.finesRemoteDataSourceProvider.get());
          case 125:
            return new FinesRemoteDataSourceImpl(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get());
          case 126:
            return new TransferRepositoryImpl(
                (TransferApi) appComponent.transferApiProvider.get(),
                (TransferDao) appComponent.transferDaoProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 127:
            return TransferApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 128:
            return TransferDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 129:
            return new AutoPayRepositoryImpl(
                (AutoPayApi) appComponent.autoPayApiProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 130:
            return AutoPayApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 131:
            return OrdersUseCaseModule.provide(
                (OrdersRepository) appComponent.ordersRepositoryProvider.get());
          case 132:
            return new OrdersRepositoryImpl((OrdersApi) appComponent.ordersApiProvider.get());
          case 133:
            return OrdersApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 134:
            // Takes no inputs, like case 108.
            return TimeModule.provide();
          case 135:
            return BookingUseCaseModule.provide(
                (BookingRepository) appComponent.bookingRepositoryProvider.get());
          case 136:
            return new BookingRepositoryImpl(
                (BookingApi) appComponent.bookingApiProvider.get(),
                (BookingDao) appComponent.bookingDaoProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 137:
            return BookingApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 138:
            return BookingDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 139:
            // Combines the API service factory with the shared Json instance.
            return new ConfigRemoteSource(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get(),
                (Json) appComponent.jsonProvider.get());
          case 140:
            // The IdGenerator is built inline on each call, not read from a slot. Two repositories
            // built by separate get() calls therefore receive separate generators.
            return new ChatRepositoryImpl(
                (ChatSocketClient) appComponent.chatSocketClientProvider.get(),
                (ChatUploadClient) appComponent.chatUploadClientProvider.get(),
                (ChatApi) appComponent.chatApiProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get(),
                (AppConfig) appComponent.appConfigProvider.get(),
                (Json) appComponent.jsonProvider.get(),
                (ErrorMapper) appComponent.errorMapperProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                new IdGenerator());
          case 141:
            // Works as a client chain. For example, id 141 reads socketOkHttpClientProvider and
            // the user agent. Case 142 builds a socket client from baseOkHttpClientProvider, and
            // case 143 builds that base client from the logging interceptor.
            return ChatSocketModule.provide(
                (OkHttpClient) appComponent.socketOkHttpClientProvider.get(),
                appComponent.getUserAgent());
          case 142:
            return SocketHttpClientModule.provide(
                (OkHttpClient) appComponent.baseOkHttpClientProvider.get());
          case 143:
            return BaseHttpClientModule.provide(
                (HttpLoggingInterceptor) appComponent.loggingInterceptorProvider.get());
          case 144:
            // Reads the upload client slot; case 145 builds an upload client on top of the same
            // base client as the socket client.
            return ChatUploadModule.provide(
                (OkHttpClient) appComponent.uploadOkHttpClientProvider.get(),
                appComponent.getUserAgent(),
                (NetworkStatus) appComponent.networkStatusProvider.get());
          case 145:
            return UploadHttpClientModule.provide(
                (OkHttpClient) appComponent.baseOkHttpClientProvider.get());
          case 146:
            return ChatApiModule.provide(
                (RetrofitApiFactory) appComponent.chatRetrofitApiFactoryProvider.get());
          case 147:
            // Builds the chat Retrofit factory on authOkHttpClientProvider. That slot is read
            // here, and case 146 turns chatRetrofitApiFactoryProvider into a ChatApi.
            return ChatRetrofitModule.provide(
                appComponent.getUserAgent(),
                (OkHttpClient) appComponent.authOkHttpClientProvider.get(),
                (EnvironmentConfig) appComponent.environmentConfigProvider.get());
          case 148:
            // Receives the base client plus two interceptors. The auth header interceptor comes
            // from AppComponent.getAuthHeaderInterceptor() and not from a slot.
            return AuthHttpClientModule.provide(
                (OkHttpClient) appComponent.baseOkHttpClientProvider.get(),
                appComponent.getAuthHeaderInterceptor(),
                (HttpLoggingInterceptor) appComponent.loggingInterceptorProvider.get());
          case 149:
            return AutoPayUseCaseModule.provide(
                (AutoPayRepository) appComponent.autoPayRepositoryProvider.get());
          case 150:
            return new LoyaltyRepositoryImpl(
                (LoyaltyApi) appComponent.loyaltyApiProvider.get(),
                (LoyaltyDao) appComponent.loyaltyDaoProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 151:
            return LoyaltyApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 152:
            return LoyaltyDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 153:
            // Reads the mainApiProvider slot, as cases 105, 155, 156 and 194 do. Each of these
            // cases adds its own cache or store dependency.
            return new ServicesRepositoryImpl(
                (MainApi) appComponent.mainApiProvider.get(),
                (ServicesCache) appComponent.servicesCacheProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 154:
            return SyncStatusModule.provide(
                (SyncRepository) appComponent.syncRepositoryProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get());
          case 155:
            return new PaymentRepositoryImpl(
                (MainApi) appComponent.mainApiProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (ReceiptCache) appComponent.receiptCacheProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 156:
            return new PaymentFormRepositoryImpl(
                (MainApi) appComponent.mainApiProvider.get(),
                (FormFieldsStore) appComponent.formFieldsStoreProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 157:
            // The CardImagesRepository argument comes from cardImagesRepositoryProvider. Case 162
            // builds that repository from a remote source, and case 163 builds the source with
            // Gson rather than Json.
            return new CardsRepositoryImpl(
                (CardsApi) appComponent.cardsApiProvider.get(),
                (CardsDao) appComponent.cardsDaoProvider.get(),
                (WalletsDao) appComponent.walletsDaoProvider.get(),
                (CardSettingsDao) appComponent.cardSettingsDaoProvider.get(),
                (CardImagesRepository) appComponent.cardImagesRepositoryProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get());
          case 158:
            return CardsApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 159:
            return CardsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 160:
            return WalletsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 161:
            return CardSettingsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 162:
            return new CardImagesRepositoryImpl(
                (CardImagesRemoteSource) appComponent.cardImagesRemoteSourceProvider.get());
          case 163:
            return new CardImagesRemoteSourceImpl(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get(),
                (Gson) appComponent.gsonProvider.get());
          case 164:
            // Needs nine slots, four of them wallet DAOs that cases 160 and 166 to 168 build from
            // the database. cardImagesRepositoryProvider is also used by case 157.
            return new WalletsRepositoryImpl(
                (WalletsApi) appComponent.walletsApiProvider.get(),
                (WalletsDao) appComponent.walletsDaoProvider.get(),
                (WalletHistoryDao) appComponent.walletHistoryDaoProvider.get(),
                (WalletLimitsDao) appComponent.walletLimitsDaoProvider.get(),
                (WalletCardsDao) appComponent.walletCardsDaoProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get(),
                (CardImagesRepository) appComponent.cardImagesRepositoryProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 165:
            return WalletsApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 166:
            return WalletHistoryDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 167:
            return WalletLimitsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 168:
            return WalletCardsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 169:
            // Needs four home DAOs, built by cases 171 to 174, plus the API from case 170.
            return new HomeServicesRepositoryImpl(
                (HomeServicesApi) appComponent.homeServicesApiProvider.get(),
                (HomeCategoriesDao) appComponent.homeCategoriesDaoProvider.get(),
                (HomeProvidersDao) appComponent.homeProvidersDaoProvider.get(),
                (HomeItemsDao) appComponent.homeItemsDaoProvider.get(),
                (HomeRegionsDao) appComponent.homeRegionsDaoProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 170:
            return HomeServicesApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 171:
            return HomeCategoriesDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 172:
            return HomeProvidersDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 173:
            return HomeItemsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 174:
            return HomeRegionsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 175:
            // Builds a fresh InputFormatter with no inputs on every get().
            return new InputFormatter();
          case 176:
            return WalletsUseCaseModule.provide(
                (WalletsRepository) appComponent.walletsRepositoryProvider.get());
          case 177:
            return new DeviceInfoHelper(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 178:
            return new ShortcutHelper(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 179:
            return new ClipboardHelper(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 180:
            return new ChatAttachmentsRepository((ChatApi) appComponent.chatApiProvider.get());
          case 181:
            // Four mappers and an IdGenerator are constructed inline on every call. Only the API,
            // cache, DAO, session, remote source and dispatcher inputs come from slots.
            return new OffersRepositoryImpl(
                (OffersApi) appComponent.offersApiProvider.get(),
                (UserProfileCache) appComponent.userProfileCacheProvider.get(),
                (OffersCatalogApi) appComponent.offersCatalogApiProvider.get(),
                new OfferMapper(),
                new OfferItemMapper(),
                new OfferDetailsMapper(),
                new OfferStatusMapper(),
                (OffersDao) appComponent.offersDaoProvider.get(),
                (SessionStore) appComponent.sessionStoreProvider.get(),
                (OffersRemoteSource) appComponent.offersRemoteSourceProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get(),
                new IdGenerator());
          case 182:
            return OffersApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 183:
            return OffersCatalogApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 184:
            return OffersDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 185:
            return new OffersRemoteSourceImpl(
                (ApiServiceFactory) appComponent.apiServiceFactoryProvider.get(),
                (Json) appComponent.jsonProvider.get());
          case 186:
            // Uses several of the same slots as case 114 and adds userStatusStoreProvider. It
            // leaves out the contacts repository, local cache and pin lock manager.
            return MainUseCaseModule.provide(
                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                (UserPreferences) appComponent.sharedPrefs.get(),
                (ReceiptFields) appComponent.tokenStore.get(),
                (NotificationsRepository) appComponent.notificationsRepositoryProvider.get(),
                (UserStatusStore) appComponent.userStatusStoreProvider.get(),
                (AccessManager) appComponent.accessManagerProvider.get(),
                (FeatureFlags) appComponent.featureFlagsProvider.get());
          case 187:
            return new PromoRepositoryImpl(
                (PromoApi) appComponent.promoApiProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 188:
            return PromoApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 189:
            return new CashbackRepositoryImpl(
                (CashbackApi) appComponent.cashbackApiProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 190:
            return CashbackApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 191:
            // Passes the local repository before the remote one. Case 192 builds the local one
            // from invoicesDaoProvider, and case 193 builds that DAO.
            return InvoicesUseCaseModule.provide(
                (InvoicesLocalRepository) appComponent.invoicesLocalRepositoryProvider.get(),
                (InvoicesRepository) appComponent.invoicesRepositoryProvider.get());
          case 192:
            return new InvoicesLocalRepositoryImpl(
                (InvoicesDao) appComponent.invoicesDaoProvider.get());
          case 193:
            return InvoicesDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 194:
            // Like case 155, adds ReceiptCache to the main API and network status. It also reads
            // environmentConfigProvider.
            return new InvoicesRepositoryImpl(
                (MainApi) appComponent.mainApiProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (ReceiptCache) appComponent.receiptCacheProvider.get(),
                (EnvironmentConfig) appComponent.environmentConfigProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 195:
            return new SubscriptionsRepositoryImpl(
                (SubscriptionsApi) appComponent.subscriptionsApiProvider.get(),
                (SubscriptionsDao) appComponent.subscriptionsDaoProvider.get(),
                (NetworkStatus) appComponent.networkStatusProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          case 196:
            return SubscriptionsApiModule.provide(
                (RetrofitApiFactory) appComponent.retrofitApiFactoryProvider.get());
          case 197:
            return SubscriptionsDaoModule.provide((EvoDatabase) appComponent.db.get());
          case 198:
            return ResourcesModule.provide(
                ContextHolderModule.provideContext(AppComponent.getModule(appComponent)));
          case 199:
            // Last id handled here. It needs four card-order slots plus the dispatchers.
            return new CardOrdersRepositoryImpl(
                (CardOrdersApi) appComponent.cardOrdersApiProvider.get(),
                (CardOrdersDao) appComponent.cardOrdersDaoProvider.get(),
                (CardOrdersCache) appComponent.cardOrdersCacheProvider.get(),
                (CardOrdersRemoteSource) appComponent.cardOrdersRemoteSourceProvider.get(),
                (DispatcherProvider) appComponent.dispatchersProvider.get());
          default:
            // Any id outside 100 to 199 lands here. For example, 200 or 99 throws an
            // AssertionError whose message is that number.
            throw new AssertionError(providerId);
        }
      }
    }
  }
}
