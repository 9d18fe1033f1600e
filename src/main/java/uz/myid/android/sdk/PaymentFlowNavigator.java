/*
 * Registers the screens of a payment navigation graph and supplies the callbacks each screen
 * fires, plus the static handlers those callbacks run. configureNavigation is the entry point. It
 * receives a graph builder, the hosting FragmentActivity and a ContextDelegate, and registers
 * seven screens, from the card list to payment confirmation. Each callback holds one of two
 * receivers. Callbacks holding the activity start other activities, show dialogs or finish it.
 * Callbacks holding the ContextDelegate pop or push destinations inside the graph. Handlers return
 * Unit so Kotlin function types can use them as bodies, and most forward to ActivityNavigationKt
 * with the activity as context.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uz.click.evo.data.local.entity.ServiceMerchant;
import uz.click.evo.screens.multi.payments.details.MultiPaymentsNavigation;
import uz.click.evo.ui.autopayments.AutoPaymentsActivity;
import uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog;
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;
import uz.click.evo.ui.pay.PayActivity;
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity;

/**
 * Holds only static methods and static nested classes, and being abstract it is never
 * instantiated. Every piece of state a callback needs lives in the activity or navigator it
 * captured when configureNavigation built it, so nothing is shared between calls.
 */
public abstract class PaymentFlowNavigator {
    /**
     * Opens the identification status screen from the card details screen.
     * onOpenIdentificationFromConfirmation and onOpenIdentificationFromMyCards run the same body,
     * so each screen has its own entry point while all three behave alike today.
     */
    public static Unit onOpenIdentificationFromCardDetails(FragmentActivity activity) {
        ActivityNavigationKt.openIdentificationStatus(activity);
        return Unit.INSTANCE;
    }

    /**
     * Entry point that AutoPaymentConfirmAction invokes. It adds nothing to openAutoPayments, so
     * changing openAutoPayments changes what the confirmation screen does.
     */
    public static final void openAutoPaymentScreenFromPaymentConfirmation(final FragmentActivity activity, final boolean b) {
        PaymentFlowNavigator.openAutoPayments(activity, b);
    }

    /**
     * Entry point that NotificationConfirmAction invokes. It forwards unchanged to
     * openNotificationSettings, which finishes the current activity.
     */
    public static final void openNotificationSettingsFromPaymentConfirmation(final FragmentActivity activity) {
        PaymentFlowNavigator.openNotificationSettings(activity);
    }

    /**
     * Entry point that OrderCardSuccessAction invokes. The dialog it shows leads home only when
     * the user confirms it.
     */
    public static final void showOrderCardSuccessDialog(final FragmentActivity activity) {
        showSuccessAlert(activity);
    }

