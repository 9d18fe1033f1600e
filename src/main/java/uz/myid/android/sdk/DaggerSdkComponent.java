/*
 * Builds and wires an object graph with Dagger-style components. A builder takes a required module
 * and creates the app-level component, which holds one provider field per binding. Each binding is
 * resolved by a SwitchingProvider whose integer id picks, in one large switch, the factory or
 * constructor to run. Each case pulls its own dependencies from sibling provider fields on the
 * same component, so one get can set off a chain of nested lookups. View and view-model components
 * keep references to their enclosing components and read app-level providers when injecting. The
 * required call order is setModule before build2, and savedStateHandle and viewModelLifecycle
 * before build.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;
import android.view.View;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import uz.click.evo.data.local.EvoDatabase;
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

public abstract class DaggerSdkComponent {

	/**
	 * Collects the single module the app component needs, then creates the component in build2; it
	 * can be chained because setModule returns the builder.
	 */
	public static final class AppComponentBuilder {
		/**
		 * Stays null until setModule is called, and build2 refuses to run while it is still null.
		 */
		public ContextHolder3 module;

		/**
		 * Delegates to the no-argument constructor, so the marker value is not kept; it only gives
		 * this overload a separate signature.
		 */
		public AppComponentBuilder(ComponentAccessMarker marker) {
			this();
		}

		public AppComponentBuilder setModule(ContextHolder3 module) {
			// checkNotNull throws NullPointerException at once on a null argument, so a bad module
			// fails here rather than later inside build2; the cast only restores the static type
			// of the returned value.
			this.module = (ContextHolder3) Preconditions.checkNotNull(module);
			return this;
		}

		public AppComponentApi build2() {
			// checkBuilderRequirement throws IllegalStateException, naming the missing class, if
			// setModule was never called.
			Preconditions.checkBuilderRequirement(module, ContextHolder3.class);
			// Each call makes a fresh AppComponent with its own provider fields, so building twice
			// gives two separate graphs that share nothing but the module object.
			return new AppComponent(module);
		}

		public AppComponentBuilder() {}
	}

	/**
	 * Holds the app, retained-activity and activity components for one view, and fills a view's
	 * fields from the app component's providers; the inject methods read no state of their own.
	 */
	public static final class ViewComponentImpl extends ViewScopeComponent {
		/**
		 * A back reference to this instance; nothing in these methods reads it.
		 */
		public final ViewComponentImpl self = this;
		public final AppComponent appComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;
		public final ActivityComponentImpl activityComponent;

		public ViewComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent, View view) {
			// Only the three parent components are stored; injection below reads only
			// appComponent.
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		/**
		 * Each interface inject method forwards to a matching helper that does the work and
		 * returns the same view; the override ignores that return value.
		 */
		@Override
		public void injectCardStackView(CardStackView view) {
			injectCardStackView2(view);
		}

		@Override
		public void injectCardView(CardView view) {
			injectCardView2(view);
		}

		@Override
		public void injectAmountView(AmountView amountView) {
			injectAmountView2(amountView);
		}

		/**
		 * Sets one field, the app configuration, taken from the app component at the time of the
		 * call.
		 */
		public final AmountView injectAmountView2(AmountView amountView) {
			// Provider5.get returns Object, so the cast is what ties the binding to its type; a
			// provider holding some other type would fail here with ClassCastException.
			AmountViewInjector.injectAppConfig(amountView, (AppConfig) appComponent.appConfig.get());
			return amountView;
		}

		/**
		 * Sets two fields in a fixed order, display info first and then preferences, each read
		 * fresh from the app component's provider fields on every call.
		 */
		public final CardStackView injectCardStackView2(CardStackView view) {
			CardStackViewInjector.injectDisplayInfo(view, (DisplayInfo) appComponent.displayInfo.get());
			CardStackViewInjector.injectAppPreferences(view, (AppPreferences) appComponent.appPreferences.get());
			return view;
		}

		/**
		 * Sets three fields from the app component: preferences, user settings and the card style
		 * provider. A card view injected before these provider fields are assigned would hit a
		 * NullPointerException on get.
		 */
		public final CardView injectCardView2(CardView view) {
			CardViewInjector.injectAppPreferences(view, (AppPreferences) appComponent.appPreferences.get());
			CardViewInjector.injectUserSettings(view, (UserSettings) appComponent.userSettings.get());
			CardViewInjector.injectCardStyleProvider(view, (CardStyleProvider) appComponent.cardStyleProvider.get());
			return view;
		}
	}

	/**
	 * Keeps the four enclosing components for a view that belongs to a fragment; it declares no
	 * inject methods of its own.
	 */
	public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentScopeComponent {
		public final ViewWithFragmentComponentImpl self = this;
		public final AppComponent appComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;
		public final ActivityComponentImpl activityComponent;
		public final FragmentComponentImpl fragmentComponent;

		public ViewWithFragmentComponentImpl(AppComponent appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
				FragmentComponentImpl fragmentComponent, View view) {
			// The view argument is accepted but only the four parent components are stored.
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}
	}

	/**
	 * Collects the two per-view-model inputs, then builds the view-model component, which shares
	 * the app and retained-activity components passed in at construction.
	 */
	public static final class ViewModelComponentBuilder implements ViewModelScopeComponentBuilder {
		/**
		 * Both inputs start null and are set only through the two setter methods below.
		 */
		public androidx.lifecycle.SavedStateHandle savedStateHandle;
		public ViewModelLifecycleHandle viewModelLifecycle;
		public final AppComponent appComponent;
		public final ActivityRetainedComponentImpl activityRetainedComponent;

		public ViewModelComponentBuilder(AppComponent appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ViewModelScopeComponent build() {
			// Checks run in this order, so if both inputs are missing the SavedStateHandle check
			// throws first with IllegalStateException.
			Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
			Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycleHandle.class);
			// Every build makes a new component instance, so each view model gets its own graph
			// over the same shared parent components.
			return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle,
					viewModelLifecycle);
		}

		@Override
		public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
			// A null handle throws NullPointerException here; calling the setter again replaces
			// the stored handle.
			savedStateHandle = (androidx.lifecycle.SavedStateHandle) Preconditions.checkNotNull(handle);
			return this;
		}

		@Override
		public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycleHandle lifecycle) {
			// Works the same way as savedStateHandle: a null argument throws, and a repeated call
			// overwrites the earlier value.
			viewModelLifecycle = (ViewModelLifecycleHandle) Preconditions.checkNotNull(lifecycle);
			return this;
		}

		/**
		 * The marker only picks this overload; construction delegates to the two-argument form.
		 */
		public ViewModelComponentBuilder(AppComponent appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent, ComponentAccessMarker marker) {
			this(appComponent, activityRetainedComponent);
		}
	}

	/**
	 * Holds the module and one Provider5 field per binding. The constructor stores only the
	 * module, so every provider field starts null. Each field must be assigned before any binding
	 * that reads it is resolved, because a get on a null field throws NullPointerException.
	 */
	public static final class AppComponent extends AppComponentApi {
		/**
		 * Fields are not final so they can be assigned after construction; because they are read
		 * at get time rather than captured, bindings can refer to each other in any declaration
		 * order.
		 */
		public Provider5 sessionStorage;
		public Provider5 myHomeDebtsDao;
		public Provider5 loggingInterceptor;
		public Provider5 locationClient;
		public Provider5 invoicesApi;
		public Provider5 invoicesDao;
		public Provider5 localeProvider;
		public Provider5 myHomeReadingsDao;
		public Provider5 deviceIdStore;
		public Provider5 insuranceProductsCache;
		public Provider5 qrPaymentsApi;
		public Provider5 walletApi;
		public Provider5 qrPaymentsDao;
		public Provider5 accountManager;
		public Provider5 myHomeProvidersDao;
		public Provider5 walletRepository;
		public Provider5 qrPaymentsRepository;
		public Provider5 userSettings;
		public Provider5 analyticsTracker;
		public Provider5 themeSettings;
		public Provider5 transfersRepository;
		public Provider5 referralApi;
		public Provider5 cardListRepository;
		public Provider5 phoneBookReader;
		public Provider5 bankCardsApi;
		public Provider5 myHomeHistoryDao;
		public Provider5 bankCardsFormatter;
		public Provider5 contactsDao;
		public Provider5 bankCardsDao;
		public Provider5 myHomeOffersApi;
		public Provider5 transferSettings;
		public Provider5 contactsRepository;
		public Provider5 networkInspector;
		public Provider5 myHomeApi;
		public Provider5 myHomeAccountsDao;
		public Provider5 myHomeBillsDao;
		public Provider5 insuranceApi;
		public Provider5 callRegistry;
		public Provider5 myHomeMetersDao;
		public Provider5 policyStorage;
		public Provider5 myHomeAddressesDao;
		public Provider5 jsonConverter;
		public Provider5 myHomeServicesDao;
		public Provider5 newsApi;
		public Provider5 insuranceDraftsStore;
		public Provider5 retrofit;
		public Provider5 merchantsApi;
		public Provider5 balanceRepository;
		public Provider5 merchantsCache;
		public Provider5 depositsRepository;
		public Provider5 locationsDataSource;
		public Provider5 regionsProvider;
		public Provider5 cardsProvider;
		public Provider5 profileApi;
		public Provider5 locationsRepository;
		public Provider5 applicationContext;
		public Provider5 profileFormatter;
		public Provider5 favoritesMapper;
		public Provider5 userSessionManager;
		public Provider5 sessionRepository;
		public Provider5 profileRepository;
		public Provider5 homeDao;
		public Provider5 loansApi;
		public Provider5 homeRepository;
		public Provider5 signedOkHttpClient;
		public Provider5 bonusApi;
		public Provider5 signedCallFactory;
		public Provider5 storiesApi;
		public Provider5 eventBus;
		public Provider5 signedRetrofit;
		public Provider5 resourceProvider;
		public Provider5 subscriptionsApi;
		public Provider5 crashReporter;
		public Provider5 cashbackApi;
		public Provider5 subscriptionsDao;
		public Provider5 connectivityChecker;
		public Provider5 workManager;
		public Provider5 cashbackDao;
		public Provider5 imageLoader;
		public Provider5 clockProvider;
		public Provider5 merchantCategoriesApi;
		public Provider5 appPreferences;
		public Provider5 depositsApi;
		public Provider5 jsonRpcOkHttpClient;
		public Provider5 merchantCategoriesDao;
		public Provider5 jsonRpcCallFactory;
		public Provider5 paymentsApi;
		public Provider5 evoDatabase;
		public Provider5 jsonRpcRetrofit;
		public Provider5 paymentsDao;
		public Provider5 supportChatClient;
		public Provider5 gatewayApi;
		public Provider5 paymentReceiptsDao;
		public Provider5 searchHistoryStore;
		public Provider5 paymentDraftsDao;
		public Provider5 dispatcherProvider;
		public Provider5 coroutineScope;
		public Provider5 transferLocalSource;
		public Provider5 favoritesApi;
		public Provider5 paymentsRepository;
		public Provider5 myHomeTariffsDao;
		public Provider5 promotionsRepository;
		public Provider5 languageSettings;
		public Provider5 cardsCache;
		public Provider5 favoritesDao;
		public Provider5 tokenRefresher;
		/**
		 * A back reference to the component itself; the switch below reaches the component through
		 * its own component field instead.
		 */
		public final AppComponent self = this;
		/**
		 * Read by bindings that need the Android context, such as the device info repository in
		 * case 244.
		 */
		public final ContextHolder3 module;

		public AppComponent(ContextHolder3 module) {
			this.module = module;
		}

		/**
		 * One provider class serves many bindings: the id chosen at construction decides, on each
		 * get2 call, which object is built. Keeping a reference to the owning component lets each
		 * case reach the other bindings' provider fields.
		 */
		public static final class SwitchingProvider implements Provider5 {
			public final AppComponent component;
			/**
			 * Fixed for the life of the provider; get2 handles only ids 200 through 299 and
			 * rejects any other id.
			 */
			public final int id;

			public SwitchingProvider(AppComponent component, int id) {
				this.component = component;
				this.id = id;
			}

			// Creates the bindings with ids 200 to 299.
			public final Object get2() {
				// The id is copied once and then switched on; no field is changed here. For
				// example, id 215 first calls invoicesApi.get, invoicesDao.get, appPreferences.get
				// and dispatcherProvider.get, in the order of the constructor arguments, and only
				// then runs the InvoicesRepositoryImpl constructor. Any of those gets may come
				// back into this same switch under another id.
				int currentId = id;
				switch (currentId) {
					case 200:
						// The signed API sits at the top of a layered stack: case 203 builds an
						// OkHttp client, 202 wraps it in a call factory, 201 builds a Retrofit on
						// that factory, and this case creates the API from the signedRetrofit
						// provider.
						return SecureApiFactory.provide((RetrofitClient) this.component.signedRetrofit.get());
					case 201:
						// Combines the component's base URL, the signed call factory and the JSON
						// converter; unlike the JSON-RPC Retrofit in case 209 it also takes a
						// converter.
						return SignedRetrofitFactory.provide(this.component.getBaseUrl(),
								(Call.Factory) this.component.signedCallFactory.get(),
								(JsonConverter) this.component.jsonConverter.get());
					case 202:
						{
							// Local alias for the owning component; the other arguments in this
							// case still go through this.component, which is the same object.
							AppComponent component = this.component;
							// The first argument is the signedOkHttpClient provider itself, not
							// its get result, so the client is not built when the call factory is
							// built, only when the factory asks the provider for it.
							return SignedCallFactoryProvider.provide(component.signedOkHttpClient,
									(SessionStorage) component.sessionStorage.get(),
									(TokenRefresher) this.component.tokenRefresher.get(),
									(CallRegistry) this.component.callRegistry.get());
						}
					case 203:
						// Besides the logging interceptor and network inspector it also takes a
						// crypto signing interceptor and getJsonRpcInterceptor2. The plain
						// JSON-RPC client in case 211 has neither of these.
						return SignedOkHttpClientFactory.provide(this.component.getOkHttpBuilder(),
								(HttpLoggingInterceptor) this.component.loggingInterceptor.get(),
								this.component.getJsonRpcInterceptor2(),
								(NetworkInspector) this.component.networkInspector.get(),
								this.component.getCryptSigningInterceptor(),
								this.component.getRequestMetricsInterceptor());
					case 204:
						// Cases 204 to 206 each build a DAO from the database provider; each get2
						// call runs the factory again with whatever instance that provider
						// returns.
						return AccountsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 205:
						return ReceiptsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 206:
						return TemplatesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 207:
						// The gateway repository needs only its API and the dispatcher provider,
						// both resolved through their provider fields when this case runs.
						return new GatewayRepositoryImpl((GatewayApi) this.component.gatewayApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 208:
						// The gateway API is built on jsonRpcRetrofit, not on the retrofit field
						// that most other APIs in this switch use.
						return GatewayApiFactory.provide((RetrofitClient) this.component.jsonRpcRetrofit.get());
					case 209:
						// The JSON-RPC Retrofit takes a base URL and a call factory, with no JSON
						// converter argument, unlike the signed one in case 201.
						return JsonRpcRetrofitFactory.provide(this.component.getBaseUrl(),
								(Call.Factory) this.component.jsonRpcCallFactory.get());
					case 210:
						// Here the OkHttp client is resolved with get before the call factory is
						// made, unlike case 202, which passes the provider.
						return JsonRpcCallFactoryProvider.provide((OkHttpClient) this.component.jsonRpcOkHttpClient.get(),
								(CallRegistry) this.component.callRegistry.get());
					case 211:
						// Builds on getHttpClientBuilder rather than getOkHttpBuilder, and adds
						// getJsonRpcInterceptor together with logging, network inspection and
						// request metrics, but no signing interceptor.
						return JsonRpcOkHttpClientFactory.provide(this.component.getHttpClientBuilder(),
								(HttpLoggingInterceptor) this.component.loggingInterceptor.get(),
								this.component.getJsonRpcInterceptor(),
								(NetworkInspector) this.component.networkInspector.get(),
								this.component.getRequestMetricsInterceptor());
					case 212:
						// The favorites repository combines its remote API (case 213) and its DAO
						// (case 214), and takes the dispatcher provider as its third argument.
						return new FavoritesRepositoryImpl((FavoritesApi) this.component.favoritesApi.get(),
								(FavoritesDao) this.component.favoritesDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 213:
						return FavoritesApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 214:
						return FavoritesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 215:
						// Apart from its API and DAO, the invoices repository also reads app
						// preferences, so appPreferences must be assigned before this id is
						// resolved.
						return new InvoicesRepositoryImpl((InvoicesApi) this.component.invoicesApi.get(),
								(InvoicesDao) this.component.invoicesDao.get(),
								(AppPreferences) this.component.appPreferences.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 216:
						return InvoicesApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 217:
						return InvoicesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 218:
						// The wallet interactor brings together four repositories (balance,
						// session, wallet, transfers) plus preferences, so resolving it can
						// resolve the wallet repository built in case 219.
						return WalletInteractorFactory.provide((BalanceRepository) this.component.balanceRepository.get(),
								(SessionRepository) this.component.sessionRepository.get(),
								(WalletRepository) this.component.walletRepository.get(),
								(TransfersRepository) this.component.transfersRepository.get(),
								(AppPreferences) this.component.appPreferences.get());
					case 219:
						// The wallet repository also takes user settings and the connectivity
						// checker along with its API from case 220.
						return new WalletRepositoryImpl((WalletApi) this.component.walletApi.get(),
								(UserSettings) this.component.userSettings.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get());
					case 220:
						return WalletApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 221:
						// Transfers use the session manager, a local source and the cards cache
						// rather than a remote API argument.
						return new TransfersRepositoryImpl((UserSessionManager) this.component.userSessionManager.get(),
								(TransferLocalSource) this.component.transferLocalSource.get(),
								(CardsCache) this.component.cardsCache.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 222:
						// The formatter comes from case 224, which needs only the resource
						// provider.
						return new BankCardsRepositoryImpl((BankCardsApi) this.component.bankCardsApi.get(),
								(BankCardsFormatter) this.component.bankCardsFormatter.get(),
								(BankCardsDao) this.component.bankCardsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 223:
						return BankCardsApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 224:
						return new BankCardsFormatterImpl((ResourceProvider) this.component.resourceProvider.get());
					case 225:
						return BankCardsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 226:
						// Takes eight dependencies. Every get runs before the constructor, so a
						// null provider field among them fails the whole binding before any object
						// is made.
						return new MyHomeRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeAccountsDao) this.component.myHomeAccountsDao.get(),
								(MyHomeMetersDao) this.component.myHomeMetersDao.get(),
								(MyHomeAddressesDao) this.component.myHomeAddressesDao.get(),
								(ClockProvider) this.component.clockProvider.get(),
								(MyHomeServicesDao) this.component.myHomeServicesDao.get(),
								(AnalyticsTracker) this.component.analyticsTracker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 227:
						return MyHomeApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 228:
						// Cases 228 to 231 build the four DAOs that case 226 feeds into the My
						// Home repository.
						return MyHomeAccountsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 229:
						return MyHomeMetersDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 230:
						return MyHomeAddressesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 231:
						return MyHomeServicesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 232:
						// The deposits interactor wraps only the deposits repository; case 233
						// builds that repository from the deposits API alone.
						return DepositsInteractorFactory.provide((DepositsRepository) this.component.depositsRepository.get());
					case 233:
						return new DepositsRepositoryImpl((DepositsApi) this.component.depositsApi.get());
					case 234:
						// The profile repository pairs its API (case 235) and formatter (case 236)
						// with preferences, the account manager and connectivity.
						return new ProfileRepositoryImpl((ProfileApi) this.component.profileApi.get(),
								(AppPreferences) this.component.appPreferences.get(),
								(AccountManager) this.component.accountManager.get(),
								(ProfileFormatter) this.component.profileFormatter.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 235:
						return ProfileApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 236:
						return new ProfileFormatterImpl((ResourceProvider) this.component.resourceProvider.get());
					case 237:
						return new LoansRepositoryImpl((LoansApi) this.component.loansApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 238:
						return LoansApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 239:
						return new StoriesRepositoryImpl((StoriesApi) this.component.storiesApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get(),
								(LocaleProvider) this.component.localeProvider.get());
					case 240:
						return StoriesApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 241:
						// The cashback repository uses its API (case 242) and DAO (case 243) and
						// also reads the account manager.
						return new CashbackRepositoryImpl((CashbackApi) this.component.cashbackApi.get(),
								(CashbackDao) this.component.cashbackDao.get(),
								(AccountManager) this.component.accountManager.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 242:
						return CashbackApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 243:
						return CashbackDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 244:
						// The context comes from the module held by the component, not from a
						// provider field; the device id store is still looked up through its
						// provider.
						return new DeviceInfoRepositoryImpl(ContextProvider.provideContext(AppComponent.getModule(this.component)),
								(DeviceIdStore) this.component.deviceIdStore.get());
					case 245:
						// The services repository reads paymentsRepository, so resolving it can in
						// turn resolve the payments repository with its nine dependencies.
						return new ServicesRepositoryImpl((UserSessionManager) this.component.userSessionManager.get(),
								(PaymentsRepository) this.component.paymentsRepository.get(),
								(SearchHistoryStore) this.component.searchHistoryStore.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 246:
						// Has the most arguments in this switch: the API, two caches, three DAOs
						// from cases 248 to 250, the dispatcher, connectivity and the card list
						// repository.
						return new PaymentsRepositoryImpl((PaymentsApi) this.component.paymentsApi.get(),
								(CardsCache) this.component.cardsCache.get(),
								(MerchantsCache) this.component.merchantsCache.get(),
								(PaymentsDao) this.component.paymentsDao.get(),
								(PaymentReceiptsDao) this.component.paymentReceiptsDao.get(),
								(PaymentDraftsDao) this.component.paymentDraftsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(CardListRepository) this.component.cardListRepository.get());
					case 247:
						return PaymentsApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 248:
						return PaymentsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 249:
						return PaymentReceiptsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 250:
						return PaymentDraftsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 251:
						return new SupportChatRepositoryImpl((UserSessionManager) this.component.userSessionManager.get(),
								(SupportChatClient) this.component.supportChatClient.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 252:
						// The merchants repository shares merchantsCache and cardListRepository
						// with case 246, reading the same two provider fields.
						return new MerchantsRepositoryImpl((MerchantsApi) this.component.merchantsApi.get(),
								(MerchantsCache) this.component.merchantsCache.get(),
								(AnalyticsTracker) this.component.analyticsTracker.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(CardListRepository) this.component.cardListRepository.get(),
								(FavoritesMapper) this.component.favoritesMapper.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 253:
						// The QR interactor wraps the repository from case 254, which combines the
						// API from case 255 and the DAO from case 256.
						return QrPaymentsInteractorFactory.provide((QrPaymentsRepository) this.component.qrPaymentsRepository.get());
					case 254:
						return new QrPaymentsRepositoryImpl((QrPaymentsApi) this.component.qrPaymentsApi.get(),
								(QrPaymentsDao) this.component.qrPaymentsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 255:
						return QrPaymentsApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 256:
						return QrPaymentsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 257:
						return new ReferralRepositoryImpl((ReferralApi) this.component.referralApi.get(),
								(AccountManager) this.component.accountManager.get(),
								(ClockProvider) this.component.clockProvider.get(),
								(LocaleProvider) this.component.localeProvider.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 258:
						return ReferralApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 259:
						// Reads the same paymentsRepository field as case 245, so both end up with
						// whatever that provider returns.
						return PaymentsInteractorFactory.provide((PaymentsRepository) this.component.paymentsRepository.get());
					case 260:
						// TransferRequestsMapper is made with new on every get2 call, so each
						// repository gets its own mapper rather than a shared binding.
						return new TransferRequestsRepositoryImpl((PhoneBookReader) this.component.phoneBookReader.get(),
								new TransferRequestsMapper(),
								(ContactsRepository) this.component.contactsRepository.get(),
								(TransferSettings) this.component.transferSettings.get(),
								(AccountManager) this.component.accountManager.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 261:
						// Mixes three kinds of input: provider lookups, component helper methods
						// for the local source, remote source and sync policy, and new mapper and
						// formatter instances made on each call.
						return new ContactsRepositoryImpl((PhoneBookReader) this.component.phoneBookReader.get(),
								this.component.getContactsLocalSource(), new ContactEntityMapper(), new ContactDtoMapper(),
								this.component.getContactsRemoteSource(), this.component.getContactsSyncPolicy(),
								(ContactsDao) this.component.contactsDao.get(),
								(AccountManager) this.component.accountManager.get(), new PhoneNumberFormatter(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 262:
						return ContactsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 263:
						// Uses the same myHomeApi provider as case 226 and the other My Home
						// repositories below, but its own bills DAO from case 264.
						return new MyHomeBillsRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeBillsDao) this.component.myHomeBillsDao.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 264:
						return MyHomeBillsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 265:
						return new NewsRepositoryImpl((NewsApi) this.component.newsApi.get(),
								(UserSettings) this.component.userSettings.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 266:
						return NewsApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 267:
						// The locations chain runs data source (case 269), then repository (case
						// 268), then this interactor, which also takes the location client.
						return LocationsInteractorFactory.provide((LocationClient) this.component.locationClient.get(),
								(LocationsRepository) this.component.locationsRepository.get());
					case 268:
						return new LocationsRepositoryImpl((LocationsDataSource) this.component.locationsDataSource.get());
					case 269:
						return new LocationsDataSourceImpl((ResourceProvider) this.component.resourceProvider.get(),
								(ClockProvider) this.component.clockProvider.get());
					case 270:
						// Takes language then theme settings; case 283 takes the same two settings
						// in the opposite argument order.
						return new AppearanceRepositoryImpl((LanguageSettings) this.component.languageSettings.get(),
								(ThemeSettings) this.component.themeSettings.get());
					case 271:
						// The home repository also takes the JSON converter and the promotions
						// repository, next to its DAO from case 272.
						return new HomeRepositoryImpl((CardsProvider) this.component.cardsProvider.get(),
								(HomeDao) this.component.homeDao.get(),
								(PromotionsRepository) this.component.promotionsRepository.get(),
								(JsonConverter) this.component.jsonConverter.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 272:
						return HomeDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 273:
						return new BonusRepositoryImpl((BonusApi) this.component.bonusApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 274:
						return BonusApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 275:
						return new SubscriptionsRepositoryImpl((SubscriptionsApi) this.component.subscriptionsApi.get(),
								(SubscriptionsDao) this.component.subscriptionsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 276:
						return SubscriptionsApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 277:
						return SubscriptionsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 278:
						// Cases 278 and 282 take no dependencies, so they never reach into the
						// component.
						return AnalyticsModule.provide();
					case 279:
						return new MerchantCategoriesRepositoryImpl((MerchantCategoriesApi) this.component.merchantCategoriesApi.get(),
								(RegionsProvider) this.component.regionsProvider.get(),
								(MerchantCategoriesDao) this.component.merchantCategoriesDao.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 280:
						return MerchantCategoriesApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 281:
						return MerchantCategoriesDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 282:
						return SettingsInteractorFactory.provide();
					case 283:
						// The argument order here is theme then language, the reverse of case 270;
						// both read the same two provider fields.
						return new LocalizationRepositoryImpl((ThemeSettings) this.component.themeSettings.get(),
								(LanguageSettings) this.component.languageSettings.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 284:
						return new MyHomeTariffsRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeTariffsDao) this.component.myHomeTariffsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 285:
						return MyHomeTariffsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 286:
						return new MyHomeDebtsRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeDebtsDao) this.component.myHomeDebtsDao.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 287:
						return MyHomeDebtsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 288:
						return new MyHomeReadingsRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeReadingsDao) this.component.myHomeReadingsDao.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(ClockProvider) this.component.clockProvider.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 289:
						return MyHomeReadingsDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 290:
						return new MyHomeProvidersRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeProvidersDao) this.component.myHomeProvidersDao.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 291:
						return MyHomeProvidersDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 292:
						// Unlike the other My Home repositories this one takes no DAO or
						// connectivity checker, only the API and the dispatcher provider.
						return new MyHomePaymentRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 293:
						return new MyHomeHistoryRepositoryImpl((MyHomeApi) this.component.myHomeApi.get(),
								(MyHomeHistoryDao) this.component.myHomeHistoryDao.get(),
								(ConnectivityChecker) this.component.connectivityChecker.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 294:
						return MyHomeHistoryDaoFactory.provide((EvoDatabase) this.component.evoDatabase.get());
					case 295:
						return new MyHomeOffersRepositoryImpl((MyHomeOffersApi) this.component.myHomeOffersApi.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 296:
						return MyHomeOffersApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					case 297:
						// The home interactor reads homeRepository, so resolving it can also
						// resolve case 271 and that case's dependencies.
						return HomeInteractorFactory.provide((CardListRepository) this.component.cardListRepository.get(),
								(AppPreferences) this.component.appPreferences.get(),
								(HomeRepository) this.component.homeRepository.get(),
								(ProfileRepository) this.component.profileRepository.get());
					case 298:
						// The insurance repository combines its API from case 299 with a products
						// cache, policy storage and a drafts store.
						return new InsuranceRepositoryImpl((InsuranceApi) this.component.insuranceApi.get(),
								(InsuranceProductsCache) this.component.insuranceProductsCache.get(),
								(PolicyStorage) this.component.policyStorage.get(),
								(InsuranceDraftsStore) this.component.insuranceDraftsStore.get(),
								(DispatcherProvider) this.component.dispatcherProvider.get());
					case 299:
						return InsuranceApiFactory.provide((RetrofitClient) this.component.retrofit.get());
					default:
						// Any id outside 200 to 299 reaches this case, so a SwitchingProvider
						// built with such an id fails with AssertionError, carrying the id, on its
						// first get2 call.
						throw new AssertionError(currentId);
				}
			}
		}
	}
}
