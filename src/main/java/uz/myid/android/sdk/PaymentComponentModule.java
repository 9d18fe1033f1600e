/*
 * Dependency graph for the payment SDK, expressed as provider fields. PaymentComponentFactory
 * null-checks four inputs and builds ComponentImpl. ComponentImpl stores the inputs and then wires
 * its providers in dependency order, each built from the ones before it. Its getters either read a
 * provider, build a fresh object, or return a stored input. SubcomponentFactory builds
 * SubcomponentImpl, which uses the parent's payment API provider to produce chrome payment
 * presenter factories.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import android.content.Context;

public abstract class PaymentComponentModule {
    public static final class ComponentImpl implements PaymentComponent {
        public ValueProvider baseClientProvider;
        public ValueProvider environmentProvider;
        public ValueProvider dependencyProvider;
        public ValueProvider specialActionProvider;
        public ValueProvider contextProvider;
        public ValueProvider configSettingsProvider;
        public ValueProvider serviceProvider;
        public ValueProvider dependencyServiceProvider;
        public ValueProvider networkProvider;
        public ValueProvider serviceFactory;
        public ValueProvider resultListenerFactory;
        public ValueProvider resultListenerProvider;
        public ValueProvider paymentApiProvider;
        /**
         * Self reference handed to each SubcomponentFactory made by getConfig.
         */
        public final ComponentImpl selfRef = this;
        public final Environment2 networkInfo;
        public final SdkTheme theme;
        public final ConfigSettings settings;

        /**
         * Static accessor through which SubcomponentImpl reaches the parent's payment API
         * provider.
         */
        public static ValueProvider getPaymentApiProvider(ComponentImpl component) {
            return component.paymentApiProvider;
        }

        public final PaymentDependencies createPaymentDependencies() {
            // Builds new dependencies from the stored environment and a fresh DependencyModule on
            // every call, so each getAnalytics call gets a new tracker.
            return DependencyFactory.provideInstance(this.networkInfo, new DependencyModule());
        }

        public final void initProviders(Context context, Environment2 environment2, SdkTheme sdkTheme, ConfigSettings configSettings) {
            // Order matters here: each provider is built from fields assigned above it, so moving
            // a line ahead of its inputs would pass null.
            this.baseClientProvider = ScopedProvider.wrap(BaseClientFactory.create());
            this.environmentProvider = InstanceProvider.of(environment2);
            this.dependencyProvider = DependencyFactory.create(this.environmentProvider, DependencyModuleFactory.getInstance());
            this.specialActionProvider = SpecialActionFactory.create(this.dependencyProvider);
            this.contextProvider = InstanceProvider.of(context);
            this.configSettingsProvider = InstanceProvider.of(configSettings);
            // The casts require InstanceProvider.of and ServiceFactory.create to return those
            // concrete types, or a ClassCastException is thrown here.
            InstanceFactory configSettingsFactory = (InstanceFactory) this.configSettingsProvider;
            this.serviceProvider = ServiceFactoryProvider.create(this.contextProvider, configSettingsFactory);
            this.dependencyServiceProvider = ScopedProvider.wrap(DependencyServiceProvider.create(this.baseClientProvider, DispatcherProvider.get(), this.specialActionProvider, this.serviceProvider));
            this.networkProvider = NetworkFactory.create(this.baseClientProvider, this.dependencyProvider);
            this.serviceFactory = ServiceFactory.create(this.contextProvider, this.dependencyProvider);
            ServiceFactory serviceFactoryInstance = (ServiceFactory) this.serviceFactory;
            this.resultListenerFactory = ResultListenerFactory.create(this.contextProvider, this.networkProvider, serviceFactoryInstance);
            this.resultListenerProvider = ScopedProvider.wrap(this.resultListenerFactory);
            // The payment API is built from the dependency service and result listener providers,
            // so both must already exist.
            this.paymentApiProvider = ScopedProvider.wrap(PaymentApiFactory.create(DispatcherProvider.get(), this.dependencyServiceProvider, this.resultListenerProvider));
        }

        @Override
        public AnalyticsTracker getAnalytics() {
            return AnalyticsTrackerFactory.create(createPaymentDependencies());
        }

        @Override
        public ChromeSheetComponent.Factory getConfig() {
            return new SubcomponentFactory(this.selfRef);
        }

        @Override
        public PaymentLogger getLogger() {
            // Each call builds a new PaymentLogger around the PaymentApi returned by the provider.
            return new PaymentLogger((PaymentApi) this.paymentApiProvider.get());
        }

        @Override
        public Environment2 getNetwork() {
            return this.networkInfo;
        }

        @Override
        public ResultListener5 getPreferences() {
            // The provider's value is cast to ResultListener5 on each call.
            return (ResultListener5) this.resultListenerProvider.get();
        }

        @Override
        public SdkTheme getPreview() {
            return this.theme;
        }

        @Override
        public SplitPlansRepository getSettings() {
            // Each call builds a new SplitPlansRepository around the PaymentApi returned by the
            // provider.
            return new SplitPlansRepository((PaymentApi) this.paymentApiProvider.get());
        }

        @Override
        public ConfigSettings getLocale() {
            return this.settings;
        }

        public ComponentImpl(Context context, Environment2 environment2, SdkTheme sdkTheme, ConfigSettings configSettings) {
            this.networkInfo = environment2;
            this.theme = sdkTheme;
            this.settings = configSettings;
            // The inputs are stored before initProviders, which wires all providers.
            initProviders(context, environment2, sdkTheme, configSettings);
        }
    }

    public static PaymentComponent.Factory createFactory() {
        return new PaymentComponentFactory();
    }

    public static final class PaymentComponentFactory implements PaymentComponent.Factory {
        @Override
        public PaymentComponent create(Context context, Environment2 environment2, SdkTheme sdkTheme, ConfigSettings configSettings) {
            // Any null input fails here, before any provider is built.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(environment2);
            Preconditions.checkNotNull(sdkTheme);
            Preconditions.checkNotNull(configSettings);
            return new ComponentImpl(context, environment2, sdkTheme, configSettings);
        }
    }

    public static final class SubcomponentFactory implements ChromeSheetComponent.Factory {
        public final ComponentImpl component;

        @Override
        public ChromeSheetComponent create() {
            // Each call builds a new subcomponent that shares the parent component's providers.
            return new SubcomponentImpl(this.component);
        }

        public SubcomponentFactory(ComponentImpl component) {
            this.component = component;
        }
    }

    public static final class SubcomponentImpl implements ChromeSheetComponent {
        public ValueProvider clientProvider;
        public ChromePaymentPresenterFactory chromePaymentPresenterFactory;
        public ValueProvider chromePaymentPresenterProvider;
        public final SubcomponentImpl selfRef = this;
        public final ComponentImpl component;

        public final void initialize() {
            // Built in order: the client provider from the parent's payment API provider, then the
            // presenter factory from the client, then the provider that getCallbacks reads.
            this.clientProvider = ProviderFactory4.create(ComponentImpl.getPaymentApiProvider(this.component));
            this.chromePaymentPresenterFactory = ChromePaymentPresenterFactory.create(this.clientProvider);
            this.chromePaymentPresenterProvider = com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentPresenterFactoryImpl.create(this.chromePaymentPresenterFactory);
        }

        @Override
        public com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentPresenter.Factory getCallbacks() {
            // The provider's value is cast to the presenter factory type on each call.
            return (com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentPresenter.Factory) this.chromePaymentPresenterProvider.get();
        }

        public SubcomponentImpl(ComponentImpl component) {
            this.component = component;
            initialize();
        }
    }
}
