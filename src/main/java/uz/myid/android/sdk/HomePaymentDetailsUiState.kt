/*
 * Immutable UI state for a home-service payment screen. It holds the raw values and derives
 * display text, validation flags and list selection from them. Plain vals are computed once when
 * the object is built, so any change needs a copy. The range check and payability are getters,
 * re-evaluated on each read.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal

data class HomePaymentDetailsUiState(
    val homeId: Long = 0,
    val homeTitle: String = "",
    val serviceId: Long = 0,
    val serviceTitle: String = "",
    val account: String = "",
    val balance: BigDecimal? = null,
    val hasInfo: Boolean = false,
    val isMaintenance: Boolean = false,
    val logo: String? = null,
    val minLimit: BigDecimal? = null,
    val maxLimit: BigDecimal? = null,
    val commissionPercent: BigDecimal? = null,
    val commissionMinAmount: BigDecimal? = null,
    val label: String? = null,
    val autoPayUrl: String? = null,
    val autoPaymentStatusUrl: String? = null,
    val autoPaymentEnabled: Boolean = false,
    val autoPaymentInterval: String? = null,
    val autoPaymentAmount: BigDecimal? = null,
    val details: ImmutableList<AccountDetailItem> = persistentListOf(),
    val lastPayments: ImmutableList<LastPaymentsItemUiState> = persistentListOf(),
    val inputAmount: TextFieldValue = TextFieldValue(),
    val isDetailsBottomSheetVisible: Boolean = false,
    val isDeleteDialogVisible: Boolean = false,
    val isDeleting: Boolean = false,
    val notificationSchedule: ExistingSchedule? = null,
    val notificationBalance: BigDecimal? = null,
    val showNotificationTypeSheet: Boolean = false,
    val isFromPushNotification: Boolean = false,
    val showMaintenanceDialog: Boolean = false,
    val showShimmer: Boolean = false,
) {

    /**
     * This must stay declared above commissionText and lastPaymentsWithSelection, because their
     * initializers read it during construction.
     */
    val amountInput: String = inputAmount.text

    /**
     * An empty field is not treated as out of range. Text that does not parse is. For example,
     * with minLimit 1000, "500" gives true and "abc" gives true.
     */
    val isAmountOutOfRange: Boolean
        get() {
            if (amountInput.isBlank()) return false
            val value = amountInput.toBigDecimalOrNull() ?: return true

            return when {
                minLimit != null && value < minLimit -> true
                maxLimit != null && value > maxLimit -> true
                else -> false
            }
        }

    /**
     * Payment needs typed text that is within the limits, and no maintenance.
     */
    val canPay: Boolean
        get() = !isAmountOutOfRange && !isMaintenance && amountInput.isNotBlank()

    /**
     * Returns null for an out-of-range amount. Otherwise it formats whatever fee
     * calculatePercentFee returns for the parsed input, percent and minimum, or null if it returns
     * none.
     */
    fun calculateCommissionText(): String? {
        if (isAmountOutOfRange) return null
        val input = amountInput.toBigDecimalOrNull()
        val commission = MyHomeMappers.calculatePercentFee(
            amount = input,
            rate = commissionPercent,
            minimum = commissionMinAmount
        )
        return commission?.formatAmount()
    }

    val commissionText: String? = calculateCommissionText()

    val balanceText: String = balance?.formatAmount().orEmpty()

    val minLimitText: String = minLimit?.formatAmount().orEmpty()

    val maxLimitText: String = maxLimit?.formatAmount().orEmpty()

    val notificationBalanceText: String? = notificationBalance?.formatAmount()


    val autoPaymentAmountText: String? = autoPaymentAmount?.formatAmount()


    /**
     * An item is marked selected only when its hint equals the typed text exactly as a string, so
     * "1000" and "1 000" do not match.
     */
    val lastPaymentsWithSelection: ImmutableList<LastPaymentsItemUiState> = lastPayments
        .map { item ->
            item.copy(isSelected = item.hint == amountInput)
        }
        .toImmutableList()

    /**
     * The status URL wins unless it is null or blank. For example, "" falls back to autoPayUrl.
     */
    val autoPaymentStatusOrUrl: String? =
        autoPaymentStatusUrl?.takeIf { it.isNotBlank() } ?: autoPayUrl
}
