/*
 * Holds the display data and send/receive limits for one card, with a default for every field so
 * callers can omit any of them. The three checks read only availableBalance, isActive, cardStatus,
 * balance and isUpdated, and they never change state.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * As a data class, equality and copy cover every constructor field. For example, with
 * availableBalance true, copy(balance = BigDecimal.TEN) turns isBalanceLoading false and
 * hasBalance true.
 */
data class CardUIState(
    val accountId: Long = 0L,
    val cardName: String = "",
    val balance: BigDecimal? = null,
    val cardNumber: String = "",
    val cardStatus: Int = 0,
    val cardStatusText: String = "",
    val isActive: Boolean = true,
    val miniLogoUrl: String = "",
    val cardTypeLogoUrl: String? = null,
    val whiteBankLogo: String? = null,
    val whiteCardLogo: String? = null,
    val bankColor: String? = null,
    val cardType: String = "",
    val isClickCard: Boolean = false,
    val cardCurrency: CurrencyCode = CurrencyCode.UZS,
    val defaultCard: Boolean = false,
    val isIdentified: Boolean? = null,
    val sendMinLimit: BigDecimal = BigDecimal.ZERO,
    val sendMaxLimit: BigDecimal? = BigDecimal.ZERO,
    val receiveMinLimit: BigDecimal = BigDecimal.ZERO,
    val receiveMaxLimit: BigDecimal? = BigDecimal.ZERO,
    val percent: BigDecimal = BigDecimal.ZERO,
    val available: Boolean = false,
    val isUpdated: Boolean = false,
    val hashExternalId: String? = null,
    val availableBalance: Boolean = false
) {
    // Balance may be requested for an active card that is not being updated
    fun canRequestBalance(): Boolean = availableBalance && isActive && !isUpdated

    // Balance is expected but has not been received yet
    fun isBalanceLoading(): Boolean = availableBalance && cardStatus > 0 && balance == null && !isUpdated

    // Balance is available and already known
    fun hasBalance(): Boolean = availableBalance && balance != null
}
