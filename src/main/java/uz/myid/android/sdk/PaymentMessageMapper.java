/*
 * Builds a payment status UI state from a stored message. It turns the payment status code into a
 * load status, chooses action buttons from that status and from whether a payment id exists, and
 * formats the amounts, date and service details. When the payment or one of its fields is absent,
 * it falls back to defaults. The $default overload fills optional arguments from a bitmask and
 * then delegates.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.List;

import kotlin.text.StringsKt;

import uz.click.evo.data.local.entity.Messages;

public abstract class PaymentMessageMapper {
    public static final ClickStatusUiState createPaymentItem(Messages messages, BigDecimal defaultAmount, boolean hideShare, BigDecimal bigDecimalOrNull, boolean isFavorite, boolean showPremiumBanner) {
        BigDecimal positiveAmount = bigDecimalOrNull;
        MessagePayment payment = messages.getPayment();
        Long paymentIdNumber = null;
        Integer status;
        if (payment != null) {
            status = payment.getStatus();
        } else {
            status = null;
        }
        // 2 = success, 1 or missing = still loading, anything else = error
        LoadStatus loadStatus;
        if (status == null || status.intValue() != 2) {
            // This branch only runs when status is not 2, so the condition reduces to status being
            // non-null and not 1.
            if ((status == null || status.intValue() != 1) && status != null) {
                loadStatus = LoadStatus.ERROR;
            } else {
                loadStatus = LoadStatus.LOADING;
            }
        } else {
            loadStatus = LoadStatus.SUCCESS;
        }
        List buttons = kotlin.collections.c.c();
        MessagePayment paymentForRepeat = messages.getPayment();
        // Only the presence of a payment id is checked here; the id string is not parsed at this
        // point.
        if ((paymentForRepeat != null ? paymentForRepeat.getPaymentId() : null) != null) {
            buttons.add(new OperationButtonItem(ActionType.REPEAT_TRANSFER, false, null, 6, null));
        }
        // An ERROR payment gets no favorite button, so with a payment id its list holds only the
        // repeat button.
        if (loadStatus == LoadStatus.SUCCESS || loadStatus == LoadStatus.LOADING) {
            ActionType favoriteType = isFavorite ? ActionType.FAVORITE_ADDED : ActionType.FAVORITE;
            buttons.add(new OperationButtonItem(favoriteType, false, null, 6, null));
        }
        ImmutableItemList buttonList = ImmutableListUtils.toImmutableList((Iterable) kotlin.collections.c.a(buttons));
        MessagePayment paymentForStatusText = messages.getPayment();
        String statusText;
        // Empty status text is normalised to null, so an empty string never reaches the UI state.
        if (paymentForStatusText == null || (statusText = paymentForStatusText.getStatusText()) == null || statusText.length() <= 0) {
            statusText = null;
        }
        String positiveAmountText;
        if (bigDecimalOrNull != null) {
            // Zero or negative override amounts produce null text: -5 gives null, while 10 is
            // formatted.
            if (bigDecimalOrNull.compareTo(BigDecimal.ZERO) <= 0) {
                positiveAmount = null;
            }
            if (positiveAmount != null) {
                positiveAmountText = AmountFormatter.formatAmount$default(positiveAmount, null, 0, null, 7, null);
            } else {
                positiveAmountText = null;
            }
        } else {
            positiveAmountText = null;
        }
        MessagePayment paymentForAmount = messages.getPayment();
        BigDecimal amount;
        // The displayed amount falls back to defaultAmount when the payment or its amount is
        // missing.
        if (paymentForAmount == null || (amount = paymentForAmount.getAmount()) == null) {
            amount = defaultAmount;
        }
        String amountText = AmountFormatter.formatAmount$default(amount, null, 0, null, 7, null);
        // createdAt is multiplied by 1000 before it is formatted with the day, month and time
        // pattern.
        String dateText = FormatUtils.formatDate(messages.getCreatedAt() * 1000L, "dd MMM HH:mm");
        MessagePayment paymentForService = messages.getPayment();
        String serviceName;
        if (paymentForService != null) {
            serviceName = paymentForService.getServiceName();
        } else {
            serviceName = null;
        }
        // A missing service name becomes an empty string, unlike the image and masked PAN, which
        // stay null.
        String serviceNameText = serviceName == null ? "" : serviceName;
        MessagePayment paymentForImage = messages.getPayment();
        String serviceImage = paymentForImage != null ? paymentForImage.getServiceImage() : null;
        MessagePayment paymentForPan = messages.getPayment();
        String panMasked = paymentForPan != null ? paymentForPan.getPanMasked() : null;
        MessagePayment paymentForId = messages.getPayment();
        if (paymentForId != null) {
            String paymentId = paymentForId.getPaymentId();
            if (paymentId != null) {
                paymentIdNumber = StringsKt.x(paymentId);
            }
        }
        // Share is enabled as the inverse of hideShare.
        return new ClickStatusUiState(loadStatus, statusText, null, positiveAmountText, amountText, false, dateText, serviceNameText, serviceImage, panMasked, paymentIdNumber, true, null, buttonList, !hideShare, showPremiumBanner, 4128, null);
    }

    public static ClickStatusUiState createPaymentItem$default(Messages messages, BigDecimal defaultAmount, boolean hideShare, BigDecimal bigDecimal, boolean z, boolean z2, int i, Object obj) {
        // Bit 4 forces bigDecimal to null, bit 8 sets isFavorite to false, and bit 0x10 sets
        // showPremiumBanner to false. For example, i = 12 clears both bigDecimal and isFavorite.
        // messages, defaultAmount and hideShare always pass through unchanged.
        return createPaymentItem(messages, defaultAmount, hideShare, (i & 4) != 0 ? null : bigDecimal, (i & 8) != 0 ? false : z,
                (i & 0x10) != 0 ? false : z2);
    }
}
