/*
 * Adapts a home payment account and an amount into a confirmation list item. On every read it
 * works out the fee from the account's commission percent and minimum commission, and the total as
 * the amount plus that fee.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class MyHomePaymentConfirmationItemState(
    private val account: MyHomePaymentDetailsState,
    private val amount: BigDecimal,
    private val cardTypes: List<CardType>,
    private val isSelectedCardAllowed: Boolean = true,
) : PaymentConfirmationItem {

    /**
     * The remainder shown is the computed fee, and it is null when no fee comes back.
     */
    override fun getFormattedRemainder(): String? = feeAmount?.format()

    override fun getAccountTitle(): String = account.network

    override fun getAccountSubtitle(): String = account.info

    override fun getItemId(): Long = account.id

    override fun isSelectedCardAllowed(): Boolean = isSelectedCardAllowed

    override fun getFormattedAmount(): String = amount.format()

    override fun getAccount(): String = account.account


    fun getAccountInfo() = account

    fun getAmount() = amount

    fun getCardTypes() = cardTypes

    val feeAmount: BigDecimal?
        get() = MyHomeMappers.calculatePercentFee(
            amount = amount,
            commissionPercent = account.commissionPercent,
            minimalCommission = account.commissionMinAmount
        )

    val totalAmount: BigDecimal
        get() {
            // A null fee counts as zero, so the total then equals the amount.
            return amount + (feeAmount ?: BigDecimal.ZERO)
        }
}
