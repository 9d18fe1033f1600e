/*
 * Registers navigation callbacks on a Kotlin typed navigation graph, each bound to one
 * FragmentActivity. setupNavigation builds callable references whose bound receiver is the
 * activity. Their invoke forwards to a static ActivityNavigator or AntiFraudDialogs method, or to
 * the activity's own finish. The references go in turn to back navigation, a flow destination, a
 * clear-stack destination and finally a merchant service destination. showMessage is the one
 * callback given as a lambda: it opens a link through DeepLinkNavigator and returns Unit so it
 * fits a Kotlin function type.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.data.local.entity.ServiceMerchant;

public abstract class NavigationWiring {
    public static Unit showMessage(FragmentActivity fragmentActivity, String link) {
        // Goes through the $default variant so DeepLinkNavigator fills in its own defaults for the
        // parameters not given here; returning Unit lets this serve as a Kotlin lambda body.
        DeepLinkNavigator.openDeepLink$default(DeepLinkNavigator.instance, fragmentActivity, link, false, false, null, 28, null);
        return Unit.INSTANCE;
    }

    /**
     * Every reference built here captures fragmentActivity, so each registered function object
     * keeps the activity reachable for as long as that object is held.
     */
    public static final void setupNavigation(TypedNavGraphBuilder typedNavGraphBuilder, FragmentActivity fragmentActivity, ContextDelegate contextDelegate) {
        // Each local class binds one ActivityNavigator call to the activity as a function reference
        final class BackRef extends FunctionReferenceImpl implements Function0 {
            public BackRef(Object boundReceiver) {
                // super receives the arity of invoke (0 here), the bound activity, the owner
                // class, the Kotlin name and the JVM descriptor. The descriptor lists the Activity
                // first because it is the bound receiver, which leaves invoke with no arguments.
                super(0, boundReceiver, ActivityNavigator.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                // receiver is the activity stored by the constructor; the cast holds because every
                // instance is built from fragmentActivity.
                ActivityNavigator.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                // Kotlin callers use invoke, which runs the call and returns Unit.INSTANCE as the
                // Function0 result.
                run();
                return Unit.INSTANCE;
            }
        }
        // Back presses from this back registration end up in ActivityNavigator.onBack for this
        // activity.
        BackNavigation.registerBack(typedNavGraphBuilder, new BackRef(fragmentActivity));
        // FlowBackRef has the same onBack target as BackRef; each registration gets its own
        // function object.
        final class FlowBackRef extends FunctionReferenceImpl implements Function0 {
            public FlowBackRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                ActivityNavigator.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        final class FlowDeepLinkRef extends FunctionReferenceImpl implements Function1 {
            public FlowDeepLinkRef(Object boundReceiver) {
                // Arity 1: the descriptor takes an Activity and a String, and with the activity
                // bound only the link remains for invoke.
                super(1, boundReceiver, ActivityNavigator.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void run(String link) {
                ActivityNavigator.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object argument) {
                // The untyped argument is cast to String, so a value of another type fails with
                // ClassCastException before navigation starts.
                run((String) argument);
                return Unit.INSTANCE;
            }
        }
        final class AntiFraudDialogRef extends FunctionReferenceImpl implements Function0 {
            public AntiFraudDialogRef(Object boundReceiver) {
                // The owner here is AntiFraudDialogs rather than ActivityNavigator, and the bound
                // receiver is used as a FragmentActivity.
                super(0, boundReceiver, AntiFraudDialogs.class, "showUserAntiFraudDialog",
                        "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
            }

            public final void run() {
                AntiFraudDialogs.showUserAntiFraudDialog((FragmentActivity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        final class IdentificationAlertRef extends FunctionReferenceImpl implements Function1 {
            public IdentificationAlertRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "showIdentificationAlert",
                        "showIdentificationAlert(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 1);
            }

            /**
             * As in FlowDeepLinkRef, one String argument is left after binding, and it is passed
             * on as the alert message.
             */
            public final void run(String message) {
                ActivityNavigator.showIdentificationAlert((FragmentActivity) receiver, message);
            }

            @Override
            public Object invoke(Object argument) {
                run((String) argument);
                return Unit.INSTANCE;
            }
        }
        // The four flow callbacks are positional: back, deep link, anti-fraud dialog and
        // identification alert. registerFlow's parameter order decides which role each one plays.
        FlowFactories.registerFlow(typedNavGraphBuilder, new FlowBackRef(fragmentActivity), new FlowDeepLinkRef(fragmentActivity), new AntiFraudDialogRef(fragmentActivity), new IdentificationAlertRef(fragmentActivity));
        final class ClearStackBackRef extends FunctionReferenceImpl implements Function0 {
            public ClearStackBackRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                ActivityNavigator.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        final class ClearStackNavigatorRef extends FunctionReferenceImpl implements Function0 {
            public ClearStackNavigatorRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "navigateToNavigatorWithClearStack",
                        "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                ActivityNavigator.navigateToNavigatorWithClearStack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        // The clear-stack registration gets a plain back callback and one that calls
        // navigateToNavigatorWithClearStack.
        ClearStackNavigation.registerClearStack(typedNavGraphBuilder, new ClearStackBackRef(fragmentActivity), new ClearStackNavigatorRef(fragmentActivity));
        final class DeepLinkRef extends FunctionReferenceImpl implements Function1 {
            public DeepLinkRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void run(String link) {
                ActivityNavigator.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object argument) {
                run((String) argument);
                return Unit.INSTANCE;
            }
        }
        // From here on, the references are kept in locals and handed over together to
        // addMerchantServiceDestination at the end.
        DeepLinkRef deepLinkRef = new DeepLinkRef(fragmentActivity);
        final class QrReaderRef extends FunctionReferenceImpl implements Function1 {
            public QrReaderRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToQRReader", "navigateToQRReader(Landroid/content/Context;Z)V", 1);
            }

            public final void run(boolean enabled) {
                ActivityNavigator.navigateToQRReader((Context) receiver, enabled);
            }

            @Override
            public Object invoke(Object argument) {
                // Casting to Boolean and unboxing means a null argument throws
                // NullPointerException; true or false passes straight to navigateToQRReader.
                run((Boolean) argument);
                return Unit.INSTANCE;
            }
        }
        QrReaderRef qrReaderRef = new QrReaderRef(fragmentActivity);
        final class AutoPayScheduleRef extends FunctionReferenceImpl implements Function1 {
            public AutoPayScheduleRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToAutoPaySchedule",
                        "navigateToAutoPaySchedule(Landroid/app/Activity;Luz/click/evo/data/local/entity/ServiceMerchant;)V",
                        1);
            }

            public final void run(ServiceMerchant merchant) {
                ActivityNavigator.navigateToAutoPaySchedule((Activity) receiver, merchant);
            }

            @Override
            public Object invoke(Object argument) {
                // Each single-argument reference casts its untyped argument to the parameter type.
                // A wrong type throws ClassCastException inside invoke, while null is passed on to
                // ActivityNavigator unchanged.
                run((ServiceMerchant) argument);
                return Unit.INSTANCE;
            }
        }
        AutoPayScheduleRef autoPayScheduleRef = new AutoPayScheduleRef(fragmentActivity);
        final class AutoPayEventRef extends FunctionReferenceImpl implements Function1 {
            public AutoPayEventRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToAutoPayEvent",
                        "navigateToAutoPayEvent(Landroid/app/Activity;Luz/click/evo/data/local/entity/ServiceMerchant;)V",
                        1);
            }

            public final void run(ServiceMerchant merchant) {
                ActivityNavigator.navigateToAutoPayEvent((Activity) receiver, merchant);
            }

            @Override
            public Object invoke(Object argument) {
                run((ServiceMerchant) argument);
                return Unit.INSTANCE;
            }
        }
        // AutoPayScheduleRef, AutoPayEventRef and PayFavoriteAddModeRef share the ServiceMerchant
        // signature, so only their position in the final call tells them apart; swapping two still
        // compiles but opens the wrong target.
        AutoPayEventRef autoPayEventRef = new AutoPayEventRef(fragmentActivity);
        final class PayFavoriteAddModeRef extends FunctionReferenceImpl implements Function1 {
            public PayFavoriteAddModeRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToPayFavoriteAddMode",
                        "navigateToPayFavoriteAddMode(Landroid/app/Activity;Luz/click/evo/data/local/entity/ServiceMerchant;)V",
                        1);
            }

            public final void run(ServiceMerchant merchant) {
                ActivityNavigator.navigateToPayFavoriteAddMode((Activity) receiver, merchant);
            }

            @Override
            public Object invoke(Object argument) {
                run((ServiceMerchant) argument);
                return Unit.INSTANCE;
            }
        }
        PayFavoriteAddModeRef payFavoriteAddModeRef = new PayFavoriteAddModeRef(fragmentActivity);
        final class PayMyHomeAddModeRef extends FunctionReferenceImpl implements FiveArgFunction {
            public PayMyHomeAddModeRef(Object boundReceiver) {
                // Arity 5: after the bound Activity, the descriptor has two primitive longs, a
                // String, a Long and an Integer.
                super(5, boundReceiver, ActivityNavigator.class, "navigateToPayMyHomeAddMode",
                        "navigateToPayMyHomeAddMode(Landroid/app/Activity;JJLjava/lang/String;Ljava/lang/Long;Ljava/lang/Integer;)V",
                        1);
            }

            public final void run(long firstId, long secondId, String text, Long extraId, Integer extraIndex) {
                ActivityNavigator.navigateToPayMyHomeAddMode((Activity) receiver, firstId, secondId, text, extraId, extraIndex);
            }

            @Override
            public Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
                // The two ids accept any Number and are widened with longValue, so an Integer 7
                // becomes 7L. The last two are cast to exact boxed types, so null passes but an
                // Integer in the fourth slot throws ClassCastException.
                run(((Number) first).longValue(), ((Number) second).longValue(), (String) third, (Long) fourth, (Integer) fifth);
                return Unit.INSTANCE;
            }
        }
        PayMyHomeAddModeRef payMyHomeAddModeRef = new PayMyHomeAddModeRef(fragmentActivity);
        final class PayRef extends FunctionReferenceImpl implements Function1 {
            public PayRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToPay",
                        "navigateToPay(Landroid/app/Activity;Luz/click/evo/screens/merchant/services/state/PayData;)V",
                        1);
            }

            public final void run(PayData payData) {
                ActivityNavigator.navigateToPay((Activity) receiver, payData);
            }

            @Override
            public Object invoke(Object argument) {
                run((PayData) argument);
                return Unit.INSTANCE;
            }
        }
        PayRef payRef = new PayRef(fragmentActivity);
        final class QrReaderForServiceRef extends FunctionReferenceImpl implements Function1 {
            public QrReaderForServiceRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToQRReaderForService",
                        "navigateToQRReaderForService(Landroid/app/Activity;J)V", 1);
            }

            @Override
            public Object invoke(Object argument) {
                // Unboxes through Number.longValue and calls the long overload below. Overload
                // resolution picks invoke(long) because the argument is a primitive long, so this
                // does not recurse.
                invoke(((Number) argument).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long serviceId) {
                ActivityNavigator.navigateToQRReaderForService((Activity) receiver, serviceId);
            }
        }
        QrReaderForServiceRef qrReaderForServiceRef = new QrReaderForServiceRef(fragmentActivity);
        final class BarcodeManagerRef extends FunctionReferenceImpl implements Function1 {
            public BarcodeManagerRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateBarcodeManager",
                        "navigateBarcodeManager(Landroid/app/Activity;Luz/click/evo/data/remote/response/payment/qrcode/QRCodeReaderElement;)V",
                        1);
            }

            public final void run(QRCodeReaderElement element) {
                ActivityNavigator.navigateBarcodeManager((Activity) receiver, element);
            }

            @Override
            public Object invoke(Object argument) {
                run((QRCodeReaderElement) argument);
                return Unit.INSTANCE;
            }
        }
        BarcodeManagerRef barcodeManagerRef = new BarcodeManagerRef(fragmentActivity);
        final class UpdateRef extends FunctionReferenceImpl implements Function0 {
            public UpdateRef(Object boundReceiver) {
                // The bound receiver is used as a Context here, as in QrReaderRef and
                // AppSettingsRef, matching the Context parameter in the descriptor.
                super(0, boundReceiver, ActivityNavigator.class, "navigateUpdate", "navigateUpdate(Landroid/content/Context;)V", 1);
            }

            public final void run() {
                ActivityNavigator.navigateUpdate((Context) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        UpdateRef updateRef = new UpdateRef(fragmentActivity);
        final class MerchantBackRef extends FunctionReferenceImpl implements Function0 {
            public MerchantBackRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                ActivityNavigator.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        MerchantBackRef merchantBackRef = new MerchantBackRef(fragmentActivity);
        final class FinishRef extends FunctionReferenceImpl implements Function0 {
            public FinishRef(Object boundReceiver) {
                // FinishRef differs from the rest: its owner is FragmentActivity, its descriptor
                // has no Activity parameter and its last flag is 0. run calls finish on the
                // receiver itself instead of passing the receiver to a static method.
                super(0, boundReceiver, FragmentActivity.class, "finish", "finish()V", 0);
            }

            public final void run() {
                ((FragmentActivity) receiver).finish();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        FinishRef finishRef = new FinishRef(fragmentActivity);
        final class RepeatPaymentRef extends FunctionReferenceImpl implements Function1 {
            public RepeatPaymentRef(Object boundReceiver) {
                super(1, boundReceiver, ActivityNavigator.class, "navigateToRepeatPayment",
                        "navigateToRepeatPayment(Landroid/app/Activity;Luz/click/evo/data/remote/request/report/RepeatPaymentDetails;)V",
                        1);
            }

            public final void run(RepeatPaymentDetails details) {
                ActivityNavigator.navigateToRepeatPayment((Activity) receiver, details);
            }

            @Override
            public Object invoke(Object argument) {
                run((RepeatPaymentDetails) argument);
                return Unit.INSTANCE;
            }
        }
        RepeatPaymentRef repeatPaymentRef = new RepeatPaymentRef(fragmentActivity);
        final class UpdateWidgetAndFinishRef extends FunctionReferenceImpl implements Function0 {
            public UpdateWidgetAndFinishRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "updateWidgetAndFinish", "updateWidgetAndFinish(Landroid/app/Activity;)V", 1);
            }

            public final void run() {
                ActivityNavigator.updateWidgetAndFinish((Activity) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        UpdateWidgetAndFinishRef updateWidgetAndFinishRef = new UpdateWidgetAndFinishRef(fragmentActivity);
        final class AppSettingsRef extends FunctionReferenceImpl implements Function0 {
            public AppSettingsRef(Object boundReceiver) {
                super(0, boundReceiver, ActivityNavigator.class, "openAppSettings", "openAppSettings(Landroid/content/Context;)V", 1);
            }

            public final void run() {
                ActivityNavigator.openAppSettings((Context) receiver);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        AppSettingsRef appSettingsRef = new AppSettingsRef(fragmentActivity);
        // The arguments are positional and must follow addMerchantServiceDestination's parameter
        // list. The lambda in seventh place routes a link through showMessage and, like the
        // references, keeps fragmentActivity captured.
        MerchantServiceNavigationKt.addMerchantServiceDestination(typedNavGraphBuilder, deepLinkRef, qrReaderRef, autoPayScheduleRef, autoPayEventRef, payFavoriteAddModeRef, payMyHomeAddModeRef, link -> showMessage(fragmentActivity, link), repeatPaymentRef, payRef, qrReaderForServiceRef, barcodeManagerRef, updateRef, merchantBackRef, finishRef, updateWidgetAndFinishRef, appSettingsRef, false, 65536,
                null);
    }
}
