/*
 * Holds the builders that derive narrower components from an app-level component, plus a
 * view-model component whose switching provider builds screen view models from a numeric id. Each
 * builder collects one required input by passing it through ComponentPreconditions.checkNotNull.
 * Its build method runs ComponentPreconditions.checkBuilderRequirement on that input and then
 * constructs a new component from the app component it was created with plus the input. The chain
 * starts with AppComponentImpl, built from an AppContextModule. ActivityComponentImpl2 is built
 * from a RetainedStateHolder, and ActivityComponentImpl from an Activity together with that
 * ActivityComponentImpl2; a service branch also starts from the app component.
 * ViewModelComponentImpl keeps the app component and an ActivityComponentImpl2, and its
 * SwitchingProvider turns ids 100 to 199 into constructor calls fed from their provider fields.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import kotlinx.serialization.json.Json;

/**
 * Serves as the enclosing type for the static nested builders and components below. None of them
 * needs an instance of this abstract class, so each is created directly through its own
 * constructors.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Collects the AppContextModule for the top of the component chain; use setModule, then
     * build2. The result is an AppComponentImpl typed as SingletonComponentBase, and
     * AppComponentImpl is the type every other builder in this class takes in its constructor.
     */
    public static final class AppComponentBuilder {
        /**
         * Stays null until setModule runs. A second setModule call replaces the first, so build2
         * uses whichever module was set last.
         */
        public AppContextModule module;

        /**
         * The ComponentAccessMarker argument only selects this overload. The body delegates to the
         * no-argument constructor, so a builder made either way starts with module still null.
         */
        public AppComponentBuilder(ComponentAccessMarker marker) {
            this();
        }

        /**
         * Passes the module through ComponentPreconditions.checkNotNull, casts the result back to
         * AppContextModule and stores it. It then returns this so the call can be chained straight
         * into build2.
         */
        public AppComponentBuilder setModule(AppContextModule module) {
            this.module = (AppContextModule) ComponentPreconditions.checkNotNull(module);
            return this;
        }

        /**
         * Hands the stored module and AppContextModule.class to checkBuilderRequirement, then
         * wraps the module in a new AppComponentImpl. Calling build2 twice creates two separate
         * app components that hold the same module object, because the field is not cleared after
         * building.
         */
        public SingletonComponentBase build2() {
            ComponentPreconditions.checkBuilderRequirement(module, AppContextModule.class);
            return new AppComponentImpl(module);
        }

        /**
         * Leaves module at its default null. If setModule is skipped, build2 passes that null to
         * checkBuilderRequirement and then on toward AppComponentImpl.
         */
        public AppComponentBuilder() {
        }
    }

    /**
     * Bundles four enclosing components for a view-level graph: the app, retained, activity and
     * fragment components. Note that the field named activityComponent holds an
     * ActivityComponentImpl2, the type ActivityRetainedComponentBuilder builds. The field named
     * activityComponent2 holds an ActivityComponentImpl, the type ActivityComponentBuilder builds,
     * so go by the declared types rather than the numbering.
     */
    public static final class ViewComponent extends ViewComponentBase {
        /**
         * A final reference to this same instance, set during construction; it is identical to
         * this for the object's whole life.
         */
        public final ViewComponent self = this;

        /**
         * App component given by the caller; final, so a ViewComponent never switches to a
         * different app graph.
         */
        public final AppComponentImpl appComponent;

        /**
         * Holds the retained-level component of type ActivityComponentImpl2, despite the name.
         */
        public final ActivityComponentImpl2 activityComponent;

        /**
         * Holds the per-activity component of type ActivityComponentImpl, the kind produced by
         * ActivityComponentBuilder.build.
         */
        public final ActivityComponentImpl activityComponent2;

        /**
         * Fragment-level component this view component sits beneath, stored as given.
         */
        public final FragmentComponentImpl fragmentComponent;

        /**
         * Assigns the four component arguments to the final fields in the same order they are
         * declared. No checkNotNull runs here, unlike in the builders, so callers must pass
         * non-null components themselves.
         */
        public ViewComponent(AppComponentImpl appComponent,
                ActivityComponentImpl2 activityComponent,
                ActivityComponentImpl activityComponent2, FragmentComponentImpl fragmentComponent,
                View view) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.activityComponent2 = activityComponent2;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Builds a service-level component for one Service on top of an app component fixed at
     * construction. Usage is setService followed by build; the result is a
     * MessagingServiceInjector typed as ServiceComponentBase.
     */
    public static final class ServiceComponentBuilder implements ServiceComponentBuilderBase {
        /**
         * Null until setService runs; a later setService replaces the earlier service, so build
         * uses the last one set.
         */
        public Service service;

        /**
         * Final, so every injector this builder produces receives this same app component.
         */
        public final AppComponentImpl appComponent;

        /**
         * Only the app component is fixed here; the service arrives separately through setService.
         */
        public ServiceComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Runs checkBuilderRequirement on the stored service with Service.class, then passes the
         * app component and service, in that order, to a new MessagingServiceInjector. Each build
         * call makes a fresh injector.
         */
        @Override
        public ServiceComponentBase build() {
            ComponentPreconditions.checkBuilderRequirement(service, Service.class);
            return new MessagingServiceInjector(appComponent, service);
        }

        /**
         * Stores the checkNotNull result cast back to Service and returns this, so
         * setService(s).build() works as one chained expression.
         */
        @Override
        public ServiceComponentBuilder setService(Service service) {
            this.service = (Service) ComponentPreconditions.checkNotNull(service);
            return this;
        }

        /**
         * Marker overload that forwards to the single-argument constructor; only the app component
         * is kept.
         */
        public ServiceComponentBuilder(AppComponentImpl appComponent, ComponentAccessMarker marker) {
            this(appComponent);
        }
    }

    /**
     * Builds an ActivityComponentImpl for one Activity from two components fixed at creation: the
     * app component and an ActivityComponentImpl2. The Activity itself is supplied later through
     * withActivity. The result is typed ActivityComponentBase. build passes the stored field
     * straight into the constructor after the requirement check, so withActivity must run first or
     * the field is still null.
     */
    public static final class ActivityComponentBuilder implements ActivityComponentBuilderBase {
        /**
         * Null until withActivity is called; repeated calls overwrite it, and build uses the
         * latest activity.
         */
        public Activity activity;

        /**
         * App component passed as the first constructor argument of each ActivityComponentImpl
         * built here.
         */
        public final AppComponentImpl appComponent;

        /**
         * Retained-level component the new activity component is built under; named
         * activityComponent but typed ActivityComponentImpl2.
         */
        public final ActivityComponentImpl2 activityComponent;

        /**
         * Fixes the two enclosing components, leaving only the activity to be set.
         */
        public ActivityComponentBuilder(AppComponentImpl appComponent,
                ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBuilder withActivity(Activity activity) {
            // Passes the activity through checkNotNull, casts the result back to Activity, stores
            // it and returns this for chaining into build.
            this.activity = (Activity) ComponentPreconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Checks the stored activity against Activity.class, then constructs
            // ActivityComponentImpl in the order app component, retained component, activity. That
            // order must match the ActivityComponentImpl constructor.
            ComponentPreconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityComponent, activity);
        }

        /**
         * Marker overload; the marker selects this signature and construction continues in the
         * two-argument constructor.
         */
        public ActivityComponentBuilder(AppComponentImpl appComponent,
                ActivityComponentImpl2 activityComponent, ComponentAccessMarker marker) {
            this(appComponent, activityComponent);
        }
    }

    /**
     * Builds the ActivityComponentImpl2 that sits between the app component and the per-activity
     * layer. Both ActivityComponentBuilder and ViewModelComponentImpl take an
     * ActivityComponentImpl2 of this kind. Usage is setModule with a RetainedStateHolder, then
     * build.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
        /**
         * Holds the RetainedStateHolder given to setModule; null until then, and replaced by each
         * later call.
         */
        public RetainedStateHolder module;

        /**
         * Final app component handed to every ActivityComponentImpl2 this builder produces.
         */
        public final AppComponentImpl appComponent;

        /**
         * Stores the app component; the RetainedStateHolder is supplied afterwards through
         * setModule.
         */
        public ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Checks the stored holder with RetainedStateHolder.class, then constructs
            // ActivityComponentImpl2 from the app component and the holder. Each build call yields
            // a new retained component.
            ComponentPreconditions.checkBuilderRequirement(module, RetainedStateHolder.class);
            return new ActivityComponentImpl2(appComponent, module);
        }

        @Override
        public ActivityRetainedComponentBuilder setModule(RetainedStateHolder module) {
            // Runs the holder through checkNotNull, casts it back to RetainedStateHolder, stores
            // it and returns this.
            this.module = (RetainedStateHolder) ComponentPreconditions.checkNotNull(module);
            return this;
        }

        /**
         * Marker overload delegating to the single-argument constructor; only the app component is
         * kept.
         */
        public ActivityRetainedComponentBuilder(AppComponentImpl appComponent, ComponentAccessMarker marker) {
            this(appComponent);
        }
    }

    /**
     * Gathers the provider fields for screen view models, together with the app component, an
     * ActivityComponentImpl2 and a value of type androidx.lifecycle.o. Its nested
     * SwitchingProvider reads shared objects from the app component and the ActivityComponentImpl2
     * it is given. When a view model needs them, it also calls savedStateHandle, screenTracker or
     * cardScanner on this component.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
        /**
         * These fields share the InstanceProvider interface that SwitchingProvider implements, so
         * a SwitchingProvider built with the matching id can be stored in one of them. The
         * constructor does not set them, so each starts as null.
         */
        public InstanceProvider homeViewModelProvider;

        public InstanceProvider merchantListViewModelProvider;

        public InstanceProvider merchantSearchViewModelProvider;

        public InstanceProvider merchantDetailsViewModelProvider;

        public InstanceProvider walletCardsViewModelProvider;

        public InstanceProvider walletDetailsViewModelProvider;

        public InstanceProvider onboardingViewModelProvider;

        public InstanceProvider servicePaymentViewModelProvider;

        public InstanceProvider paymentFormViewModelProvider;

        public InstanceProvider templatesViewModelProvider;

        public InstanceProvider cardDetailsViewModelProvider;

        public InstanceProvider cardOperationsViewModelProvider;

        public InstanceProvider cardRenameViewModelProvider;

        public InstanceProvider loyaltyViewModelProvider;

        public InstanceProvider confirmationCodeViewModelProvider;

        public InstanceProvider cardLimitsViewModelProvider;

        public InstanceProvider insuranceViewModelProvider;

        public InstanceProvider marketCategoriesViewModelProvider;

        public InstanceProvider marketPaymentViewModelProvider;

        public InstanceProvider marketCheckoutViewModelProvider;

        public InstanceProvider marketCartViewModelProvider;

        public InstanceProvider marketProductViewModelProvider;

        public InstanceProvider marketSearchViewModelProvider;

        public InstanceProvider marketInfoViewModelProvider;

        public InstanceProvider marketStoreViewModelProvider;

        public InstanceProvider ordersViewModelProvider;

        public InstanceProvider insuranceDetailsViewModelProvider;

        public InstanceProvider orderCheckoutViewModelProvider;

        public InstanceProvider invoiceMarketViewModelProvider;

        public InstanceProvider monitoringViewModelProvider;

        public InstanceProvider monitoringDetailsViewModelProvider;

        public InstanceProvider mainViewModelProvider;

        public InstanceProvider historyViewModelProvider;

        public InstanceProvider historyFilterViewModelProvider;

        public InstanceProvider historyDetailsViewModelProvider;

        public InstanceProvider receiptViewModelProvider;

        public InstanceProvider notificationsViewModelProvider;

        public InstanceProvider aboutViewModelProvider;

        public InstanceProvider transferViewModelProvider;

        public InstanceProvider newsViewModelProvider;

        public InstanceProvider newsDetailsViewModelProvider;

        public InstanceProvider qrPaymentViewModelProvider;

        public InstanceProvider paymentResultViewModelProvider;

        public InstanceProvider paymentStatusViewModelProvider;

        public InstanceProvider paymentErrorViewModelProvider;

        public InstanceProvider settingsViewModelProvider;

        public InstanceProvider offersViewModelProvider;

        public InstanceProvider serviceFormViewModelProvider;

        public InstanceProvider bankListViewModelProvider;

        /**
         * Final reference to this same instance, fixed when the object is constructed.
         */
        public final ViewModelComponentImpl self = this;

        /**
         * App component this view-model component was created with; final, so it stays the same
         * for the component's lifetime.
         */
        public final AppComponentImpl appComponent;

        /**
         * Typed ActivityComponentImpl2, the retained-level component, not the per-activity
         * ActivityComponentImpl.
         */
        public final ActivityComponentImpl2 activityComponent;

        public final androidx.lifecycle.o lifecycleOwner;

        /**
         * Stores the three arguments as given, without checks. The InstanceProvider fields above
         * are left at null by this constructor.
         */
        public ViewModelComponentImpl(AppComponentImpl appComponent,
                ActivityComponentImpl2 activityComponent, androidx.lifecycle.o lifecycleOwner) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.lifecycleOwner = lifecycleOwner;
        }

        /**
         * Implements InstanceProvider with one class for many view models: the int id chosen at
         * construction selects, in getSecondHundred, which constructor runs and which dependencies
         * it fetches. appComponent and activityComponent supply provider-backed objects. component
         * is the owning ViewModelComponentImpl, used for savedStateHandle, screenTracker and
         * cardScanner.
         */
        public static final class SwitchingProvider implements InstanceProvider {
            /**
             * Source of the provider fields such as cardRepositoryProvider, and of helper methods
             * such as merchantMapper, cardMasker and deviceIdentity, read in the switch.
             */
            public final AppComponentImpl appComponent;

            /**
             * Read in case 100 for activityStateProvider and in case 161 for
             * confirmationNavigatorProvider.
             */
            public final ActivityComponentImpl2 activityComponent;

            /**
             * Owning view-model component, passed to the static savedStateHandle helper and asked
             * for screenTracker or cardScanner.
             */
            public final ViewModelComponentImpl component;

            /**
             * Fixed key for the switch. For example, a provider built with id 137 returns a new
             * AboutViewModel on every get, while an id of 200 makes every get throw.
             */
            public final int id;

            /**
             * Stores the arguments as given. No range check on id happens here, so an id the
             * switch does not handle only shows up on the first get call.
             */
            public SwitchingProvider(AppComponentImpl appComponent,
                    ActivityComponentImpl2 activityComponent, ViewModelComponentImpl component, int id) {
                this.appComponent = appComponent;
                this.activityComponent = activityComponent;
                this.component = component;
                this.id = id;
            }

            @Override
            public Object get() {
                // get delegates straight to getSecondHundred, so get accepts exactly the ids that
                // switch handles. Every case ends in a constructor call, so each get returns a
                // newly built object and nothing is cached in this class.
                return getSecondHundred();
            }

            // Builds the instances for provider ids 100 to 199.
            private Object getSecondHundred() {
                // Copied into a local so that one value both drives the switch and becomes the
                // detail of the AssertionError in the default branch.
                int providerId = id;
                // Every case returns, so no case can fall through into the next. Each provider get
                // result is cast to the constructor's parameter type, and if a provider yields
                // some other type the cast throws ClassCastException here. Java evaluates
                // arguments left to right, so providers are asked in the written order.
                switch (providerId) {
                    // HomeViewModel takes one dependency from the retained-level component,
                    // activityStateProvider; the rest come from the app component. deviceIdentity
                    // is called as a method on the app component rather than through a provider
                    // field's get.
                    case 100:
                        return new HomeViewModel((ActivityStateHolder) activityComponent.activityStateProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (TransferRepository) appComponent.transferRepositoryProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                appComponent.deviceIdentity(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (ContactsRepository) appComponent.contactsRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 101:
                        // merchantMapper is obtained by calling that method on the app component
                        // for each build, while the repositories, dispatchers, tracker and
                        // resource resolver go through provider get calls.
                        return new MerchantListViewModel((MerchantRepository) appComponent.merchantRepositoryProvider.get(),
                                appComponent.merchantMapper(),
                                (FavoritesRepository) appComponent.favoritesRepositoryProvider.get(),
                                (BankRepository) appComponent.bankRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    // Uses the same mapper, favorites and bank sources as case 101, adds
                    // SettingsStore and drops MerchantRepository. The argument order starts with
                    // dispatchers and analytics instead.
                    case 102:
                        return new MerchantSearchViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                appComponent.merchantMapper(),
                                (FavoritesRepository) appComponent.favoritesRepositoryProvider.get(),
                                (BankRepository) appComponent.bankRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    // The analytics tracker provider is read twice, for the second and sixth
                    // parameters, and each position receives its own get result. The saved-state
                    // value comes from the static ViewModelComponentImpl.savedStateHandle helper
                    // applied to the owning component.
                    case 103:
                        return new MerchantDetailsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                appComponent.merchantMapper(),
                                (BankRepository) appComponent.bankRepositoryProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (MerchantRepository) appComponent.merchantRepositoryProvider.get(),
                                (FavoritesRepository) appComponent.favoritesRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 104:
                        // Wallet cards and wallet details (case 105) share card, wallet, error and
                        // dispatcher sources; details adds UserRepository in third position.
                        return new WalletCardsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 105:
                        return new WalletDetailsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 106:
                        // Small graph: the onboarding repository, the error handler and
                        // dispatchers, passed in that order.
                        return new OnboardingViewModel((OnboardingRepository) appComponent.onboardingRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 107:
                        // A new DateFormatter is created right here for each
                        // ServicePaymentViewModel rather than fetched from a provider, so no other
                        // view model shares that instance. Json comes from jsonProvider and is
                        // cast to the kotlinx serialization Json type imported at the top.
                        return new ServicePaymentViewModel((ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                new DateFormatter(), (Json) appComponent.jsonProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 108:
                        // Takes the same fresh DateFormatter, Json and saved-state inputs as case
                        // 107, with no repository arguments at all.
                        return new PaymentFormViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                new DateFormatter(), (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (Json) appComponent.jsonProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 109:
                        // LinkHandler and TemplateRepository come from the app component; case 186
                        // also takes LinkHandler alongside its own repository.
                        return new TemplatesViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (TemplateRepository) appComponent.templateRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (LinkHandler) appComponent.linkHandlerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 110:
                        // Eleven provider-backed arguments followed by cardMasker, a method call
                        // on the app component that is passed last, after the dispatchers.
                        return new CardDetailsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (CurrencyFormatter) appComponent.currencyFormatterProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (TransactionRepository) appComponent.transactionRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (CardSettingsRepository) appComponent.cardSettingsRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (AccountRepository) appComponent.accountRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(), appComponent.cardMasker());
                    case 111:
                        // Thirteen arguments, ending with the saved-state value and
                        // ResourceResolver; LocationService also appears in cases 156 and 179.
                        // When adding a parameter to CardOperationsViewModel, insert the matching
                        // argument at the same position here.
                        return new CardOperationsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (TransactionRepository) appComponent.transactionRepositoryProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (AccountRepository) appComponent.accountRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ConfirmationRepository) appComponent.confirmationRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (CurrencyFormatter) appComponent.currencyFormatterProvider.get(),
                                (LocationService) appComponent.locationServiceProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 112:
                        // Same card, user, session, error and dispatcher sources as several
                        // account screens; nothing here depends on saved state.
                        return new CardRenameViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 113:
                        // LoyaltyViewModel and LoyaltyCardsViewModel in case 175 take identical
                        // arguments in identical order: LoyaltyRepository, ErrorHandler,
                        // AppDispatchers.
                        return new LoyaltyViewModel((LoyaltyRepository) appComponent.loyaltyRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 114:
                        // Confirmation-code flow combining card, settings, confirmation,
                        // preference and balance sources with the saved-state value;
                        // ConfirmationRepository is also used by case 111.
                        return new ConfirmationCodeViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ConfirmationRepository) appComponent.confirmationRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 115:
                        // CardLimitsViewModel puts ErrorHandler after AppDispatchers, the reverse
                        // of most neighbouring cases, so the order must follow its constructor.
                        return new CardLimitsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (CardSettingsRepository) appComponent.cardSettingsRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get());
                    case 116:
                        // The first case in this switch that calls component.screenTracker(), an
                        // instance method on the owning ViewModelComponentImpl rather than an
                        // app-level provider.
                        return new InsuranceViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(), component.screenTracker(),
                                (InsuranceRepository) appComponent.insuranceRepositoryProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 117:
                        // Market screens from 117 through 124 share MarketRepository, dispatchers,
                        // analytics and resources, and vary in whether they take the saved-state
                        // value.
                        return new MarketCategoriesViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 118:
                        // Pairs market and service repositories with card access, and creates a
                        // fresh DateFormatter next to the provider-supplied Json, as payment cases
                        // 107 and 108 do.
                        return new MarketPaymentViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(), new DateFormatter(),
                                (Json) appComponent.jsonProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 119:
                        return new MarketCheckoutViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(), new DateFormatter(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (Json) appComponent.jsonProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 120:
                        // Here the saved-state value is the last argument, after
                        // component.screenTracker() and ResourceResolver, unlike case 121 where it
                        // comes before ResourceResolver.
                        return new MarketCartViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (MarketCartRepository) appComponent.marketCartRepositoryProvider.get(),
                                component.screenTracker(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 121:
                        return new MarketProductViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 122:
                        // MarketSearchViewModel needs no saved state, only market data,
                        // dispatchers, analytics and resources.
                        return new MarketSearchViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 123:
                        // MarketInfoViewModel takes no repository, only dispatchers, analytics,
                        // resources and the saved-state value.
                        return new MarketInfoViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 124:
                        return new MarketStoreViewModel((MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 125:
                        // Orders use both OrderRepository and DeliveryRepository; the same pair
                        // reappears in case 127.
                        return new OrdersViewModel((OrderRepository) appComponent.orderRepositoryProvider.get(),
                                (DeliveryRepository) appComponent.deliveryRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 126:
                        // Reuses InsuranceRepository from case 116, without the screen tracker or
                        // market repository.
                        return new InsuranceDetailsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (InsuranceRepository) appComponent.insuranceRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 127:
                        // Eleven arguments mixing market, order, delivery, catalog and product
                        // repositories with a new DateFormatter, the screen tracker and the
                        // saved-state value placed last.
                        return new OrderCheckoutViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (OrderRepository) appComponent.orderRepositoryProvider.get(),
                                (DeliveryRepository) appComponent.deliveryRepositoryProvider.get(), new DateFormatter(),
                                (CatalogRepository) appComponent.catalogRepositoryProvider.get(),
                                (ProductRepository) appComponent.productRepositoryProvider.get(),
                                component.screenTracker(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component));
                    case 128:
                        // InvoiceRepository here is the same provider field read in cases 131 and
                        // 140.
                        return new InvoiceMarketViewModel((InvoiceRepository) appComponent.invoiceRepositoryProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 129:
                        // Monitoring list and details (case 130) both read MonitoringRepository
                        // and CardRepository; the list adds session, user and error sources, while
                        // details adds analytics and resources.
                        return new MonitoringViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (MonitoringRepository) appComponent.monitoringRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 130:
                        return new MonitoringDetailsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (MonitoringRepository) appComponent.monitoringRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 131:
                        // MainViewModel has nineteen arguments drawn from the app component,
                        // including deviceIdentity called as a method and AppUpdateManager. Its
                        // argument list has the most entries among the cases that share
                        // InvoiceRepository.
                        return new MainViewModel((InvoiceRepository) appComponent.invoiceRepositoryProvider.get(),
                                (AuthRepository) appComponent.authRepositoryProvider.get(),
                                (TransactionRepository) appComponent.transactionRepositoryProvider.get(),
                                (PinRepository) appComponent.pinRepositoryProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (MainScreenRepository) appComponent.mainScreenRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (ContactsSyncManager) appComponent.contactsSyncManagerProvider.get(),
                                (CurrencyFormatter) appComponent.currencyFormatterProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (CardProductsRepository) appComponent.cardProductsRepositoryProvider.get(),
                                (ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (StoriesRepository) appComponent.storiesRepositoryProvider.get(),
                                appComponent.deviceIdentity(),
                                (AppUpdateManager) appComponent.appUpdateManagerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 132:
                        // History list, filter (133), details (134) and receipt (135) all read
                        // HistoryRepository; the receipt adds ReceiptRepository.
                        return new HistoryViewModel((HistoryRepository) appComponent.historyRepositoryProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 133:
                        return new HistoryFilterViewModel((HistoryRepository) appComponent.historyRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 134:
                        return new HistoryDetailsViewModel((HistoryRepository) appComponent.historyRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 135:
                        return new ReceiptViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HistoryRepository) appComponent.historyRepositoryProvider.get(),
                                (ReceiptRepository) appComponent.receiptRepositoryProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 136:
                        // NotificationRepository is also passed to NewsViewModel in case 139.
                        return new NotificationsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (NotificationRepository) appComponent.notificationRepositoryProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    // AboutViewModel takes no arguments, so this case reads no provider and
                    // touches neither component. It is the one id whose result needs nothing from
                    // the graph.
                    case 137:
                        return new AboutViewModel();
                    case 138:
                        // TransferViewModel reads both TransferLimitsRepository and
                        // WalletLimitsRepository, and passes cardMasker as a method result between
                        // dispatchers and ErrorHandler.
                        return new TransferViewModel((CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (TransferLimitsRepository) appComponent.transferLimitsRepositoryProvider.get(),
                                (WalletLimitsRepository) appComponent.walletLimitsRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (AccountRepository) appComponent.accountRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(), appComponent.cardMasker(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get());
                    case 139:
                        // NewsViewModel combines news and notification repositories with
                        // PushTokenManager and the saved-state value.
                        return new NewsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (NewsRepository) appComponent.newsRepositoryProvider.get(),
                                (NotificationRepository) appComponent.notificationRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 140:
                        return new NewsDetailsViewModel((NewsRepository) appComponent.newsRepositoryProvider.get(),
                                (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (InvoiceRepository) appComponent.invoiceRepositoryProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 141:
                        // QrPaymentRepository comes from the app component together with auth,
                        // error, session and dispatcher sources.
                        return new QrPaymentViewModel((QrPaymentRepository) appComponent.qrPaymentRepositoryProvider.get(),
                                (AuthRepository) appComponent.authRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 142:
                        return new PaymentResultViewModel((AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 143:
                        return new PaymentStatusViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    // PaymentErrorViewModel needs only the error handler and dispatchers, the
                    // smallest argument list after case 137; cases 149, 157, 194 and 198 take the
                    // same pair.
                    case 144:
                        return new PaymentErrorViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 145:
                        return new SettingsViewModel((SettingsStore) appComponent.settingsStoreProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 146:
                        // OffersViewModel reads wallet and user data next to OffersRepository,
                        // session and error handling.
                        return new OffersViewModel((OffersRepository) appComponent.offersRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 147:
                        // ServiceFormViewModel calls two app-component methods, merchantMapper and
                        // serviceFieldMapper, alongside ServiceFieldsRepository and
                        // CommissionRepository.
                        return new ServiceFormViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (BankRepository) appComponent.bankRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                appComponent.merchantMapper(), appComponent.serviceFieldMapper(),
                                (ServiceFieldsRepository) appComponent.serviceFieldsRepositoryProvider.get(),
                                (CommissionRepository) appComponent.commissionRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 148:
                        // BankListViewModel reuses merchantMapper with card, balance and bank
                        // sources.
                        return new BankListViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                appComponent.merchantMapper(),
                                (BankRepository) appComponent.bankRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 149:
                        return new ServicesViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 150:
                        // CategoryViewModel takes the saved-state value but no repository.
                        return new CategoryViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 151:
                        return new PreferencesViewModel((UserPreferences) appComponent.userPreferencesProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 152:
                        return new InfoViewModel((AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 153:
                        return new SessionViewModel((SessionManager) appComponent.sessionManagerProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 154:
                        // A fresh AmountFormatter is created for this view model, as it is again
                        // in case 176, instead of coming from a provider.
                        return new AmountInputViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(), new AmountFormatter(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 155:
                        // DepositViewModel reads CardIssueRepository, also used by case 170,
                        // together with DepositRepository.
                        return new DepositViewModel((CardIssueRepository) appComponent.cardIssueRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (DepositRepository) appComponent.depositRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 156:
                        // Seventeen arguments, including transferMapper called on the app
                        // component, TransferValidator, component.screenTracker(),
                        // RecipientRepository, CashbackRepository and TermsRepository. The
                        // saved-state value and ResourceResolver close the list.
                        return new TransferConfirmViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                appComponent.transferMapper(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (TransferRepository) appComponent.transferRepositoryProvider.get(),
                                (TransferValidator) appComponent.transferValidatorProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (LocationService) appComponent.locationServiceProvider.get(),
                                component.screenTracker(),
                                (RecipientRepository) appComponent.recipientRepositoryProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (CashbackRepository) appComponent.cashbackRepositoryProvider.get(),
                                (TermsRepository) appComponent.termsRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 157:
                        return new FeedbackViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 158:
                        return new PromoViewModel((PromoRepository) appComponent.promoRepositoryProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 159:
                        // Subscription data comes from two providers, SubscriptionRepository and
                        // SubscriptionPlansRepository.
                        return new SubscriptionViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (SubscriptionRepository) appComponent.subscriptionRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (SubscriptionPlansRepository) appComponent.subscriptionPlansRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 160:
                        // Identification combines IdentificationRepository and
                        // IdentificationStatusRepository with CatalogRepository.
                        return new IdentificationViewModel((IdentificationRepository) appComponent.identificationRepositoryProvider.get(),
                                (CatalogRepository) appComponent.catalogRepositoryProvider.get(),
                                (IdentificationStatusRepository) appComponent.identificationStatusRepositoryProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 161:
                        // The longest list here, twenty-four arguments, and one of two cases that
                        // read the retained-level component, through
                        // confirmationNavigatorProvider. It creates a new CardNumberFormatter and
                        // a new DateFormatter inline and calls serviceFieldMapper on the app
                        // component.
                        return new CardOrderViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (SubscriptionRepository) appComponent.subscriptionRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (CardOrderRepository) appComponent.cardOrderRepositoryProvider.get(),
                                (CardProductsRepository) appComponent.cardProductsRepositoryProvider.get(),
                                (CardDesignRepository) appComponent.cardDesignRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (PermissionChecker) appComponent.permissionCheckerProvider.get(),
                                (DocumentRepository) appComponent.documentRepositoryProvider.get(),
                                (IdentificationRepository) appComponent.identificationRepositoryProvider.get(),
                                appComponent.serviceFieldMapper(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (BalanceRepository) appComponent.balanceRepositoryProvider.get(),
                                (FileDownloader) appComponent.fileDownloaderProvider.get(), new CardNumberFormatter(),
                                (ShareManager) appComponent.shareManagerProvider.get(),
                                (ConfirmationNavigator) activityComponent.confirmationNavigatorProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(), new DateFormatter(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 162:
                        // The fully qualified class name picks ConfirmationViewModel from the
                        // uz.click.evo.ui.confirmation package; deviceIdentity is again a method
                        // call on the app component.
                        return new uz.click.evo.ui.confirmation.ConfirmationViewModel(
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (SubscriptionRepository) appComponent.subscriptionRepositoryProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (CardConfirmationRepository) appComponent.cardConfirmationRepositoryProvider.get(),
                                (CardSettingsRepository) appComponent.cardSettingsRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                appComponent.deviceIdentity(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 163:
                        // ProfileEditRepository is also used by case 193; ProfileEditViewModel
                        // adds ServiceRepository and the saved-state value.
                        return new ProfileEditViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (ProfileEditRepository) appComponent.profileEditRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 164:
                        return new ProfileViewModel((ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 165:
                        // WebViewViewModel takes the saved-state value as its first argument,
                        // unlike most cases, where it appears near the end.
                        return new WebViewViewModel(ViewModelComponentImpl.savedStateHandle(component),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 166:
                        // SecurityViewModel reads twelve sources, including BiometricHelper,
                        // SecurityStore, SecurityEventsRepository and DeviceSessionsRepository.
                        return new SecurityViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AuthRepository) appComponent.authRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (WalletLimitsRepository) appComponent.walletLimitsRepositoryProvider.get(),
                                (BiometricHelper) appComponent.biometricHelperProvider.get(),
                                (SecurityStore) appComponent.securityStoreProvider.get(),
                                (SecurityEventsRepository) appComponent.securityEventsRepositoryProvider.get(),
                                (DeviceSessionsRepository) appComponent.deviceSessionsRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 167:
                        // Biometric settings reuse BiometricHelper from case 166 with auth,
                        // wallet, user, error and dispatcher sources.
                        return new BiometricSettingsViewModel((AuthRepository) appComponent.authRepositoryProvider.get(),
                                (BiometricHelper) appComponent.biometricHelperProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 168:
                        return new TrustedDevicesViewModel((AuthRepository) appComponent.authRepositoryProvider.get(),
                                (TrustedDevicesRepository) appComponent.trustedDevicesRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 169:
                        // LoginViewModel combines LoginRepository with SecurityStore and
                        // LanguageRepository; LanguageRepository appears again in case 187.
                        return new LoginViewModel((LoginRepository) appComponent.loginRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (SecurityStore) appComponent.securityStoreProvider.get(),
                                (LanguageRepository) appComponent.languageRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 170:
                        return new CardIssueViewModel((CardIssueRepository) appComponent.cardIssueRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 171:
                        // Fully qualified PickCardViewModel. It ends with component.cardScanner(),
                        // the one call in this switch to that instance method of the owning
                        // component.
                        return new uz.click.evo.ui.mycards.addcard.pickcard.PickCardViewModel(
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AuthRepository) appComponent.authRepositoryProvider.get(), component.cardScanner());
                    case 172:
                        return new CardTokenViewModel((CardTokenRepository) appComponent.cardTokenRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 173:
                        return new DisplaySettingsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get());
                    case 174:
                        // ThemeViewModel reads localContactsRepositoryProvider and casts it to
                        // ContactsRepository. That is a different provider field from the
                        // contactsRepositoryProvider used in case 100, although both are cast to
                        // the same type.
                        return new ThemeViewModel((WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (ThemeRepository) appComponent.themeRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ContactsRepository) appComponent.localContactsRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 175:
                        return new LoyaltyCardsViewModel((LoyaltyRepository) appComponent.loyaltyRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 176:
                        // AmountConfirmViewModel gets a new AmountFormatter plus deviceIdentity
                        // and the saved-state value.
                        return new AmountConfirmViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(), new AmountFormatter(),
                                appComponent.deviceIdentity(), ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 177:
                        return new LogoutViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 178:
                        return new AutoPaymentViewModel((AutoPaymentRepository) appComponent.autoPaymentRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 179:
                        // RegularPaymentViewModel's nine arguments include LocationService,
                        // ReminderRepository and the saved-state value placed in the middle of the
                        // list.
                        return new RegularPaymentViewModel((RegularPaymentRepository) appComponent.regularPaymentRepositoryProvider.get(),
                                (LocationService) appComponent.locationServiceProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                (ReminderRepository) appComponent.reminderRepositoryProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get());
                    case 180:
                        // Details for regular payments reuse RegularPaymentRepository with
                        // dispatchers, analytics, saved state and resources.
                        return new RegularPaymentDetailsViewModel((RegularPaymentRepository) appComponent.regularPaymentRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 181:
                        // SupportChatViewModel has nineteen arguments, starting with
                        // localContactsRepositoryProvider cast to ContactsRepository, as in case
                        // 174. It also includes AttachmentUploader, AppConfig and TermsRepository.
                        return new SupportChatViewModel((ContactsRepository) appComponent.localContactsRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ChatRepository) appComponent.chatRepositoryProvider.get(),
                                (SupportRepository) appComponent.supportRepositoryProvider.get(),
                                (FaqRepository) appComponent.faqRepositoryProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (TicketRepository) appComponent.ticketRepositoryProvider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (AttachmentUploader) appComponent.attachmentUploaderProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (SecurityStore) appComponent.securityStoreProvider.get(),
                                (AppConfig) appComponent.appConfigProvider.get(),
                                (TermsRepository) appComponent.termsRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 182:
                        return new PaymentHistoryViewModel((PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 183:
                        // PaymentDetailsViewModel and PaymentHistoryViewModel in case 182 both
                        // read PaymentRepository; details adds card balance and user data.
                        return new PaymentDetailsViewModel((CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 184:
                        return new CardBalanceViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 185:
                        return new PinInfoViewModel((AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 186:
                        // WidgetSettingsViewModel pairs WidgetRepository with LinkHandler and
                        // FeatureFlags.
                        return new WidgetSettingsViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (WidgetRepository) appComponent.widgetRepositoryProvider.get(),
                                (LinkHandler) appComponent.linkHandlerProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 187:
                        return new LanguageViewModel((LanguageRepository) appComponent.languageRepositoryProvider.get(),
                                ViewModelComponentImpl.savedStateHandle(component),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 188:
                        return new ProfileInfoViewModel((ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 189:
                        return new AuthViewModel((AuthRepository) appComponent.authRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 190:
                        return new ReferralViewModel((ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (ReferralRepository) appComponent.referralRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 191:
                        return new ProfileDetailsViewModel((ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 192:
                        // VerificationViewModel passes PermissionChecker last and has no
                        // ErrorHandler, while VerificationFlowViewModel in case 193 includes both.
                        return new VerificationViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get(),
                                (ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (IdentificationRepository) appComponent.identificationRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (VerificationRepository) appComponent.verificationRepositoryProvider.get(),
                                (PermissionChecker) appComponent.permissionCheckerProvider.get());
                    case 193:
                        return new VerificationFlowViewModel((VerificationRepository) appComponent.verificationRepositoryProvider.get(),
                                (IdentificationRepository) appComponent.identificationRepositoryProvider.get(),
                                (ServiceRepository) appComponent.serviceRepositoryProvider.get(),
                                (CardBalanceRepository) appComponent.cardBalanceRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (ProfileEditRepository) appComponent.profileEditRepositoryProvider.get(),
                                (SessionManager) appComponent.sessionManagerProvider.get(),
                                (UserRepository) appComponent.userRepositoryProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (PermissionChecker) appComponent.permissionCheckerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 194:
                        return new VerificationResultViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 195:
                        return new AccountViewModel((AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ProfileRepository) appComponent.profileRepositoryProvider.get(),
                                (CardRepository) appComponent.cardRepositoryProvider.get(),
                                (MarketRepository) appComponent.marketRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (PushTokenManager) appComponent.pushTokenManagerProvider.get(),
                                (UserPreferences) appComponent.userPreferencesProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 196:
                        // DocumentsViewModel uses documentMapper, a method on the app component,
                        // together with component.screenTracker().
                        return new DocumentsViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (VerificationRepository) appComponent.verificationRepositoryProvider.get(),
                                component.screenTracker(), appComponent.documentMapper(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    case 197:
                        return new QuestsViewModel((QuestsRepository) appComponent.questsRepositoryProvider.get(),
                                (ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 198:
                        return new StatusViewModel((ErrorHandler) appComponent.errorHandlerProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get());
                    case 199:
                        // CardsOverviewViewModel is the highest id this switch handles; any larger
                        // id reaches the default branch.
                        return new CardsOverviewViewModel((CardRepository) appComponent.cardRepositoryProvider.get(),
                                (AppDispatchers) appComponent.appDispatchersProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ResourceResolver) appComponent.resourceResolverProvider.get());
                    // Reached for any id below 100 or above 199, such as 42 or 200.
                    // AssertionError(providerId) carries that int as its detail message, so the id
                    // that had no case shows up in the error.
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }
}
