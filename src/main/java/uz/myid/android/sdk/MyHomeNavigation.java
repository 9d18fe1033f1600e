/*
 * Builds the home-management part of a typed navigation graph. registerMyHomeRoutes registers each
 * home destination in turn with the builder. It hands each destination callbacks that either act
 * on the hosting FragmentActivity (back, deep links, phone calls, payment and report screens) or
 * move within the graph through the navController delegate. Callbacks are either bound references,
 * whose invoke unboxes untyped arguments and forwards them to a static target, or lambdas into the
 * static helpers at the end. Those helpers pop the back stack to the root or create/edit route and
 * then open a home by id, with options from configureHomeSelector or configureRootOptions.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute;
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute;
import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute;

public abstract class MyHomeNavigation {
    /**
     * Options for opening a home from the edit path. The back stack is popped up to the home
     * selector route, with that popUpTo step set to singleTop true and restoreState false. The new
     * destination is launched single-top.
     */
    public static final Unit configureHomeSelector(NavOptionsScope options) {
        HomeSelectorOptionsConfig homeSelectorOptionsConfig = new HomeSelectorOptionsConfig(true, false);
        options.popUpTo(Reflection.getOrCreateKotlinClass(MyHomeSelectorNavRoute.class), homeSelectorOptionsConfig);
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    /**
     * Only asks for a single-top launch, so opening the home already on top reuses it instead of
     * stacking a second copy.
     */
    public static final Unit configureRootOptions(NavOptionsScope options) {
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    /**
     * Two receivers are threaded through: activity is bound into the references that call
     * ActivityNavigationKt or AntiFraudDialogs, and navController into those that navigate inside
     * the graph. Each destination gets its own reference instances, created just before its
     * register call.
     */
    public static final void registerMyHomeRoutes(TypedNavGraphBuilder typedNavGraphBuilder, FragmentActivity activity, ContextDelegate navController) {
        // Back action for the payment details screen. The super arguments give the arity (0), the
        // bound activity, the owner class, the target's name and its JVM descriptor.
        final class PaymentDetailsBackRef extends BoundFunctionReference implements Function0 {
            public PaymentDetailsBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                // receiver is the target passed to the constructor; it is cast back to Activity
                // here.
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Forwards a deep-link string from the payment details screen to the activity.
        final class PaymentDetailsDeepLinkRef extends BoundFunctionReference implements Function1 {
            public PaymentDetailsDeepLinkRef(Object target) {
                super(1, target, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void call(String link) {
                ActivityNavigationKt.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object p1) {
                // A non-String argument throws ClassCastException here.
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // Forwards the payment arguments to the activity-level confirmation screen.
        final class PaymentConfirmationRef extends BoundFunctionReference implements Function1 {
            public PaymentConfirmationRef(Object target) {
                super(1, target, ActivityNavigationKt.class, "navigateToMyHomeConfirmation",
                        "navigateToMyHomeConfirmation(Landroid/app/Activity;Luz/click/evo/screens/myhome/paymentdetails/MyHomePaymentNavArgs;)V",
                        1);
            }

            public final void call(MyHomePaymentNavArgs args) {
                ActivityNavigationKt.navigateToMyHomeConfirmation((Activity) receiver, args);
            }

            @Override
            public Object invoke(Object p1) {
                call((MyHomePaymentNavArgs) p1);
                return Unit.INSTANCE;
            }
        }
        // Exposes only the four data arguments of a six-parameter target. The NavController
        // receiver is bound, and the trailing options lambda is left to its default.
        final class DateNotificationRef extends AdaptedBoundReference implements QuadFunction {
            public DateNotificationRef(Object target) {
                super(4, target, MyHomeDateNotificationNavigation.class, "navigateToMyHomeDateNotificationScreen",
                        "navigateToMyHomeDateNotificationScreen(Landroidx/navigation/NavController;JJLjava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(long firstId, long secondId, String firstValue, String secondValue) {
                // Passes null for the options lambda and sets mask 16, which marks the fifth value
                // parameter, that lambda, as defaulted.
                MyHomeDateNotificationNavigation.navigateToMyHomeDateNotificationScreen$default((ContextDelegate) receiver, firstId, secondId, firstValue, secondValue, null, 16, null);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3, Object p4) {
                // Unboxing through Number accepts any numeric box, so an Integer 5 becomes 5L. A
                // null argument throws NullPointerException.
                call(((Number) p1).longValue(), ((Number) p2).longValue(), (String) p3, (String) p4);
                return Unit.INSTANCE;
            }
        }
        // Same adaptation as the date notification reference, with one string and three exposed
        // arguments.
        final class BalanceNotificationRef extends AdaptedBoundReference implements Function3 {
            public BalanceNotificationRef(Object target) {
                super(3, target, MyHomeBalanceNotificationScreenKt.class, "navigateToMyHomeBalanceNotificationScreen",
                        "navigateToMyHomeBalanceNotificationScreen(Landroidx/navigation/NavController;JJLjava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(long firstId, long secondId, String value) {
                // Mask 8 defaults the fourth value parameter, the options lambda, which is passed
                // as null.
                MyHomeBalanceNotificationScreenKt.navigateToMyHomeBalanceNotificationScreen$default((ContextDelegate) receiver, firstId, secondId, value, null, 8, null);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                call(((Number) p1).longValue(), ((Number) p2).longValue(), (String) p3);
                return Unit.INSTANCE;
            }
        }
        // Argument order is service string first, then id; invoke unboxes the second argument
        // through Number.
        final class ReportsByServiceRef extends BoundFunctionReference implements Function2 {
            public ReportsByServiceRef(Object target) {
                super(2, target, ActivityNavigationKt.class, "navigateToReportsByService",
                        "navigateToReportsByService(Landroid/app/Activity;Ljava/lang/String;J)V", 1);
            }

            public final void call(String service, long id) {
                ActivityNavigationKt.navigateToReportsByService((Activity) receiver, service, id);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                call((String) p1, ((Number) p2).longValue());
                return Unit.INSTANCE;
            }
        }
        // Payment details destination: back, deep link, confirmation and reports-by-service act on
        // the activity, while the date and balance notification screens are reached through
        // navController.
        PaymentDetailsNavigation.registerPaymentDetailsRoute(typedNavGraphBuilder, new PaymentDetailsBackRef(activity), new PaymentDetailsDeepLinkRef(activity),
                new PaymentConfirmationRef(activity), new DateNotificationRef(navController), new BalanceNotificationRef(navController),
                new ReportsByServiceRef(activity));
        // Back action for the date notification screen, bound to the activity.
        final class DateNotificationBackRef extends BoundFunctionReference implements Function0 {
            public DateNotificationBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The date notification destination needs only a back callback.
        MyHomeDateNotificationNavigation.addMyHomeDateNotificationScreen(typedNavGraphBuilder, new DateNotificationBackRef(activity));
        // Back action for the balance notification screen.
        final class BalanceNotificationBackRef extends BoundFunctionReference implements Function0 {
            public BalanceNotificationBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The balance notification destination, like the date one, receives only a back callback.
        MyHomeBalanceNotificationScreenKt.registerMyHomeBalanceNotificationScreen(typedNavGraphBuilder, new BalanceNotificationBackRef(activity));
        // Back action for the payment selector screen.
        final class PaymentSelectorBackRef extends BoundFunctionReference implements Function0 {
            public PaymentSelectorBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Hands the selected home id and string back through the activity-level result navigation.
        final class PaymentSelectorResultRef extends BoundFunctionReference implements Function2 {
            public PaymentSelectorResultRef(Object target) {
                super(2, target, ActivityNavigationKt.class, "navigateMyHomePaymentHomeSelectorResult",
                        "navigateMyHomePaymentHomeSelectorResult(Landroid/app/Activity;JLjava/lang/String;)V", 1);
            }

            public final void call(long homeId, String value) {
                // The long home id and the string are passed on unchanged in the same order.
                ActivityNavigationKt.navigateMyHomePaymentHomeSelectorResult((Activity) receiver, homeId, value);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                call(((Number) p1).longValue(), (String) p2);
                return Unit.INSTANCE;
            }
        }
        // The payment selector destination gets back and result callbacks, both bound to the
        // activity.
        PaymentSelectorNavigation.registerPaymentSelectorRoute(typedNavGraphBuilder, new PaymentSelectorBackRef(activity), new PaymentSelectorResultRef(activity));
        // Back action for the home selector screen.
        final class HomeSelectorBackRef extends BoundFunctionReference implements Function0 {
            public HomeSelectorBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Opens the create/edit screen with nothing preset. Mask 7 defaults all three value
        // parameters: home id, string and options lambda.
        final class HomeSelectorCreateRef extends AdaptedBoundReference implements Function0 {
            public HomeSelectorCreateRef(Object target) {
                super(0, target, MyHomeCreateEditNavigation.class, "navigateToMyHomeCreateEdit",
                        "navigateToMyHomeCreateEdit(Landroidx/navigation/NavController;Ljava/lang/Long;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call() {
                MyHomeCreateEditNavigation.navigateToMyHomeCreateEdit$default((ContextDelegate) receiver, null, null, null, 7, null);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // On the home selector, selecting a home opens it by id. Editing opens it with
        // configureHomeSelector options, which pop back to the selector and launch single-top.
        MyHomeSelectorNavigation.addHomeSelectorDestination(typedNavGraphBuilder, new HomeSelectorBackRef(activity), homeId -> navigateToMyHomeById(navController, homeId),
                new HomeSelectorCreateRef(navController), homeId -> navigateToMyHomeEditById(navController, homeId));
        // Back action for the single-home screen.
        final class HomeByIdBackRef extends BoundFunctionReference implements Function0 {
            public HomeByIdBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Unlike the other references, this one overloads invoke instead of adding call. The
        // Object version unboxes its argument and dispatches to the long version.
        final class AddPaymentRef extends BoundFunctionReference implements Function1 {
            public AddPaymentRef(Object target) {
                super(1, target, ActivityNavigationKt.class, "navigateMyHomeAddPayment",
                        "navigateMyHomeAddPayment(Landroid/app/Activity;J)V", 1);
            }

            @Override
            public Object invoke(Object p1) {
                // The unboxed value is a primitive long, so overload resolution picks invoke(long)
                // rather than recursing into invoke(Object).
                invoke(((Number) p1).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long homeId) {
                ActivityNavigationKt.navigateMyHomeAddPayment((Activity) receiver, homeId);
            }
        }
        // Argument order here is string, then two longs, which differs from the notification
        // references. Mask 8 defaults the options lambda.
        final class PaymentDetailsScreenRef extends AdaptedBoundReference implements Function3 {
            public PaymentDetailsScreenRef(Object target) {
                super(3, target, PaymentDetailsNavigation.class, "navigateToHomePaymentDetailsScreen",
                        "navigateToHomePaymentDetailsScreen(Landroidx/navigation/NavController;Ljava/lang/String;JJLkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(String value, long firstId, long secondId) {
                PaymentDetailsNavigation.navigateToHomePaymentDetailsScreen$default((ContextDelegate) receiver, value, firstId, secondId, null, 8, null);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                call((String) p1, ((Number) p2).longValue(), ((Number) p3).longValue());
                return Unit.INSTANCE;
            }
        }
        // Edits an existing home. Mask 4 defaults only the options lambda, so the home id and
        // string pass through.
        final class EditHomeRef extends AdaptedBoundReference implements Function2 {
            public EditHomeRef(Object target) {
                super(2, target, MyHomeCreateEditNavigation.class, "navigateToMyHomeCreateEdit",
                        "navigateToMyHomeCreateEdit(Landroidx/navigation/NavController;Ljava/lang/Long;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(Long homeId, String value) {
                MyHomeCreateEditNavigation.navigateToMyHomeCreateEdit$default((ContextDelegate) receiver, homeId, value, null, 4, null);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                // The id is cast straight to Long, not unboxed through Number. An Integer argument
                // would throw ClassCastException, while null passes through.
                call((Long) p1, (String) p2);
                return Unit.INSTANCE;
            }
        }
        // Same create action as the home selector's, offered from the single-home screen.
        final class CreateHomeRef extends AdaptedBoundReference implements Function0 {
            public CreateHomeRef(Object target) {
                super(0, target, MyHomeCreateEditNavigation.class, "navigateToMyHomeCreateEdit",
                        "navigateToMyHomeCreateEdit(Landroidx/navigation/NavController;Ljava/lang/Long;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call() {
                MyHomeCreateEditNavigation.navigateToMyHomeCreateEdit$default((ContextDelegate) receiver, null, null, null, 7, null);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Mask 1 defaults the only value parameter, the options lambda, so help opens with default
        // navigation options.
        final class HomeHelpRef extends AdaptedBoundReference implements Function0 {
            public HomeHelpRef(Object target) {
                super(0, target, HomeHelpNavigation.class, "navigateToHomeHelp",
                        "navigateToHomeHelp(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
            }

            public final void call() {
                HomeHelpNavigation.navigateToHomeHelp$default((ContextDelegate) receiver, null, 1, null);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Deep links from the single-home screen go to the activity, as on the payment details
        // screen.
        final class HomeByIdDeepLinkRef extends BoundFunctionReference implements Function1 {
            public HomeByIdDeepLinkRef(Object target) {
                super(1, target, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void call(String link) {
                ActivityNavigationKt.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object p1) {
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // The third argument is cast to Boolean and auto-unboxed, so null throws
        // NullPointerException. Mask 8 defaults the options lambda.
        final class HomeAccessRef extends AdaptedBoundReference implements Function3 {
            public HomeAccessRef(Object target) {
                super(3, target, MyHomeAccessNavigationKt.class, "navigateToMyHomeAccess",
                        "navigateToMyHomeAccess(Landroidx/navigation/NavController;JLjava/lang/String;ZLkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(long homeId, String value, boolean flag) {
                MyHomeAccessNavigationKt.navigateToMyHomeAccess$default((ContextDelegate) receiver, homeId, value, flag, null, 8, null);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                call(((Number) p1).longValue(), (String) p2, (Boolean) p3);
                return Unit.INSTANCE;
            }
        }
        // The list is passed as a raw List without checking its element type. Mask 2 defaults the
        // options lambda.
        final class BulkPaymentDetailsRef extends AdaptedBoundReference implements Function1 {
            public BulkPaymentDetailsRef(Object target) {
                super(1, target, BulkPaymentDetailsNavigationKt.class, "navigateToMyHomeBulkPaymentDetails",
                        "navigateToMyHomeBulkPaymentDetails(Landroidx/navigation/NavController;Ljava/util/List;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(List items) {
                BulkPaymentDetailsNavigationKt.navigateToMyHomeBulkPaymentDetails$default((ContextDelegate) receiver, items, null, 2, null);
            }

            @Override
            public Object invoke(Object p1) {
                call((List) p1);
                return Unit.INSTANCE;
            }
        }
        // The single-home destination receives the most callbacks. Those bound to the activity
        // handle back, add-payment and deep links, and the final lambda opens the web page through
        // openMyHomeWebsite. The rest navigate via navController.
        MyHomeByIdNavigation.registerMyHomeByIdRoute(typedNavGraphBuilder, new HomeByIdBackRef(activity), new AddPaymentRef(activity), new PaymentDetailsScreenRef(navController),
                new EditHomeRef(navController), new CreateHomeRef(navController), new HomeHelpRef(navController), new HomeByIdDeepLinkRef(activity),
                new HomeAccessRef(navController), new BulkPaymentDetailsRef(navController), () -> openMyHomeWebsite(activity));
        // Create/edit uses lambdas rather than references. Back goes up the graph before leaving
        // the activity, and the result replaces the stack with the saved home.
        MyHomeCreateEditNavigation.registerMyHomeCreateEditRoute(typedNavGraphBuilder, () -> handleBackPress(navController, activity),
                homeId -> navigateToMyHomeOrCreateEdit(navController, homeId));
        // Back action for the help screen.
        final class HomeHelpBackRef extends BoundFunctionReference implements Function0 {
            public HomeHelpBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Forwards a phone number string from the help screen to the activity.
        final class CallNumberRef extends BoundFunctionReference implements Function1 {
            public CallNumberRef(Object target) {
                super(1, target, ActivityNavigationKt.class, "openCallNumber", "openCallNumber(Landroid/app/Activity;Ljava/lang/String;)V",
                        1);
            }

            public final void call(String number) {
                ActivityNavigationKt.openCallNumber((Activity) receiver, number);
            }

            @Override
            public Object invoke(Object p1) {
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // The help destination gets back and call callbacks, both bound to the activity.
        HomeHelpNavigation.addHomeHelpDestination(typedNavGraphBuilder, new HomeHelpBackRef(activity), new CallNumberRef(activity));
        // Back action for the access screen.
        final class HomeAccessBackRef extends BoundFunctionReference implements Function0 {
            public HomeAccessBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Opens the users screen for a home id. Mask 2 defaults the options lambda.
        final class HomeUsersRef extends AdaptedBoundReference implements Function1 {
            public HomeUsersRef(Object target) {
                super(1, target, MyHomeUsersNavigation.class, "navigateToMyHomeUsers",
                        "navigateToMyHomeUsers(Landroidx/navigation/NavController;JLkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(long homeId) {
                MyHomeUsersNavigation.navigateToMyHomeUsers$default((ContextDelegate) receiver, homeId, null, 2, null);
            }

            @Override
            public Object invoke(Object p1) {
                call(((Number) p1).longValue());
                return Unit.INSTANCE;
            }
        }
        // The access destination leads to the users screen through navController.
        MyHomeAccessNavigationKt.addMyHomeAccessRoute(typedNavGraphBuilder, new HomeAccessBackRef(activity), new HomeUsersRef(navController));
        // Back action for the users screen.
        final class HomeUsersBackRef extends BoundFunctionReference implements Function0 {
            public HomeUsersBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The users destination needs only a back callback.
        MyHomeUsersNavigation.addMyHomeUsersRoute(typedNavGraphBuilder, new HomeUsersBackRef(activity));
        // Back action for the bulk payment details screen.
        final class BulkDetailsBackRef extends BoundFunctionReference implements Function0 {
            public BulkDetailsBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Forwards a string to the bulk confirmation screen. Mask 2 defaults the options lambda.
        final class BulkPaymentConfirmRef extends AdaptedBoundReference implements Function1 {
            public BulkPaymentConfirmRef(Object target) {
                super(1, target, BulkPaymentConfirmNavigation.class, "navigateToMyHomeBulkPaymentConfirm",
                        "navigateToMyHomeBulkPaymentConfirm(Landroidx/navigation/NavController;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V",
                        1);
            }

            public final void call(String value) {
                BulkPaymentConfirmNavigation.navigateToMyHomeBulkPaymentConfirm$default((ContextDelegate) receiver, value, null, 2, null);
            }

            @Override
            public Object invoke(Object p1) {
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // Bulk details leads forward to bulk confirmation through navController.
        BulkPaymentDetailsNavigationKt.registerBulkPaymentDetailsRoute(typedNavGraphBuilder, new BulkDetailsBackRef(activity), new BulkPaymentConfirmRef(navController));
        // Back action for the bulk confirmation screen.
        final class BulkConfirmBackRef extends BoundFunctionReference implements Function0 {
            public BulkConfirmBackRef(Object target) {
                super(0, target, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The receiver is cast to FragmentActivity rather than Activity, because the target's
        // descriptor takes a FragmentActivity.
        final class AntiFraudDialogRef extends BoundFunctionReference implements Function0 {
            public AntiFraudDialogRef(Object target) {
                super(0, target, AntiFraudDialogs.class, "showUserAntiFraudDialog",
                        "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
            }

            public final void call() {
                AntiFraudDialogs.showUserAntiFraudDialog((FragmentActivity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Bulk confirmation callbacks are, in order: back, return to the home root, show the
        // anti-fraud dialog, and return to the root and then open reports.
        BulkPaymentConfirmNavigation.registerBulkPaymentConfirmRoute(typedNavGraphBuilder, new BulkConfirmBackRef(activity), () -> navigateToMyHomeRoot(navController),
                new AntiFraudDialogRef(activity), () -> navigateToMyHomeRootAndFinish(navController, activity));
    }

    /**
     * Pops back to the root route with both flags false. As in NavController.popBackStack, that
     * keeps the root on the stack and saves no state for the popped entries.
     */
    public static Unit navigateToMyHomeRoot(ContextDelegate navController) {
        navController.popBackStack(Reflection.getOrCreateKotlinClass(MyHomeRootNavRoute.class), false, false);
        return Unit.INSTANCE;
    }

    /**
     * Pops first, so the graph is already back at the root when the activity-level reports screen
     * opens.
     */
    public static Unit navigateToMyHomeRootAndFinish(ContextDelegate navController, FragmentActivity activity) {
        navController.popBackStack(Reflection.getOrCreateKotlinClass(MyHomeRootNavRoute.class), false, false);
        ActivityNavigationKt.openReports(activity);
        return Unit.INSTANCE;
    }

    public static Unit navigateToMyHomeById(ContextDelegate navController, long homeId) {
        // Mask 2 marks the third argument as defaulted, so the home opens with default options.
        MyHomeByIdNavigation.navigateById(navController, homeId, null, 2, null);
        return Unit.INSTANCE;
    }

    public static Unit navigateToMyHomeEditById(ContextDelegate navController, Long homeId) {
        // Uses the home selector options, so the screens above the selector are popped before the
        // home opens.
        MyHomeByIdNavigation.navigateWithConfig(navController, homeId, options -> configureHomeSelector(options));
        return Unit.INSTANCE;
    }

    /**
     * navigateUp returns false when the graph has nothing to go up to, for example when this
     * screen is the start destination. In that case the back press falls through to the activity.
     */
    public static Unit handleBackPress(ContextDelegate navController, FragmentActivity activity) {
        if (!navController.navigateUp()) {
            ActivityNavigationKt.onBack(activity);
        }
        return Unit.INSTANCE;
    }

    public static Unit navigateToMyHomeOrCreateEdit(ContextDelegate navController, Long homeId) {
        // Pop back to the root screen; fall back to the create/edit screen when the root is not on the stack.
        if (!navController.popBackStack(Reflection.getOrCreateKotlinClass(MyHomeRootNavRoute.class), true, false)) {
            // Also inclusive, so the create/edit screen itself is removed and does not stay under
            // the home being opened.
            navController.popBackStack(Reflection.getOrCreateKotlinClass(MyHomeCreateEditNavigationRoute.class), true, false);
        }
        // Whichever pop succeeded, the home is then pushed single-top with the given id, which may
        // be null.
        MyHomeByIdNavigation.navigateWithConfig(navController, homeId, options -> configureRootOptions(options));
        return Unit.INSTANCE;
    }

    /**
     * Opens a fixed web page for the home section through the activity's identification-status
     * helper.
     */
    public static Unit openMyHomeWebsite(FragmentActivity activity) {
        ActivityNavigationKt.openIdentificationStatusFor(activity, "https://my.click.uz/app/my-home");
        return Unit.INSTANCE;
    }
}