    /**
     * Chooses between two exits. When b is true it shows a top toast with autoPaymentMessage,
     * refreshes the widget, opens home and returns early, so no intent is built. When b is false
     * it opens AutoPaymentsActivity and finishes the current activity. For example, a confirmation
     * callback passing true never reaches the AutoPaymentsActivity intent.
     */
    public static final void openAutoPayments(final FragmentActivity activity, final boolean b) {
        if (b) {
            ContextColors.toastTopGravity(activity, activity.getString(StringRes.autoPaymentMessage));
            ActivityNavigationKt.refreshWidgetAndOpenHome(activity);
            return;
        }
        final Intent intent = new Intent(activity, AutoPaymentsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        // The new activity is started before finish so the current one is still a live context
        // when startActivity runs. Finishing afterwards keeps back from returning to this screen.
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same start-then-finish pattern as openAutoPayments, without the toast branch. The
     * notification settings screen always opens and the caller always closes.
     */
    public static final void openNotificationSettings(final FragmentActivity activity) {
        final Intent intent = new Intent(activity, NotificationSettingsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Every screen function takes its callbacks positionally. Many share the same Kotlin function
     * type, such as several Function0 values in a row, so swapping two arguments still compiles
     * but silently rewires buttons. Keep the order in step with each screen function's parameter
     * list. The activity is used for cross-activity moves and the navigator for in-graph moves.
     */
    public static final void configureNavigation(final NavigationGraphBuilder receiver, final FragmentActivity activity, final ContextDelegate navigator) {
        // The my-cards screen gets a back action, a card-info action taking a long id, and a
        // pick-card-type action. Its last two lambdas open the card list with false and the
        // identification status screen.
        MyCardsNavigation.myCardsScreen(
                receiver,
                new MyCardsBackAction(activity),
                new MyCardInfoAction(activity),
                new PickCardTypeAction(activity),
                () -> onOpenCards(activity),
                () -> onOpenIdentificationFromMyCards(activity));
        // The card details screen wires eighteen callbacks. Two of them finish the activity around
        // a navigation: onOpenPickCardTypeAndFinish, and ClearStackAction through
        // openMainAndFinish. The history lambda passes a null account, whereas
        // TransferHistoryByAccountAction passes the given one.
        CardDetailsNavigation.cardDetailsScreen(
                receiver,
                new CardDetailsBackAction(activity),
                new MyQrCodeAction(activity),
                new CardInfoBarcodeAction(activity),
                new BetweenMyCardAction(activity),
                new PayServicesAction(activity),
                new TransferHistoryByAccountAction(activity),
                new ReportsByAccountAction(activity),
                new ActivateWalletAction(activity),
                new WalletTariffsAction(activity),
                () -> onOpenIdentificationFromCardDetails(activity),
                new AntiFraudAction(activity),
                new CardTokenizationAction(activity),
                () -> onOpenPickCardTypeAndFinish(activity),
                new ClearStackAction(activity),
                new CharityServiceAction(activity),
                () -> onOpenAllTransferHistory(activity),
                new DeepLinkAction(activity));
        // These callbacks are built into locals before clickPassScreen is called. Each
        // configureNavigation call creates fresh instances, so nothing is reused across
        // activities.
        final OnBackAction onBackAction = new OnBackAction(activity);
        // This is the only callback here built with the navigator rather than the activity. It
        // pushes the about destination inside the graph instead of starting an activity.
        final ClickPassAboutAction clickPassAboutAction = new ClickPassAboutAction(navigator);
        final AddLoyaltyCardAction addLoyaltyCardAction = new AddLoyaltyCardAction(activity);
        final FinishAction finishAction = new FinishAction(activity);
        final AntiFraudDialogAction antiFraudDialogAction = new AntiFraudDialogAction(activity);
        final ClickPassStatusAction clickPassStatusAction = new ClickPassStatusAction(activity);
        // The loyalty lambdas invert their boolean before forwarding. onOpenLoyaltyCardInfo passes
        // !checked and onOpenLoyaltyCards passes !enabled, so a screen reporting true opens the
        // target with false.
        ClickPassNavigation.clickPassScreen(
                receiver,
                onBackAction,
                clickPassAboutAction,
                finishAction,
                addLoyaltyCardAction,
                (item, checked) -> onOpenLoyaltyCardInfo(activity, item, checked),
                enabled -> onOpenLoyaltyCards(activity, enabled),
                url -> onOpenWebUrl(activity, url),
                antiFraudDialogAction,
                clickPassStatusAction);
        // Back from the about screen pops the graph through the navigator and ignores whether
        // anything was popped. It never finishes the activity, unlike onBackPressed.
        ClickPassAboutNavigation.clickPassAboutScreen(receiver, new PopBackStackAction(navigator));
        // Back here leaves through the activity with navigateBack. Confirm pushes the confirmation
        // destination through the navigator, carrying the string the screen supplies.
        MultiPaymentsNavigation.addMultiPaymentsScreen(receiver, new NavigateBackAction(activity), new MultiPaymentsConfirmAction(navigator));
        // The last lambda finishes the activity and then opens the next screen. Popping back goes
        // through the navigator, while the finish action closes the whole activity.
        MultiPaymentsConfirmNavigation.multiPaymentsConfirmScreen(
                receiver,
                new ConfirmPopBackStackAction(navigator),
                new FinishActivityAction(activity),
                new AntiFraudCheckAction(activity),
                () -> onFinishAndOpenNext(activity));
        // The span and caret helpers are new, stateless-looking instances handed to the
        // confirmation screen. They are created per configureNavigation call.
        final AntiFraudPromptAction antiFraudPromptAction = new AntiFraudPromptAction(activity);
        final SpanDataImpl spanDataImpl = new SpanDataImpl();
        final CaretStringHelper caretStringHelper = new CaretStringHelper();
        final MainThenReportsAction mainThenReportsAction = new MainThenReportsAction(activity);
        final MainClearAllAction mainClearAllAction = new MainClearAllAction(activity);
        final WalletActivateAction walletActivateAction = new WalletActivateAction(activity);
        // Bundles eighteen more confirmation callbacks into one object because the screen takes
        // them as a group. Both pay lambdas accept a Bundle that may be null. onOpenPay ignores a
        // null bundle, while onOpenPayClearTop navigates back instead.
        final PaymentConfirmationLegacyCallbacks paymentConfirmationLegacyCallbacks = new PaymentConfirmationLegacyCallbacks(
                args -> onOpenPay(activity, args),
                args -> onOpenPayClearTop(activity, args),
                new IndoorReturnAction(activity),
                new AutoPaymentConfirmAction(activity),
                new NotificationConfirmAction(activity),
                new OrderCardSuccessAction(activity),
                new FiscalReceiptAction(activity),
                new MainReportDetailsAction(activity),
                url -> onOpenSubscription(activity, url),
                (merchant, id) -> onPayByScheduleMerchant(activity, merchant, id),
                id -> onOpenDetailsById(activity, id),
                (id, paymentId) -> onOpenReportDetailsWithPayment(activity, id, paymentId),
                () -> onOpenNoticeHome(activity),
                new TransportTicketAction(activity),
                new MainWebTicketAction(activity),
                new ToastTopGravityAction(activity),
                url -> onOpenLink(activity, url),
                window -> onConfigureWindow(activity, window));
        // Back here tries the graph first and finishes the activity only when nothing could be
        // popped. The three lambdas with three parameters receive untyped values and cast them. A
        // wrong type throws ClassCastException. A null type or id is unboxed into the int or long
        // parameters of onOpenServiceWithParams, onOpenPaymentWithExtra and
        // onOpenTransferWithParams and throws NullPointerException, except the id of
        // onOpenServiceWithParams, which stays a boxed Long.
        PaymentConfirmationNavigation.paymentConfirmationScreen(
                receiver,
                () -> onBackPressed(navigator, activity),
                () -> onShowConfirmationToast(activity),
                antiFraudPromptAction,
                () -> createPickCardTypeIntent(activity),
                mainThenReportsAction,
                mainClearAllAction,
                () -> onOpenIdentificationFromConfirmation(activity),
                () -> onOpenCreateWallet(activity),
                () -> onOpenFromDeepLinkNavigator(activity),
                spanDataImpl,
                caretStringHelper,
                (service, type, id) -> onOpenServiceWithParams(activity, (String) service, (Integer) type, (Long) id),
                (service, id, extra) -> onOpenPaymentWithExtra(activity, (String) service, (Long) id, (PaymentExtra) extra),
                (first, second, id) -> onOpenTransferWithParams(activity, (String) first, (String) second, (Long) id),
                walletActivateAction,
                paymentConfirmationLegacyCallbacks);
    }

    /**
     * Shows a SuccessAlertDialog tagged with its class name, then attaches the listener.
     * Cancelling does nothing and leaves the user on the current screen. Confirming dismisses the
     * dialog and then refreshes the widget and opens home.
     */
    public static final void showSuccessAlert(final FragmentActivity activity) {
        final SuccessAlertDialog successAlertDialog = new SuccessAlertDialog();
        successAlertDialog.show(activity.getSupportFragmentManager(), SuccessAlertDialog.class.getName());
        // The listener is set right after show. DialogFragment.show only commits a transaction, so
        // the dialog cannot report a result before this line runs.
        successAlertDialog.setListener(new ResultCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess() {
                successAlertDialog.dismiss();
                ActivityNavigationKt.refreshWidgetAndOpenHome(activity);
            }
        });
    }

    /**
     * id is a boxed Long and is passed through as given, so a null id reaches openDetailsById
     * unchanged.
     */
    public static Unit onOpenDetailsById(final FragmentActivity activity, final Long id) {
        ActivityNavigationKt.openDetailsById(activity, id);
        return Unit.INSTANCE;
    }

    /**
     * id is a primitive long, so the calling lambda has already unboxed it. A null id fails in
     * configureNavigation before this method runs.
     */
    public static Unit onOpenPaymentWithExtra(final FragmentActivity activity, final String service, final long id, final PaymentExtra extra) {
        ActivityNavigationKt.openPaymentWithExtra(activity, service, id, extra);
        return Unit.INSTANCE;
    }

    public static Unit onOpenAllTransferHistory(final FragmentActivity activity) {
        // Passes null as the account where TransferHistoryByAccountAction passes a specific Long.
        // The same history screen therefore opens without an account filter value.
        ActivityNavigationKt.openTransferHistoryFor(activity, null);
        return Unit.INSTANCE;
    }

    public static Unit onOpenLink(final FragmentActivity activity, final String url) {
        // Calls the Kotlin default-arguments bridge of openLink with the same mask as
        // onOpenSubscription. Parameters the mask marks take their declared defaults rather than
        // the explicit values.
        DeepLinkNavigator.openLink$default(DeepLinkNavigator.INSTANCE, activity, url, false, false, null, 28, null);
        return Unit.INSTANCE;
    }

    /**
     * A non-null bundle opens the pay screen with clear-top behaviour. A null bundle does not open
     * pay and navigates back instead. For example, a confirmation screen that has no pay arguments
     * returns the user to the previous screen.
     */
    public static Unit onOpenPayClearTop(final FragmentActivity activity, final Bundle bundle) {
        if (bundle != null) {
            ActivityNavigationKt.openPayClearTop(activity, bundle);
        } else {
            ActivityNavigationKt.navigateBack(activity);
        }
        return Unit.INSTANCE;
    }

    public static Unit onPayByScheduleMerchant(final FragmentActivity activity, final ServiceMerchant serviceMerchant, final long n) {
        // Builds the pay intent from the merchant's card types, id, image, version and boxed
        // apiVersion with AutoPayType.BY_SCHEDULE, passing n boxed as a Long. A null merchant
        // throws at getCardTypes before anything starts. The current activity is not finished, so
        // back returns here.
        activity.startActivity(PayActivity.Companion.createIntent$default(PayActivity.Companion, activity, AutoPayType.BY_SCHEDULE, serviceMerchant.getCardTypes(), serviceMerchant.getId(), serviceMerchant.getImage(), serviceMerchant.getVersion(), Integer.valueOf(serviceMerchant.getApiVersion()), false, true, Long.valueOf(n), 128, null));
        return Unit.INSTANCE;
    }

    /**
     * Opens the notice home screen; the current activity stays on the stack.
     */
    public static Unit onOpenNoticeHome(final FragmentActivity activity) {
        ActivityNavigationKt.openNoticeHome(activity);
        return Unit.INSTANCE;
    }

    public static Unit onOpenSubscription(final FragmentActivity activity, final String url) {
        // A null url falls back to a built-in web view address, and any non-null url, even an
        // empty one, is used as given. Both cases go through the same openLink bridge call as
        // onOpenLink.
        DeepLinkNavigator.openLink$default(DeepLinkNavigator.INSTANCE, activity,
                url == null
                ? "https://portal.example/app/webView?url=https%3A%2F%2Fsubscription.example%2F&auth=true&hide_cross=true"
                : url, false, false, null, 28, null);
        return Unit.INSTANCE;
    }

    /**
     * Same body as the other two identification handlers; kept separate as the confirmation
     * screen's entry point.
     */
    public static Unit onOpenIdentificationFromConfirmation(final FragmentActivity activity) {
        ActivityNavigationKt.openIdentificationStatus(activity);
        return Unit.INSTANCE;
    }

    /**
     * Creates a new WindowConfigurator for each call. A null window is replaced by the activity's
     * own window, so a caller without a window of its own still gets the activity configured.
     */
    public static Unit onConfigureWindow(final FragmentActivity activity, Window window) {
        final WindowConfigurator windowConfigurator = new WindowConfigurator(activity);
        if (window == null) {
            window = activity.getWindow();
        }
        windowConfigurator.apply(window);
        return Unit.INSTANCE;
    }

    // Finishes the activity when there is nothing left to pop.
    public static Unit onBackPressed(final ContextDelegate navigator, final FragmentActivity activity) {
        // The boolean from popBackStack picks the branch. PopBackStackAction and
        // ConfirmPopBackStackAction call the same method and drop its result, so this handler is
        // the only back path that finishes the activity.
        if (!navigator.popBackStack()) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public static Unit onOpenCreateWallet(final FragmentActivity activity) {
        // Always passes false, so every caller in this file opens wallet creation the same way.
        ActivityNavigationKt.openCreateWallet(activity, false);
        return Unit.INSTANCE;
    }

    /**
     * type arrives unboxed from the confirmation lambda, while id stays a Long. A null id is
     * therefore accepted and forwarded.
     */
    public static Unit onOpenServiceWithParams(final FragmentActivity activity, final String service, final int type, final Long id) {
        ActivityNavigationKt.openServiceWithParams(activity, service, type, id);
        return Unit.INSTANCE;
    }

    public static Intent createPickCardTypeIntent(final FragmentActivity activity) {
        // Returns the Intent without starting it, leaving when and how to launch it to the
        // confirmation screen. It always passes an empty string and true.
        return PickCardTypeActivity.Companion.createIntent(activity, "", true);
    }

    public static Unit onOpenLoyaltyCards(final FragmentActivity activity, final boolean enabled) {
        // Forwards the negation of enabled. Callers must pass the screen's own flag here, not a
        // pre-inverted one, or the result flips twice.
        ActivityNavigationKt.openLoyaltyCards(activity, !enabled);
        return Unit.INSTANCE;
    }

    public static Unit onOpenWebUrl(final FragmentActivity activity, final String url) {
        // Opens url with openWebUrl. DeepLinkAction calls the same function, so links from card
        // details and from the pass screen open alike.
        ActivityNavigationKt.openWebUrl(activity, url);
        return Unit.INSTANCE;
    }

    public static Unit onOpenReportDetailsWithPayment(final FragmentActivity activity, final long n, final Long n2) {
        // n is a primitive report id and n2 a nullable payment id. Only the second may be null
        // when forwarded.
        ActivityNavigationKt.openReportDetailsWithPayment(activity, n, n2);
        return Unit.INSTANCE;
    }

    public static Unit onFinishAndOpenNext(final FragmentActivity activity) {
        // finish only schedules the activity's teardown, so it is still a usable context when
        // openNextScreen starts the next screen right after. onOpenPickCardTypeAndFinish uses the
        // opposite order with the same effect.
        activity.finish();
        ActivityNavigationKt.openNextScreen(activity);
        return Unit.INSTANCE;
    }

    public static Unit onOpenFromDeepLinkNavigator(final FragmentActivity activity) {
        // Hands the activity to the DeepLinkNavigator singleton, which decides what to open.
        DeepLinkNavigator.INSTANCE.open(activity);
        return Unit.INSTANCE;
    }

    public static Unit onOpenIdentificationFromMyCards(final FragmentActivity activity) {
        // Third identification entry point, used by the my-cards screen.
        ActivityNavigationKt.openIdentificationStatus(activity);
        return Unit.INSTANCE;
    }

    public static Unit onShowConfirmationToast(final FragmentActivity activity) {
        // Shows a normal toast with confirmationMessage. openAutoPayments uses the top-gravity
        // toast instead.
        ContextColors.showToast(activity, activity.getString(StringRes.confirmationMessage));
        return Unit.INSTANCE;
    }

    public static Unit onOpenLoyaltyCardInfo(final FragmentActivity activity, final LoyaltyCardItem item, final boolean b) {
        // Passes the item's id and the negation of b. A null item throws at getId before any
        // navigation.
        ActivityNavigationKt.openLoyaltyCardInfo(activity, item.getId(), !b);
        return Unit.INSTANCE;
    }

    public static Unit onOpenTransferWithParams(final FragmentActivity activity, final String first, final String second, final long id) {
        // id is unboxed by the calling lambda, while first and second are passed as given, nulls
        // included.
        ActivityNavigationKt.openTransferWithParams(activity, first, second, id);
        return Unit.INSTANCE;
    }

    public static Unit onOpenPay(final FragmentActivity activity, final Bundle bundle) {
        // A null bundle is ignored silently here, with no back navigation. This differs from
        // onOpenPayClearTop, so the two pay callbacks handle missing arguments differently.
        if (bundle != null) {
            ActivityNavigationKt.openPay(activity, bundle);
        }
        return Unit.INSTANCE;
    }

    public static Unit onOpenPickCardTypeAndFinish(final FragmentActivity activity) {
        // Opens the card type picker and then finishes, so back from the picker skips this screen.
        ActivityNavigationKt.openPickCardType(activity);
        activity.finish();
        return Unit.INSTANCE;
    }

    public static Unit onOpenCards(final FragmentActivity activity) {
        // Opens the card list with false, keeping the current activity.
        ActivityNavigationKt.openCards(activity, false);
        return Unit.INSTANCE;
    }

    /**
     * A Function0 that runs navigateBack on the activity it was built with. Like every nested
     * class here, the constructor passes the receiver and descriptive strings to its superclass,
     * and invokeAction reads the receiver back through this.receiver and casts it.
     */
    static final class MyCardsBackAction extends bza implements Function0 {
        public MyCardsBackAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        /**
         * Kotlin's Function0.invoke returns Object, so the action runs and then returns
         * Unit.INSTANCE to stand for "no value".
         */
        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.navigateBack((Activity) this.receiver);
        }
    }

    /**
     * Function1 taking a card id. The untyped argument is cast to Number and read with longValue,
     * so any boxed numeric type works, but null throws. The id then goes to openServiceDetails.
     */
    static final class MyCardInfoAction extends bza implements Function1 {
        public MyCardInfoAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToMyCardInfoActivity", "navigateToMyCardInfoActivity(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openServiceDetails((Activity) this.receiver, j);
        }
    }

    /**
     * Opens the card type picker without finishing, unlike onOpenPickCardTypeAndFinish, so back
     * returns to the card list.
     */
    static final class PickCardTypeAction extends bza implements Function0 {
        public PickCardTypeAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateToPickCardTypeActivity", "navigateToPickCardTypeActivity(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.openPickCardType((Activity) this.receiver);
        }
    }

    /**
     * Back action for the card details screen, with the same navigateBack behaviour as
     * MyCardsBackAction, OnBackAction and NavigateBackAction.
     */
    static final class CardDetailsBackAction extends bza implements Function0 {
        public CardDetailsBackAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.navigateBack((Activity) this.receiver);
        }
    }

    /**
     * Unboxes a numeric id the same way as MyCardInfoAction and opens the QR code screen for it.
     */
    static final class MyQrCodeAction extends bza implements Function1 {
        public MyQrCodeAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToMyQrCode", "navigateToMyQrCode(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openMyQrCode((Activity) this.receiver, j);
        }
    }

    /**
     * Casts its argument to BarcodeQrResult without unboxing, so a null result is forwarded to
     * showDialogAndFinish as is.
     */
    static final class CardInfoBarcodeAction extends bza implements Function1 {
        public CardInfoBarcodeAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "openCardInfoBarcode", "openCardInfoBarcode(Landroid/app/Activity;Luz/click/evo/data/remote/response/payment/qrcode/QrCodeElement;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((BarcodeQrResult) obj);
            return Unit.INSTANCE;
        }

        public final void accept(BarcodeQrResult barcodeQrResult) {
            ActivityNavigationKt.showDialogAndFinish((Activity) this.receiver, barcodeQrResult);
        }
    }

    /**
     * Casts to Long rather than unboxing, so a null id is allowed and forwarded to
     * openBetweenCardTransfer.
     */
    static final class BetweenMyCardAction extends bza implements Function1 {
        public BetweenMyCardAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToBetweenMyCard", "navigateToBetweenMyCard(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((Long) obj);
            return Unit.INSTANCE;
        }

        public final void accept(Long l) {
            ActivityNavigationKt.openBetweenCardTransfer((Activity) this.receiver, l);
        }
    }

    /**
     * Unboxes a numeric id and opens the service with openServiceById. A null argument throws
     * NullPointerException.
     */
    static final class PayServicesAction extends bza implements Function1 {
        public PayServicesAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToPayServices", "navigateToPayServices(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openServiceById((Activity) this.receiver, j);
        }
    }

    /**
     * Keeps the id as a nullable Long. The all-history lambda calls the same
     * openTransferHistoryFor with null.
     */
    static final class TransferHistoryByAccountAction extends bza implements Function1 {
        public TransferHistoryByAccountAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToTransferHistoryByAccount", "navigateToTransferHistoryByAccount(Landroid/app/Activity;Ljava/lang/Long;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((Long) obj);
            return Unit.INSTANCE;
        }

        public final void accept(Long l) {
            ActivityNavigationKt.openTransferHistoryFor((Activity) this.receiver, l);
        }
    }

    /**
     * Unboxes a numeric id and opens reports through openReportsById.
     */
    static final class ReportsByAccountAction extends bza implements Function1 {
        public ReportsByAccountAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToReportsByAccount", "navigateToReportsByAccount(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openReportsById((Activity) this.receiver, j);
        }
    }

    /**
     * Unboxes a numeric id and opens wallet activation. WalletActivateAction does the same for the
     * confirmation screen.
     */
    static final class ActivateWalletAction extends bza implements Function1 {
        public ActivateWalletAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "openActivateWallet", "openActivateWallet(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openActivateWallet((Activity) this.receiver, j);
        }
    }

