/*
 * Presents a ServiceInfo, the entered amount and the limits through the PaymentItem interface.
 * Name, account and logo are read from details. The limit texts, the entered text and validity are
 * computed once from constructor values. balance is a mutable property set after creation.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.myhomepayments.ServiceInfo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

data class PaymentItemUiState(
    val inputAmount: y1p = y1p(),
    val lastPayments: ImmutableList<Payment3> = persistentListOf(),
    val details: ServiceInfo,
    val minLimit: BigDecimal = BigDecimal.ZERO,
    val maxLimit: BigDecimal? = null
) : PaymentItem {
    override fun getName(): String = details.name

    override fun getAccount(): String = details.account

    override fun getLogo(): String = details.logo

    override fun amountInput(): y1p = inputAmount

    override fun minAmountText(): String = hint

    override fun maxAmountText(): String = maxText

    override fun enteredAmount(): String = amountText

    override fun isValid(): Boolean = valid

    /**
     * Blank input is never out of range, and text that does not parse counts as out of range. With
     * minLimit 1000 and maxLimit null, "500" is out, "2000" is in and "abc" is out.
     */
    override fun isOutOfRange(): Boolean =
        amountText.isNotBlank() && (amountText.toBigDecimalOrNull()
            ?.let {
                it < minLimit || (maxLimit?.let { maxLimit ->
                    it > maxLimit
                } ?: false)
            } ?: true)

    override fun recentPayments(): ImmutableList<Payment3> = lastPayments

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var balance: BigDecimal? = null

    override fun currentBalance(): BigDecimal? = balance

    override fun description(): String = ""

    private val maxText = maxLimit?.let { CurrencyFormatter.format(it) } ?: ""

    private val amountText = inputAmount.k()

    /**
     * Depends only on whether the service is disabled, not on the entered amount.
     */
    private val valid = !details.disabled

    private val hint = CurrencyFormatter.format(minLimit)

}
