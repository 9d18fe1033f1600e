/*
 * Backs the operations screen for one card. bindCard stores the card and whether it came from a
 * list, then rebuilds each section of one CardOperationUiState flow: actions, flags, balance
 * items, monitoring and the remove button. It also starts loading ads for the banner. Most user
 * actions read the stored card and either emit a one-off event with a flag, id, text or card for
 * the screen, or launch a coroutine on scope. Those coroutines await Rx calls on the repositories,
 * usually refresh the card table, then emit an event. Until bindCard runs the stored card is null,
 * and most handlers return without effect.
 */
package uz.click.evo.ui.mycards.cardinfo.operation

import android.content.Context
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.ReportsOperationUiState
import uz.myid.android.sdk.ContactlessPayment
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.myid.android.sdk.AdsRepository
import uz.myid.android.sdk.MenuSection
import uz.myid.android.sdk.MonitoringBannerUi
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.CardButtonSet as ButtonSet
import uz.myid.android.sdk.CardType
import uz.click.evo.data.enums.CardCurrency as Currency
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.store.CardStorage
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.WalletRepository
import uz.myid.android.sdk.MoneyConstants
import uz.myid.android.sdk.format
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds one card at a time in selectedCard. Each update method rewrites only its own fields of the
 * shared state through update, so they can run in any order without overwriting each other's
 * results.
 */