    /**
     * Opens the wallet tariff information screen and keeps the current activity.
     */
    static final class WalletTariffsAction extends bza implements Function0 {
        public WalletTariffsAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateWalletTariffs", "navigateWalletTariffs(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.openWalletTariffInfo((Activity) this.receiver);
        }
    }

    /**
     * Shows the anti-fraud dialog on the activity. AntiFraudDialogAction, AntiFraudCheckAction and
     * AntiFraudPromptAction run the same call for other screens.
     */
    static final class AntiFraudAction extends bza implements Function0 {
        public AntiFraudAction(Object obj) {
            super(0, obj, AntiFraudDialogs.class, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AntiFraudDialogs.showAntiFraudDialogFromActivity((FragmentActivity) this.receiver);
        }
    }

    /**
     * Function3 that casts its three arguments to String and forwards them to openAddCard in
     * order. Nulls pass through, and the argument order must match what the screen sends.
     */
    static final class CardTokenizationAction extends bza implements Function3 {
        public CardTokenizationAction(Object obj) {
            super(3, obj, ActivityNavigationKt.class, "navigateToCardTokenization", "navigateToCardTokenization(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function3
        public Object invoke(Object obj, Object obj2, Object obj3) {
            invoke((String) obj, (String) obj2, (String) obj3);
            return Unit.INSTANCE;
        }

        public final void invoke(String str, String str2, String str3) {
            ActivityNavigationKt.openAddCard((Activity) this.receiver, str, str2, str3);
        }
    }

    /**
     * Calls openMainAndFinish, which opens the main screen and closes the current activity.
     */
    static final class ClearStackAction extends bza implements Function0 {
        public ClearStackAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateToNavigatorWithClearStack", "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.openMainAndFinish((Activity) this.receiver);
        }
    }

