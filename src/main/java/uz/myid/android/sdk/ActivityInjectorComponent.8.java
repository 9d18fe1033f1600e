/*
 * Builds and links a tree of dependency-injection components. Each builder collects the inputs its
 * scope needs: an application context module, an activity, a fragment, a view, or a saved-state
 * handle with a view-model lifecycle. Its build() passes them, with the parent components the
 * builder was created with, into a component implementation. Children store references to their
 * ancestors, so the view-model component reaches singleton-wide and activity-retained objects
 * through plain fields. There, SwitchingProvider turns an integer id into one constructor call
 * whose arguments come from ancestor providers when get() runs. Setters must run before build(),
 * and ancestor provider fields must be set before get().
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;

import kotlinx.serialization.json.Json;

/**
 * Generated dependency graph: component builders, component implementations
 * and the providers that create the view models.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Root builder of the graph. Unlike every other builder in this file it takes no parent
     * component, only an ApplicationContextModule. Its build() is where the singleton component is
     * created, and every other component and builder here is handed that component as a
     * constructor argument.
     */
    public static final class SingletonComponentBuilder {
        /**
         * Stays null until applicationContextModule(...) is called, and build() reads it, so the
         * setter has to run first. A second call to the setter replaces the earlier module.
         */
        public ApplicationContextModule applicationContextModule;

        /**
         * The marker argument is ignored. This overload only forwards to the no-argument
         * constructor, so both ways of creating the builder start from the same empty state.
         */
        public SingletonComponentBuilder(AccessorMarker marker) {
            this();
        }

        /**
         * Passes the module through Preconditions.checkNotNull, casts the returned value back to
         * ApplicationContextModule, stores it, and returns this so calls can be chained, as in new
         * SingletonComponentBuilder().applicationContextModule(m).build().
         */
        public SingletonComponentBuilder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Runs the requirement check on the stored module before the constructor call, then
         * returns a new SingletonComponentImpl typed as its base class. Calling build() twice
         * produces two separate components that wrap the same module object.
         */
        public SingletonComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(applicationContextModule);
        }

        /**
         * Leaves applicationContextModule null, so nothing can be built until the setter has run.
         */
        public SingletonComponentBuilder() {}
    }

    /**
     * Leaf component for a view inside a fragment. It keeps a direct field for every ancestor
     * (singleton, activity-retained, activity and fragment), so code that needs an object from any
     * higher scope reads it in one step instead of walking from parent to parent.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
        /**
         * Self-reference with the same shape as the one ViewModelComponentImpl keeps for its
         * SwitchingProvider, so nested code can name this component alongside its ancestors.
         */
        public final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;

        /**
         * Stores the four ancestors in nesting order, from the application-wide component down to
         * the fragment component. All four fields are final, so the chain is fixed for the life of
         * this object.
         */
        public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                FragmentComponentImpl fragmentComponent, View view) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Builder for a view-model component. The two parent components are fixed when the builder is
     * made. The saved-state handle and the view-model lifecycle are supplied afterwards through
     * the setters, and both have to be set before build().
     */
    public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        /**
         * Both mutable inputs start null and are filled by the setters below; build() checks them
         * in the order they are declared.
         */
        public androidx.lifecycle.SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Captures the parents that every view-model component built from this builder will point
         * to. One builder can therefore only produce components under a single singleton component
         * and a single activity-retained component.
         */
        public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Both requirement checks come before the constructor call, so whatever they do about a
         * missing input happens before any ViewModelComponentImpl exists. The builder's fields are
         * not cleared afterwards, so a second build() reuses the same handle and lifecycle unless
         * the setters are called again.
         */
        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle,
                    viewModelLifecycle);
        }

        /**
         * Stores the handle after the not-null check and returns this for chaining. The cast back
         * to SavedStateHandle restores the type of the value that checkNotNull hands back.
         */
        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
            savedStateHandle = (androidx.lifecycle.SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Follows the same pattern as the handle setter. The order in which the two setters are
         * called does not matter, only that both run before build().
         */
        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Marker overload. The extra argument is unused, and construction is delegated to the
         * two-argument constructor.
         */
        public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, AccessorMarker marker) {
            this(singletonComponent, activityRetainedComponent);
        }
    }

    /**
     * Builder for a view component that sits under an activity rather than a fragment. It carries
     * three ancestors and needs one View before build().
     */
    public static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        /**
         * Null until view(...) is called; build() reads it and passes it on unchanged.
         */
        public View view;
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * The ancestors are captured once at construction and passed unchanged into every
         * ViewComponentImpl this builder creates.
         */
        public final ActivityComponentImpl activityComponent;

        public ViewComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Runs the requirement check on the view, then creates a new ViewComponentImpl from the
         * three captured ancestors and that view. Each call yields a separate component.
         */
        @Override
        public ViewComponentBase build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
        }

        /**
         * The this. qualifier is required because the parameter shadows the field. Without it, the
         * checked value would be assigned back to the parameter, the field would stay null, and
         * build() would see no view.
         */
        @Override
        public ViewComponentBuilderImpl view(View view) {
            this.view = (View) Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Marker overload that only forwards to the three-argument constructor.
         */
        public ViewComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                AccessorMarker marker) {
            this(singletonComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Builder for a fragment component. Its three ancestors are fixed at construction, and one
     * Fragment must be set before build().
     */
    public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        /**
         * Null until fragment(...) runs; build() checks it before use.
         */
        public Fragment fragment;
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * The activity component captured here becomes the direct parent of every fragment
         * component this builder creates.
         */
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Checks that a fragment was supplied, then creates a FragmentComponentImpl under the
         * captured singleton, activity-retained and activity components. Each call yields a new
         * component.
         */
        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent,
                    fragment);
        }

        /**
         * As in the view builder, this.fragment is needed because the parameter shadows the field.
         */
        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Marker overload that forwards to the three-argument constructor and ignores the marker.
         */
        public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                AccessorMarker marker) {
            this(singletonComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Builder for an activity component. It hangs under the singleton and activity-retained
     * components and needs the Activity itself before build().
     */
    public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        /**
         * Null until activity(...) runs; build() checks it before use.
         */
        public Activity activity;
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Checks and stores the activity, returning this for chaining. A later call replaces the
         * stored activity for the next build().
         */
        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Runs the requirement check on the activity, then creates a new ActivityComponentImpl
         * that holds the two captured ancestors and the activity.
         */
        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }

        /**
         * Marker overload that forwards to the two-argument constructor.
         */
        public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, AccessorMarker marker) {
            this(singletonComponent, activityRetainedComponent);
        }
    }

    /**
     * Component for one view-model scope. Its nested SwitchingProvider constructs the view models.
     * Case 34 reads scopedPaymentStateProvider from this component; the other cases read providers
     * held by the singleton or activity-retained component, or call helper methods on this
     * component.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
        /**
         * The provider fields use the raw Provider type, so get() hands back Object and every use
         * casts to the expected type. A binding of the wrong type fails with ClassCastException at
         * that cast.
         */
        public Provider preferenceStorageProvider;
        public Provider fineRepositoryProvider;
        public Provider depositRepositoryProvider;
        public Provider merchantRepositoryProvider;
        public Provider errorHandlerProvider;
        public Provider serviceRepositoryProvider;
        public Provider paymentLinkRepositoryProvider;
        public Provider checkoutRepositoryProvider;
        public Provider paymentRepositoryProvider;
        public Provider appConfigProvider;
        public Provider chatRepositoryProvider;
        public Provider accountsCacheProvider;
        public Provider sessionManagerProvider;
        public Provider userRepositoryProvider;
        public Provider bannerRepositoryProvider;
        public Provider remoteConfigProvider;
        public Provider userSettingsProvider;
        public Provider bonusRepositoryProvider;
        public Provider accountSettingsRepositoryProvider;
        public Provider balanceRepositoryProvider;
        public Provider cardRepositoryProvider;
        public Provider subscriptionRepositoryProvider;
        public Provider clipboardHelperProvider;
        /**
         * Read directly by case 34. Because get() is called on it there, it must be assigned
         * before that case runs.
         */
        public Provider scopedPaymentStateProvider;
        public Provider documentRepositoryProvider;
        public Provider contactsRepositoryProvider;
        public Provider analyticsTrackerProvider;
        public Provider accountRepositoryProvider;
        public Provider autoPaymentSchedulerProvider;
        public Provider transferLimitsRepositoryProvider;
        public Provider transferRepositoryProvider;
        public Provider billingRepositoryProvider;
        public Provider balanceFormatterProvider;
        public Provider currencyFormatterProvider;
        public Provider walletRepositoryProvider;
        public Provider ticketRepositoryProvider;
        public Provider cardLimitsRepositoryProvider;
        public Provider verificationRepositoryProvider;
        public Provider cardHolderStorageProvider;
        public Provider bankRepositoryProvider;
        public Provider tokenStorageProvider;
        public Provider featureFlagsProvider;
        public Provider profileRepositoryProvider;
        public Provider retainedCardCacheProvider;
        public Provider securityRepositoryProvider;
        public Provider nfcManagerProvider;
        public Provider contactsReaderProvider;
        public Provider paymentsRepositoryProvider;
        public Provider notificationRepositoryProvider;
        public Provider favoritesMapperProvider;
        public Provider authRepositoryProvider;
        public Provider connectivityMonitorProvider;
        public Provider contextProvider;
        public Provider cardDesignRepositoryProvider;
        public Provider dispatchersProvider;
        public Provider cashbackRepositoryProvider;
        public Provider appPreferencesProvider;
        public Provider stringResourcesProvider;
        public Provider paymentSourceSelectorProvider;
        public Provider analyticsEventsProvider;
        public Provider biometricManagerProvider;
        public Provider invoiceRepositoryProvider;
        public Provider phoneNumberFormatterProvider;
        public Provider paymentsInteractorProvider;
        public Provider promoRepositoryProvider;
        public Provider jsonProvider;
        public Provider loyaltyRepositoryProvider;
        public Provider insuranceRepositoryProvider;
        public Provider deviceInfoProvider;
        public Provider autoPaymentRepositoryProvider;
        /**
         * Self-reference of the same type as SwitchingProvider's viewModelComponent field. The
         * cases use that field to reach view-model-scoped helpers such as validationHelper(),
         * paymentsInteractor() and screenArguments().
         */
        public final ViewModelComponentImpl viewModelComponent = this;
        /**
         * The ancestors and the saved-state handle are final: they are set once in the constructor
         * and shared by everything that reads them through this component.
         */
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final androidx.lifecycle.SavedStateHandle savedStateHandle;

        /**
         * Copies the two ancestors and the saved-state handle into final fields.
         */
        public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                androidx.lifecycle.SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * One provider class serves every view model of this component. The id fixed at
         * construction selects which constructor get() runs, so no separate provider class is
         * needed for each binding.
         */
        public static final class SwitchingProvider implements Provider {
            /**
             * The three sources a case can draw from are the singleton-wide providers, the
             * activity-retained providers used by cases 2 and 12, and this view-model component's
             * own helpers and fields.
             */
            public final SingletonComponentImpl singletonComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ViewModelComponentImpl viewModelComponent;
            /**
             * Binding selector. Values from 0 to 99 pick a case, and any other value reaches the
             * default branch.
             */
            public final int id;

            /**
             * Stores the three components and the id. Nothing is created yet; all construction is
             * deferred to get().
             */
            public SwitchingProvider(SingletonComponentImpl singletonComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent,
                    int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * Runs the id switch afresh on every call. The cases that use new therefore return a
             * new object each time, and nothing is cached in this class.
             */
            @Override
            public Object get() {
                return createFirstViewModels();
            }

            // Creates the instance bound to ids 0 to 99.
            private Object createFirstViewModels() {
                // Copied into a local so that the switch and the AssertionError in the default
                // branch use the same value.
                int switchId = id;
                // Every case returns at once, so there is no fall-through between ids. Java
                // evaluates arguments left to right, so the providers are asked in the order
                // written. If one get() throws, the later ones are not reached and no view model
                // is built.
                switch (switchId) {
                    // Example: a provider with id 0 asks the singleton component for the
                    // dispatchers, error handler, locale settings, payments repository, analytics
                    // tracker and feature flags. It adds a screen navigator built from this
                    // view-model component and passes all seven to the constructor.
                    case 0:
                        return new AboutAppViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (LocaleSettings) singletonComponent.localeSettingsProvider.get(),
                                (PaymentsRepository) singletonComponent.paymentsRepositoryProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get());
                    // Only the navigator comes from this view-model component; the dispatchers,
                    // error handler and analytics tracker are singleton-wide.
                    case 1:
                        return new AccountInfoViewModel(ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // One of two cases that read the activity-retained component. The navigator
                    // comes from its retainedNavigatorProvider, while the transfer repository,
                    // connectivity monitor and dispatchers come from the singleton component.
                    case 2:
                        return new AccountTransferViewModel(
                                (RetainedNavigator) activityRetainedComponent.retainedNavigatorProvider.get(),
                                (TransferRepository) singletonComponent.transferRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // All five arguments are singleton provider reads; nothing view-model-scoped
                    // is injected here.
                    case 3:
                        return new AddAccountViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (WalletRepository) singletonComponent.walletRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes two singleton-scoped arguments only, the connectivity monitor and the
                    // dispatchers.
                    case 4:
                        return new AddBankViewModel((ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The class is written with its fully qualified name. Five singleton-scoped
                    // objects are combined with validationHelper(), which is called on this
                    // view-model component and passed fifth of the six arguments.
                    case 5:
                        return new uz.click.evo.ui.mycards.addcard.addcardform.AddCardFormViewModel(
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (PreferenceStorage) singletonComponent.preferenceStorageProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                viewModelComponent.validationHelper(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get());
                    // Same three-argument shape as case 8, with a transfer repository instead of
                    // the loyalty one.
                    case 6:
                        return new AddTransferViewModel((TransferRepository) singletonComponent.transferRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The card and invoice repositories, both singleton-scoped, come ahead of the
                    // connectivity monitor and dispatchers.
                    case 7:
                        return new AddInvoiceViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (InvoiceRepository) singletonComponent.invoiceRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The loyalty repository is followed by the connectivity monitor and
                    // dispatchers, and all three are read from their providers on every get().
                    case 8:
                        return new AddLoyaltyCardViewModel((LoyaltyRepository) singletonComponent.loyaltyRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes seven arguments: six singleton-scoped objects, plus validationHelper()
                    // called on this view-model component at the end of the list.
                    case 9:
                        return new AddWalletViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (BankRepository) singletonComponent.bankRepositoryProvider.get(),
                                viewModelComponent.validationHelper());
                    // The auto-payment repository, connectivity monitor and dispatchers all come
                    // from the singleton component.
                    case 10:
                        return new AutoPaymentCreateViewModel(
                                (AutoPaymentRepository) singletonComponent.autoPaymentRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The screen navigator, in second position, is built by the static
                    // screenNavigator(...) helper from this view-model component. The service
                    // repository and the three shared helpers are singleton-scoped.
                    case 11:
                        return new AutoPaymentDetailsViewModel(
                                (ServiceRepository) singletonComponent.serviceRepositoryProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // The second case that reads the activity-retained component: the retained
                    // card cache comes from there. The navigator comes from this component and the
                    // remaining arguments from the singleton component.
                    case 12:
                        return new AutoPaymentEditViewModel(
                                (RetainedCardCache) activityRetainedComponent.retainedCardCacheProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // The payments interactor comes from paymentsInteractor() on this view-model
                    // component rather than from a singleton provider field, and the navigator
                    // also comes from this component.
                    case 13:
                        return new AutoPaymentListViewModel(viewModelComponent.paymentsInteractor(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the bonus repository and locale settings, plus the dispatchers, error
                    // handler and analytics tracker that recur across most cases.
                    case 14:
                        return new BonusViewModel((BonusRepository) singletonComponent.bonusRepositoryProvider.get(),
                                (LocaleSettings) singletonComponent.localeSettingsProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Mixes the singleton-scoped balance repository and connectivity monitor with
                    // a navigator built from this view-model component.
                    case 15:
                        return new BalanceViewModel((BalanceRepository) singletonComponent.balanceRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The account and balance repositories both come from singleton providers;
                    // with the three shared helpers that makes five arguments.
                    case 16:
                        return new BalanceHistoryViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AccountRepository) singletonComponent.accountRepositoryProvider.get(),
                                (BalanceRepository) singletonComponent.balanceRepositoryProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Takes the same three objects in the same order as case 28; only the
                    // constructed class differs.
                    case 17:
                        return new AutoPaymentHistoryViewModel(
                                (AutoPaymentRepository) singletonComponent.autoPaymentRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get());
                    // Locale settings sits between the auto-payment repository and the
                    // connectivity monitor.
                    case 18:
                        return new AutoPaymentScheduleViewModel(
                                (AutoPaymentRepository) singletonComponent.autoPaymentRepositoryProvider.get(),
                                (LocaleSettings) singletonComponent.localeSettingsProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Uses the auto-payment scheduler provider rather than the auto-payment
                    // repository that the neighbouring cases take.
                    case 19:
                        return new AutoPaymentSettingsViewModel(
                                (AutoPaymentScheduler) singletonComponent.autoPaymentSchedulerProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the billing repository, connectivity monitor and dispatchers; case 24
                    // takes the same three in the same order.
                    case 20:
                        return new BillDetailsViewModel((BillingRepository) singletonComponent.billingRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the card repository with the connectivity monitor and dispatchers.
                    case 21:
                        return new BillCardViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the ticket repository with the connectivity monitor and dispatchers.
                    case 22:
                        return new BillTicketViewModel((TicketRepository) singletonComponent.ticketRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Only the connectivity monitor and dispatchers are passed; no repository is
                    // injected.
                    case 23:
                        return new BillingInfoViewModel((ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Same arguments, in the same order, as case 20.
                    case 24:
                        return new BillsViewModel((BillingRepository) singletonComponent.billingRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes seven singleton-scoped arguments and leads with the connectivity
                    // monitor, unlike the repository-first order of most neighbouring cases.
                    case 25:
                        return new CardLimitsViewModel((ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (CardLimitsRepository) singletonComponent.cardLimitsRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (ProfileRepository) singletonComponent.profileRepositoryProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the cashback, card and promo repositories, then the connectivity
                    // monitor and dispatchers.
                    case 26:
                        return new CashbackViewModel((CashbackRepository) singletonComponent.cashbackRepositoryProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (PromoRepository) singletonComponent.promoRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // String resources are injected along with the merchant repository,
                    // connectivity monitor and dispatchers.
                    case 27:
                        return new CatalogViewModel((MerchantRepository) singletonComponent.merchantRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Same three arguments, in the same order, as case 17.
                    case 28:
                        return new CardAutoPaymentViewModel(
                                (AutoPaymentRepository) singletonComponent.autoPaymentRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get());
                    // Passes the profile repository with the connectivity monitor and dispatchers.
                    case 29:
                        return new CardOwnerViewModel((ProfileRepository) singletonComponent.profileRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The class is written fully qualified. It takes the card and card-design
                    // repositories plus the connectivity monitor, dispatchers and error handler.
                    case 30:
                        return new uz.click.evo.ui.mycards.addcard.cardadded.CardAddedViewModel(
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (CardDesignRepository) singletonComponent.cardDesignRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get());
                    // The session manager joins the card repository and the shared dispatchers,
                    // error handler and analytics tracker.
                    case 31:
                        return new CardDetailsViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes string resources and the card repository ahead of the connectivity
                    // monitor and dispatchers.
                    case 32:
                        return new CardSettingsViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The only argument is cardHolderStorage(), a method call on the singleton
                    // component rather than a provider-field read.
                    case 33:
                        return new CardHolderViewModel(singletonComponent.cardHolderStorage());
                    // Reads scopedPaymentStateProvider from this view-model component; it is the
                    // only argument in the switch taken from a provider field at view-model level.
                    // The checkout repository comes from the singleton component.
                    case 34:
                        return new CheckoutViewModel((ScopedPaymentState) viewModelComponent.scopedPaymentStateProvider.get(),
                                (CheckoutRepository) singletonComponent.checkoutRepositoryProvider.get());
                    // Unlike its neighbours, this id is served by a static factory call instead of
                    // a view-model constructor. Its argument is the context that
                    // ApplicationContextFactory.provideContext returns for the singleton
                    // component's ApplicationContextModule.
                    case 35:
                        return SystemServicesFactory.create(ApplicationContextFactory.provideContext(
                                SingletonComponentImpl.applicationContextModule(singletonComponent)));
                    // Takes fourteen arguments. balanceFormatter() is called as a method on the
                    // singleton component, while the rest are provider-field reads.
                    case 36:
                        return new CardPaymentViewModel((BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (ContactsRepository) singletonComponent.contactsRepositoryProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (DeviceInfo) singletonComponent.deviceInfoProvider.get(),
                                (NotificationRepository) singletonComponent.notificationRepositoryProvider.get(),
                                singletonComponent.balanceFormatter(),
                                (BannerRepository) singletonComponent.bannerRepositoryProvider.get(),
                                (PaymentRepository) singletonComponent.paymentRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the card and chat repositories with the connectivity monitor and
                    // dispatchers.
                    case 37:
                        return new ChatViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ChatRepository) singletonComponent.chatRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The Json value comes from the singleton jsonProvider and is cast to the
                    // kotlinx.serialization Json type imported at the top. Of the fourteen
                    // arguments, only the navigator is view-model-scoped.
                    case 38:
                        return new AccountsViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (LocaleSettings) singletonComponent.localeSettingsProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (BalanceRepository) singletonComponent.balanceRepositoryProvider.get(),
                                (AccountRepository) singletonComponent.accountRepositoryProvider.get(),
                                (Json) singletonComponent.jsonProvider.get(),
                                (AccountsCache) singletonComponent.accountsCacheProvider.get(),
                                (UserRepository) singletonComponent.userRepositoryProvider.get(),
                                (TokenStorage) singletonComponent.tokenStorageProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (AuthRepository) singletonComponent.authRepositoryProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (RemoteConfig) singletonComponent.remoteConfigProvider.get());
                    // The account-settings repository and the auth repository, both
                    // singleton-scoped, are passed alongside the shared helpers.
                    case 39:
                        return new AccountSettingsViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AccountSettingsRepository) singletonComponent.accountSettingsRepositoryProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (AuthRepository) singletonComponent.authRepositoryProvider.get());
                    // Passes the service repository with the dispatchers, error handler and
                    // analytics tracker.
                    case 40:
                        return new ServiceCatalogViewModel((ServiceRepository) singletonComponent.serviceRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Both AppPreferences and PreferenceStorage are passed, and they come from
                    // separate singleton providers.
                    case 41:
                        return new ChangeLanguageViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (LocaleSettings) singletonComponent.localeSettingsProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (PreferenceStorage) singletonComponent.preferenceStorageProvider.get());
                    // BiometricPromptFactory and DateFormatter are created with new right here, so
                    // each view model gets its own instances. Every other argument comes from
                    // singleton providers.
                    case 42:
                        return new CheckPaymentViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(), new BiometricPromptFactory(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (CheckRepository) singletonComponent.checkRepositoryProvider.get(), new DateFormatter(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Takes eleven arguments. The navigator is built from this view-model
                    // component and passed tenth; the rest are singleton-scoped.
                    case 43:
                        return new ContractViewModel((ContractRepository) singletonComponent.contractRepositoryProvider.get(),
                                (DocumentRepository) singletonComponent.documentRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (PushTokenRepository) singletonComponent.pushTokenRepositoryProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (TokenStorage) singletonComponent.tokenStorageProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // The NFC manager and token storage are among the ten arguments, and the
                    // navigator is again the only object taken from this component.
                    case 44:
                        return new ContactlessPaymentViewModel(
                                (LoyaltyRepository) singletonComponent.loyaltyRepositoryProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (TokenStorage) singletonComponent.tokenStorageProvider.get(),
                                (NfcManager) singletonComponent.nfcManagerProvider.get(),
                                (NotificationRepository) singletonComponent.notificationRepositoryProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Takes eight singleton-scoped arguments, including the transfer-limits
                    // repository that case 54 also reads.
                    case 45:
                        return new CreditViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (CreditRepository) singletonComponent.creditRepositoryProvider.get(),
                                (TransferLimitsRepository) singletonComponent.transferLimitsRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the deposit and offers repositories; the offers provider is also read
                    // by case 99.
                    case 46:
                        return new DepositViewModel((DepositRepository) singletonComponent.depositRepositoryProvider.get(),
                                (OffersRepository) singletonComponent.offersRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the stories repository plus the shared dispatchers, error handler and
                    // analytics tracker; case 99 reads the same stories provider.
                    case 47:
                        return new StoriesViewModel((StoriesRepository) singletonComponent.storiesRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // AmountFormatter is constructed inline with new, and analyticsEvents() is a
                    // method call on the singleton component. The navigator leads the list.
                    case 48:
                        return new AppUpdateViewModel(ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                singletonComponent.analyticsEvents(),
                                (VersionChecker) singletonComponent.versionCheckerProvider.get(), new AmountFormatter(),
                                (AppConfig) singletonComponent.appConfigProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // The class is written fully qualified. All fifteen arguments come from the
                    // singleton component: currencyFormatter() is a method call and the rest are
                    // provider-field reads.
                    case 49:
                        return new uz.click.evo.ui.confirmation.ConfirmationViewModel(
                                (ConfirmationRepository) singletonComponent.confirmationRepositoryProvider.get(),
                                (OtpRepository) singletonComponent.otpRepositoryProvider.get(),
                                (FavoritesRepository) singletonComponent.favoritesRepositoryProvider.get(),
                                singletonComponent.currencyFormatter(),
                                (HistoryRepository) singletonComponent.historyRepositoryProvider.get(),
                                (ReceiptRepository) singletonComponent.receiptRepositoryProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (CategoryRepository) singletonComponent.categoryRepositoryProvider.get(),
                                (QrRepository) singletonComponent.qrRepositoryProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get());
                    // Passes the language repository with the shared dispatchers, error handler
                    // and analytics tracker.
                    case 50:
                        return new LanguageSelectionViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (LanguageRepository) singletonComponent.languageRepositoryProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the card and wallet repositories with string resources and user
                    // settings, all singleton-scoped.
                    case 51:
                        return new WalletCardsViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (WalletRepository) singletonComponent.walletRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The class is written fully qualified. It takes the services, wallet and card
                    // repositories, user settings, the dispatchers and the connectivity monitor.
                    case 52:
                        return new uz.click.evo.ui.personalize.wallet.WalletViewModel(
                                (ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                (WalletRepository) singletonComponent.walletRepositoryProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get());
                    // Passes the donation repository with the connectivity monitor and
                    // dispatchers.
                    case 53:
                        return new DonationViewModel((DonationRepository) singletonComponent.donationRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Two helpers come from method calls: contactsReader() on the singleton
                    // component, and phoneNumberFormatter() on this view-model component, passed
                    // last.
                    case 54:
                        return new CardOrderViewModel((CardOrderRepository) singletonComponent.cardOrderRepositoryProvider.get(),
                                (TransferLimitsRepository) singletonComponent.transferLimitsRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                singletonComponent.contactsReader(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                viewModelComponent.phoneNumberFormatter());
                    // Same three arguments as case 64: dispatchers, error handler and analytics
                    // tracker.
                    case 55:
                        return new EducationIntroViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the education repository, app preferences, validationHelper() and the
                    // navigator; the last two come from this view-model component.
                    case 56:
                        return new EducationViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (EducationRepository) singletonComponent.educationRepositoryProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                viewModelComponent.validationHelper(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent));
                    // Passes the education repository after the three shared helpers, with nothing
                    // view-model-scoped.
                    case 57:
                        return new EducationListViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (EducationRepository) singletonComponent.educationRepositoryProvider.get());
                    // The navigator is passed last, after the education repository and app
                    // preferences.
                    case 58:
                        return new EducationDetailsViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (EducationRepository) singletonComponent.educationRepositoryProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent));
                    // A new DateFormatter is created inline for each view model and passed second.
                    case 59:
                        return new WidgetSettingsViewModel((WidgetRepository) singletonComponent.widgetRepositoryProvider.get(),
                                new DateFormatter(), (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes balanceFormatter() and the balance-visibility store; cases 61, 63, 97
                    // and 99 take both as well.
                    case 60:
                        return new WidgetBalanceViewModel((WidgetRepository) singletonComponent.widgetRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                singletonComponent.balanceFormatter(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Takes both formatters from singleton method calls, balanceFormatter() then
                    // currencyFormatter(), along with the referral repository and cashback
                    // calculator that case 99 also reads.
                    case 61:
                        return new HomeViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                (ProfileRepository) singletonComponent.profileRepositoryProvider.get(),
                                singletonComponent.balanceFormatter(), singletonComponent.currencyFormatter(),
                                (ReferralRepository) singletonComponent.referralRepositoryProvider.get(),
                                (CashbackCalculator) singletonComponent.cashbackCalculatorProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the widget and finance repositories with the balance-visibility
                    // store; the finance provider is also read by case 94.
                    case 62:
                        return new FinanceWidgetViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (WidgetRepository) singletonComponent.widgetRepositoryProvider.get(),
                                (FinanceRepository) singletonComponent.financeRepositoryProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Takes eight arguments from the singleton component, with balanceFormatter()
                    // obtained through a method call in third position.
                    case 63:
                        return new WidgetListViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                singletonComponent.balanceFormatter(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (WidgetRepository) singletonComponent.widgetRepositoryProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Same three arguments as case 55.
                    case 64:
                        return new FeedbackViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the parking repository, connectivity monitor and dispatchers; case 66
                    // takes the same three.
                    case 65:
                        return new ParkingViewModel((ParkingRepository) singletonComponent.parkingRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Same provider reads as case 65, in the same order.
                    case 66:
                        return new ParkingHistoryViewModel((ParkingRepository) singletonComponent.parkingRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The parking, vehicle and fine repositories are all singleton-scoped.
                    case 67:
                        return new FinesViewModel((ParkingRepository) singletonComponent.parkingRepositoryProvider.get(),
                                (VehicleRepository) singletonComponent.vehicleRepositoryProvider.get(),
                                (FineRepository) singletonComponent.fineRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the menu repository with the connectivity monitor and dispatchers;
                    // case 98 reads the same menu provider.
                    case 68:
                        return new FavoriteMenuViewModel((MenuRepository) singletonComponent.menuRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // screenArguments() and validationHelper() are method calls on this view-model
                    // component; with the navigator, that makes three view-model-level arguments.
                    case 69:
                        return new FormViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                viewModelComponent.screenArguments(), viewModelComponent.validationHelper(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get());
                    // Receives the context that ApplicationContextFactory.provideContext returns
                    // for the singleton component's module, as case 35 does. It also takes
                    // screenArguments(), validationHelper() and the navigator from this component.
                    case 70:
                        return new ServiceFormViewModel((PermissionChecker) singletonComponent.permissionCheckerProvider.get(),
                                ApplicationContextFactory.provideContext(
                                        SingletonComponentImpl.applicationContextModule(singletonComponent)),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                viewModelComponent.screenArguments(), viewModelComponent.validationHelper(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent));
                    // analyticsEvents() is a singleton method call, as in case 48.
                    case 71:
                        return new LoyaltyProgramViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (LoyaltyRepository) singletonComponent.loyaltyRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                singletonComponent.analyticsEvents(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // paymentSourceSelector() comes from a singleton method call, while the
                    // session manager and biometric manager come from provider fields.
                    case 72:
                        return new TransferFormViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (TransferRepository) singletonComponent.transferRepositoryProvider.get(),
                                singletonComponent.paymentSourceSelector(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the favorites repository and biometric manager with the shared
                    // helpers.
                    case 73:
                        return new FavoritesViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (FavoritesRepository) singletonComponent.favoritesRepositoryProvider.get(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // favoritesMapper() is a singleton method call; the QR repository provider is
                    // also read by cases 49 and 83.
                    case 74:
                        return new FavoriteEditViewModel((FavoritesRepository) singletonComponent.favoritesRepositoryProvider.get(),
                                singletonComponent.favoritesMapper(),
                                (QrRepository) singletonComponent.qrRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get());
                    // Passes the card and phone-book repositories with the connectivity monitor
                    // and dispatchers.
                    case 75:
                        return new PhoneBookViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (PhoneBookRepository) singletonComponent.phoneBookRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the invoice repository, which case 7 also reads, with the
                    // connectivity monitor and dispatchers.
                    case 76:
                        return new InvoicesViewModel((InvoiceRepository) singletonComponent.invoiceRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the government-services repository, connectivity monitor and
                    // dispatchers.
                    case 77:
                        return new GovernmentServicesViewModel(
                                (GovernmentServicesRepository) singletonComponent.governmentServicesRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the services repository with the dispatchers, error handler and
                    // analytics tracker.
                    case 78:
                        return new ServicesViewModel((ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // No repository is passed: only the connectivity monitor, string resources and
                    // dispatchers.
                    case 79:
                        return new HelpViewModel((ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the card repository, connectivity monitor, string resources and
                    // dispatchers.
                    case 80:
                        return new IdentityViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // phoneNumberFormatter() is called on this view-model component, as in case
                    // 54.
                    case 81:
                        return new IdentificationViewModel(
                                (IdentificationRepository) singletonComponent.identificationRepositoryProvider.get(),
                                viewModelComponent.phoneNumberFormatter(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get());
                    // Passes the loan repository with the three shared helpers.
                    case 82:
                        return new LoanViewModel((LoanRepository) singletonComponent.loanRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the QR repository plus the navigator built from this component.
                    case 83:
                        return new QrPaymentViewModel((QrRepository) singletonComponent.qrRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the card-design repository, which case 30 also reads, with the card
                    // repository and string resources.
                    case 84:
                        return new CardDesignViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (CardDesignRepository) singletonComponent.cardDesignRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes nine arguments, including the payment-link repository and the
                    // navigator, which is passed fourth.
                    case 85:
                        return new MapViewModel((MapRepository) singletonComponent.mapRepositoryProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                (PaymentLinkRepository) singletonComponent.paymentLinkRepositoryProvider.get());
                    // Passes the card and profile repositories with the connectivity monitor and
                    // dispatchers.
                    case 86:
                        return new ProfileViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ProfileRepository) singletonComponent.profileRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the map repository, as in case 85, and the card-order repository, as
                    // in case 54.
                    case 87:
                        return new BranchesViewModel((MapRepository) singletonComponent.mapRepositoryProvider.get(),
                                (CardOrderRepository) singletonComponent.cardOrderRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the tax repository with the connectivity monitor and dispatchers.
                    case 88:
                        return new TaxViewModel((TaxRepository) singletonComponent.taxRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the monitoring repository with string resources, the connectivity
                    // monitor and dispatchers.
                    case 89:
                        return new MonitoringViewModel((MonitoringRepository) singletonComponent.monitoringRepositoryProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Passes the history repository together with the notification repository;
                    // case 91 reads the same history provider.
                    case 90:
                        return new HistoryViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (HistoryRepository) singletonComponent.historyRepositoryProvider.get(),
                                (NotificationRepository) singletonComponent.notificationRepositoryProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes the history repository with the connectivity monitor and dispatchers.
                    case 91:
                        return new HistoryFilterViewModel((HistoryRepository) singletonComponent.historyRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // The single argument comes from the clipboard-helper provider.
                    case 92:
                        return new ClipboardViewModel((ClipboardHelper) singletonComponent.clipboardHelperProvider.get());
                    // Passes the loyalty repository with the connectivity monitor and dispatchers,
                    // the same three as case 8.
                    case 93:
                        return new LoyaltyCardsViewModel((LoyaltyRepository) singletonComponent.loyaltyRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes eight singleton-scoped arguments, including the finance repository and
                    // the balance-visibility store.
                    case 94:
                        return new PaymentsViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (PaymentRepository) singletonComponent.paymentRepositoryProvider.get(),
                                (FinanceRepository) singletonComponent.financeRepositoryProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // contactsReader() is a singleton method call, as in case 54, and the NFC
                    // manager comes from a provider field.
                    case 95:
                        return new NfcViewModel((CardRepository) singletonComponent.cardRepositoryProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                singletonComponent.contactsReader(),
                                (NfcManager) singletonComponent.nfcManagerProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Takes seventeen arguments. DateFormatter and SavingsCalculator are built
                    // inline with new, so each view model gets its own; all the others come from
                    // singleton providers.
                    case 96:
                        return new MainViewModel((BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (PaymentRepository) singletonComponent.paymentRepositoryProvider.get(),
                                (ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                (SecurityRepository) singletonComponent.securityRepositoryProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (UtilityRepository) singletonComponent.utilityRepositoryProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(), new DateFormatter(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (LocationTracker) singletonComponent.locationTrackerProvider.get(),
                                (InsuranceRepository) singletonComponent.insuranceRepositoryProvider.get(),
                                (SubscriptionRepository) singletonComponent.subscriptionRepositoryProvider.get(),
                                (SavingsRepository) singletonComponent.savingsRepositoryProvider.get(), new SavingsCalculator(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Passes balanceFormatter() and the visibility store, together with the
                    // biometric and session managers.
                    case 97:
                        return new BalanceWidgetViewModel((CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                singletonComponent.balanceFormatter(),
                                (BiometricManager) singletonComponent.biometricManagerProvider.get(),
                                (SessionManager) singletonComponent.sessionManagerProvider.get(),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // The class is written fully qualified. The navigator comes first, followed by
                    // eight singleton-scoped arguments including the NFC manager.
                    case 98:
                        return new uz.click.evo.ui.navigator.menu.MenuViewModel(
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (MenuRepository) singletonComponent.menuRepositoryProvider.get(),
                                (ServicesRepository) singletonComponent.servicesRepositoryProvider.get(),
                                (UserSettings) singletonComponent.userSettingsProvider.get(),
                                (StringResources) singletonComponent.stringResourcesProvider.get(),
                                (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (NfcManager) singletonComponent.nfcManagerProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get());
                    // Last id handled. Of its seventeen arguments, currencyFormatter() and
                    // balanceFormatter() are singleton method calls, and the navigator from this
                    // component is passed sixteenth.
                    case 99:
                        return new MainScreenViewModel((ProfileRepository) singletonComponent.profileRepositoryProvider.get(),
                                (RatingRepository) singletonComponent.ratingRepositoryProvider.get(),
                                (ReferralRepository) singletonComponent.referralRepositoryProvider.get(),
                                singletonComponent.currencyFormatter(), singletonComponent.balanceFormatter(),
                                (StoriesRepository) singletonComponent.storiesRepositoryProvider.get(),
                                (SupportRepository) singletonComponent.supportRepositoryProvider.get(),
                                (VerificationRepository) singletonComponent.verificationRepositoryProvider.get(),
                                (BalanceVisibilityStore) singletonComponent.balanceVisibilityStoreProvider.get(),
                                (OffersRepository) singletonComponent.offersRepositoryProvider.get(),
                                (CoroutineDispatchers) singletonComponent.dispatchersProvider.get(),
                                (ErrorHandler) singletonComponent.errorHandlerProvider.get(),
                                (CashbackCalculator) singletonComponent.cashbackCalculatorProvider.get(),
                                (FeatureFlags) singletonComponent.featureFlagsProvider.get(),
                                (AppPreferences) singletonComponent.appPreferencesProvider.get(),
                                ViewModelComponentImpl.screenNavigator(viewModelComponent),
                                (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get());
                    // Any id outside 0 to 99, including a negative one, lands here. It throws an
                    // AssertionError whose detail message is the id, so id 100 gives the message
                    // "100".
                    default:
                        throw new AssertionError(switchId);
                }
            }
        }
    }
}
