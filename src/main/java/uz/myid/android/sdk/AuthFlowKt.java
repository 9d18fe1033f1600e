package uz.myid.android.sdk;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uz.click.evo.designsystem.navigation.Route;
import uz.click.evo.screens.demo.root.DemoRootNavRoute;
import uz.click.evo.screens.registration.language.ChooseLanguageNavRoute;
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute;
import uz.click.evo.ui.settings.about.PublicOfferActivity;

/**
 * Wires the auth-flow destinations on a TypedNavGraphBuilder to actions on the nav controller or
 * the host activity. Each helper returns Unit so it can serve directly as a Kotlin function body.
 */
public abstract class AuthFlowKt {

    /**
     * Opens the support link through DeepLinkHelper with the given metadata. Behaves the same as
     * showDialogMessage.
     */
    public static Unit showInfoMessage(FragmentActivity activity, String metadata) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.INSTANCE;
        deepLinkHelper.openSupportLink(activity, metadata);
        return Unit.INSTANCE;
    }

    /**
     * Passes no details, sets the flag after them to true, and forwards the caller's two flags
     * unchanged.
     */
    public static Unit showMessageWithAction(ContextDelegate contextDelegate, String metadata, boolean source, boolean showRetry) {
        SmsVerificationNavigationKt.navigateToSmsVerification(
                contextDelegate, metadata, null, true, source, showRetry, null, 34, null);
        return Unit.INSTANCE;
    }

    /**
     * Goes to phone input only when situation is true and there is no current entry. In every
     * other case it pops the back stack, even when situation is false and nothing is current.
     */
    public static Unit handleBackOrPhoneInput(
            ContextDelegate contextDelegate, boolean situation) {
        if (situation && contextDelegate.getCurrentEntry() == null) {
            NavigationHelper.navigateWithBuilder(contextDelegate,
                    builder -> configurePhoneInputNavigation(builder));
        } else {
            contextDelegate.popBackStack();
        }
        return Unit.INSTANCE;
    }

    /**
     * The navigator start is requested before this activity finishes.
     */
    public static Unit openMainAndClose(FragmentActivity activity) {
        ComposeNavigator.startNavigator(ComposeNavigator.INSTANCE, activity, true, false, 4,
                null);
        activity.finish();
        return Unit.INSTANCE;
    }

    public static Unit openPublicOffer(FragmentActivity activity) {
        activity.startActivity(PublicOfferActivity.Companion
                .createIntent(activity));
        return Unit.INSTANCE;
    }

    /**
     * Hands the setting to setupBackHandler; nothing is read from it here.
     */
    public static Unit applyPinSetting(FragmentActivity activity, PinSetting pinSetting) {
        ActivityNavigationKt.setupBackHandler(activity, pinSetting);
        return Unit.INSTANCE;
    }

    /**
     * Passes false as the third argument; openPinSettings passes true and is otherwise the same.
     */
    public static Unit setPinEnabled(FragmentActivity activity, boolean z) {
        ActivityNavigationKt.openFastPaymentOrSettings(activity, z, false);
        return Unit.INSTANCE;
    }

    /**
     * Differs from disableBiometric only in the flag given to openHumoPay.
     */
    public static Unit enableBiometric(FragmentActivity activity) {
        ActivityNavigationKt.openHumoPay(activity, true);
        return Unit.INSTANCE;
    }

    /**
     * Passes true to openMainRouterClear, while resetPinEntry passes false.
     */
    public static Unit restartPinEntry(FragmentActivity activity) {
        ActivityNavigationKt.openMainRouterClear(activity, true);
        return Unit.INSTANCE;
    }

    /**
     * Calls navigateToPinCreation with the first flag true and pops to phone input with both
     * builder flags false.
     */
    public static Unit navigateToPhoneInput(
            ContextDelegate contextDelegate, boolean forRegistration) {
        PinCreationNavigation.navigateToPinCreation(contextDelegate, true, forRegistration,
                builder -> configurePhoneInputNavigationAlt(builder));
        return Unit.INSTANCE;
    }

    public static Unit resetPinEntry(FragmentActivity activity) {
        ActivityNavigationKt.openMainRouterClear(activity, false);
        return Unit.INSTANCE;
    }

    public static Unit showDialogMessage(FragmentActivity activity, String metadata) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.INSTANCE;
        deepLinkHelper.openSupportLink(activity, metadata);
        return Unit.INSTANCE;
    }

    /**
     * The flag picks between the two helpers. Both pop to ChooseLanguageNavRoute with
     * launchSingleTop true and restoreState false.
     */
    public static Unit navigateToLanguageOrPhone(
            ContextDelegate contextDelegate, boolean useInitialLanguage) {
        if (useInitialLanguage) {
            NavigationHelper.navigateWithBuilder(contextDelegate,
                    builder -> configureLanguageNavigationInitial(builder));
        } else {
            NavigationHelperAlt.navigateWithBuilder(contextDelegate,
                    builder -> configureLanguageNavigation(builder));
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as closeScreen: it ends only this activity, unlike finishAffinityScreen.
     */
    public static Unit finishScreen(FragmentActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    public static Unit closeScreen(FragmentActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    public static Unit openPinSettings(FragmentActivity activity, boolean fromAuthFlow) {
        ActivityNavigationKt.openFastPaymentOrSettings(activity, fromAuthFlow,
                true);
        return Unit.INSTANCE;
    }

    /**
     * Finishes this activity and the activities below it in the task that share its affinity.
     */
    public static Unit finishAffinityScreen(FragmentActivity activity) {
        activity.finishAffinity();
        return Unit.INSTANCE;
    }

    /**
     * Uses the defaults overload and passes no builder.
     */
    public static Unit navigateToPinWithBack(
            ContextDelegate contextDelegate, boolean forRegistration) {
        PinCreationNavigation.navigateToPinCreationDefaults(contextDelegate, true, forRegistration,
                null, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * Navigates to PIN confirmation, passing the message and both flags through in order.
     */
    public static Unit showSnackbarMessage(ContextDelegate contextDelegate, String metadata,
            boolean fromRegistration, boolean restartOnRetry) {
        PinConfirmationNav.navigateToPinConfirmationDefaults(contextDelegate, metadata,
                fromRegistration, restartOnRetry, null, 8, null);
        return Unit.INSTANCE;
    }

    // Goes to the demo root when it is on the back stack, otherwise to phone input.
    public static Unit returnToRootRoute(ContextDelegate contextDelegate) {
        // Takes a single snapshot of the back stack; changes made after this read are not seen.
        Iterable backStack = (Iterable) contextDelegate.getBackStackFlow().getValue();
        Route route;
        found: {
            notFound: {
                // An empty collection skips the scan, while an iterable that is not a collection
                // is always scanned.
                if (!(backStack instanceof Collection) || !((Collection) backStack).isEmpty()) {
                    Iterator iterator = backStack.iterator();
                    BackStackEntry entry;
                    do {
                        if (!iterator.hasNext()) {
                            break notFound;
                        }
                        entry = (BackStackEntry) iterator.next();
                        // The route is set before each test, so on a match it already holds
                        // DemoRootNavRoute.
                        route = DemoRootNavRoute.INSTANCE;
                    } while (!ExternalIntentsKt.hasRoute(entry, route));
                    break found;
                }
            }
            // Reached when the stack is empty or when no entry has the demo root route.
            route = PhoneInputRoute.INSTANCE;
        }
        Route target = route;
        // Single top keeps a second copy of the target from being stacked on top of itself.
        PinEntryNavigationKt.navigateToPinEntry(contextDelegate, true,
                builder -> configureRouteNavigation(target, builder));
        return Unit.INSTANCE;
    }

    /**
     * Unlike navigateToPhoneInput, passes false then true and pops to phone input with the reset
     * builder.
     */
    public static Unit navigateToPhoneInputClearing(ContextDelegate contextDelegate) {
        PinCreationNavigation.navigateToPinCreation(contextDelegate, false, true,
                builder -> configurePhoneInputNavigationReset(builder));
        return Unit.INSTANCE;
    }

    /**
     * Any Throwable from AppStarter.start is caught here, and callers always get Unit.
     */
    public static Unit runSafely(TypedNavGraphBuilder typedNavGraphBuilder, FragmentActivity activity) {
        try {
            Result3.Companion companion = Result3.companion;
            AppStarter.INSTANCE.start(activity);
            Result3.box(Unit.INSTANCE);
        } catch (Throwable throwable) {
            Result3.Companion companion = Result3.companion;
            Result3.box(ResultKt.createFailure(throwable));
        }
        return Unit.INSTANCE;
    }

    public static Unit disableBiometric(FragmentActivity activity) {
        ActivityNavigationKt.openHumoPay(activity, false);
        return Unit.INSTANCE;
    }

    /**
     * Like showMessageWithAction, but with the retry flag fixed to false.
     */
    public static Unit showMessage(ContextDelegate contextDelegate, String metadata,
            boolean fromRegistration) {
        SmsVerificationNavigationKt.navigateToSmsVerification(contextDelegate, metadata, null, true,
                fromRegistration, false, null, 50, null);
        return Unit.INSTANCE;
    }

    /**
     * Navigates straight to phone input without popping anything.
     */
    public static Unit navigateToPhoneInputRoute(ContextDelegate contextDelegate) {
        NavController.navigate$default(contextDelegate, PhoneInputRoute.INSTANCE, false,
                false, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * The only SMS path here that passes details. It sets the third flag to false and the sixth to
     * true.
     */
    public static Unit openSmsVerification(ContextDelegate contextDelegate, String metadata,
            String details, boolean fromRegistration) {
        SmsVerificationNavigationKt.navigateToSmsVerification(contextDelegate, metadata, details, false,
                fromRegistration, true, null, 36, null);
        return Unit.INSTANCE;
    }

    /**
     * Uses the defaults overload with flags true and false and no builder.
     */
    public static Unit navigateToPinCreationDefault(ContextDelegate contextDelegate) {
        PinCreationNavigation.navigateToPinCreationDefaults(contextDelegate, true, false, null, 6,
                null);
        return Unit.INSTANCE;
    }

    /**
     * With no current entry there is nothing to pop, so the activity finishes with an empty
     * result.
     */
    public static Unit handleBackOrFinish(ContextDelegate contextDelegate, FragmentActivity activity) {
        if (contextDelegate.getCurrentEntry() != null) {
            contextDelegate.popBackStack();
        } else {
            ActivityNavigationKt.finishWithEmptyResult(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each callback captures navController or fragmentActivity, so every action runs against these
     * two instances.
     */
    public static final void bindAuthFlow(
            TypedNavGraphBuilder typedNavGraphBuilder, FragmentActivity fragmentActivity,
            ContextDelegate navController) {
        // The observed value selects between the initial and the regular language navigation.
        FlowObserver.observe(typedNavGraphBuilder,
                firstLaunch -> navigateToLanguageOrPhone(navController, firstLaunch));

        NavigationHelperAlt.registerDestinations(
                typedNavGraphBuilder,
                isBack -> handleBackOrPhoneInput(navController, isBack),
                (metadata, details, fromRegistration) -> openSmsVerification(navController,
                        (String) metadata, (String) details, (Boolean) fromRegistration),
                () -> openPublicOffer(fragmentActivity),
                link -> showInfoMessage(fragmentActivity, link),
                () -> runSafely(typedNavGraphBuilder, fragmentActivity));

        // Adapts popBackStack to a no-argument function; its boolean result is dropped and Unit is
        // returned.
        final class SmsBackReference extends AdaptedFunctionReference implements Function0 {
            public SmsBackReference(Object target) {
                super(0, target, ContextDelegate.class, "popBackStack", "popBackStack()Z", 8);
            }

            public final void call() {
                ((ContextDelegate) receiver).popBackStack();
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Argument order must match addSmsVerificationDestination. Several arguments are
        // same-shaped no-argument lambdas, so swapping two still compiles.
        SmsVerificationNavigationKt.addSmsVerificationDestination(typedNavGraphBuilder,
                new SmsBackReference(navController),
                link -> showDialogMessage(fragmentActivity, link),
                () -> navigateToPhoneInputClearing(navController),
                () -> returnToRootRoute(navController),
                forRegistration -> navigateToPhoneInput(navController, forRegistration),
                () -> resetPinEntry(fragmentActivity));

        final class PinCreationBackReference extends AdaptedFunctionReference implements Function0 {
            public PinCreationBackReference(Object target) {
                super(0, target, ContextDelegate.class, "popBackStack", "popBackStack()Z", 8);
            }

            public final void call() {
                ((ContextDelegate) receiver).popBackStack();
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The second and third values become showSnackbarMessage's flags in this order.
        PinCreationNavigation.addPinCreationDestination(
                typedNavGraphBuilder,
                new PinCreationBackReference(navController),
                (message, enableConfirmButtonImmediately, continueFlow) -> showSnackbarMessage(
                        navController, (String) message, (Boolean) enableConfirmButtonImmediately,
                        (Boolean) continueFlow));

        final class PinConfirmationBackReference extends AdaptedFunctionReference implements Function0 {
            public PinConfirmationBackReference(Object target) {
                super(0, target, ContextDelegate.class, "popBackStack", "popBackStack()Z", 8);
            }

            public final void call() {
                ((ContextDelegate) receiver).popBackStack();
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Binds navigateToNavigatorWithClearStack to the activity captured at construction.
        final class NavigatorClearStackReference extends FunctionReferenceImpl implements Function0 {
            public NavigatorClearStackReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "navigateToNavigatorWithClearStack",
                        "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.navigateToNavigatorWithClearStack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        PinConfirmationNav.registerPinConfirmationRoute(
                typedNavGraphBuilder,
                new PinConfirmationBackReference(navController),
                () -> navigateToPhoneInputRoute(navController),
                new NavigatorClearStackReference(fragmentActivity));

        final class PinEntryFinishReference extends FunctionReferenceImpl implements Function0 {
            public PinEntryFinishReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "pinEntryFinishWithBuildStack",
                        "pinEntryFinishWithBuildStack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.pinEntryFinishWithBuildStack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Unboxes its argument, so a null value throws.
        final class PinEntryIntentReference extends FunctionReferenceImpl implements Function1 {
            public PinEntryIntentReference(Object target) {
                super(1, target, ActivityNavigationKt.class, "pinEntryNavigateWithIntent",
                        "pinEntryNavigateWithIntent(Landroid/app/Activity;Z)V", 1);
            }

            public final void call(boolean z) {
                ActivityNavigationKt.pinEntryNavigateWithIntent((Activity) receiver, z);
            }

            @Override
            public Object invoke(Object value) {
                call((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        // Forwards the PIN string to triggerPinEncodeWorker for the captured activity.
        final class PinEncodeReference extends FunctionReferenceImpl implements Function1 {
            public PinEncodeReference(Object target) {
                super(1, target, ActivityNavigationKt.class, "triggerPinEncodeWorker",
                        "triggerPinEncodeWorker(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void call(String pin) {
                ActivityNavigationKt.triggerPinEncodeWorker((Activity) receiver, pin);
            }

            @Override
            public Object invoke(Object value) {
                call((String) value);
                return Unit.INSTANCE;
            }
        }
        // Passes the three callbacks to showBiometricPrompt in the order received.
        final class PinEntryBiometricPromptReference extends FunctionReferenceImpl implements Function3 {
            public PinEntryBiometricPromptReference(Object target) {
                super(3, target, ActivityNavigationKt.class, "showBiometricPrompt",
                        "showBiometricPrompt(Landroidx/fragment/app/FragmentActivity;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;)V",
                        1);
            }

            public final void call(Function0 function, Function0 function1, Function0 function2) {
                ActivityNavigationKt.showBiometricPrompt((FragmentActivity) receiver, function, function1, function2);
            }

            @Override
            public Object invoke(Object first, Object second, Object third) {
                call((Function0) first, (Function0) second, (Function0) third);
                return Unit.INSTANCE;
            }
        }
        // Returns the availability result as a boxed Boolean.
        final class PinEntryBiometricCheckReference extends FunctionReferenceImpl implements Function0 {
            public PinEntryBiometricCheckReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "checkBiometricAvailability",
                        "checkBiometricAvailability(Landroidx/fragment/app/FragmentActivity;)Z", 1);
            }

            @Override
            public final Boolean invoke() {
                return ActivityNavigationKt.checkBiometricAvailability((FragmentActivity) receiver);
            }
        }
        // Argument order must match addPinEntryRoute. Many arguments are no-argument lambdas, so a
        // swap would compile unnoticed.
        PinEntryNavigationKt.addPinEntryRoute(
                typedNavGraphBuilder,
                forRegistration -> navigateToPinWithBack(navController, forRegistration),
                (message, enableConfirmButtonImmediately, continueFlow) -> showMessageWithAction(
                        navController, (String) message, (Boolean) enableConfirmButtonImmediately,
                        (Boolean) continueFlow),
                () -> restartPinEntry(fragmentActivity),
                () -> handleBackOrFinish(navController, fragmentActivity),
                new PinEntryFinishReference(fragmentActivity),
                new PinEntryIntentReference(fragmentActivity),
                new PinEncodeReference(fragmentActivity),
                () -> openMainAndClose(fragmentActivity),
                pinSetting -> applyPinSetting(fragmentActivity, pinSetting),
                new PinEntryBiometricPromptReference(fragmentActivity),
                new PinEntryBiometricCheckReference(fragmentActivity),
                () -> finishAffinityScreen(fragmentActivity),
                () -> closeScreen(fragmentActivity));

        final class MainClearAllReference extends FunctionReferenceImpl implements Function0 {
            public MainClearAllReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "navigateToMainWithClearAll",
                        "navigateToMainWithClearAll(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.navigateToMainWithClearAll((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class MainRouterReference extends FunctionReferenceImpl implements Function0 {
            public MainRouterReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "navigateToMainRouter",
                        "navigateToMainRouter(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.navigateToMainRouter((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // A separate instance with the same target as the PIN entry prompt reference.
        final class SettingsBiometricPromptReference extends FunctionReferenceImpl implements Function3 {
            public SettingsBiometricPromptReference(Object target) {
                super(3, target, ActivityNavigationKt.class, "showBiometricPrompt",
                        "showBiometricPrompt(Landroidx/fragment/app/FragmentActivity;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;)V",
                        1);
            }

            public final void call(Function0 function, Function0 function1, Function0 function2) {
                ActivityNavigationKt.showBiometricPrompt((FragmentActivity) receiver, function, function1, function2);
            }

            @Override
            public Object invoke(Object first, Object second, Object third) {
                call((Function0) first, (Function0) second, (Function0) third);
                return Unit.INSTANCE;
            }
        }
        final class SettingsBiometricCheckReference extends FunctionReferenceImpl implements Function0 {
            public SettingsBiometricCheckReference(Object target) {
                super(0, target, ActivityNavigationKt.class, "checkBiometricAvailability",
                        "checkBiometricAvailability(Landroidx/fragment/app/FragmentActivity;)Z", 1);
            }

            @Override
            public final Boolean invoke() {
                return ActivityNavigationKt.checkBiometricAvailability((FragmentActivity) receiver);
            }
        }
        // The same order rule applies to setupFlow, where several arguments share a shape.
        FlowSetupHelper.setupFlow(
                typedNavGraphBuilder,
                fromAuthFlow -> openPinSettings(fragmentActivity, fromAuthFlow),
                enabled -> setPinEnabled(fragmentActivity, enabled),
                () -> enableBiometric(fragmentActivity),
                () -> disableBiometric(fragmentActivity),
                (metadata, fromRegistration) -> showMessage(navController, metadata, fromRegistration),
                () -> navigateToPinCreationDefault(navController),
                new MainClearAllReference(fragmentActivity),
                () -> finishScreen(fragmentActivity),
                new MainRouterReference(fragmentActivity),
                new SettingsBiometricPromptReference(fragmentActivity),
                new SettingsBiometricCheckReference(fragmentActivity));
    }

    /**
     * Pops to ChooseLanguageNavRoute with launchSingleTop true and restoreState false.
     */
    public static final Unit configureLanguageNavigationInitial(NavGraphBuilder builder) {
        ChooseLanguageNavBuilder options = new ChooseLanguageNavBuilder(true, false);
        builder.popUpTo(Reflection.getOrCreateKotlinClass(ChooseLanguageNavRoute.class), options);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same flags as the initial variant, through ChooseLanguageNavBuilderAlt.
     */
    public static final Unit configureLanguageNavigation(NavGraphBuilder builder) {
        ChooseLanguageNavBuilderAlt options = new ChooseLanguageNavBuilderAlt(true, false);
        builder.popUpTo(Reflection.getOrCreateKotlinClass(ChooseLanguageNavRoute.class), options);
        return Unit.INSTANCE;
    }

    /**
     * Pops to phone input with launchSingleTop true and restoreState false.
     */
    public static final Unit configurePhoneInputNavigation(NavGraphBuilder builder) {
        PhoneInputNavBuilder options = new PhoneInputNavBuilder(true, false);
        builder.popUpTo(Reflection.getOrCreateKotlinClass(PhoneInputRoute.class), options);
        return Unit.INSTANCE;
    }

    /**
     * Pops to phone input with both flags false.
     */
    public static final Unit configurePhoneInputNavigationReset(NavGraphBuilder builder) {
        PhoneInputNavBuilderReset options = new PhoneInputNavBuilderReset(false, false);
        builder.popUpTo(Reflection.getOrCreateKotlinClass(PhoneInputRoute.class), options);
        return Unit.INSTANCE;
    }

    /**
     * Navigates to the given route with single top enabled.
     */
    public static final Unit configureRouteNavigation(Route route, NavGraphBuilder builder) {
        builder.navigate(route, options -> applySingleTop(options));
        return Unit.INSTANCE;
    }

    public static final Unit applySingleTop(NavOptionsBuilder options) {
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    /**
     * Same effect as the reset variant, with both flags false.
     */
    public static final Unit configurePhoneInputNavigationAlt(NavGraphBuilder builder) {
        PhoneInputNavBuilderAlt options = new PhoneInputNavBuilderAlt(false, false);
        builder.popUpTo(Reflection.getOrCreateKotlinClass(PhoneInputRoute.class), options);
        return Unit.INSTANCE;
    }
}