    /**
     * Unboxes a numeric id and opens the service through openServiceWithType.
     */
    static final class CharityServiceAction extends bza implements Function1 {
        public CharityServiceAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToCharityService", "navigateToCharityService(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openServiceWithType((Activity) this.receiver, j);
        }
    }

    /**
     * Casts the argument to String and opens it with openWebUrl. A null string is forwarded.
     */
    static final class DeepLinkAction extends bza implements Function1 {
        public DeepLinkAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }

        public final void accept(String str) {
            ActivityNavigationKt.openWebUrl((Activity) this.receiver, str);
        }
    }

    /**
     * Back action for the pass screen; calls navigateBack on the activity.
     */
    static final class OnBackAction extends bza implements Function0 {
        public OnBackAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.navigateBack((Activity) this.receiver);
        }
    }

    /**
     * Extends FunctionReferenceBase rather than bza and holds the ContextDelegate. Invoking it
     * calls the about-screen navigation bridge with null and a mask, so the in-graph about
     * destination is pushed with its default options.
     */
    static final class ClickPassAboutAction extends FunctionReferenceBase implements Function0 {
        public ClickPassAboutAction(Object obj) {
            super(0, obj, ClickPassAboutNavigation.class, "navigateToClickPassAbout", "navigateToClickPassAbout(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ClickPassAboutNavigation.navigateToClickPassAbout$default((ContextDelegate) this.receiver, null, 1, null);
        }
    }

