/*
 * Wires objects together for an Android app in nested dependency scopes: an application-level
 * AppComponent, then activity-retained, activity, fragment, view, view-model and service scopes.
 * Each scope keeps references to the scopes above it. Each builder collects the one or two inputs
 * its scope requires, runs them through DependencyChecks, and constructs the matching
 * implementation on each build() call. In the view-model scope, a SwitchingProvider's integer id
 * picks a constructor, and get() pulls every argument from the app, retained or view-model
 * component when it is called. The activity and service scopes fill screen and service objects
 * member by member through the members-injector helpers, mostly from app-level providers plus two
 * activity-level ones.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity;
import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity;
import uz.click.evo.ui.auth.wallet.WalletRegisterInfoActivity;
import uz.click.evo.ui.autopayments.confirm.AutoPayConfirmActivity;
import uz.click.evo.ui.identification.payment.IdentificationPaymentActivity;
import uz.click.evo.ui.indoor.IndoorActivity;
import uz.click.evo.ui.offline.OfflineMainActivity;
import uz.click.evo.ui.offline.payment.OfflinePayActivity;
import uz.click.evo.ui.offline.transfers.OfflineTransferActivity;
import uz.click.evo.ui.transfer.message.TransferMessageActivity;
import uz.click.evo.ui.verification.NumberVerificationActivity;

/**
 * Declares no fields or methods of its own; every member is a nested static class. It groups the
 * scope builders together with the scope implementations those builders construct.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Builds the top-level scope: call module(...) and then build(). Because build reads the
     * module field at the moment it runs, a later module(...) call affects only builds made after
     * that call.
     */
    public static final class Builder {
        /**
         * Public and mutable, so code can assign it directly and bypass the requireNonNull step in
         * module(...). build() still passes the field through requireSet before it is used.
         */
        public Module module;

        /**
         * Delegates to the no-argument constructor, so a builder made this way starts in the same
         * state, with module unset until module(...) is called.
         */
        public Builder(AccessMarker marker) {
            this();
        }

        /**
         * Passes the argument through DependencyChecks.requireNonNull, casts the result back to
         * Module, stores it and returns this so calls can chain. A repeated call overwrites the
         * earlier module.
         */
        public Builder module(Module module) {
            this.module = (Module) DependencyChecks.requireNonNull(module);
            return this;
        }

        /**
         * requireSet checks module before any construction, so a failure it raises leaves no
         * partly built AppComponent. Each call constructs a new AppComponent. Building twice from
         * one builder therefore yields two distinct components that share the same Module object.
         */
        public AppComponentApi build() {
            DependencyChecks.requireSet(module, Module.class);
            return new AppComponent(module);
        }

        public Builder() {}
    }

    /**
     * Service scope: keeps only the app component and uses it to fill an EvoMessagingService. It
     * declares no providers of its own, so every value it injects comes from an app-level binding.
     */
    public static final class ServiceComponentImpl extends ServiceComponent {
        public final ServiceComponentImpl self = this;
        public final AppComponent appComponent;

        public ServiceComponentImpl(AppComponent appComponent, Service service) {
            this.appComponent = appComponent;
        }

        /**
         * Delegates to injectEvoMessagingService and drops that method's return value, which is
         * the same service object that was passed in.
         */
        @Override
        public void inject(EvoMessagingService service) {
            injectEvoMessagingService(service);
        }

        /**
         * Sets five members in a fixed order, each from a get() on an app-level provider made at
         * this moment, then returns the same service for chaining. Each get() result is cast to
         * the setter's parameter type. A provider bound to an incompatible object therefore fails
         * here with ClassCastException, not when the component is built. The SdkMessagingService
         * set here comes from the same app-level provider used by view-model case 225 and by every
         * activity injection below.
         */
        public final EvoMessagingService injectEvoMessagingService(EvoMessagingService service) {
            EvoMessagingService_MembersInjector.injectNotificationHelper(service,
                    (NotificationHelper) appComponent.notificationHelperProvider.get());
            EvoMessagingService_MembersInjector.injectFlowSource(service,
                    (FlowSource) appComponent.flowSourceProvider.get());
            EvoMessagingService_MembersInjector.injectMessagingService(service,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            EvoMessagingService_MembersInjector.injectUserSession(service,
                    (UserSession) appComponent.userSessionProvider.get());
            EvoMessagingService_MembersInjector.injectHomeDao(service,
                    (HomeDao2) appComponent.homeDaoProvider.get());
            return service;
        }
    }

    /**
     * Innermost scope, for a view inside a fragment. It stores all four enclosing components so
     * anything it serves can reach app, activity-retained, activity or fragment state. It declares
     * no providers or injection methods of its own.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
        public final ViewWithFragmentComponentImpl self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;

        /**
         * Parents arrive in top-down order: app, activity-retained, activity, fragment. All four
         * fields are final, so each view component stays tied to the fragment component it was
         * created with.
         */
        public ViewWithFragmentComponentImpl(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                FragmentComponentImpl fragmentComponent, View view) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Collects the two inputs a view-model scope requires. Both setters must be called before
     * build(), in either order. The builder's parent references are fixed at construction and
     * shared by every component it builds.
     */
    public static final class ViewModelComponentBuilder implements ViewModelBuilderApi {
        /**
         * Both input fields are public and non-final, so they can be assigned directly or changed
         * between builds. build() checks them only at the moment it runs.
         */
        public SavedStateHandle savedStateHandle;
        public ViewModelScopeLifecycle viewModelLifecycle;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Only the two parent references are set here. The handle and lifecycle stay unset until
         * their setters run or the fields are assigned directly.
         */
        public ViewModelComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * requireSet checks the saved-state handle before the lifecycle, then a new
         * ViewModelComponentImpl is created on each call. Reusing the builder without resetting
         * the fields passes the same SavedStateHandle object to every component it builds.
         */
        @Override
        public ViewModelComponent build() {
            DependencyChecks.requireSet(savedStateHandle, SavedStateHandle.class);
            DependencyChecks.requireSet(viewModelLifecycle, ViewModelScopeLifecycle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle,
                    viewModelLifecycle);
        }

        /**
         * Runs the handle through requireNonNull, stores the cast result and returns this. Calls
         * can therefore chain as savedStateHandle(h).viewModelLifecycle(l).build().
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = (SavedStateHandle) DependencyChecks.requireNonNull(handle);
            return this;
        }

        /**
         * Same pattern as the handle setter: requireNonNull, cast, store, return this. A second
         * call replaces the previous lifecycle before build() reads it.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelScopeLifecycle lifecycle) {
            viewModelLifecycle = (ViewModelScopeLifecycle) DependencyChecks.requireNonNull(lifecycle);
            return this;
        }

        /**
         * Delegates to the two-argument constructor. The resulting builder has the same parent
         * fields as one made without the extra parameter.
         */
        public ViewModelComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, AccessMarker marker) {
            this(appComponent, activityRetainedComponent);
        }
    }

    /**
     * Builds a fragment scope under a given activity scope. The fragment is the only per-build
     * input, and setFragment must run before build().
     */
    public static final class FragmentComponentBuilder implements FragmentBuilder {
        public Fragment fragment;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * requireSet checks the fragment. A new FragmentComponentImpl then receives all three
         * parent components plus the fragment, so the fragment scope can reach every level above
         * it.
         */
        @Override
        public FragmentComponent build() {
            DependencyChecks.requireSet(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        /**
         * Stores the fragment after requireNonNull and returns this. The field is public, so
         * direct assignment would skip this step, though build() still checks it.
         */
        @Override
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            this.fragment = (Fragment) DependencyChecks.requireNonNull(fragment);
            return this;
        }

        /**
         * Delegates to the three-argument constructor, which sets the same three parent fields as
         * a direct call.
         */
        public FragmentComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                AccessMarker marker) {
            this(appComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Builds an activity scope beneath an activity-retained scope. withActivity must be called
     * before build(), and the builder keeps the last activity given.
     */
    public static final class ActivityComponentBuilder implements ActivityBuilderApi {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Stores the activity after requireNonNull and returns this for chaining. Calling it again
         * before build() replaces the earlier activity.
         */
        @Override
        public ActivityComponentBuilder withActivity(Activity activity) {
            this.activity = (Activity) DependencyChecks.requireNonNull(activity);
            return this;
        }

        /**
         * Returns the concrete ActivityComponentImpl typed as ActivityComponentBase. Its
         * constructor runs initialize(activity), so that work happens here, once per build() call.
         */
        @Override
        public ActivityComponentBase build() {
            DependencyChecks.requireSet(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }

        /**
         * Delegates to the two-argument constructor, which sets both parent fields.
         */
        public ActivityComponentBuilder(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, AccessMarker marker) {
            this(appComponent, activityRetainedComponent);
        }
    }

    /**
     * Builds the activity-retained scope from the app component plus one ComponentManagerHolder.
     * setModule must be called before build().
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilderApi {
        public ComponentManagerHolder holder;
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * requireSet checks the holder, then a new ActivityRetainedComponentImpl is created on
         * each call. The activity, fragment and view-model builders above each take an
         * ActivityRetainedComponentImpl as their retained parent.
         */
        @Override
        public ActivityRetainedComponent build() {
            DependencyChecks.requireSet(holder, ComponentManagerHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, holder);
        }

        /**
         * Stores the ComponentManagerHolder argument in holder after requireNonNull and returns
         * this. A later call replaces it before build() reads the field.
         */
        @Override
        public ActivityRetainedComponentBuilder setModule(ComponentManagerHolder module) {
            holder = (ComponentManagerHolder) DependencyChecks.requireNonNull(module);
            return this;
        }

        /**
         * Delegates to the one-argument constructor, which sets only appComponent.
         */
        public ActivityRetainedComponentBuilder(AppComponent appComponent, AccessMarker marker) {
            this(appComponent);
        }
    }

    /**
     * View-model scope. It fixes one SavedStateHandle for its lifetime and keeps the app and
     * activity-retained components, which together supply every argument the view models here
     * need. The Provider5 fields give one slot per view-model type. SwitchingProvider is the
     * mechanism through which an id becomes a constructed view model.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        /**
         * Each slot is typed as the raw Provider5, whose get() returns Object. Any caller must
         * cast the result to the view-model type it expects.
         */
        public Provider5 homeViewModelProvider;
        public Provider5 serviceSearchViewModelProvider;
        public Provider5 servicesCatalogViewModelProvider;
        public Provider5 profileEditViewModelProvider;
        public Provider5 transferStepViewModelProvider;
        public Provider5 personalDataViewModelProvider;
        public Provider5 adviceViewModelProvider;
        public Provider5 settingsViewModelProvider;
        public Provider5 paymentViewModelProvider;
        public Provider5 paymentResultViewModelProvider;
        public Provider5 pinCodeViewModelProvider;
        public Provider5 confirmationViewModelProvider;
        public Provider5 documentsViewModelProvider;
        public Provider5 feedbackViewModelProvider;
        public Provider5 profileInfoViewModelProvider;
        public Provider5 statusViewModelProvider;
        public Provider5 deviceSettingsViewModelProvider;
        public Provider5 notificationsViewModelProvider;
        public Provider5 onboardingViewModelProvider;
        public Provider5 promoViewModelProvider;
        public Provider5 qrInfoViewModelProvider;
        public Provider5 transferViewModelProvider;
        public Provider5 transferHistoryViewModelProvider;
        public Provider5 transferConfirmViewModelProvider;
        public Provider5 transferFormViewModelProvider;
        public Provider5 transferCardViewModelProvider;
        public Provider5 cardBlockViewModelProvider;
        public Provider5 appInfoViewModelProvider;
        public Provider5 restrictionsViewModelProvider;
        public Provider5 verificationViewModelProvider;
        public Provider5 walletIntroViewModelProvider;
        public Provider5 walletRegisterViewModelProvider;
        public Provider5 walletViewModelProvider;
        public Provider5 webViewModelProvider;
        public Provider5 webPaymentViewModelProvider;
        public Provider5 webFeedbackViewModelProvider;
        public Provider5 widgetViewModelProvider;
        public final ViewModelComponentImpl self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Final and set once in the constructor, so every read through this component sees the
         * handle that was passed to the builder.
         */
        public final SavedStateHandle savedStateHandle;

        /**
         * Assigns the app, retained and handle fields. No view model is constructed during this
         * call.
         */
        public ViewModelComponentImpl(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
                ViewModelScopeLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * A single provider class that serves many bindings: the id chosen at construction selects
         * which object get() builds. It keeps the app, activity-retained and view-model components
         * so each case can pull its arguments from whichever scope owns them.
         */
        public static final class SwitchingProvider implements Provider5 {
            public final AppComponent appComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ViewModelComponentImpl viewModelComponent;
            /**
             * Chosen at construction and never reassigned. get() divides it by 100 to pick a range
             * method. Inside create200To299, each id from 200 through 240 maps to exactly one
             * view-model class.
             */
            public final int id;

            public SwitchingProvider(AppComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent,
                    int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * Returns a new view model on every call for ids 200 to 240, and nothing is cached
             * here. Two get() calls with id 209 therefore give two separate PaymentResultViewModel
             * objects. Arguments are evaluated left to right, so the providers' get() calls happen
             * in the written order. Any other id, such as 241, reaches the default branch.
             */
            private Object create200To299() {
                int id = this.id;
                switch (id) {
                    // Fifteen arguments, with the SavedStateHandle last. Java matches constructor
                    // arguments by position, so the order of these provider calls must follow the
                    // HomeViewModel parameter list exactly.
                    case 200:
                        return new HomeViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (UserSession) appComponent.userSessionProvider.get(),
                                (Options3) appComponent.options3Provider.get(),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (CheckoutService) appComponent.checkoutServiceProvider.get(),
                                (PaymentsListApi) appComponent.paymentsListApiProvider.get(),
                                (MainRepository) appComponent.mainRepositoryProvider.get(),
                                (SuspendActions) appComponent.suspendActionsProvider.get(),
                                (VibratorManager) appComponent.vibratorManagerProvider.get(),
                                (AsyncTask2) appComponent.asyncTaskProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent));
                    // Four app-level dependencies and no saved-state handle. The search view
                    // model's construction does not read this component's savedStateHandle.
                    case 201:
                        return new ServiceSearchViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get(),
                                (SearchServicesApi) appComponent.searchServicesApiProvider.get());
                    // Here the SavedStateHandle comes eighth, between the app event analytics and
                    // the apiResponse provider. Its position differs from case 200, where it is
                    // last.
                    case 202:
                        return new ServicesCatalogViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SearchServicesApi) appComponent.searchServicesApiProvider.get(),
                                (ChatRepository) appComponent.chatRepositoryProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (FeedbackApi) appComponent.feedbackApiProvider.get(),
                                (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Reads optionsProvider, a different binding from the options3Provider read by
                    // cases 200 and 222. The two casts target different types, Options and
                    // Options3.
                    case 203:
                        return new ProfileEditViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (Options) appComponent.optionsProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ProfileService) appComponent.profileServiceProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get(),
                                (ActionCallback2) appComponent.actionCallbackProvider.get(),
                                (CodeSender) appComponent.codeSenderProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Takes its state from the activity-retained component's retainedStateProvider
                    // instead of an app-level provider. Case 223 reads the same provider, so both
                    // transfer view models draw from one retained scope.
                    case 204:
                        return new TransferStepViewModel(
                                (ActivityRetainedState) activityRetainedComponent.retainedStateProvider.get(),
                                (TransferInteractor) appComponent.transferInteractorProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Mixes provider values with a MoneyFormatter created per call and an
                    // application Context. The Context is obtained by passing the app component's
                    // context module to ModuleContextFactory.provideContext. This case reads
                    // ioScopeProvider, whereas case 210 reads appScopeProvider; both are cast to
                    // CoroutineScope3.
                    case 205:
                        return new PersonalDataViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ProfileService) appComponent.profileServiceProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (NumberFormatter) appComponent.numberFormatterProvider.get(), new MoneyFormatter(),
                                (AuthSessionFacade) appComponent.authSessionFacadeProvider.get(),
                                (CoroutineScope3) appComponent.ioScopeProvider.get(),
                                ModuleContextFactory.provideContext(AppComponent.applicationContextModule(appComponent)),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (WidgetSettingsApi) appComponent.widgetSettingsApiProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (UserSession) appComponent.userSessionProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Built only from app-level providers. AdvicePrefs appears in no other case of
                    // this range.
                    case 206:
                        return new AdviceViewModel((StringResolver) appComponent.stringResolverProvider.get(),
                                (FlowSource) appComponent.flowSourceProvider.get(),
                                (AdvicePrefs) appComponent.advicePrefsProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    case 207:
                        return new SettingsViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // The largest case in this range, with eighteen arguments. PaymentFormState,
                    // CommissionCalculator, AmountValidator and MoneyFormatter are created new per
                    // call, so each PaymentViewModel receives its own instances. The input parser
                    // and result mapper come from methods on this view-model component rather than
                    // from providers.
                    case 208:
                        return new PaymentViewModel((OfferRepository) appComponent.offerRepositoryProvider.get(),
                                (BonusRepository) appComponent.bonusRepositoryProvider.get(),
                                (TerminalRepository) appComponent.terminalRepositoryProvider.get(),
                                (LimitsRepository) appComponent.limitsRepositoryProvider.get(),
                                (PaymentApi) appComponent.paymentApiProvider.get(),
                                (EventTracker) appComponent.eventTrackerProvider.get(),
                                viewModelComponent.paymentInputParser(), new PaymentFormState(),
                                new CommissionCalculator(), new AmountValidator(),
                                (LocationManager2) appComponent.locationManagerProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(), new MoneyFormatter(),
                                viewModelComponent.paymentResultMapper(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get());
                    case 209:
                        return new PaymentResultViewModel((KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
                    // The only case in this range that reads appScopeProvider. Like case 233, it
                    // also takes apiServiceProvider cast to ApiService2.
                    case 210:
                        return new PinCodeViewModel((AuthFlow) appComponent.authFlowProvider.get(),
                                (CoroutineScope3) appComponent.appScopeProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (FlowSource) appComponent.flowSourceProvider.get(),
                                (ResetPinRepository) appComponent.resetPinRepositoryProvider.get(),
                                (PinCodeStore) appComponent.pinCodeStoreProvider.get(),
                                (CodeSender) appComponent.codeSenderProvider.get(),
                                (ApiService2) appComponent.apiServiceProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get(),
                                (UserSession) appComponent.userSessionProvider.get());
                    // ConfirmationPoller is read only by this case, through
                    // confirmationPollerProvider.
                    case 211:
                        return new ConfirmationViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ConfirmationPoller) appComponent.confirmationPollerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // DocumentRepository is read only here. The other three arguments follow the
                    // common trio of system interactor, analytics tracker and apiResponse
                    // provider.
                    case 212:
                        return new DocumentsViewModel((DocumentRepository) appComponent.documentRepositoryProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 213:
                        return new FeedbackViewModel((FeedbackApi) appComponent.feedbackApiProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 214:
                        return new ProfileInfoViewModel((ProfileService) appComponent.profileServiceProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 215:
                        return new StatusViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (StateRepository) appComponent.stateRepositoryProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // DeviceIdSource is read only by this case. SettingsStore comes fourth here,
                    // whereas in case 200 it comes just before the handle.
                    case 216:
                        return new DeviceSettingsViewModel((DeviceIdSource) appComponent.deviceIdSourceProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 217:
                        return new NotificationsViewModel((StringResolver) appComponent.stringResolverProvider.get(),
                                (FlowSource) appComponent.flowSourceProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Cases 218, 219 and 220 each take the same two dependencies, StringResolver
                    // then SystemInteractor, and differ only in the class built.
                    case 218:
                        return new OnboardingViewModel((StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    case 219:
                        return new PromoViewModel((StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    case 220:
                        return new QrInfoViewModel((StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // transferValidator() and cardMapper() are method calls on the app component,
                    // made each time this case runs. The other arguments in the same list are read
                    // from provider fields.
                    case 221:
                        return new TransferViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get(),
                                (ChatRepository) appComponent.chatRepositoryProvider.get(),
                                (TransferLimitsRepository) appComponent.transferLimitsRepositoryProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(), appComponent.transferValidator(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (ContactsRepository) appComponent.contactsRepositoryProvider.get(),
                                (TransferTemplatesRepository) appComponent.transferTemplatesRepositoryProvider.get(),
                                (CardBalanceCache) appComponent.cardBalanceCacheProvider.get(),
                                (CardsRepository) appComponent.cardsRepositoryProvider.get(), appComponent.cardMapper(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Takes no SavedStateHandle. appComponent.delegate() supplies the eighth
                    // argument, and the same method also feeds case 233 and every activity
                    // injection below.
                    case 222:
                        return new uz.click.evo.ui.transfer.history.TransferHistoryViewModel(
                                (CardsRepository) appComponent.cardsRepositoryProvider.get(),
                                (Options3) appComponent.options3Provider.get(),
                                (TransferHistoryRepository) appComponent.transferHistoryRepositoryProvider.get(),
                                (FlowSource) appComponent.flowSourceProvider.get(),
                                (TokenStore) appComponent.tokenStoreProvider.get(),
                                (CurrencyRatesRepository) appComponent.currencyRatesRepositoryProvider.get(),
                                (ContactsRepository) appComponent.contactsRepositoryProvider.get(),
                                appComponent.delegate(), (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // The second reader of activityRetainedComponent.retainedStateProvider, after
                    // case 204. Apart from that first argument, it uses app-level providers only.
                    case 223:
                        return new TransferConfirmViewModel(
                                (ActivityRetainedState) activityRetainedComponent.retainedStateProvider.get(),
                                (TransferInteractor) appComponent.transferInteractorProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (TokenStore) appComponent.tokenStoreProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(),
                                (CodeSender) appComponent.codeSenderProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // cardSelector() is a method on the app component, called once per
                    // construction. The SavedStateHandle is ninth of ten arguments.
                    case 224:
                        return new TransferFormViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(), appComponent.cardSelector(),
                                (CardsRepository) appComponent.cardsRepositoryProvider.get(),
                                (TransferInteractor) appComponent.transferInteractorProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (NumberFormatter) appComponent.numberFormatterProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Receives the same SdkMessagingService binding that ServiceComponentImpl
                    // injects into EvoMessagingService and that activities receive as their push
                    // message controller.
                    case 225:
                        return new TransferCardViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (ChatRepository) appComponent.chatRepositoryProvider.get(),
                                (CardsRepository) appComponent.cardsRepositoryProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get(),
                                (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 226:
                        return new CardBlockViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SuspendDataSource) appComponent.suspendDataSourceProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 227:
                        return new AppInfoViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (AppConfig2) appComponent.appConfigProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // RestrictionRepository is read only by this case. KeyboardHelper is passed
                    // second, ahead of the repository.
                    case 228:
                        return new RestrictionsViewModel((SettingsStore) appComponent.settingsStoreProvider.get(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (RestrictionRepository) appComponent.restrictionRepositoryProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 229:
                        return new VerificationViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 230:
                        return new WalletIntroViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    case 231:
                        return new uz.click.evo.ui.auth.wallet.WalletRegisterViewModel(
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (ProfileService) appComponent.profileServiceProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // WalletRepository is shared with cases 200 and 231, all three reading
                    // walletRepositoryProvider.
                    case 232:
                        return new WalletViewModel((WalletRepository) appComponent.walletRepositoryProvider.get(),
                                (TokenStore) appComponent.tokenStoreProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Besides provider values, it receives webBridge(), webPermissions() and
                    // delegate() from the app component and a new MoneyFormatter. It therefore
                    // calls three app-component methods during one construction.
                    case 233:
                        return new uz.click.evo.ui.web.WebViewModel(
                                (WebViewRepository) appComponent.webViewRepositoryProvider.get(),
                                (FeedbackApi) appComponent.feedbackApiProvider.get(), appComponent.webBridge(),
                                (ApiService2) appComponent.apiServiceProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (StringResolver) appComponent.stringResolverProvider.get(), appComponent.webPermissions(),
                                (KeyboardHelper) appComponent.keyboardHelperProvider.get(),
                                (SettingsStore) appComponent.settingsStoreProvider.get(),
                                (FeatureFlags) appComponent.featureFlagsProvider.get(), appComponent.delegate(),
                                new MoneyFormatter(), (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Shares paymentRepositoryProvider with case 224 and takes no analytics or
                    // saved-state arguments.
                    case 234:
                        return new WebPaymentViewModel((PaymentRepository) appComponent.paymentRepositoryProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Takes the same five dependencies in the same order as case 213.
                    case 235:
                        return new WebFeedbackViewModel((FeedbackApi) appComponent.feedbackApiProvider.get(),
                                ViewModelComponentImpl.savedStateHandleOf(viewModelComponent),
                                (SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // widgetSettings() is called on the app component rather than read from a
                    // provider field.
                    case 236:
                        return new WidgetViewModel((FlowSource) appComponent.flowSourceProvider.get(),
                                appComponent.widgetSettings(), (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // MainScreenWidgetsInteractor is read only here.
                    case 237:
                        return new WidgetsSettingsViewModel((SystemInteractor) appComponent.systemInteractorProvider.get(),
                                (AnalyticsTracker) appComponent.analyticsTrackerProvider.get(),
                                (MainScreenWidgetsInteractor) appComponent.mainScreenWidgetsInteractorProvider.get(),
                                (HeldRequestOtpVerification) appComponent.apiResponseProvider.get());
                    // Cases 238 and 239 share confirmUseCaseProvider, and cases 239 and 240 share
                    // barcodeQrRepositoryProvider.
                    case 238:
                        return new YandexConfirmViewModel((ConfirmUseCase) appComponent.confirmUseCaseProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    case 239:
                        return new uz.click.evo.ui.yandex.navigator.NavigatorViewModel(
                                (BarcodeQrRepository) appComponent.barcodeQrRepositoryProvider.get(),
                                (ConfirmUseCase) appComponent.confirmUseCaseProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    case 240:
                        return new YandexQrViewModel((BarcodeQrRepository) appComponent.barcodeQrRepositoryProvider.get(),
                                (StringResolver) appComponent.stringResolverProvider.get(),
                                (SystemInteractor) appComponent.systemInteractorProvider.get());
                    // Reached by ids 241 to 299 within this method. The AssertionError carries the
                    // offending id as its message.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Integer division picks the range method. Id 215 gives 215 / 100 = 2 and goes to
             * create200To299, id 150 gives 1 and goes to create100To199, and id 42 gives 0 and
             * goes to createBelow100. Id 350 gives 3 and throws AssertionError(350). Java division
             * truncates toward zero, so a negative id above -100, such as -5, also yields 0 and
             * reaches createBelow100.
             */
            @Override
            public Object get() {
                int id = this.id;
                // Ids are grouped by hundreds, each group built by its own method.
                int range = id / 100;
                // Checked from the outside in. A range other than 0, 1 or 2 throws at the
                // innermost test before any build method runs, so no dependency provider is
                // touched for such an id.
                if (range != 0) {
                    if (range != 1) {
                        if (range != 2) {
                            throw new AssertionError(id);
                        }
                        return create200To299();
                    }
                    return create100To199();
                }
                return createBelow100();
            }
        }
    }

    /**
     * Activity scope. It holds the activity plus the app and activity-retained components,
     * declares providers for activity-bound services, and fills screen classes member by member.
     * The inject(...) overrides are the entry points, and each hands off to an injectX method that
     * returns the same activity.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {
        /**
         * audioManagerProvider and lyProvider supply the last two members set by each injectX
         * method below. They are the only injected values taken from this component rather than
         * from the app component or a new object.
         */
        public Provider5 audioManagerProvider;
        public Provider5 lyProvider;
        public Provider5 layoutInflaterProvider;
        public Provider5 windowManagerProvider;
        public Provider5 inputMethodProvider;
        public Provider5 clipboardProvider;
        public Provider5 vibratorProvider;
        public Provider5 permissionCheckerProvider;
        public Provider5 navigatorProvider;
        public Provider5 dialogHelperProvider;
        public Provider5 snackbarHelperProvider;
        public Provider5 imageLoaderProvider;
        public Provider5 locationClientProvider;
        public Provider5 biometricHelperProvider;
        public final ActivityComponentImpl self = this;
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Final, set before initialize(activity) runs, and readable from outside through
         * activityOf.
         */
        public final Activity activity;

        /**
         * Assigns all three fields before calling initialize(activity), so initialize sees
         * appComponent, activityRetainedComponent and activity already set. Moving the call above
         * the assignments would expose them as null.
         */
        public ActivityComponentImpl(AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activity = activity;
            initialize(activity);
        }

        /**
         * Static accessor that returns the component's stored activity. A null component argument
         * raises NullPointerException on the field read.
         */
        public static Activity activityOf(ActivityComponentImpl component) {
            return component.activity;
        }

        /**
         * Entry point for AutoPayConfirmActivity. It forwards to injectAutoPayConfirmActivity
         * below, which sets sixteen members.
         */
        @Override
        public void inject(AutoPayConfirmActivity activity) {
            injectAutoPayConfirmActivity(activity);
        }

        /**
         * Forwards to injectTransferMessage, passing the activity unchanged.
         */
        @Override
        public void inject(TransferMessageActivity activity) {
            injectTransferMessage(activity);
        }

        /**
         * Sets sixteen BaseActivity members in a fixed order. Fourteen values come from the app
         * component: twelve from provider get() calls made now, one from delegate(), plus a newly
         * created ViewHost2. The last two come from this component's audioManagerProvider and
         * lyProvider. Returns the same activity so the call can be chained.
         */
        public final AirTicketSchedulesActivity injectAirTicketSchedulesActivity(AirTicketSchedulesActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // A new ViewHost2 is created for each injection, so every activity receives its own
            // instance.
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            // delegate() is a method call on the app component made at this point. Cases 222 and
            // 233 of the view-model provider use the same source.
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            // Taken from this component's own audioManagerProvider, not the app component. The
            // result is cast to android.media.AudioManager, which is why that import is present.
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            // lyProvider is the second activity-scope value and is cast to LyProvider before
            // injection.
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }

        /**
         * Performs the same sixteen injections in the same order as
         * injectAirTicketSchedulesActivity. No shared helper is called, so a change to the
         * BaseActivity member set has to be repeated in each of the six injectX methods in this
         * class.
         */
        public final OfflineMainActivity injectOfflineMainActivity(OfflineMainActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            // Again a fresh ViewHost2 per call, independent of the one given to any other
            // activity.
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }

        /**
         * Forwards to injectNumberVerificationActivity, passing the activity itself.
         */
        @Override
        public void inject(NumberVerificationActivity activity) {
            injectNumberVerificationActivity(activity);
        }

        /**
         * Forwards to injectWalletRegisterInfoActivity with the activity unchanged.
         */
        @Override
        public void inject(WalletRegisterInfoActivity activity) {
            injectWalletRegisterInfoActivity(activity);
        }

        /**
         * The third copy of the sixteen-step BaseActivity sequence, applied to
         * AirTicketsFormActivity. The schedules screen is handled separately by
         * injectAirTicketSchedulesActivity.
         */
        public final AirTicketsFormActivity injectAirTicketsFormActivity(AirTicketsFormActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }

        /**
         * OfflinePayActivity gets the same sixteen members. Like OfflineMainActivity and
         * OfflineTransferActivity, it still receives values such as locationSourceProvider and
         * sdkMessagingServiceProvider.
         */
        public final OfflinePayActivity injectOfflinePayActivity(OfflinePayActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }

        /**
         * Forwards to injectIndoor with the activity unchanged.
         */
        @Override
        public void inject(IndoorActivity activity) {
            injectIndoor(activity);
        }

        /**
         * Forwards to injectIdentificationPayment with the activity unchanged.
         */
        @Override
        public void inject(IdentificationPaymentActivity activity) {
            injectIdentificationPayment(activity);
        }

        /**
         * Target of inject(AutoPayConfirmActivity) above. It performs the sixteen-member sequence
         * and returns the activity, a value that override discards.
         */
        public final AutoPayConfirmActivity injectAutoPayConfirmActivity(AutoPayConfirmActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }

        /**
         * The last copy of the sequence, for OfflineTransferActivity. It is public final, so code
         * outside this class can call it to inject that screen directly.
         */
        public final OfflineTransferActivity injectOfflineTransferActivity(OfflineTransferActivity activity) {
            BaseActivity_MembersInjector.injectDispatcher(activity, (AppState) appComponent.appStateProvider.get());
            BaseActivity_MembersInjector.injectVibrator(activity,
                    (VibratorManager) appComponent.vibratorManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferences(activity, (FlowSource) appComponent.flowSourceProvider.get());
            BaseActivity_MembersInjector.injectTokenStore(activity, (TokenStore) appComponent.tokenStoreProvider.get());
            BaseActivity_MembersInjector.injectLocationSource(activity,
                    (LocationSource3) appComponent.locationSourceProvider.get());
            BaseActivity_MembersInjector.injectPushMessageController(activity,
                    (SdkMessagingService) appComponent.sdkMessagingServiceProvider.get());
            BaseActivity_MembersInjector.injectCardStatusHolder(activity,
                    (CardStatusHolder) appComponent.cardStatusHolderProvider.get());
            BaseActivity_MembersInjector.injectViewHost(activity, new ViewHost2());
            BaseActivity_MembersInjector.injectDelegate(activity, appComponent.delegate());
            BaseActivity_MembersInjector.injectEvents(activity,
                    (AppEventAnalytics) appComponent.appEventAnalyticsProvider.get());
            BaseActivity_MembersInjector.injectRegistry(activity,
                    (DeviceRegistry) appComponent.deviceRegistryProvider.get());
            BaseActivity_MembersInjector.injectHost(activity, (RxRetryEmitter2) appComponent.rxRetryEmitterProvider.get());
            BaseActivity_MembersInjector.injectAnalytics(activity,
                    (AnalyticsTracker) appComponent.analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectFlags(activity, (FeatureFlags) appComponent.featureFlagsProvider.get());
            BaseActivity_MembersInjector.injectAudioManager(activity, (AudioManager) audioManagerProvider.get());
            // After this final setter, the method returns the same activity reference it received
            // rather than a new object.
            BaseActivity_MembersInjector.injectLyProvider(activity, (LyProvider) lyProvider.get());
            return activity;
        }
    }
}
