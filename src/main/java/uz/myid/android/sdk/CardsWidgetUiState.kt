package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The main page's cards header (CardsWidgetRoute, kept by HomeViewModel2): the overall balance and
 * how it shows, the cashback row and its promo, the add-card/identify buttons, the fraud and
 * safe-mode strips and the two dialogs. Written from the route's reads: its own name there,
 * CardsUiState, is the built card-details state.
 */
data class CardsWidgetUiState(
    val businessAccount: String? = null,
    val showFraudButton: Boolean = false,
    val showAddCard: Boolean = false,
    val showIdentify: Boolean = false,
    val showIdentifyButton: Boolean = false,
    val balance: BigDecimal = BigDecimal.ZERO,
    val isBalanceHidden: Boolean = false,
    val isBalanceLoading: Boolean = true,
    val isBalanceRefreshing: Boolean = false,
    val isSafeMode: Boolean = false,
    val isCashbackActive: Boolean = false,
    val showCashbackBalance: Boolean = false,
    val isCashbackHidden: Boolean = false,
    val cashbackBalance: BigDecimal = BigDecimal.ZERO,
    val bannerImageUrl: String? = null,
    val bannerDeepLink: String? = null,
    val bannerPublisherUrl: String? = null,
    val showMaintenanceDialog: Boolean = false,
    val showClickBusinessHint: Boolean = false,
)
