/*
 * Holds the immutable display data for a single card: its texts and logo URLs, a balance that may
 * be null or still loading, wallet-limit text and progress, and flags that control which actions
 * and markers are shown.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class MyCardsCardUiState(
    val accountId: Long,
    val analyticsButtonSetType: String,
    val title: String,
    val cardNumber: String,
    val balanceAmount: BigDecimal?,
    val balanceCurrency: CurrencyCode,
    val expiryDate: String,
    val bankLogoUrl: String?,
    val cardTypeLogoUrl: String?,
    val topEndBadgeUrl: String?,
    val blockedText: String?,
    val isBalanceUnavailable: Boolean,
    val walletLimitAmountText: String?,
    val walletLimitProgress: Float?,
    val isWalletLimitExceeded: Boolean,
    val isDefault: Boolean,
    val isNfcVisible: Boolean,
    val canCopyCardNumber: Boolean,
    val isBalanceLoading: Boolean,
    val isMissingBalanceLoading: Boolean
)
