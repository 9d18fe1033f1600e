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
	 * Maps a payment to its display item; z is passed through as the first constructor argument.
	 */
	public static final TransactionItem toTransactionItem(PaymentItem paymentItem, boolean z) {
		PaymentState transactionStatus;
		String str;
		CashbackStatus cashbackStatusFindByCode;
		CashbackTier cashbackTierFindByCode;
		Integer paymentStatus = paymentItem.getPaymentStatus();
		// Payment status takes precedence over state when present. 1 means in progress, 2 means
		// success, and any other value means error.
		int iIntValue = paymentStatus != null ? paymentStatus.intValue() : paymentItem.getState();
		PaymentState transactionStatus2 = PaymentState.ERROR;
		if (iIntValue == 1) {
			transactionStatus = PaymentState.WAITING;
		} else if (iIntValue == 2) {
			transactionStatus = PaymentState.SUCCESS;
		} else {
			transactionStatus = transactionStatus2;
		}
		// Datetime is in seconds. Multiplying by 1000 gives milliseconds, e.g. 1700000000 becomes
		// 1700000000000.
		String strFormatDate = FormatUtils.formatDate$default(paymentItem.getDatetime() * 1000L, null, 1, null);
		String cardNum = paymentItem.getCardNum();
		// Blank card numbers become null so the item treats them as absent.
		if (cardNum == null || StringsKt.isBlank(cardNum)) {
			cardNum = null;
		}
		String strFormatDecimal$default = FormatUtils.formatDecimal$default(paymentItem.getComissionAmount(), null, 0, 0, 7, null);
		String currency = paymentItem.getCurrency();
		// Commission text is the formatted amount, a space, and the currency.
		String str4 = strFormatDecimal$default + " " + currency;
		List listC = kotlin.collections.CollectionsKt.createListBuilder();
		Iterator it = ((Iterable) paymentItem.getData()).iterator();
		while (it.hasNext()) {
			KeyValueHistoryItem detailItem = (KeyValueHistoryItem) it.next();
			String key = detailItem.getKey();
			if (key == null) {
				key = "";
			}
			String str3 = "";
			String value = detailItem.getValue();
			if (value != null) {
				str3 = value;
			}
			// Detail rows whose key or value is null or blank are dropped.
			if (!StringsKt.isBlank(key) && !StringsKt.isBlank(str3)) {
				listC.add(new kotlin.Pair(key, str3));
			}
		}
		List persistentList = kotlinx.collections.immutable.ExtensionsKt.toPersistentList((Iterable) kotlin.collections.CollectionsKt.build(listC));
		String strFormatDecimal$default2 = FormatUtils.formatDecimal$default(paymentItem.getAmount(), null, 0, 0, 7, null);
		String currency2 = paymentItem.getCurrency();
		StringBuilder sbAppend = new StringBuilder().append(strFormatDecimal$default2).append(' ').append(currency2);
		String serviceName = paymentItem.getServiceName();
		String str5 = serviceName == null ? "" : serviceName;
		String paymentStatusDescription = paymentItem.getPaymentStatusDescription();
		String str6 = paymentStatusDescription == null ? "" : paymentStatusDescription;
		String image = paymentItem.getImage();
		Long paymentId = paymentItem.getPaymentId();
		CashbackDataDetails cashbackData = paymentItem.getCashbackData();
		if (cashbackData != null) {
			CashbackStatus.Companion companion = CashbackStatus.Companion;
			int status = cashbackData.getStatus();
			cashbackStatusFindByCode = companion.findByCode(status);
			CashbackTier.Companion companion2 = CashbackTier.Companion;
			str = strFormatDate;
			String type = cashbackData.getType();
			if (type == null) {
				// A missing cashback type falls back to the "default" tier code.
				type = "default";
			}
			cashbackTierFindByCode = companion2.findByCode(type);
		} else {
			str = strFormatDate;
			cashbackStatusFindByCode = null;
			cashbackTierFindByCode = null;
		}
		// Cashback info exists only when cashback data does, and it carries the payment's
		// currency.
		return new TransactionItem(z, null, str5, sbAppend.toString(), transactionStatus, str6, str, persistentList, image, cardNum, paymentId, str4, cashbackData != null ? new CashbackInfo(cashbackStatusFindByCode, cashbackTierFindByCode, cashbackData.getAmount(), cashbackData.getPercent(), paymentItem.getCurrency()) : null);
	}
}
