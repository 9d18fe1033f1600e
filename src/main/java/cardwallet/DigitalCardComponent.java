/*
 * Builds an object graph once at construction and then injects its objects into three kinds of
 * target. initialize creates the providers in dependency order from the Builder's security config,
 * event bus and app module, passing earlier providers into later factories; most results go
 * through yt8.c before being stored. The injectInto methods read those providers with get() and
 * hand the values to the target through static setter helpers. The Builder requires a security
 * config and fills in a default event bus and app module when they are not set.
 */
package cardwallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.etj;
import uz.myid.android.sdk.u5k;
import uz.myid.android.sdk.xes;
import uz.myid.android.sdk.yt8;

public final class DigitalCardComponent implements SdkComponent {

    /**
     * Providers set in initialize and read with get() at injection time; the private constructor
     * runs initialize, so they are all assigned before any injectInto call.
     */
    private u5k provideClientProvider;
    private u5k provideClient$appProvider;
    private u5k provideKeyValueStoreProvider;
    private u5k provideCaAnchorProvider;
    private u5k cnSecureProvider;
    private u5k bindJobExecutorProvider;
    private u5k provideStorageProvider;
    private u5k providesDigitalizedCardsStoreProvider;
    private u5k bindKeyMigrationNoOpProvider;
    private u5k providesTransactionsStorageProvider;
    private u5k providesKeysStoreProvider;
    private u5k provideAssetsProvider;
    private u5k provideServerAdapterProvider;
    /**
     * This field and the other non-u5k fields hold factory objects that initialize only passes on
     * to later factories; none is read with get() in this class.
     */
    private CryptoManager getCryptoManagerProvider;
    private ConfigHolder provideProvisionerRepositoryProvider;
    private u5k provideWalletHolderProvider;
    private TokenService tokenService;
    private NotificationService notificationService;
    private Loggable transactionHelper;
    private u5k provideSecurityServiceClientProvider;
    private u5k loggerProvider;
    private u5k provideOnlineTokenListenerProvider;
    private u5k transactionConsentProvider;
    private u5k uziLogListenerAdapterProvider;
    private SessionInfo getMobileWalletTokenizationProvider;
    private u5k provideWalletProvider;
    private StateHolder storeFactory;
    /**
     * Read by getVersion, which casts its value to String.
     */
    private u5k getVersionProvider;