class MyCardInfoOperationViewModel(
    private val cardsRepository: CardsRepository,
    private val contactlessPayment: ContactlessPayment,
    private val paymentRepository: PaymentRepository,
    private val walletRepository: WalletRepository,
    private val userDetailStorage: UserDetailStorage,
    private val settingsStorage: SettingsStorage,
    private val cardStorage: CardStorage,
    private val adsRepository: AdsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val _uiState = MutableStateFlow(CardOperationUiState())
    val uiState: StateFlow<CardOperationUiState> = _uiState.asStateFlow()
    /**
     * Captured once when the view model is created, not re-read per card.
     */
    val identified = userDetailStorage.isIdentified

    /**
     * Null until bindCard; set again on each later bind. Coroutines that re-read it after an await
     * see the newest card.
     */
    private var selectedCard: CardDto? = null
    /**
     * Only read by updateCardActions, where it forces the ATTO block on and allows the Visa image
     * for ATTO cards.
     */
    private var isFromList = false
    /**
     * Kept so loadBalance can ignore clicks while a barcode request is still running.
     */
    private var refreshJob: Job? = null
    /**
     * Ads collector from the latest refreshContent; cancelled before a new one starts, so only one
     * collector writes the banner.
     */
    private var adsJob: Job? = null

    var attoBalanceEvent = SingleLiveEvent<Any>()
        private set
    val deleteCardSuccess = SingleLiveEvent<Boolean>()
    val openDetailsEvent = SingleLiveEvent<Boolean>()
    val topUpAccountEvent = SingleLiveEvent<Long>()
    val transferAccountEvent = SingleLiveEvent<Long>()
    val openAccountEvent = SingleLiveEvent<Long>()
    val cardAccountEvent = SingleLiveEvent<Long>()
    val walletAccountEvent = SingleLiveEvent<Long>()
    val zeroBalanceEvent = SingleLiveEvent<Boolean>()
    val cardBlockedEvent = SingleLiveEvent<Boolean>()
    val lowBalanceEvent = SingleLiveEvent<Boolean>()
    val sufficientBalanceEvent = SingleLiveEvent<Boolean>()
    val lowBalanceAlertEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val balanceBlockedEvent = SingleLiveEvent<Boolean>()
    val clickWalletEvent = SingleLiveEvent<Boolean>()
    val visaEvent = SingleLiveEvent<Boolean>()
    val infoEvent = SingleLiveEvent<Boolean>()
    val cardActivatedEvent = SingleLiveEvent<Boolean>()
    val nonWalletBalanceEvent = SingleLiveEvent<Boolean>()
    val successEvent = SingleLiveEvent<Boolean>()
    val selectCardEvent = SingleLiveEvent<CardDto>()
    val renameSuccessEvent = SingleLiveEvent<Boolean>()
    private val pendingEvent = SingleLiveEvent<Boolean>()
    val notPremiumEvent = SingleLiveEvent<Boolean>()
    val premiumActiveEvent = SingleLiveEvent<Boolean>()
    val priceEvent = SingleLiveEvent<String>()
    val activeEvent = SingleLiveEvent<Boolean>()
    val maskedNumberEvent = SingleLiveEvent<String>()
    val openSettingsEvent = SingleLiveEvent<Boolean>()
    /** Raised by the screen: the main-card row asks for confirmation first. */
    val mainCardConfirmEvent = SingleLiveEvent<Boolean>()
    /** Raised by the screen: the Visa lock row opens its confirmation. */
    val lockVisaEvent = SingleLiveEvent<Boolean>()
    /** Raised by the screen when the monitoring dialog is done: the cards are reloaded. */
    val monitoringEvent = SingleLiveEvent<Boolean>()

    fun getSelectedCard(): CardDto? = selectedCard

    fun isFraud(): Boolean = userDetailStorage.isFraud

    fun isPremium(): Boolean = userDetailStorage.isPremium

    /**
     * Cards that cannot be removed get no button at all (null). Removable cards get a label and
     * caption pair chosen by whether the button set is CLICK_WALLET.
     */
    private fun updateButtonState() {
        val card = selectedCard ?: return
        if (!card.isRemovable) {
            _uiState.update { it.copy(buttonState = null) }
            return
        }
        _uiState.update {
            val state = if (card.buttonSet == ButtonSet.CLICK_WALLET) {
                ClickWalletButton
            } else {
                OtherButton
            }
            val secondary = if (card.buttonSet == ButtonSet.CLICK_WALLET) {
                ClickWalletButtonCaption
            } else {
                OtherButtonCaption
            }
            it.copy(buttonState = RemoveButtonState(state, secondary))
        }
    }

    /**
     * Uses !! because it is only reached from bindCard, after selectedCard is assigned. Calling it
     * earlier would throw.
     */
    private fun updateCardFlags() {
        val card = selectedCard!!
        val hasStatus = card.cardStatus > 0
        val isClickWallet = card.buttonSet == ButtonSet.CLICK_WALLET
        val isVisa =
            card.buttonSet == ButtonSet.UZCARD ||
                card.buttonSet == ButtonSet.HUMO ||
                card.buttonSet == ButtonSet.VISA
        // For example, a CLICK_WALLET card with isIdentified false or null and a positive
        // lightWalletAmount gets the light-wallet flag. An identified CLICK_WALLET card takes the
        // tokenization path instead.
        val showFlagTwo = isClickWallet && card.isIdentified != true && userDetailStorage.lightWalletAmount > BigDecimal.ZERO
        val showTokenization = isClickWallet && card.isIdentified == true
        val shouldShowSuspicious = hasStatus && !isFraud() && card.history
        // fraudVisible stays true only in the fraud branch below. Every other branch clears it.
        var fraudVisible = true
        var flagTwo = false
        val expired: Boolean
        // This branch covers cards with a positive status and cards whose button set is not
        // UZCARD, HUMO or VISA. A status-less UZCARD, HUMO or VISA card shows neither the fraud
        // block nor expiry.
        if (hasStatus || !isVisa) {
            if (isFraud()) {
                expired = false
            } else if (showFlagTwo) {
                expired = false
                flagTwo = true
                fraudVisible = false
            } else {
                val expiryDate = userDetailStorage.expiryDate
                // Expiry is checked only for identified CLICK_WALLET cards with a non-empty stored
                // date. The parsed date is midnight at the start of that day, so the card counts
                // as expired from that midnight onwards, including the rest of the expiry day
                // itself.
                expired = if (showTokenization && !expiryDate.isNullOrEmpty()) {
                    // an unparsable expiry date is treated as still valid
                    val valid = try {
                        val format: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                        val date = format.parse(userDetailStorage.expiryDate!!)
                        (date?.time ?: -1L) >= System.currentTimeMillis()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                    !valid
                } else {
                    false
                }
                fraudVisible = false
            }
        } else {
            expired = false
            fraudVisible = false
        }

        _uiState.update {
            val historyState = if (shouldShowSuspicious) {
                // The history block appears only for cards with a positive status, a true history
                // flag, and a user not marked as fraud.
                ReportsOperationUiState(isClickWallet)
            } else {
                null
            }
            it.copy(
                fraudVisible = fraudVisible,
                tokenization = card.tokenization,
                lightWalletVisible = flagTwo,
                identificationExpired = expired,
                history = historyState
            )
        }
    }

    /**
     * Monitoring is shown only for active, available cards of a non-fraud user; otherwise the
     * section is cleared to null. The price label is picked in order. Premium with no price and
     * toggle on gives the off label. No price gives a label by card type. Otherwise the price is
     * used, for example 5000 with monitoringCurrency USD gives MonitoringPriceAmount(5000, true).
     */
    private fun updateMonitoringState() {
        val card = selectedCard ?: return
        if (card.isActive && !isFraud() && card.available) {
            val price: OperationLabel? =
                when {
                    isPremium() && card.price == null && card.toggle -> MonitoringPriceOff
                    card.price == null -> MonitoringPriceCardType(card.cardType)
                    card.price != null -> MonitoringPriceAmount(card.price!!, card.monitoringCurrency == Currency.USD)
                    else -> null
                }
            _uiState.update { it.copy(monitoring = MonitoringState(card.monitoringStatus, card.toggle, price)) }
            return
        }
        _uiState.update { it.copy(monitoring = null) }
    }

    private fun updateSumBalanceList() {
        val card = selectedCard ?: return
        // The stored inclusion flag is read per account. Changing it through
        // setSumBalanceInclusion does not rebuild items until the next bindCard.
        val taken = cardStorage.cardTakeInSumBalance(card.accountId)
        val balance = SumBalanceBuilder.build(card, isFraud(), taken)

        _uiState.update { it.copy(items = balance) }
    }

    private fun updateCardActions() {
        val card = selectedCard ?: return
        val hasStatus = card.cardStatus > 0
        val isUzs = card.cardCurrency == Currency.UZS
        // Actions appear only for a non-fraud user with a positive card status and a UZS card.
        val visible = !isFraud() && hasStatus && isUzs

        val primary = when (card.buttonSet) {
            ButtonSet.CLICK_WALLET -> PrimaryClickWallet
            else -> PrimaryDefault
        }
        val secondary = when (card.buttonSet) {
            ButtonSet.ATTO -> null
            else -> SecondaryAction
        }
        val tertiary = when (card.buttonSet) {
            ButtonSet.ATTO -> TertiaryAtto
            ButtonSet.CLICK_WALLET -> TertiaryClickWallet
            else -> TertiaryDefault
        }

        // For an ATTO card opened outside a list: the ATTO block shows, there is no secondary
        // action, and monitoring, card layout and the Visa image are hidden. The card layout also
        // needs payment equal to 1.
        val attoVisible = card.buttonSet == ButtonSet.ATTO || isFromList
        val monitoringVisible = card.buttonSet != ButtonSet.ATTO
        val cardLayoutVisible = card.buttonSet != ButtonSet.ATTO && card.payment == 1
        val visaImageVisible = card.buttonSet != ButtonSet.VISA && (card.buttonSet != ButtonSet.ATTO || isFromList)

        _uiState.update {
            it.copy(
                actions = CardActions(
                    actionsVisible = visible,
                    primary = primary,
                    secondary = secondary,
                    tertiary = tertiary,
                    actionsAttoVisible = attoVisible,
                    cardLayoutVisible = cardLayoutVisible,
                    monitoringVisible = monitoringVisible,
                    visaImageVisible = visaImageVisible
                )
            )
        }
    }

    /**
     * loading is raised inside the coroutine and cleared in invokeOnCompletion. That handler runs
     * on success, failure or cancellation, so a failed lookup does not leave the spinner on.
     */
    fun loadMaskedNumber(card: CardDto) {
        scope.launch {
            _uiState.update { it.copy(loading = true) }
            val masked = cardsRepository.getCardsLocalById(card.accountId).await().cardNumber
            maskedNumberEvent.value = masked
        }.invokeOnCompletion {
            _uiState.update { it.copy(loading = false) }
        }
    }

    /**
     * Assigns the card before any update call, which updateCardFlags depends on, then rebuilds
     * every section and reloads ads.
     */
    fun bindCard(card: CardDto, fromList: Boolean) {
        selectedCard = card
        isFromList = fromList

        updateCardActions()
        updateCardFlags()
        updateSumBalanceList()
        updateMonitoringState()
        updateButtonState()
        refreshContent()
    }

    /** Asks for the "my cards" ads and shows the first one as the banner (once per distinct list). */
    fun refreshContent() {
        // The load runs in its own coroutine. The observer below picks up whatever the repository
        // emits, whether cached or fresh.
        scope.launch {
            adsRepository.loadAds(MenuSection.MY_CARDS.type)
        }
        adsJob?.cancel()
        adsJob = adsRepository.observeAds(MenuSection.MY_CARDS.type).distinctUntilChanged()
            .onEach { ads ->
                val first = ads.firstOrNull() ?: return@onEach
                _uiState.update {
                    it.copy(
                        banner = MonitoringBannerUi.MonitoringBannerUiState(
                            image = first.image,
                            deeplink = first.url,
                            analyticVariable = first.analyticsVariable,
                            analyticVariableView = first.analyticsViewVariable
                        )
                    )
                }
            }
            .launchIn(scope)
    }

    /**
     * Nothing happens unless the card's toggle is on. Premium users get only one of two premium
     * events, depending on status. Non-premium active cards get activeEvent. Only the remaining
     * case builds a price text such as "5 000 UZS" from the card price (zero when null) and the
     * card currency string.
     */
    fun showCardStatus(context: Context) {
        val card = selectedCard ?: return
        if (!card.toggle) return
        if (isPremium() && card.status) {
            premiumActiveEvent.value = true
            return
        }
        if (isPremium() && !card.status) {
            notPremiumEvent.value = true
            return
        }
        if (card.status) {
            activeEvent.value = true
            return
        }
        val price = (card.price ?: BigDecimal.ZERO).format()
        val currency = if (card.cardCurrency == Currency.USD) {
            context.getString(R.string.currency_usd)
        } else {
            context.getString(R.string.currency_uzs)
        }
        priceEvent.value = "$price $currency"
    }

    fun onBalanceClick() {
        val card = selectedCard ?: return
        if (card.buttonSet == ButtonSet.CLICK_WALLET) {
            checkBalance()
            return
        }
        nonWalletBalanceEvent.value = true
    }

    /**
     * Checks run in order: a non-positive status raises zeroBalanceEvent; a known balance of zero
     * or below raises cardBlockedEvent. Otherwise the balance is compared with
     * MoneyConstants.THOUSAND.
     */
    private fun checkBalance() {
        val card = selectedCard ?: return
        if (card.cardStatus <= 0) {
            zeroBalanceEvent.value = true
            return
        }
        if (card.balance != null && card.balance!!.signum() <= 0) {
            cardBlockedEvent.value = true
            return
        }
        val balance = card.balance
        // A balance exactly equal to the minimum (MoneyConstants.THOUSAND) counts as sufficient.
        if (balance == null || balance >= MoneyConstants.THOUSAND) {
            sufficientBalanceEvent.value = true
        } else {
            lowBalanceEvent.value = true
        }
    }

    fun openCardTypeInfo() {
        val card = selectedCard ?: return
        when (card.buttonSet) {
            ButtonSet.CLICK_WALLET -> clickWalletEvent.value = true
            ButtonSet.VISA -> visaEvent.value = true
            else -> {}
        }
    }

    fun onButtonClick() {
        val card = selectedCard ?: return
        when (card.buttonSet) {
            ButtonSet.CLICK_WALLET -> openWalletAccount()
            ButtonSet.VISA -> activateCard()
            else -> {}
        }
    }

    private fun openWalletAccount() {
        val card = selectedCard ?: return
        walletAccountEvent.value = card.accountId
    }

    /**
     * ATTO cards fetch their barcode balance here. Other cards go to top-up, which openAccount
     * uses for ATTO cards instead.
     */
    fun onAttoClick() {
        val card = selectedCard ?: return
        if (card.buttonSet == ButtonSet.ATTO) {
            loadBalance(card.accountId)
        } else {
            topUpAccountEvent.value = card.accountId
        }
    }

    fun selectCard() {
        val card = selectedCard
        if (card != null) {
            selectCardEvent.value = card
        }
    }

    fun openAccount() {
        val card = selectedCard ?: return
        if (card.buttonSet == ButtonSet.ATTO) {
            topUpAccountEvent.value = card.accountId
        } else {
            openAccountEvent.value = card.accountId
        }
    }

    /**
     * The card table is reloaded after the rename, so list screens read the new name from local
     * storage.
     */
    fun renameCard(name: String, cardId: Long) {
        scope.launch {
            cardsRepository.changeCardName(cardId, name).awaitFirst()
            cardsRepository.updateCardTable().await()
            renameSuccessEvent.value = true
        }
    }

    fun setSumBalanceInclusion(enabled: Boolean) {
        val card = selectedCard ?: return
        if (enabled) {
            cardStorage.takeInSumBalance(card.accountId)
        } else {
            cardStorage.takeNotInSumBalance(card.accountId)
        }
    }

    fun deleteCard() {
        val card = selectedCard ?: return
        // The default card is never deleted; the call returns before any request.
        if (card.defaultCard) return
        scope.launch {
            val deleted = cardsRepository.removeCard(card.accountId).awaitFirst().isSuccessful
            if (deleted) {
                cardsRepository.updateCardTable().await()
                deleteCardSuccess.value = true
            } else {
                // A response that is not successful signals failure through the inherited
                // requestError, and the table is left unchanged.
                requestError.value = null
            }
        }
    }

    fun checkCardBalance() {
        val card = selectedCard ?: return
        // The outer card only guards entry. After the rates call, selectedCard is read again,
        // because bindCard may have replaced it meanwhile.
        scope.launch {
            try {
                val ok = walletRepository.updateWalletRates().await()
                if (ok) {
                    val selected = selectedCard
                    if (selected != null) {
                        // A non-positive status and a non-positive balance both raise
                        // balanceBlockedEvent. A positive balance below MoneyConstants.THOUSAND
                        // raises the alert. A null or higher balance emits nothing.
                        if (selected.cardStatus <= 0) {
                            balanceBlockedEvent.value = true
                        } else if (selected.balance != null && selected.balance!!.signum() <= 0) {
                            balanceBlockedEvent.value = true
                        } else if (selected.balance != null && selected.balance!! < MoneyConstants.THOUSAND) {
                            lowBalanceAlertEvent.value = true
                        }
                    }
                }
            } catch (error: Exception) {
                errorEvent.value = true
                handleError(error)
            }
        }
    }

    private fun loadBalance(accountId: Long) {
        // Repeated taps while a request is active are dropped, not queued.
        if (refreshJob?.isActive == true) return
        refreshJob =
            scope.launch {
                val balance = paymentRepository.getBarcodeData(accountId.toString()).await()
                attoBalanceEvent.value = balance
            }
    }

    /**
     * Reached only from onButtonClick for VISA button sets. It unlocks the card, then reloads the
     * table before emitting.
     */
    private fun activateCard() {
        val card = selectedCard ?: return
        scope.launch {
            cardsRepository.unLockCard(card.accountId).await()
            cardsRepository.updateCardTable().await()
            cardActivatedEvent.value = true
        }
    }

    /**
     * Locks the card but ends with the same cardActivatedEvent as activateCard, so the screen gets
     * one event for both directions.
     */
    fun deactivateCard() {
        val card = selectedCard ?: return
        scope.launch {
            cardsRepository.lockCard(card.accountId).await()
            cardsRepository.updateCardTable().await()
            cardActivatedEvent.value = true
        }
    }

    fun onCardActionsRefresh() {
        val card = selectedCard ?: return
        scope.launch {
            // A false result from the default-card change is reported through requestError, and
            // nothing further runs.
            val isHumoSelected = cardsRepository.changeDefaultCardAndUpdateTable(card.accountId).await()
            if (!isHumoSelected) {
                requestError.value = null
                return@launch
            }
            // Contactless payment is re-activated only for a HUMO card whose non-null
            // hashExternalId matches the external id stored as selected for HUMO pay.
            if (card.cardType == CardType.HUMO.type &&
                card.hashExternalId != null &&
                card.hashExternalId == settingsStorage.humoPaySelectedCardExternalId
            ) {
                contactlessPayment.activateCard(card)
            }
            cardsRepository.updateCardTable().await()
            successEvent.value = true
        }
    }

    fun openTransferAccount() {
        val card = selectedCard ?: return
        transferAccountEvent.value = card.accountId
    }

    fun openCardAccount() {
        val card = selectedCard ?: return
        cardAccountEvent.value = card.accountId
    }
}