    /**
     * Casts the receiver to Context rather than Activity, since openPickLoyaltyCardType takes a
     * Context.
     */
    static final class AddLoyaltyCardAction extends bza implements Function0 {
        public AddLoyaltyCardAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateToAddLoyaltyCard", "navigateToAddLoyaltyCard(Landroid/content/Context;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.openPickLoyaltyCardType((Context) this.receiver);
        }
    }

    /**
     * Calls finish on the activity and nothing else. FinishActivityAction does the same for the
     * multi-payments confirmation screen.
     */
    static final class FinishAction extends bza implements Function0 {
        public FinishAction(Object obj) {
            super(0, obj, FragmentActivity.class, "finish", "finish()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ((FragmentActivity) this.receiver).finish();
        }
    }

    /**
     * Shows the anti-fraud dialog for the pass screen.
     */
    static final class AntiFraudDialogAction extends bza implements Function0 {
        public AntiFraudDialogAction(Object obj) {
            super(0, obj, AntiFraudDialogs.class, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AntiFraudDialogs.showAntiFraudDialogFromActivity((FragmentActivity) this.receiver);
        }
    }

    /**
     * Casts its argument to ClickPassEvent and shows the payment status dialog on the activity. A
     * null event is forwarded.
     */
    static final class ClickPassStatusAction extends bza implements Function1 {
        public ClickPassStatusAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "showClickPassPaymentStatus", "showClickPassPaymentStatus(Landroidx/fragment/app/FragmentActivity;Luz/click/evo/data/fcm/model/ClickPassData;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((ClickPassEvent) obj);
            return Unit.INSTANCE;
        }

