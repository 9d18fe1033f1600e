/*
 * Holds everything one payment's detail screen shows: loading flag, status, card and bank display
 * fields, BigDecimal amounts, and persistent lists of action buttons and key-value rows. Defaults
 * describe a report still loading with SUCCESS status and empty fields.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import uz.click.evo.ui.reports.model.PaymentStatus

import java.math.BigDecimal

data class ReportDetailUiState(
    val isLoading: Boolean = true,
    val paymentStatus: PaymentStatus = PaymentStatus.SUCCESS,
    val accountId: Long? = null,
    val paymentId: Long? = null,
    val serviceName: String = "",
    val shortDesc: String = "",
    val statusDescription: String = "",
    val cardNumber: String = "",
    val cardName: String = "",
    val bankColor: String = "",
    val image: String = "",
    val cardImage: String = "",
    val bankImage: String = "",
    val currency: String = "",
    val dateTime: Long = 0L,
    val dateTimeFormatted: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val commissionAmount: BigDecimal = BigDecimal.ZERO,
    val cashbackAmount: BigDecimal = BigDecimal.ZERO,
    val buttons: PersistentList<OperationButtonItem> = persistentListOf(),
    val additionalData: PersistentList<DetailRow> = persistentListOf(),
    val isCredit: Boolean = false
) {
    /**
     * True only for FAILED or WAITING with a non-empty description; WAITING with an empty
     * description gives false, and SUCCESS gives false whatever the description.
     */
    val hasRetryableStatus: Boolean
        get() = (paymentStatus == PaymentStatus.FAILED || paymentStatus == PaymentStatus.WAITING) &&
            statusDescription.isNotEmpty()
}

/** One of the payment's key-value rows (the details' `data`). */
data class DetailRow(val key: String, val value: String)
