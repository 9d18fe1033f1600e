/*
 * Connects the demo routes of a navigation graph to concrete actions. Each static helper performs
 * one action on a ContextDelegate and returns Unit, so it fits a Kotlin function type.
 * setupDemoStack passes these helpers as lambdas to NavigationHelper.setupDemoRoutes, together
 * with local callable-reference classes bound to either the delegate or the activity. It then
 * registers the demo-menu routes with back, phone-input and deep-link callbacks. Nothing navigates
 * during setup; an action runs only when its route invokes the callback.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.designsystem.navigation.ScreenMode;

public abstract class DemoNavigation {

    public static Unit openPhoneInput(ContextDelegate contextDelegate) {
        // The null, 1, null arguments ask the callee to use the default for its optional
        // parameter; the same pattern appears in the other navigate calls.
        NavigationHelperAlt.navigateToPhoneInput(contextDelegate, null, 1, null);
        return Unit.INSTANCE;
    }

    public static Unit openDemoScreen(ContextDelegate contextDelegate) {
        ScreenNavigator.navigateToScreen(contextDelegate, ScreenMode.DEMO, null, 2, null);
        return Unit.INSTANCE;
    }

    public static Unit openSupport(ContextDelegate contextDelegate) {
        SupportNavigation.navigateToSupport(contextDelegate, null, false, 1, null);
        return Unit.INSTANCE;
    }

    public static Unit callSupport(ContextDelegate contextDelegate) {
        ExternalIntentsKt.dialPhone(contextDelegate, "+998000000000");
        return Unit.INSTANCE;
    }

    public static Unit shareApp(ContextDelegate contextDelegate) {
        // All three texts are read from string resources through the delegate's context at call
        // time, so they follow the current locale.
        String shareLink = contextDelegate.getContext().getString(SdkResourceIds.shareLink);
        String clickLink = contextDelegate.getContext().getString(SdkResourceIds.shareLink);
        String shareMessage = contextDelegate.getContext().getString(SdkResourceIds.shareMessage);
        ExternalIntentsKt.shareText(contextDelegate, shareLink, clickLink, shareMessage);
        return Unit.INSTANCE;
    }

    public static final void setupDemoStack(
            final TypedNavGraphBuilder navGraph,
            final androidx.fragment.app.FragmentActivity activity,
            final ContextDelegate contextDelegate
    ) {
        // A Function0 whose receiver is the ContextDelegate given to the constructor; invoking it
        // opens the demo services search.
        final class DemoServicesSearchReference extends AdaptedCallableReference implements Function0 {
            public DemoServicesSearchReference(Object o) {
                super(0, o, DemoMenuNavigation.class, "navigateToDemoMenuServicesSearch",
                        "navigateToDemoMenuServicesSearch(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void navigate() {
                DemoMenuNavigation.navigateToDemoMenuServicesSearch((ContextDelegate) receiver, null, 1, null);
            }

            @Override
            public Object invoke() {
                navigate();
                return Unit.INSTANCE;
            }
        }
        // A Function1 bound to the activity. invoke casts its argument to String and opens it as a
        // demo deep link, so a non-String argument throws ClassCastException.
        final class OpenDemoLinkReference extends BoundCallableReference implements Function1 {
            public OpenDemoLinkReference(Object o) {
                super(1, o, ActivityNavigationKt.class, "openDemoDeepLink",
                        "openDemoDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void open(String url) {
                ActivityNavigationKt.openDemoDeepLink((Activity) receiver, url);
            }

            @Override
            public Object invoke(Object o) {
                open((String) o);
                return Unit.INSTANCE;
            }
        }
        // The lambdas only capture contextDelegate, and each one runs its helper when the route
        // fires. Their positions must match the parameter order of setupDemoRoutes.
        NavigationHelper.setupDemoRoutes(
                navGraph,
                () -> openPhoneInput(contextDelegate),
                () -> openDemoScreen(contextDelegate),
                () -> openSupport(contextDelegate),
                () -> shareApp(contextDelegate),
                () -> callSupport(contextDelegate),
                new DemoServicesSearchReference(contextDelegate),
                new OpenDemoLinkReference(activity)
        );
        // Bound to the activity; invoking it runs onBack on that activity.
        final class BackReference extends BoundCallableReference implements Function0 {
            public BackReference(Object o) {
                super(0, o, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void goBack() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                goBack();
                return Unit.INSTANCE;
            }
        }
        // Bound to the delegate; invoking it goes to phone input with the callee's default
        // options, like openPhoneInput.
        final class PhoneInputReference extends AdaptedCallableReference implements Function0 {
            public PhoneInputReference(Object o) {
                super(0, o, NavigationHelperAlt.class, "navigateToPhoneInput",
                        "navigateToPhoneInput(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
            }

            public final void navigate() {
                NavigationHelperAlt.navigateToPhoneInput((ContextDelegate) receiver, null, 1, null);
            }

            @Override
            public Object invoke() {
                navigate();
                return Unit.INSTANCE;
            }
        }
        // Behaves the same as OpenDemoLinkReference but gives the menu routes their own instance.
        final class MenuOpenDemoLinkReference extends BoundCallableReference implements Function1 {
            public MenuOpenDemoLinkReference(Object o) {
                super(1, o, ActivityNavigationKt.class, "openDemoDeepLink",
                        "openDemoDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void open(String url) {
                ActivityNavigationKt.openDemoDeepLink((Activity) receiver, url);
            }

            @Override
            public Object invoke(Object o) {
                open((String) o);
                return Unit.INSTANCE;
            }
        }
        // The menu routes get back, phone input and deep-link opening, in the order
        // setupDemoMenuRoutes expects.
        DemoMenuNavigation.setupDemoMenuRoutes(
                navGraph,
                new BackReference(activity),
                new PhoneInputReference(contextDelegate),
                new MenuOpenDemoLinkReference(activity)
        );
    }
}