        public final void accept(ClickPassEvent clickPassEvent) {
            ActivityNavigationKt.showPaymentStatusDialog((FragmentActivity) this.receiver, clickPassEvent);
        }
    }

    /**
     * Pops the graph's back stack through the ContextDelegate and discards the returned boolean.
     * When nothing can be popped it does nothing, and the activity stays open.
     */
    static final class PopBackStackAction extends FunctionReferenceBase implements Function0 {
        public PopBackStackAction(Object obj) {
            super(0, obj, ContextDelegate.class, "popBackStack", "popBackStack()Z", 8);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ((ContextDelegate) this.receiver).popBackStack();
        }
    }

    /**
     * Back action for the multi-payments screen; calls navigateBack on the activity.
     */
    static final class NavigateBackAction extends bza implements Function0 {
        public NavigateBackAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.navigateBack((Activity) this.receiver);
        }
    }

    /**
     * Casts its argument to String and pushes the multi-payments confirmation destination through
     * the ContextDelegate, using the bridge's defaults for the remaining parameter.
     */
    static final class MultiPaymentsConfirmAction extends FunctionReferenceBase implements Function1 {
        public MultiPaymentsConfirmAction(Object obj) {
            super(1, obj, MultiPaymentsConfirmNavigation.class, "navigateToMultiPaymentsConfirm", "navigateToMultiPaymentsConfirm(Landroidx/navigation/NavController;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }

        public final void accept(String str) {
            MultiPaymentsConfirmNavigation.navigateToMultiPaymentsConfirm$default((ContextDelegate) this.receiver, str, null, 2, null);
        }
    }

    /**
     * Same pop-and-ignore behaviour as PopBackStackAction, used as back on the multi-payments
     * confirmation screen.
     */
    static final class ConfirmPopBackStackAction extends FunctionReferenceBase implements Function0 {
        public ConfirmPopBackStackAction(Object obj) {
            super(0, obj, ContextDelegate.class, "popBackStack", "popBackStack()Z", 8);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ((ContextDelegate) this.receiver).popBackStack();
        }
    }

    /**
     * Finishes the activity from the multi-payments confirmation screen.
     */
    static final class FinishActivityAction extends bza implements Function0 {
        public FinishActivityAction(Object obj) {
            super(0, obj, FragmentActivity.class, "finish", "finish()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ((FragmentActivity) this.receiver).finish();
        }
    }

    /**
     * Shows the anti-fraud dialog for the multi-payments confirmation screen.
     */
    static final class AntiFraudCheckAction extends bza implements Function0 {
        public AntiFraudCheckAction(Object obj) {
            super(0, obj, AntiFraudDialogs.class, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AntiFraudDialogs.showAntiFraudDialogFromActivity((FragmentActivity) this.receiver);
        }
    }

    /**
     * Shows the anti-fraud dialog for the payment confirmation screen.
     */
    static final class AntiFraudPromptAction extends bza implements Function0 {
        public AntiFraudPromptAction(Object obj) {
            super(0, obj, AntiFraudDialogs.class, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AntiFraudDialogs.showAntiFraudDialogFromActivity((FragmentActivity) this.receiver);
        }
    }

    /**
     * Delegates to navigateToMainThenReports on the activity.
     */
    static final class MainThenReportsAction extends bza implements Function0 {
        public MainThenReportsAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateToMainThenReports", "navigateToMainThenReports(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.navigateToMainThenReports((Activity) this.receiver);
        }
    }

    /**
     * Calls refreshWidgetAndOpenHome, the same call openAutoPayments makes when its flag is true
     * and that the success alert makes on confirm.
     */
    static final class MainClearAllAction extends bza implements Function0 {
        public MainClearAllAction(Object obj) {
            super(0, obj, ActivityNavigationKt.class, "navigateToMainWithClearAll", "navigateToMainWithClearAll(Landroid/app/Activity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            ActivityNavigationKt.refreshWidgetAndOpenHome((Activity) this.receiver);
        }
    }

    /**
     * Unboxes a numeric id and opens wallet activation, like ActivateWalletAction.
     */
    static final class WalletActivateAction extends bza implements Function1 {
        public WalletActivateAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "openActivateWallet", "openActivateWallet(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openActivateWallet((Activity) this.receiver, j);
        }
    }

    /**
     * Casts its argument to IndoorReturnTarget and opens the cashback screen with it. A null
     * target is forwarded.
     */
    static final class IndoorReturnAction extends bza implements Function1 {
        public IndoorReturnAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToIndoorReturn", "navigateToIndoorReturn(Landroid/app/Activity;Luz/click/evo/screens/payment/confirmation/IndoorReturnTarget;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((IndoorReturnTarget) obj);
            return Unit.INSTANCE;
        }

        public final void accept(IndoorReturnTarget indoorReturnTarget) {
            ActivityNavigationKt.openCashbackScreen((Activity) this.receiver, indoorReturnTarget);
        }
    }

    /**
     * Casts the argument to Boolean, which is then unboxed into accept's boolean parameter, so a
     * null argument throws NullPointerException. true leads home with a toast, and false opens
     * auto payments.
     */
    static final class AutoPaymentConfirmAction extends bza implements Function1 {
        public AutoPaymentConfirmAction(Object obj) {
            super(1, obj, PaymentFlowNavigator.class, "openAutoPaymentScreenFromPaymentConfirmation", "openAutoPaymentScreenFromPaymentConfirmation(Landroidx/fragment/app/FragmentActivity;Z)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void accept(boolean z) {
            PaymentFlowNavigator.openAutoPaymentScreenFromPaymentConfirmation((FragmentActivity) this.receiver, z);
        }
    }

    /**
     * Opens notification settings and finishes the activity.
     */
    static final class NotificationConfirmAction extends bza implements Function0 {
        public NotificationConfirmAction(Object obj) {
            super(0, obj, PaymentFlowNavigator.class, "openNotificationSettingsFromPaymentConfirmation", "openNotificationSettingsFromPaymentConfirmation(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            PaymentFlowNavigator.openNotificationSettingsFromPaymentConfirmation((FragmentActivity) this.receiver);
        }
    }

    /**
     * Shows the order-card success dialog.
     */
    static final class OrderCardSuccessAction extends bza implements Function0 {
        public OrderCardSuccessAction(Object obj) {
            super(0, obj, PaymentFlowNavigator.class, "showOrderCardSuccessDialog", "showOrderCardSuccessDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            PaymentFlowNavigator.showOrderCardSuccessDialog((FragmentActivity) this.receiver);
        }
    }

    /**
     * Casts the argument to String and passes it to openUrlIfPresent, so a null or missing receipt
     * link is left to that function.
     */
    static final class FiscalReceiptAction extends bza implements Function1 {
        public FiscalReceiptAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "openFiscalReceipt", "openFiscalReceipt(Landroid/app/Activity;Ljava/lang/String;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((String) obj);
            return Unit.INSTANCE;
        }

        public final void accept(String str) {
            ActivityNavigationKt.openUrlIfPresent((Activity) this.receiver, str);
        }
    }

    /**
     * Casts the argument to PaymentItem and opens report details through openReportDetailsBack.
     */
    static final class MainReportDetailsAction extends bza implements Function1 {
        public MainReportDetailsAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToMainThenReportDetails", "navigateToMainThenReportDetails(Landroid/app/Activity;Luz/click/evo/data/remote/response/report/PaymentItem;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((PaymentItem) obj);
            return Unit.INSTANCE;
        }

        public final void accept(PaymentItem paymentItem) {
            ActivityNavigationKt.openReportDetailsBack((Activity) this.receiver, paymentItem);
        }
    }

    /**
     * Function2 that casts its two arguments to PaymentResponse and String and forwards both to
     * openTicketTashtrans in that order.
     */
    static final class TransportTicketAction extends bza implements Function2 {
        public TransportTicketAction(Object obj) {
            super(2, obj, ActivityNavigationKt.class, "navigateToTransportTicket", "navigateToTransportTicket(Landroid/app/Activity;Luz/click/evo/data/remote/response/payment/PaymentResponse;Ljava/lang/String;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function2
        public Object invoke(Object obj, Object obj2) {
            accept((PaymentResponse) obj, (String) obj2);
            return Unit.INSTANCE;
        }

        public final void accept(PaymentResponse paymentResponse, String str) {
            ActivityNavigationKt.openTicketTashtrans((Activity) this.receiver, paymentResponse, str);
        }
    }

    /**
     * Unboxes a numeric id and opens the web ticket through openWebTicket.
     */
    static final class MainWebTicketAction extends bza implements Function1 {
        public MainWebTicketAction(Object obj) {
            super(1, obj, ActivityNavigationKt.class, "navigateToMainThenWebTicket", "navigateToMainThenWebTicket(Landroid/app/Activity;J)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke(((Number) obj).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long j) {
            ActivityNavigationKt.openWebTicket((Activity) this.receiver, j);
        }
    }

    /**
     * Casts the receiver to Context and the argument to CharSequence, then shows a top-gravity
     * toast, the same toast openAutoPayments shows.
     */
    static final class ToastTopGravityAction extends bza implements Function1 {
        public ToastTopGravityAction(Object obj) {
            super(1, obj, ContextColors.class, "toastTopGravity", "toastTopGravity(Landroid/content/Context;Ljava/lang/CharSequence;)V", 1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            accept((CharSequence) obj);
            return Unit.INSTANCE;
        }

        public final void accept(CharSequence charSequence) {
            ContextColors.toastTopGravity((Context) this.receiver, charSequence);
        }
    }
}
