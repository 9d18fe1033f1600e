/*
 * Closed set of states for an exchange screen: objects mark states that need no data, while data
 * classes carry the amounts, limits, rates and messages to show. Being sealed, a when over it can
 * be exhaustive.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

sealed interface ExchangeState {
    data object DefaultStateNotPremium : ExchangeState

    data object SelectedSameCards : ExchangeState

    data object DefaultStateWithoutCards : ExchangeState

    data object NotSelectedSendingCards : ExchangeState

    data object NotSelectedReceiverCards : ExchangeState

    data object NotEnoughMoneyError : ExchangeState

    /**
     * Bounds are BigDecimal so amounts keep exact decimal values; the currency is plain text.
     */
    data class LimitError(
        val minLimit: BigDecimal,
        val maxLimit: BigDecimal,
        val currency: String
    ) : ExchangeState

    data class DefaultStateExchange(
        val rateText: String,
        val percent: BigDecimal
    ) : ExchangeState

    /**
     * limitLeft may be null here, whereas AvailableAmountPremium always carries one.
     */
    data class DefaultStatePremium(val limitLeft: BigDecimal?) : ExchangeState

    data class AvailableAmountPremium(
        val commission: BigDecimal,
        val limitLeft: BigDecimal
    ) : ExchangeState

    data class AvailableAmountNotPremium(
        val commission: BigDecimal,
        val cashback: BigDecimal
    ) : ExchangeState

    data class AvailableAmountExchangeCard(
        val commission: BigDecimal,
        val rateText: String
    ) : ExchangeState

    data class ErrorMessageShow(val message: String) : ExchangeState
}
