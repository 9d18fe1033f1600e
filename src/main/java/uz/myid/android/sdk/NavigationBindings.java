/*
 * Wires six screens into a navigation graph by passing the builder to six screen-registration
 * calls, each with the callbacks that screen needs. Callbacks come in two forms. Small
 * bound-reference classes store either the activity or the navHostController as their receiver and
 * forward to one static navigation routine. Lambdas forward to the static helpers defined here.
 * Every callback captures only the two arguments of buildNavGraph, so nothing navigates while the
 * graph is built; the activity or controller is used only when a screen later invokes the
 * callback.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.designsystem.navigation.ScreenMode;

/**
 * Holds no state of its own; being abstract with only static members and nested classes, it is
 * used without creating instances.
 */
public abstract class NavigationBindings {

    /**
     * Registers the destinations on the graph builder and wires their callbacks
     * to the activity and the nav controller.
     */
    public static final void buildNavGraph(
            TypedNavGraphBuilder builder,
            FragmentActivity activity,
            blg navHostController
    ) {

        // Settings gets two kinds of targets. Activity-bound references cover the clear-stack
        // jumps, offline mode, system notification settings and back. Controller-bound callbacks
        // cover personal info, pick theme and main. The pick-theme lambda forwards whatever
        // ScreenMode the screen supplies.
        SettingsNavigation.settingsScreen(
                builder,
                new NavigatorClearStackRef(activity),
                new DemoClearStackRef(activity),
                new OfflineModeRef(activity),
                new PersonalInfoNavRef(navHostController),
                (screenMode) -> navigateToScreen(navHostController, screenMode),
                () -> navigateToMain(navHostController),
                new NotificationsSettingsRef(activity),
                new BackRef(activity)
        );

        // The process and success dialog references take no argument, while PassportUpdateErrorRef
        // takes the error string. The lambda built on showProgress opens the main router through
        // openMainRouterClear(activity, true).
        PersonalInfoNavigation.personalInfoScreen(
                builder,
                new WalletTariffsRef(activity),
                new IdentificationStatusRef(activity),
                new PassportUpdateProcessRef(activity),
                new PassportUpdateSuccessRef(activity),
                new PassportUpdateErrorRef(activity),
                () -> showProgress(activity),
                new AppSettingsRef(activity),
                new DeleteAccountInfoNavRef(navHostController),
                new BackRefSecond(activity)
        );

        // The main screen needs only a back callback, bound to the same activity as the others.
        MainNavigation.mainScreen(builder, new BackRefThird(activity));
        // Reaches the same clear-stack and offline-mode targets as settings, but through separate
        // wrapper instances, so each screen holds its own callback objects.
        PickThemeNavigation.pickThemeScreen(
                builder,
                new BackRefFourth(activity),
                new ClearStackNavigatorRef(activity),
                new OfflineModeRefSecond(activity),
                new ClearStackDemoRefSecond(activity)
        );
        // Mixes activity-bound references for back and URL opening, a controller-bound reference
        // to the user agreement destination, and two String lambdas that show error or info
        // messages on the activity.
        AppInfoNavigation.appInfoScreen(
                builder,
                new BackRefFifth(activity),
                new OpenActionUrlRef(activity),
                new UserAgreementNavRef(navHostController),
                (error) -> showErrorMessage(activity, error),
                (info) -> showInfoMessage(activity, info)
        );
        // Gets only a back callback; UserAgreementNavRef, handed to appInfoScreen above, is what
        // leads to this screen.
        UserAgreementNavigation.userAgreementScreen(builder, new BackRefSixth(activity));
    }

    /**
     * Called from the settings lambda with the chosen ScreenMode, which goes straight through to
     * navigateToPickTheme together with a null third argument and the values 2 and null. It
     * returns Unit.INSTANCE so the lambda can serve as a Function1.
     */
    public static Unit navigateToScreen(blg navController, ScreenMode screenMode) {
        PickThemeNavigation.navigateToPickTheme(navController, screenMode, null, 2, null);
        return Unit.INSTANCE;
    }