    /**
     * Private so that instances come only from Builder.build, which has already checked the
     * security config and filled the defaults.
     */
    private DigitalCardComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives fields assigned on earlier lines, and moving a line
     * above the one that sets a field it uses would pass that field's default null.
     */
    private void initialize(final Builder builder) {
        this.provideClientProvider = yt8.c(ContextModule.provideContext(Builder.getSecurityConfig(builder)));
        this.provideClient$appProvider = yt8.c(PreferencesModule.providePreferences(Builder.getSecurityConfig(builder), provideClientProvider));
        // Built from the context and preferences providers and later given to both the key-value
        // store factory and CryptoManager.
        storeFactory = StateHolder.create(provideClientProvider, provideClient$appProvider);
        this.provideKeyValueStoreProvider = yt8.c(KeyValueStore.create(Builder.getSecurityConfig(builder), IdFactory.create(), storeFactory));
        this.provideCaAnchorProvider = yt8.c(JsonDecoder2.create(Builder.getSecurityConfig(builder), provideClient$appProvider, provideClientProvider, provideKeyValueStoreProvider));
        this.cnSecureProvider = yt8.c(StartTask.create(provideCaAnchorProvider));
        this.bindJobExecutorProvider = yt8.c(TaskFactory.create(Builder.getEventBus(builder)));
        this.provideStorageProvider = yt8.c(CardStoreFactory.create(Builder.getEventBus(builder), provideClientProvider, provideKeyValueStoreProvider, bindJobExecutorProvider, cnSecureProvider));
        this.providesDigitalizedCardsStoreProvider = yt8.c(KeyRolloverFactory.create(Builder.getAppModule(builder)));
        this.bindKeyMigrationNoOpProvider = yt8.c(StateFactory.create(Builder.getEventBus(builder), provideCaAnchorProvider, provideStorageProvider));
        // provideAssetsProvider is assigned inside this argument list, so it is set before
        // ClientFactory.of runs and before each later line that uses it.
        this.providesTransactionsStorageProvider = yt8.c(ClientFactory.of(provideAssetsProvider = yt8.c(PrefsStore.create(Builder.getSecurityConfig(builder))), provideKeyValueStoreProvider));
        this.providesKeysStoreProvider = yt8.c(OnFailureListener2.create(Builder.getSecurityConfig(builder)));
        this.provideServerAdapterProvider = yt8.c(DeviceFactory.create(Builder.getSecurityConfig(builder)));
        this.getCryptoManagerProvider = CryptoManager.create(providesKeysStoreProvider, provideServerAdapterProvider, storeFactory);
        this.provideProvisionerRepositoryProvider = ConfigHolder.create(provideAssetsProvider, provideCaAnchorProvider, provideKeyValueStoreProvider);
        this.provideWalletHolderProvider = yt8.c(WalletProviderModule.create(provideCaAnchorProvider, provideStorageProvider, provideProvisionerRepositoryProvider, providesKeysStoreProvider, cnSecureProvider, provideKeyValueStoreProvider));
        this.tokenService = TokenService.create(Builder.getAppModule(builder), provideStorageProvider, provideCaAnchorProvider, provideServerAdapterProvider, provideKeyValueStoreProvider);
        this.notificationService = NotificationService.create(Builder.getAppModule(builder), provideKeyValueStoreProvider);
        this.transactionHelper = Loggable.create(provideClientProvider, provideCaAnchorProvider);
        // Takes eleven earlier values, including four plain factories not wrapped by yt8.c, so all
        // of them must be assigned above this line.
        this.provideSecurityServiceClientProvider = yt8.c(PaymentHandlerFactory.create(provideClientProvider, provideCaAnchorProvider, provideStorageProvider, provideAssetsProvider, provideKeyValueStoreProvider, getCryptoManagerProvider, provideWalletHolderProvider, tokenService, notificationService, transactionHelper, cnSecureProvider));
        this.loggerProvider = yt8.c(SdkConfigFactory.create(Builder.getEventBus(builder), provideAssetsProvider, provideKeyValueStoreProvider, provideCaAnchorProvider, provideClientProvider));
        this.provideOnlineTokenListenerProvider = yt8.c(IdentityFactory.create(Builder.getSecurityConfig(builder)));
        this.transactionConsentProvider = yt8.c(ConsentFactory.create(Builder.getSecurityConfig(builder)));
        this.uziLogListenerAdapterProvider = yt8.c(ConfigListener.create(Builder.getSecurityConfig(builder)));
        // Takes twelve earlier values and is itself passed into WalletModuleFactory on the next
        // line, so it must stay above that line.
        this.getMobileWalletTokenizationProvider = SessionInfo.create(Builder.getAppModule(builder), provideOnlineTokenListenerProvider, cnSecureProvider, provideStorageProvider, provideKeyValueStoreProvider, transactionConsentProvider, uziLogListenerAdapterProvider, provideServerAdapterProvider, provideClientProvider, bindKeyMigrationNoOpProvider, provideCaAnchorProvider, provideAssetsProvider);
        this.provideWalletProvider = yt8.c(WalletModuleFactory.newFactory(Builder.getAppModule(builder), provideOnlineTokenListenerProvider, cnSecureProvider, provideCaAnchorProvider, provideStorageProvider, provideKeyValueStoreProvider, bindKeyMigrationNoOpProvider, transactionConsentProvider, uziLogListenerAdapterProvider, provideServerAdapterProvider, providesTransactionsStorageProvider, provideAssetsProvider, getMobileWalletTokenizationProvider, bindJobExecutorProvider));
        this.getVersionProvider = yt8.c(ProvidesStringFactory.create(Builder.getSecurityConfig(builder), provideClientProvider));
    }

    /**
     * Sets thirteen dependencies on the target through SecureHceInjector.inject overloads chosen
     * by the static type of each cast; a provider yielding another type throws ClassCastException
     * at injection time. The card policy and the wallet handler are built fresh on every call
     * instead of coming from a stored provider.
     */
    private SecureHceApi injectSecureHceApiMembers(SecureHceApi SecureHceApi) {
        SecureHceInjector.inject(SecureHceApi, (Context) provideClientProvider.get());
        SecureHceInjector.inject(SecureHceApi, (AppLocale) provideCaAnchorProvider.get());
        SecureHceInjector.inject(SecureHceApi, (ServiceConfig) provideKeyValueStoreProvider.get());
        SecureHceInjector.inject(SecureHceApi, (HeaderContentWithModifiers) cnSecureProvider.get());
        // provideStorageProvider is read here and again inside createCardPolicy, and its value is
        // cast to CardDatabase both times.
        SecureHceInjector.inject(SecureHceApi, (CardDatabase) provideStorageProvider.get());
        SecureHceInjector.inject(SecureHceApi, createCardPolicy());
        SecureHceInjector.inject(SecureHceApi, (KeyRolloverWrapper) providesDigitalizedCardsStoreProvider.get());
        SecureHceInjector.inject(SecureHceApi, (TransactionStateHolder) bindKeyMigrationNoOpProvider.get());
        SecureHceInjector.inject(SecureHceApi, createWalletHandler());
        SecureHceInjector.inject(SecureHceApi, (PaymentHandler) provideSecurityServiceClientProvider.get());
        SecureHceInjector.inject(SecureHceApi, (WalletHolder) provideWalletHolderProvider.get());
        SecureHceInjector.inject(SecureHceApi, (SecurityServiceClientIF) loggerProvider.get());
        SecureHceInjector.inject(SecureHceApi, (TransactionProvider) provideWalletProvider.get());
        return SecureHceApi;
    }

