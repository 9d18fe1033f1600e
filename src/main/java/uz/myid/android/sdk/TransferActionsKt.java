/*
 * Wires the transfer screens of a navigation graph to the hosting FragmentActivity and the SDK
 * ContextDelegate, and holds the small handlers those screens call back into. setupScreen
 * registers four groups on one TypedNavGraphBuilder, in order: transaction dialogs, transfer
 * routes, mode navigation and notifications. Each group receives its own FunctionReference objects
 * bound to the activity, which cast the stored receiver and forward to ActivityNavigationKt,
 * AntiFraudDialogs or finish. Each group also receives lambdas that route into the static helpers
 * below. Every helper returns Unit.INSTANCE so it can sit behind a Kotlin Function0 or Function1
 * invoke.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.transfer.history.core.TransferMode;

public abstract class TransferActionsKt {
    /**
     * Ends the delegate's session through clearSession; setupScreen hands it to setupNavigation as
     * its last callback, bound to sdkContext.
     */
    public static Unit clearHost(ContextDelegate contextDelegate) {
        contextDelegate.clearSession();
        return Unit.INSTANCE;
    }

    /**
     * Chooses one of two screens from card.isOutgoing(): outgoing cards open a transaction dialog,
     * and all others go to the transfer notifier. Both branches read the same card fields, plus
     * the search text from the outer data object.
     */
    public static Unit handleTransferResult(ContextDelegate contextDelegate, TransferVisaCardData transferVisaCardData) {
        TransferVisaCardDetails card = transferVisaCardData.getCard();
        if (card.isOutgoing()) {
            // A null subtitle becomes the empty string before either call, so the callees never
            // receive null for it here; a subtitle such as "Main" passes through unchanged.
            String subtitle = card.getSubtitle();
            // The dialog takes the owner name before the search text; calling the $default variant
            // lets the trailing mask and null have the callee apply its declared defaults.
            TransactionDialogs.showTransactionDialog$default(contextDelegate, card.getOwnerName(), transferVisaCardData.getSearchText(), card.getNumber(), card.getBankName(), subtitle == null ? "" : subtitle, card.getAmount(), null, 64, null);
        } else {
            String subtitle = card.getSubtitle();
            // The notifier takes the search text first and the owner name fourth, the reverse of
            // the dialog call above, so the two argument lists must not be swapped.
            TransferNotifier.notifyTransfer$default(contextDelegate, transferVisaCardData.getSearchText(), card.getNumber(), card.getBankName(), card.getOwnerName(), subtitle == null ? "" : subtitle, card.getAmount(), null, 64, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the mode screen in TransferMode.REQUEST with false, leaving the rest to the $default
     * variant; openDebtMode below differs only in passing TransferMode.DEBT.
     */
    public static Unit openRequestMode(ContextDelegate contextDelegate) {
        TransferModeNavigator.openMode$default(contextDelegate, TransferMode.REQUEST, false, null, 6, null);
        return Unit.INSTANCE;
    }

    /**
     * The activity and sdkContext are captured by every reference and lambda created here, so
     * callbacks fired later by any of the four groups act on those same two objects.
     */
    public static final void setupScreen(TypedNavGraphBuilder typedNavGraphBuilder, final FragmentActivity activity, final ContextDelegate sdkContext) {
        // Function references bound to the hosting activity
        final class FinishFromDialogs extends FunctionReference implements Function0 {
            /**
             * Binds the activity as receiver; arity 0 matches Function0, and the name and
             * signature strings describe FragmentActivity.finish.
             */
            public FinishFromDialogs(Object bound) {
                // The last argument is 0 for this member function of FragmentActivity, while the
                // references to ActivityNavigationKt and AntiFraudDialogs functions pass 1.
                super(0, bound, FragmentActivity.class, "finish", "finish()V", 0);
            }

            /**
             * Casts the stored receiver back to FragmentActivity; only the activity passed to
             * setupScreen is bound to it, so the cast holds.
             */
            public final void call() {
                ((FragmentActivity) receiver).finish();
            }

            @Override
            public Object invoke() {
                call();
                // Function0.invoke returns Object, so the void call is reported as Unit.INSTANCE.
                return Unit.INSTANCE;
            }
        }
        // Passed first to setupTransactionDialogs as its finish callback.
        Function0 function0 = new FinishFromDialogs(activity);
        final class OpenSubscriptionsFromDialogs extends FunctionReference implements Function0 {
            public OpenSubscriptionsFromDialogs(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "openSubscriptionsMiniApp", "openSubscriptionsMiniApp(Landroid/app/Activity;)V",
                        1);
            }

            public final void call() {
                // The receiver is cast to Activity, matching the Activity parameter in the
                // signature string; the bound FragmentActivity satisfies it.
                ActivityNavigationKt.openSubscriptionsMiniApp((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        Function0 openSubscriptions = new OpenSubscriptionsFromDialogs(activity);
        final class OpenPaymentDetailFromDialogs extends FunctionReference implements Function1 {
            public OpenPaymentDetailFromDialogs(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openPaymentDetail",
                        "openPaymentDetail(Landroidx/fragment/app/FragmentActivity;Luz/click/evo/data/remote/response/report/PaymentItem;)V",
                        1);
            }

            public final void call(PaymentItem item) {
                ActivityNavigationKt.openPaymentDetail((FragmentActivity) receiver, item);
            }

            @Override
            public Object invoke(Object value) {
                // A value that is not a PaymentItem fails this cast with ClassCastException; null
                // passes the cast and reaches openPaymentDetail.
                call((PaymentItem) value);
                return Unit.INSTANCE;
            }
        }
        Function1 openPaymentDetail = new OpenPaymentDetailFromDialogs(activity);
        final class AntiFraudFromDialogs extends FunctionReference implements Function0 {
            public AntiFraudFromDialogs(Object bound) {
                super(0, bound, AntiFraudDialogs.class, "showUserAntiFraudDialog",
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
        Function0 showAntiFraud = new AntiFraudFromDialogs(activity);
        // Argument order is finish, transfer-info handler, payment detail, anti-fraud dialog, info
        // text by transaction id, then subscriptions; the lambdas cast their untyped parameters
        // before calling the static helpers, and dismiss is forwarded untouched.
        TransactionDialogs.setupTransactionDialogs(typedNavGraphBuilder, function0, (info, dismiss) -> showTransferInfo(activity, (TransferEffect.TransferInfoData) info, (Function0) dismiss), openPaymentDetail, showAntiFraud, transactionId -> showInfoText(activity, (String) transactionId), openSubscriptions);
        // The routes group gets fresh reference objects rather than the ones built for the
        // dialogs, each bound to the same activity.
        final class FinishFromRoutes extends FunctionReference implements Function0 {
            public FinishFromRoutes(Object bound) {
                super(0, bound, FragmentActivity.class, "finish", "finish()V", 0);
            }

            public final void call() {
                ((FragmentActivity) receiver).finish();
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class LegacyTransferChatReference extends FunctionReference implements Function1 {
            public LegacyTransferChatReference(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "navigateLegacyTransferChat",
                        "navigateLegacyTransferChat(Landroid/app/Activity;J)V", 1);
            }

            @Override
            public Object invoke(Object value) {
                // Unboxes through Number, so any boxed numeric type works, e.g. an Integer 5
                // becomes 5L; a null value throws NullPointerException before any navigation.
                invoke(((Number) value).longValue());
                return Unit.INSTANCE;
            }

            /**
             * Typed overload that does the navigation; the Object overload above forwards here.
             */
            public final void invoke(long id) {
                ActivityNavigationKt.navigateLegacyTransferChat((Activity) receiver, id);
            }
        }
        final class OpenSubscriptionsFromRoutes extends FunctionReference implements Function0 {
            public OpenSubscriptionsFromRoutes(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "openSubscriptionsMiniApp", "openSubscriptionsMiniApp(Landroid/app/Activity;)V",
                        1);
            }

            public final void call() {
                ActivityNavigationKt.openSubscriptionsMiniApp((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class OpenDeepLinkFromRoutes extends FunctionReference implements Function1 {
            public OpenDeepLinkFromRoutes(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void call(String link) {
                ActivityNavigationKt.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object value) {
                call((String) value);
                return Unit.INSTANCE;
            }
        }
        final class OpenPaymentDetailFromRoutes extends FunctionReference implements Function1 {
            public OpenPaymentDetailFromRoutes(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openPaymentDetail",
                        "openPaymentDetail(Landroidx/fragment/app/FragmentActivity;Luz/click/evo/data/remote/response/report/PaymentItem;)V",
                        1);
            }

            public final void call(PaymentItem item) {
                ActivityNavigationKt.openPaymentDetail((FragmentActivity) receiver, item);
            }

            @Override
            public Object invoke(Object value) {
                call((PaymentItem) value);
                return Unit.INSTANCE;
            }
        }
        final class AntiFraudFromRoutes extends FunctionReference implements Function0 {
            public AntiFraudFromRoutes(Object bound) {
                super(0, bound, AntiFraudDialogs.class, "showUserAntiFraudDialog",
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
        final class ClearStackReference extends FunctionReference implements Function0 {
            public ClearStackReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "navigateToNavigatorWithClearStack",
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
        // Seven callbacks in order: finish, legacy chat by id, subscriptions, deep link, payment
        // detail, anti-fraud, and navigation with a cleared stack.
        TransferActions.setupRoutes(typedNavGraphBuilder, new FinishFromRoutes(activity), new LegacyTransferChatReference(activity), new OpenSubscriptionsFromRoutes(activity), new OpenDeepLinkFromRoutes(activity), new OpenPaymentDetailFromRoutes(activity), new AntiFraudFromRoutes(activity), new ClearStackReference(activity));
        final class TransferMessageReference extends FunctionReference implements Function1 {
            public TransferMessageReference(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openTransferMessage",
                        "openTransferMessage(Landroid/app/Activity;Luz/click/evo/screens/transfer/history/core/models/TransferMessageData;)V",
                        1);
            }

            public final void call(TransferMessageData data) {
                ActivityNavigationKt.openTransferMessage((Activity) receiver, data);
            }

            @Override
            public Object invoke(Object value) {
                call((TransferMessageData) value);
                return Unit.INSTANCE;
            }
        }
        final class BetweenMyCardReference extends FunctionReference implements Function1 {
            public BetweenMyCardReference(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "navigateToBetweenMyCard",
                        "navigateToBetweenMyCard(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
            }

            /**
             * Takes a boxed Long, so a null card id reaches navigateToBetweenMyCard, unlike the
             * references that unbox to long and fail on null.
             */
            public final void call(Long cardId) {
                ActivityNavigationKt.navigateToBetweenMyCard((Activity) receiver, cardId);
            }

            @Override
            public Object invoke(Object value) {
                call((Long) value);
                return Unit.INSTANCE;
            }
        }
        final class AppSettingsReference extends FunctionReference implements Function0 {
            public AppSettingsReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "openAppSettings", "openAppSettings(Landroid/content/Context;)V", 1);
            }

            public final void call() {
                // The receiver is cast to Context because openAppSettings takes a Context; the
                // bound FragmentActivity satisfies that.
                ActivityNavigationKt.openAppSettings((Context) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class ActivateWalletReference extends FunctionReference implements Function1 {
            public ActivateWalletReference(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openActivateWallet", "openActivateWallet(Landroid/app/Activity;J)V", 1);
            }

            @Override
            public Object invoke(Object value) {
                // Same unboxing as the legacy chat reference: a Long 42 becomes 42L, and null
                // throws NullPointerException.
                invoke(((Number) value).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(long id) {
                ActivityNavigationKt.openActivateWallet((Activity) receiver, id);
            }
        }
        final class OpenDeepLinkFromNavigation extends FunctionReference implements Function1 {
            public OpenDeepLinkFromNavigation(Object bound) {
                super(1, bound, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void call(String link) {
                ActivityNavigationKt.openDeepLink((Activity) receiver, link);
            }

            @Override
            public Object invoke(Object value) {
                call((String) value);
                return Unit.INSTANCE;
            }
        }
        final class ClickBoomReference extends FunctionReference implements Function0 {
            public ClickBoomReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "navigateToClickBoom", "navigateToClickBoom(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.navigateToClickBoom((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class IdentificationStatusReference extends FunctionReference implements Function0 {
            public IdentificationStatusReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "navigateToIdentificationStatusActivity",
                        "navigateToIdentificationStatusActivity(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.navigateToIdentificationStatusActivity((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class ShareWithFriendReference extends FunctionReference implements Function0 {
            public ShareWithFriendReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "transferShareWithFriend", "transferShareWithFriend(Landroid/app/Activity;)V",
                        1);
            }

            public final void call() {
                ActivityNavigationKt.transferShareWithFriend((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        final class PremiumReference extends FunctionReference implements Function0 {
            public PremiumReference(Object bound) {
                super(0, bound, ActivityNavigationKt.class, "openPremium", "openPremium(Landroid/app/Activity;)V", 1);
            }

            public final void call() {
                ActivityNavigationKt.openPremium((Activity) receiver);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // Sixteen callbacks that mix activity-bound references with lambdas; closeFlow and
        // openReport use the activity, while showDetails, handleTransferResult, openRequestMode,
        // openDebtMode and clearHost use sdkContext. Each lambda casts its Object parameter to the
        // expected type, so a wrong type fails with ClassCastException only when that callback
        // fires.
        TransferModeNavigator.setupNavigation(typedNavGraphBuilder, new TransferMessageReference(activity), new BetweenMyCardReference(activity), new AppSettingsReference(activity), new ActivateWalletReference(activity), () -> closeFlow(activity), details -> showDetails(sdkContext, (TransferCardData) details), data -> handleTransferResult(sdkContext, (TransferVisaCardData) data), target -> openReport(activity, (ReportTarget) target), new OpenDeepLinkFromNavigation(activity), new ClickBoomReference(activity), new IdentificationStatusReference(activity), new ShareWithFriendReference(activity), () -> openRequestMode(sdkContext), () -> openDebtMode(sdkContext), new PremiumReference(activity), () -> clearHost(sdkContext));
        final class FinishFromNotifications extends FunctionReference implements Function0 {
            public FinishFromNotifications(Object bound) {
                super(0, bound, FragmentActivity.class, "finish", "finish()V", 0);
            }

            public final void call() {
                ((FragmentActivity) receiver).finish();
            }

            @Override
            public Object invoke() {
                call();
                return Unit.INSTANCE;
            }
        }
        // The seven string parameters keep their positions when forwarded to showTransferMessage,
        // which reorders them for the dialog; the activity is used here only by the finish
        // reference.
        TransferNotifier.setupNotifications(typedNavGraphBuilder,
                (searchText, number, bankName, subtitlePrefix, subtitleSuffix, ownerName, amount) -> showTransferMessage(sdkContext, (String) searchText, (String) number,
                (String) bankName, (String) subtitlePrefix, (String) subtitleSuffix, (String) ownerName, (String) amount), new FinishFromNotifications(activity));
    }

    /**
     * Forwards title, subtitle, amount and date from the card data to showCardDetails, leaving the
     * rest to the $default variant.
     */
    public static Unit showDetails(ContextDelegate contextDelegate, TransferCardData details) {
        TransferActions.showCardDetails(contextDelegate, details.getTitle(), details.getSubtitle(), details.getAmount(), details.getDate(), null, 16, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens the offer wallet through DeepLinkNavigator.INSTANCE with the transaction id and false,
     * with other parameters at their defaults.
     */
    public static Unit showInfoText(FragmentActivity activity, String transactionId) {
        DeepLinkNavigator.openOfferWalletWithDefaults(DeepLinkNavigator.INSTANCE, activity, transactionId, false, 4, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens the create-wallet screen with false; it does not itself call finish on the activity.
     */
    public static Unit closeFlow(FragmentActivity activity) {
        ActivityNavigationKt.openCreateWallet(activity, false);
        return Unit.INSTANCE;
    }

    public static Unit openDebtMode(ContextDelegate contextDelegate) {
        TransferModeNavigator.openMode$default(contextDelegate, TransferMode.DEBT, false, null, 6, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens the transfer message screen with the chat from the report target, then its message
     * title and text, in that order.
     */
    public static Unit openReport(FragmentActivity activity, ReportTarget it) {
        ActivityNavigationKt.openTransferMessageWithChat(activity, it.getChat(), it.getMessageTitle(), it.getMessageText());
        return Unit.INSTANCE;
    }

    /**
     * Copies nine fields of the info data into showTransferResultDialog in a fixed order, status
     * first and sender last, and passes dismiss on so the dialog side decides when to call it.
     */
    public static Unit showTransferInfo(FragmentActivity activity, TransferEffect.TransferInfoData it, Function0 dismiss) {
        ActivityNavigationKt.showTransferResultDialog(activity, it.getStatus(), it.getTitle(), it.getAmount(), it.getId(), it.getTimestamp(), it.getReference(), it.getRecipient(), it.getComment(), it.getSender(), dismiss);
        return Unit.INSTANCE;
    }

    /**
     * Joins subtitlePrefix and subtitleSuffix with one space, so "Card" and "1234" give "Card
     * 1234", and moves ownerName to the front to match the dialog's parameter order also used in
     * handleTransferResult.
     */
    public static Unit showTransferMessage(ContextDelegate contextDelegate, String searchText, String number, String bankName, String subtitlePrefix, String subtitleSuffix, String ownerName, String amount) {
        TransactionDialogs.showTransactionDialog$default(contextDelegate, ownerName, searchText, number, bankName, subtitlePrefix + " " + subtitleSuffix, amount, null, 64, null);
        return Unit.INSTANCE;
    }
}