    /**
     * Called from the no-argument settings lambda; it passes the controller with null, 1 and null
     * to MainNavigation.navigateToMain and returns Unit.INSTANCE.
     */
    public static Unit navigateToMain(blg navController) {
        MainNavigation.navigateToMain(navController, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Backs the no-argument lambda given to personalInfoScreen; its only effect is
     * openMainRouterClear on the activity with the flag true.
     */
    public static Unit showProgress(FragmentActivity activity) {
        ActivityNavigationKt.openMainRouterClear(activity, true);
        return Unit.INSTANCE;
    }

    /**
     * Used by the app info error callback. The DeepLinkNavigator singleton is passed explicitly as
     * the first argument. The message reaches it unchanged, followed by the fixed values false, 4
     * and null.
     */
    public static Unit showErrorMessage(FragmentActivity activity, String message) {
        DeepLinkNavigator.showErrorMessage(DeepLinkNavigator.INSTANCE, activity, message, false, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * Mirrors showErrorMessage for informational text with the same fixed trailing values, so a
     * change to one usually belongs in both.
     */
    public static Unit showInfoMessage(FragmentActivity activity, String message) {
        DeepLinkNavigator.showInfoMessage(DeepLinkNavigator.INSTANCE, activity, message, false, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * Bound reference to navigateToNavigatorWithClearStack. The constructor hands the superclass
     * arity 0, the activity as receiver, the owning class, the target name, its JVM descriptor and
     * the value 1. The later calls read that receiver back.
     */
    static final class NavigatorClearStackRef extends bza implements Function0 {
        public NavigatorClearStackRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateToNavigatorWithClearStack", "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
        }

        /**
         * The cast holds because the only construction, in buildNavGraph, passes a
         * FragmentActivity; any other receiver would raise ClassCastException here.
         */
        public final void invokeTarget() {
            ActivityNavigationKt.navigateToNavigatorWithClearStack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            // Follows the Function0 contract: run the target, then return Unit.INSTANCE rather
            // than null.
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern as NavigatorClearStackRef, but forwards to navigateToDemoWithClearStack.
     */
    static final class DemoClearStackRef extends bza implements Function0 {
        public DemoClearStackRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateToDemoWithClearStack", "navigateToDemoWithClearStack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.navigateToDemoWithClearStack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Arity 1 matches the single boolean parameter that follows the Activity receiver in the
     * descriptor.
     */
    static final class OfflineModeRef extends bza implements Function1 {
        public OfflineModeRef(Object object) {
            super(1, object, ActivityNavigationKt.class, "navigateToOfflineMode", "navigateToOfflineMode(Landroid/app/Activity;Z)V", 1);
        }

        public final void invokeWithFlag(boolean z) {
            ActivityNavigationKt.navigateToOfflineMode((Activity) this.receiver, z);
        }

        @Override
        public Object invoke(Object obj) {
            // The flag arrives boxed. A null or non-Boolean value fails here with
            // NullPointerException or ClassCastException before the target runs.
            invokeWithFlag(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the navHostController rather than the activity. The descriptor names a
     * NavController and a Function1; invokeTarget passes null for the Function1, then 1 and null.
     */
    static final class PersonalInfoNavRef extends xu implements Function0 {
        public PersonalInfoNavRef(Object object) {
            super(0, object, PersonalInfoNavigation.class, "navigatePersonalInfo", "navigatePersonalInfo(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
        }

        public final void invokeTarget() {
            PersonalInfoNavigation.navigatePersonalInfo((blg) this.receiver, null, 1, null);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Activity-bound reference that opens the system notification settings when the settings
     * screen asks for it.
     */
    static final class NotificationsSettingsRef extends bza implements Function0 {
        public NotificationsSettingsRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "openSystemNotificationsSettings", "openSystemNotificationsSettings(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.openSystemNotificationsSettings((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * First of six classes that forward to onBack with an identical descriptor. Each screen
     * receives its own instance, but all wrap the same activity.
     */
    static final class BackRef extends bza implements Function0 {
        public BackRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Zero-argument reference from the personal info screen to navigateWalletTariffs on the
     * activity.
     */
    static final class WalletTariffsRef extends bza implements Function0 {
        public WalletTariffsRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateWalletTariffs", "navigateWalletTariffs(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.navigateWalletTariffs((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Zero-argument reference to navigateToIdentificationStatusActivity, bound to the same
     * activity.
     */
    static final class IdentificationStatusRef extends bza implements Function0 {
        public IdentificationStatusRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateToIdentificationStatusActivity", "navigateToIdentificationStatusActivity(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.navigateToIdentificationStatusActivity((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * The descriptor requires a FragmentActivity rather than a plain Activity, so invokeTarget
     * casts the receiver to FragmentActivity.
     */
    static final class PassportUpdateProcessRef extends bza implements Function0 {
        public PassportUpdateProcessRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "showUpdatePassportDataProcessDialog", "showUpdatePassportDataProcessDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.showUpdatePassportDataProcessDialog((FragmentActivity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as PassportUpdateProcessRef, for the success dialog.
     */
    static final class PassportUpdateSuccessRef extends bza implements Function0 {
        public PassportUpdateSuccessRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "showUpdatePassportDataSuccessDialog", "showUpdatePassportDataSuccessDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.showUpdatePassportDataSuccessDialog((FragmentActivity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Takes the error text as its one argument. The cast in invoke lets null through unchanged,
     * but a non-String value throws ClassCastException.
     */
    static final class PassportUpdateErrorRef extends bza implements Function1 {
        public PassportUpdateErrorRef(Object object) {
            super(1, object, ActivityNavigationKt.class, "showUpdatePassportDataErrorDialog", "showUpdatePassportDataErrorDialog(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 1);
        }

        public final void invokeWithMessage(String str) {
            ActivityNavigationKt.showUpdatePassportDataErrorDialog((FragmentActivity) this.receiver, str);
        }

        @Override
        public Object invoke(Object obj) {
            invokeWithMessage((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * The only reference here whose target takes a Context. The activity satisfies it because
     * every Activity is a Context.
     */
    static final class AppSettingsRef extends bza implements Function0 {
        public AppSettingsRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "openAppSettings", "openAppSettings(Landroid/content/Context;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.openAppSettings((Context) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Controller-bound like PersonalInfoNavRef. The descriptor's second parameter is a NavOptions,
     * and invokeTarget passes null for it with 1 and null.
     */
    static final class DeleteAccountInfoNavRef extends xu implements Function0 {
        public DeleteAccountInfoNavRef(Object object) {
            super(0, object, DeleteAccountInfoNavigation.class, "navigateToDeleteAccountInfo", "navigateToDeleteAccountInfo(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1);
        }

        public final void invokeTarget() {
            DeleteAccountInfoNavigation.navigateToDeleteAccountInfo((blg) this.receiver, null, 1, null);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back reference for the personal info screen, identical in behaviour to BackRef.
     */
    static final class BackRefSecond extends bza implements Function0 {
        public BackRefSecond(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back reference for the main screen, identical in behaviour to BackRef.
     */
    static final class BackRefThird extends bza implements Function0 {
        public BackRefThird(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back reference for the pick-theme screen, identical in behaviour to BackRef.
     */
    static final class BackRefFourth extends bza implements Function0 {
        public BackRefFourth(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same target and descriptor as NavigatorClearStackRef, instantiated separately for the
     * pick-theme screen.
     */
    static final class ClearStackNavigatorRef extends bza implements Function0 {
        public ClearStackNavigatorRef(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateToNavigatorWithClearStack", "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.navigateToNavigatorWithClearStack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as OfflineModeRef, including the boxed-Boolean unboxing in invoke, but given to the
     * pick-theme screen.
     */
    static final class OfflineModeRefSecond extends bza implements Function1 {
        public OfflineModeRefSecond(Object object) {
            super(1, object, ActivityNavigationKt.class, "navigateToOfflineMode", "navigateToOfflineMode(Landroid/app/Activity;Z)V", 1);
        }

        public final void invokeWithFlag(boolean z) {
            ActivityNavigationKt.navigateToOfflineMode((Activity) this.receiver, z);
        }

        @Override
        public Object invoke(Object obj) {
            invokeWithFlag(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same target as DemoClearStackRef, instantiated separately for the pick-theme screen.
     */
    static final class ClearStackDemoRefSecond extends bza implements Function0 {
        public ClearStackDemoRefSecond(Object object) {
            super(0, object, ActivityNavigationKt.class, "navigateToDemoWithClearStack", "navigateToDemoWithClearStack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.navigateToDemoWithClearStack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back reference for the app info screen, identical in behaviour to BackRef.
     */
    static final class BackRefFifth extends bza implements Function0 {
        public BackRefFifth(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards the string supplied by the app info screen to openActionUrl on the activity. The
     * string is cast without checks, so null passes straight to the target.
     */
    static final class OpenActionUrlRef extends bza implements Function1 {
        public OpenActionUrlRef(Object object) {
            super(1, object, ActivityNavigationKt.class, "openActionUrl", "openActionUrl(Landroid/app/Activity;Ljava/lang/String;)V", 1);
        }

        public final void invokeWithMessage(String str) {
            ActivityNavigationKt.openActionUrl((Activity) this.receiver, str);
        }

        @Override
        public Object invoke(Object obj) {
            invokeWithMessage((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Controller-bound reference that opens the user agreement destination. Like the other
     * controller-bound references, it passes null for the descriptor's Function1, then 1 and null.
     */
    static final class UserAgreementNavRef extends xu implements Function0 {
        public UserAgreementNavRef(Object object) {
            super(0, object, UserAgreementNavigation.class, "navigateToUserAgreement", "navigateToUserAgreement(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
        }

        public final void invokeTarget() {
            UserAgreementNavigation.navigateToUserAgreement((blg) this.receiver, null, 1, null);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }

    /**
     * Back reference for the user agreement screen, identical in behaviour to BackRef.
     */
    static final class BackRefSixth extends bza implements Function0 {
        public BackRefSixth(Object object) {
            super(0, object, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        public final void invokeTarget() {
            ActivityNavigationKt.onBack((Activity) this.receiver);
        }

        @Override
        public Object invoke() {
            invokeTarget();
            return Unit.INSTANCE;
        }
    }
}
