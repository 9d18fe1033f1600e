/*
 * Converts a PaymentItem from the report response into a TransactionItem for display. It resolves
 * the status, formats the date and amounts, filters detail pairs, and attaches cashback info when
 * present.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import uz.click.evo.data.remote.PaymentState;
import uz.click.evo.data.remote.response.report.CashbackDataDetails;
import uz.click.evo.data.remote.response.report.KeyValueHistoryItem;
import uz.click.evo.data.remote.response.report.PaymentItem;

public abstract class TransactionMapperKt {

	/**
	 * Maps a payment to its display item; isLoading is passed through as the first constructor argument.
	 */
	public static final TransactionItem toTransactionItem(PaymentItem paymentItem, boolean isLoading) {
		PaymentState transactionStatus;
		String date;
		CashbackStatus cashbackStatus;
		CashbackTier cashbackTier;
		Integer paymentStatus = paymentItem.getPaymentStatus();
		// A non-null paymentStatus wins over state. For example, paymentStatus null with state 2
		// gives SUCCESS, but paymentStatus 0 with state 2 gives ERROR. Only 1 and 2 map to WAITING
		// and SUCCESS; every other code maps to ERROR.
		int stateCode = paymentStatus != null ? paymentStatus.intValue() : paymentItem.getState();
		PaymentState errorStatus = PaymentState.ERROR;
		if (stateCode == 1) {
			transactionStatus = PaymentState.WAITING;
		} else if (stateCode == 2) {
			transactionStatus = PaymentState.SUCCESS;
		} else {
			transactionStatus = errorStatus;
		}
		// The raw datetime is multiplied by 1000 before formatting, so 5 becomes 5000.
		String formattedDate = FormatUtils.formatDate$default(paymentItem.getDatetime() * 1000L, null, 1, null);
		String cardNum = paymentItem.getCardNum();
		// A null or blank card number becomes null, so a value made only of spaces is treated as
		// absent.
		if (cardNum == null || StringsKt.isBlank(cardNum)) {
			cardNum = null;
		}
		String commissionAmount = FormatUtils.formatDecimal$default(paymentItem.getComissionAmount(), null, 0, 0, 7, null);
		String currency = paymentItem.getCurrency();
		String commission = commissionAmount + " " + currency;
		List detailsBuilder = kotlin.collections.CollectionsKt.createListBuilder();
		Iterator it = paymentItem.getData().iterator();
		while (it.hasNext()) {
			KeyValueHistoryItem detailItem = (KeyValueHistoryItem) it.next();
			String key = detailItem.getKey();
			if (key == null) {
				key = "";
			}
			String detailValue = "";
			String value = detailItem.getValue();
			if (value != null) {
				detailValue = value;
			}
			// Null keys and values become empty strings first, and a pair is kept only when both
			// are non-blank. For example, ("Phone", " ") is dropped. Kept pairs stay in source
			// order and are then turned into a persistent list.
			if (!StringsKt.isBlank(key) && !StringsKt.isBlank(detailValue)) {
				detailsBuilder.add(new kotlin.Pair(key, detailValue));
			}
		}
		List details = kotlinx.collections.immutable.ExtensionsKt.toPersistentList(kotlin.collections.CollectionsKt.build(detailsBuilder));
		String amount = FormatUtils.formatDecimal$default(paymentItem.getAmount(), null, 0, 0, 7, null);
		String amountCurrency = paymentItem.getCurrency();
		StringBuilder amountText = new StringBuilder().append(amount).append(' ').append(amountCurrency);
		String serviceName = paymentItem.getServiceName();
		// A missing service name or status description becomes an empty string rather than null.
		String title = serviceName == null ? "" : serviceName;
		String paymentStatusDescription = paymentItem.getPaymentStatusDescription();
		String statusText = paymentStatusDescription == null ? "" : paymentStatusDescription;
		String image = paymentItem.getImage();
		Long paymentId = paymentItem.getPaymentId();
		CashbackDataDetails cashbackData = paymentItem.getCashbackData();
		if (cashbackData != null) {
			CashbackStatus.Companion companion = CashbackStatus.Companion;
			int status = cashbackData.getStatus();
			cashbackStatus = companion.findByCode(status);
			CashbackTier.Companion companion2 = CashbackTier.Companion;
			date = formattedDate;
			String type = cashbackData.getType();
			// A null cashback type is looked up as "default"; the status code is passed to
			// findByCode as it is.
			if (type == null) {
				type = "default";
			}
			cashbackTier = companion2.findByCode(type);
		} else {
			date = formattedDate;
			cashbackStatus = null;
			cashbackTier = null;
		}
		// CashbackInfo is built only when cashbackData exists; otherwise it is null, and so are
		// the status and tier.
		return new TransactionItem(isLoading, null, title, amountText.toString(), transactionStatus, statusText, date, details, image, cardNum, paymentId, commission, cashbackData != null ? new CashbackInfo(cashbackStatus, cashbackTier, cashbackData.getAmount(), cashbackData.getPercent(), paymentItem.getCurrency()) : null);
	}
}
