/*
 * Keeps the payment confirmation screen state in an injected MutableStateFlow and makes screen
 * decisions from the route it was opened with. Card selection keeps only active cards of allowed
 * types and, when the chosen account changes, rebuilds the detail rows. Those rows come from the
 * base list plus an optional cashback row and currency rows taken from the current state. Result
 * builders set their actions by the route's origin. Wallet offers are chosen by reading two banner
 * flags once and checking wallet status in a fixed priority order.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import uz.click.evo.data.repository.PaymentRepository

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

/**
 * The state flow is passed in rather than created here, so whoever supplies it sees every update
 * these methods make.
 */
class PaymentConfirmationViewModel(
    private val navigator: PaymentRepository,
    private val bannerDataStore: BannerSource,
    private val analyticsTracker: RemoteDataSource,
    private val errorMapper: Flow<Any?>,
    private val state: MutableStateFlow<PaymentConfirmationUiState>,
    private val route: PaymentConfirmationRoute,
    private val detailRows: List<CashbackInfo2>
) :   BaseViewModel() {

    companion object

    /**
     * Rows start from detailRows on every call, not from the state's current rows, so calling this
     * again does not duplicate the cashback or currency rows.
     */
    fun updateDetailRows() {
        val cashbackInfo = buildCashbackInfo()
        val rows = ArrayList(detailRows)
        if (cashbackInfo != null) {
            // The cashback row goes in third place when there is room for it
            if (rows.size > 2) {
                // With four base rows the cashback row goes to index 2 and the old third row moves
                // to index 3; with two or fewer it is appended last.
                rows.add(2, cashbackInfo)
            } else {
                rows.add(cashbackInfo)
            }
        }
        val current = state.value
        val currencyRate = current.currencyRate
        val withdrawalAmount = current.withdrawalAmount
        // The rate and withdrawal rows are added together, after any cashback row, and only when
        // both values are non-null.
        if (currencyRate != null && withdrawalAmount != null) {
            rows.add(CashbackInfo2(type = DetailRowType.CurrencyRate, value = DetailRowValue.Rate(currencyRate)))
            rows.add(
                CashbackInfo2(
                    type = DetailRowType.WithdrawalAmount,
                    value = DetailRowValue.Amount(withdrawalAmount, current.withdrawalCurrency)
                )
            )
        }
        state.update { it.copy(rows = rows.toImmutableList()) }
    }

    fun observeErrors(): Flow<Any?> {
        return errorMapper
    }

    /**
     * Invoice confirmations get no actions; every other origin gets support and then repeat, in
     * that order.
     */
    fun buildResultActions(): List<ResultAction> = buildList {
        if (route.from != PaymentConfirmationFrom.INVOICE) {
            add(ResultAction(ResultActionType.SUPPORT))
            add(ResultAction(ResultActionType.REPEAT))
        }
    }

    fun getCompleteAction(): CompleteAction {
        if (!route.returnUrl.isNullOrEmpty()) {
            return CompleteAction.Continue
        }
        return CompleteAction.Done
    }

    /**
     * Actions come from buildResultActions, so an invoice error result carries no actions.
     */
    fun errorResult(message: String, errorCode: Int): PaymentStep.Result {
        return copyPaymentDetails(
            status = ResultStatus.ERROR,
            title = null,
            showClose = true,
            actions = buildResultActions(),
            message = message,
            errorCode = errorCode,
            receiptInfo = null,
            cashbackInfo = null,
            bonusInfo = null
        )
    }

    fun isReturnUrlEmpty(): Boolean {
        return route.returnUrl.isNullOrEmpty()
    }

    suspend fun resolveWalletOffer(
        cards: List<CardItem>,
        isIdentified: Boolean?,
        isPremium: Boolean,
        showNoWallet: Boolean,
        showNotActive: Boolean
    ): WalletOffer {
        // Only the first wallet card in the list is considered.
        val wallet = cards.firstOrNull { it.cardType == CardType.wallet() }
        // Each flag is read once with first(), which suspends until the flow emits; both are read
        // before any early return.
        val notUnlimitedWallet = bannerDataStore.observeFlag("PAY", "NOT_UNLIM_WALLET").first()
        val buyPremium = bannerDataStore.observeFlag("PAY", "BUY_PREMIUM").first()
        // Checks run in priority order and the first match wins; an inactive wallet with
        // showNotActive false matches nothing below and ends as None.
        if (wallet == null && showNoWallet) {
            return WalletOffer.NoWallet
        }
        if (wallet != null && !wallet.isActive && showNotActive) {
            return WalletOffer.NotActive
        }
        // A null isIdentified counts as not identified here, while BuyPremium needs it to be
        // exactly true.
        if (wallet != null && wallet.isActive && isIdentified != true && notUnlimitedWallet) {
            return WalletOffer.NotUnlimited
        }
        if (wallet != null && wallet.isActive && isIdentified == true && !isPremium && !route.isFromBigCashback
            && buyPremium
        ) {
            return WalletOffer.BuyPremium
        }
        return WalletOffer.None
    }

    fun uiState(): StateFlow<PaymentConfirmationUiState> {
        return state
    }

    fun selectCard(allCards: List<CardItem>) {
        val current = state.value
        // current is read before the noActiveCards update, and the fields used below are not
        // changed by that update.
        val activeCards = allCards.filter { it.isActive && current.allowedCardTypes.contains(it.cardType) }
        if (activeCards.isEmpty()) {
            state.update { it.copy(noActiveCards = true) }
        } else {
            state.update { it.copy(noActiveCards = false) }
            // With a fixed selection, only the noActiveCards flag is changed.
            if (!current.cardSelection.isFixed) {
                // When the current account is still among the active cards, keepSelectedCard
                // leaves the selection as it is.
                if (current.keepSelectedCard && activeCards.any { it.accountId == current.selectedAccountId }) {
                    return
                }
                // Preferred account first, then the current selection, then the default card, then any card
                val card = activeCards.firstOrNull { it.accountId == current.preferredAccountId }
                    ?: activeCards.firstOrNull { it.accountId == current.selectedAccountId }
                    ?: activeCards.firstOrNull { it.defaultCard }
                    ?: activeCards.first()
                // The rows are rebuilt only when the account really changes, and after the update,
                // so any state they read already holds the new account.
                if (card.accountId != current.selectedAccountId) {
                    state.update { it.copy(selectedAccountId = card.accountId) }
                    updateDetailRows()
                    return
                }
                return
            }
        }
    }

    fun getNavigationTarget(): NavigationTarget2 {
        // The return check comes first because both branches need isFromBigCashback.
        if (route.isFromBigCashback && route.isReturnToBigCashback) {
            return NavigationTarget2.BigCashback
        }
        if (route.isFromBigCashback) {
            return NavigationTarget2.BigCashbackIndoor
        }
        return NavigationTarget2.Indoor
    }

    fun isPaymentSourceSelectable(): Boolean = when (route.from) {
        PaymentConfirmationFrom.INDOOR,
        PaymentConfirmationFrom.MERCHANT,
        PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK,
        PaymentConfirmationFrom.MY_HOME -> true
        // A standard confirmation lets the user pick a source unless it is an airways or
        // order-card payment.
        PaymentConfirmationFrom.PAYMENT_CONFIRM -> !route.isAirwaysPayment && !route.isOrderCardPayment
        else -> false
    }

    /**
     * An explicit accountId on the route turns this off; otherwise only an auto payment with an
     * autoPayId or the subscription card-change route qualifies.
     */
    fun shouldUseMainCard(): Boolean {
        if (!route.useMainCardForPay) {
            return false
        }
        if (route.accountId != null) {
            return false
        }
        if (route.from == PaymentConfirmationFrom.AUTO_PAYMENT && route.autoPayId != null) {
            return true
        }
        return route.from == PaymentConfirmationFrom.YANDEX_SUBSCRIPTION
            && route.routeToSubscribe == "subscription.card.change"
    }

    /**
     * The unknown result offers only support and passes no message or error code.
     */
    fun unknownErrorResult(): PaymentStep.Result {
        return copyPaymentDetails(
            status = ResultStatus.UNKNOWN,
            title = null,
            showClose = true,
            actions = listOf(ResultAction(ResultActionType.SUPPORT)),
            receiptInfo = null,
            cashbackInfo = null,
            bonusInfo = null
        )
    }

    fun isCardChangeFlow(): Boolean = when (route.from) {
        // Auto payment counts as card change whether or not autoPayId is set, unlike
        // shouldUseMainCard.
        PaymentConfirmationFrom.AUTO_PAYMENT -> true
        PaymentConfirmationFrom.YANDEX_SUBSCRIPTION -> route.routeToSubscribe == "subscription.card.change"
        else -> false
    }

    /**
     * This when has no else branch, so it must name every origin.
     */
    fun isPaymentFlow(): Boolean = when (route.from) {
        PaymentConfirmationFrom.INVOICE,
        PaymentConfirmationFrom.INDOOR,
        PaymentConfirmationFrom.MERCHANT,
        PaymentConfirmationFrom.PAYMENT_CONFIRM,
        PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK -> true
        PaymentConfirmationFrom.AUTO_PAYMENT,
        PaymentConfirmationFrom.YANDEX_SUBSCRIPTION,
        PaymentConfirmationFrom.MY_HOME -> false
    }

    /**
     * Example: an optional source in Cashback mode, or in Split mode with isFull true, gives null;
     * Split with isFull false gives the id. A required source always gives the id.
     */
    fun getPaymentSourceId(mode: PaymentMode): Long? {
        val sourceId = state.value.paymentSource?.id
        if (!state.value.isPaymentSourceOptional) {
            return sourceId
        }
        if (mode !is PaymentMode.Cashback && (mode !is PaymentMode.Split || !mode.isFull)) {
            return sourceId
        }
        return null
    }
}