    /**
     * Builds a card policy over the storage provider's CardDatabase; runs once per SecureHceApi
     * injection.
     */
    private CardPolicy createCardPolicy() {
        return CardPolicyFactory.create((CardDatabase) provideStorageProvider.get());
    }

    /**
     * Builds a PrefLogger from the context and shared preferences providers, a new one for each
     * StringConstants injection.
     */
    private PrefLogger createPreferenceStore() {
        return StateHolder.createPreferenceLogger((Context) provideClientProvider.get(), (SharedPreferences) provideClient$appProvider.get());
    }

    /**
     * Builds the wallet handler from five providers; the transactions storage value is cast to
     * ActivationService and the keys store value to WalletListener, so those providers must yield
     * those types.
     */
    private WalletHandler createWalletHandler() {
        return WalletFactory.create((ActivationService) providesTransactionsStorageProvider.get(), (HeaderContentWithModifiers) cnSecureProvider.get(), (AppLocale) provideCaAnchorProvider.get(), (ServiceConfig) provideKeyValueStoreProvider.get(), (WalletListener) providesKeysStoreProvider.get());
    }

    /**
     * Sets listener, state and logger on the target through the static setters of
     * TransactionMembersInjector, building a new logger each time.
     */
    private StringConstants injectStringConstantsMembers(StringConstants digitalCardActivity) {
        TransactionMembersInjector.setListener(digitalCardActivity, (TransactionListener) uziLogListenerAdapterProvider.get());
        TransactionMembersInjector.setState(digitalCardActivity, (TransactionStateHolder) bindKeyMigrationNoOpProvider.get());
        TransactionMembersInjector.setLogger(digitalCardActivity, createPreferenceStore());
        return digitalCardActivity;
    }

    /**
     * Sets the consent provider and state on the session through BaseSettings; the state comes
     * from the same provider used for StringConstants targets.
     */
    private TransactionSession injectTransactionSessionMembers(TransactionSession mockCardActivity) {
        BaseSettings.setConsentProvider(mockCardActivity, (TransactionConsentProvider) transactionConsentProvider.get());
        BaseSettings.setState(mockCardActivity, (TransactionStateHolder) bindKeyMigrationNoOpProvider.get());
        return mockCardActivity;
    }

    /**
     * Each injectInto delegates to the matching private inject method and drops its return value.
     */
    @Override
    public void injectInto(SecureHceApi BootService) {
        injectSecureHceApiMembers(BootService);
    }

    @Override
    public void injectInto(StringConstants digitalCardActivity) {
        injectStringConstantsMembers(digitalCardActivity);
    }

    @Override
    public void injectInto(TransactionSession mockCardActivity) {
        injectTransactionSessionMembers(mockCardActivity);
    }

    /**
     * Reads the version from its provider on each call.
     */
    @Override
    public String getVersion() {
        return (String) getVersionProvider.get();
    }

    /**
     * Collects the three inputs that initialize reads through the static getters; only the
     * security config has a setter here.
     */
    public static final class Builder {
        private SecurityConfig securityConfig;
        private ServiceFactory appModule;
        private EventBus eventBus;

        private Builder() {
        }

        public Builder setSecurityConfig(SecurityConfig securityConfig) {
            this.securityConfig = (SecurityConfig) etj.b(securityConfig);
            return this;
        }

        /**
         * Without a security config it passes that class's canonical name to xes.a and, if that
         * returns, gives back null, so callers must handle a null component. Otherwise an unset
         * event bus or app module is replaced by a new default instance before the component is
         * built.
         */
        public SdkComponent build() {
            if (securityConfig == null) {
                xes.a(SecurityConfig.class.getCanonicalName());
                return null;
            } else {
                if (eventBus == null) {
                    this.eventBus = new EventBus();
                }

                if (appModule == null) {
                    this.appModule = new ServiceFactory();
                }

                return new DigitalCardComponent(this);
            }
        }

        /**
         * Static accessors through which initialize reads the Builder's fields.
         */
        public static SecurityConfig getSecurityConfig(Builder builder) {
            return builder.securityConfig;
        }

        public static EventBus getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static ServiceFactory getAppModule(Builder builder) {
            return builder.appModule;
        }
    }
}
