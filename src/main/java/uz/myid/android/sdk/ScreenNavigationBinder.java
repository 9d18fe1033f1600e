/*
 * Wires screen callbacks into a TypedNavGraphBuilder for one FragmentActivity. Each local class is
 * a function-reference object bound to the activity: its invoke casts the untyped arguments,
 * forwards them to a navigation or dialog helper, and returns Unit.INSTANCE as the Kotlin
 * FunctionN interfaces require. Four registrations run in sequence: the base routes with a finish
 * callback and the caller's navigate function, the QR zoom screen with another finish callback,
 * the search route with ten callbacks and the notifications route with seven. Callbacks are
 * matched by position, so their order must follow each register method's parameter order.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uz.click.evo.data.local.entity.Invoice;
import uz.click.evo.data.local.entity.TransferChat;

public abstract class ScreenNavigationBinder {

    public static final void bindNavigation(TypedNavGraphBuilder $this$bindNavigation, final FragmentActivity activity, Function1 navigate) {

        // The super arguments are arity, receiver, owner class, name and JVM signature of the
        // referenced member, plus a flag; here the owner is FragmentActivity itself. callTarget
        // uses the captured activity rather than the stored receiver, though both are the same
        // object.
        final class FinishOnExit extends BoundFunctionReference implements Function0 {
            public FinishOnExit(Object receiver) {
                // Flag 0 here, where the member belongs to FragmentActivity, while every reference
                // to a static helper below passes 1.
                super(0, receiver, FragmentActivity.class, "finish", "finish()V", 0);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                activity.finish();
            }
        }
        // Registers the base routes with a finish action and passes the caller's navigate function
        // on unchanged.
        BindingHelper.registerRoutes(
                $this$bindNavigation,
                new FinishOnExit(activity),
                navigate
        );

        // A separate instance from FinishOnExit with the same target, so the QR zoom screen gets
        // its own finish callback.
        final class FinishOnQrZoomClose extends BoundFunctionReference implements Function0 {
            public FinishOnQrZoomClose(Object receiver) {
                super(0, receiver, FragmentActivity.class, "finish", "finish()V", 0);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                activity.finish();
            }
        }
        // Registered apart from the base routes; its only callback finishes the activity.
        QrCodeZoomNavigationKt.addQrCodeZoomScreen($this$bindNavigation, new FinishOnQrZoomClose(activity));

        // The search callbacks wrap static helpers in ActivityNavigationKt or AntiFraudDialogs;
        // each invoke casts its Object arguments to the target's parameter types, so a caller
        // passing the wrong type gets a ClassCastException.
        final class SearchOpenDeepLink extends BoundFunctionReference implements Function1 {
            public SearchOpenDeepLink(Object receiver) {
                // The signature lists Activity first because the bound activity fills that leading
                // slot, leaving one argument for the caller.
                super(1, receiver, ActivityNavigationKt.class, "openDeepLink",
                        "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                // A non-String argument fails the cast; null passes the cast and reaches
                // openDeepLink as is.
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(String deepLink) {
                ActivityNavigationKt.openDeepLink(activity, deepLink);
            }
        }
        final class SearchNavigateIndoorPayment extends BoundFunctionReference implements Function1 {
            public SearchNavigateIndoorPayment(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "navigateIndoorPayment",
                        "navigateIndoorPayment(Landroid/app/Activity;Luz/click/evo/screens/indoor/IndoorPayData;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                // The sole argument is cast to IndoorPayData before navigateIndoorPayment runs; a
                // mismatched type throws here.
                callTarget((IndoorPayData) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(IndoorPayData data) {
                ActivityNavigationKt.navigateIndoorPayment(activity, data);
            }
        }
        final class SearchNavigateToPay extends BoundFunctionReference implements Function1 {
            public SearchNavigateToPay(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "navigateToPay",
                        "navigateToPay(Landroid/app/Activity;Luz/click/evo/screens/merchant/services/state/PayData;)V",
                        1);
            }

            @Override
            public final Object invoke(Object p0) {
                // Cast to PayData; navigateToPay receives the captured activity, not the
                // reference's receiver field.
                callTarget((PayData) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(PayData data) {
                ActivityNavigationKt.navigateToPay(activity, data);
            }
        }
        // Arguments arrive boxed; Number.longValue unboxes the value for the long overload of
        // invoke, which shares the name of the FunctionN method.
        final class SearchNavigateToQrReader extends BoundFunctionReference implements Function1 {
            public SearchNavigateToQrReader(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "navigateToQRReaderForService",
                        "navigateToQRReaderForService(Landroid/app/Activity;J)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                invoke(((Number) p0).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long it) {
                ActivityNavigationKt.navigateToQRReaderForService(activity, it);
            }
        }
        // Unlike its siblings this extends FunctionReferenceBase and declares arity 0 although the
        // target takes a Long; no argument is forwarded, and the call goes through
        // navigateToBetweenMyCard$default with null and mask 1, leaving the Long to that variant.
        final class SearchNavigateToBetweenMyCard extends FunctionReferenceBase implements Function0 {
            public SearchNavigateToBetweenMyCard(Object receiver) {
                super(0, receiver, ActivityNavigationKt.class, "navigateToBetweenMyCard",
                        "navigateToBetweenMyCard(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                ActivityNavigationKt.navigateToBetweenMyCard$default(activity, null, 1, null);
            }
        }
        // Arity 3: the chat, receipt id and transaction id arrive in that order and are each cast
        // before forwarding.
        final class SearchNavigateTransferMessage extends BoundFunctionReference implements Function3 {
            public SearchNavigateTransferMessage(Object receiver) {
                super(3, receiver, ActivityNavigationKt.class, "navigateTransferMessage",
                        "navigateTransferMessage(Landroid/app/Activity;Luz/click/evo/data/local/entity/TransferChat;Ljava/lang/String;Ljava/lang/String;)V",
                        1);
            }

            @Override
            public final Object invoke(Object p1, Object p2, Object p3) {
                callTarget((TransferChat) p1, (String) p2, (String) p3);
                return Unit.INSTANCE;
            }

            public final void callTarget(TransferChat chat, String receiptId, String transactionId) {
                ActivityNavigationKt.navigateTransferMessage(activity, chat, receiptId, transactionId);
            }
        }
        // The target's signature takes a FragmentActivity, which the activity parameter already
        // is.
        final class SearchShowAntiFraudDialog extends BoundFunctionReference implements Function0 {
            public SearchShowAntiFraudDialog(Object receiver) {
                super(0, receiver, AntiFraudDialogs.class, "showUserAntiFraudDialog",
                        "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                AntiFraudDialogs.showUserAntiFraudDialog(activity);
            }
        }
        final class SearchShowIdentificationAlert extends BoundFunctionReference implements Function1 {
            public SearchShowIdentificationAlert(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "showIdentificationAlert",
                        "showIdentificationAlert(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                // blockTime is forwarded as given; this reference neither reads nor checks it.
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(String blockTime) {
                ActivityNavigationKt.showIdentificationAlert(activity, blockTime);
            }
        }
        // The target is declared on Context, and the activity is passed as that Context.
        final class SearchNavigateUpdate extends BoundFunctionReference implements Function0 {
            public SearchNavigateUpdate(Object receiver) {
                super(0, receiver, ActivityNavigationKt.class, "navigateUpdate",
                        "navigateUpdate(Landroid/content/Context;)V", 1);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                ActivityNavigationKt.navigateUpdate(activity);
            }
        }
        // Back handling for search; NotificationsOnBack below is a separate object with the same
        // target.
        final class SearchOnBack extends BoundFunctionReference implements Function0 {
            public SearchOnBack(Object receiver) {
                super(0, receiver, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                ActivityNavigationKt.onBack(activity);
            }
        }
        // Ten callbacks in the parameter order of registerSearchRoute; each is a new object, so no
        // callback is shared with another route.
        SearchNavigation.registerSearchRoute(
                $this$bindNavigation,
                new SearchOpenDeepLink(activity),
                new SearchNavigateIndoorPayment(activity),
                new SearchNavigateToPay(activity),
                new SearchNavigateToQrReader(activity),
                new SearchNavigateToBetweenMyCard(activity),
                new SearchNavigateTransferMessage(activity),
                new SearchShowAntiFraudDialog(activity),
                new SearchShowIdentificationAlert(activity),
                new SearchNavigateUpdate(activity),
                new SearchOnBack(activity)
        );

        final class NotificationsOnBack extends BoundFunctionReference implements Function0 {
            public NotificationsOnBack(Object receiver) {
                super(0, receiver, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            @Override
            public final Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                // Reaches onBack with the captured activity, the same way as SearchOnBack.
                ActivityNavigationKt.onBack(activity);
            }
        }
        final class NotificationsOpenPaymentConfirm extends BoundFunctionReference implements Function1 {
            public NotificationsOpenPaymentConfirm(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "openPaymentConfirm",
                        "openPaymentConfirm(Landroid/app/Activity;Luz/click/evo/data/local/entity/Invoice;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                // Casts the argument to Invoice, imported from the data layer, and opens the
                // payment confirmation through openPaymentConfirm.
                callTarget((Invoice) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(Invoice invoice) {
                ActivityNavigationKt.openPaymentConfirm(activity, invoice);
            }
        }
        final class NotificationsOpenDeepLink extends BoundFunctionReference implements Function1 {
            public NotificationsOpenDeepLink(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "openDeepLink",
                        "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            /**
             * Same forwarding as SearchOpenDeepLink, but a separate class and instance bound for
             * the notifications route.
             */
            public final void callTarget(String deepLink) {
                ActivityNavigationKt.openDeepLink(activity, deepLink);
            }
        }
        // Arity 2: title and message are cast to String and forwarded in that order.
        final class NotificationsShareAction extends BoundFunctionReference implements Function2 {
            public NotificationsShareAction(Object receiver) {
                super(2, receiver, ActivityNavigationKt.class, "shareNotificationAction",
                        "shareNotificationAction(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                callTarget((String) p1, (String) p2);
                return Unit.INSTANCE;
            }

            public final void callTarget(String title, String message) {
                ActivityNavigationKt.shareNotificationAction(activity, title, message);
            }
        }
        final class NotificationsOpenNews extends BoundFunctionReference implements Function1 {
            public NotificationsOpenNews(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "openNotificationNews",
                        "openNotificationNews(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            /**
             * The string is passed as the target argument of openNotificationNews.
             */
            public final void callTarget(String target) {
                ActivityNavigationKt.openNotificationNews(activity, target);
            }
        }
        // Same target as NotificationsOpenDeepLink, but passed in a different parameter slot of
        // the notifications route.
        final class NotificationsOpenLink extends BoundFunctionReference implements Function1 {
            public NotificationsOpenLink(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "openDeepLink",
                        "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            public final void callTarget(String deepLink) {
                ActivityNavigationKt.openDeepLink(activity, deepLink);
            }
        }
        final class NotificationsOpenCallNumber extends BoundFunctionReference implements Function1 {
            public NotificationsOpenCallNumber(Object receiver) {
                super(1, receiver, ActivityNavigationKt.class, "openCallNumber",
                        "openCallNumber(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            @Override
            public final Object invoke(Object p0) {
                callTarget((String) p0);
                return Unit.INSTANCE;
            }

            /**
             * Forwards the string as the phone argument of openCallNumber.
             */
            public final void callTarget(String phone) {
                ActivityNavigationKt.openCallNumber(activity, phone);
            }
        }
        // Seven callbacks in the parameter order of registerNotificationsRoute.
        NotificationsNavigationKt.registerNotificationsRoute(
                $this$bindNavigation,
                new NotificationsOnBack(activity),
                new NotificationsOpenPaymentConfirm(activity),
                new NotificationsOpenDeepLink(activity),
                new NotificationsShareAction(activity),
                new NotificationsOpenNews(activity),
                new NotificationsOpenLink(activity),
                new NotificationsOpenCallNumber(activity)
        );
    }

}
