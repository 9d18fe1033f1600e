/*
 * Holds one selected card and turns its fields into screen state and one-shot LiveData events.
 * updateCard stores the card and a many-active-cards flag, then rebuilds payment options, status
 * flags, the item list, ads and the delete button into a single MutableStateFlow that is exposed
 * read-only. Most action methods return early when no card is set. The rest either post an event
 * straight away, or launch a coroutine in scope that calls a repository, usually reloads
 * favorites, and then posts an event. Ad collection and barcode loading each keep a Job, so
 * repeated calls replace or skip earlier work.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.WalletRepository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel для управления картами пользователя
 */
class CardsViewModel4(

    private val cardsRepository: ApiService5,
    private val contactlessPayment: ContactlessPayment,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val walletRepository: WalletRepository,
    private val userDetailStorageLegacy: ReceiptFields,
    private val settingsStorageLegacy: UserPreferences,
    private val cardStorageLegacy: LongSet,
    private val loggingManager: ExceptionHandler,
    val featureFlagsChecker: FeatureFlagsChecker,
    private val adsRepository: AdsRepository,
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: EventRouter
) : BaseViewModel3(loggingManager) {

    companion object

    /**
     * Supplies the base class's repository member with the system interactor passed to the
     * constructor.
     */
    override val repository: SystemInteractor
        get() = systemInteractor


    // События
    var qrDataEvent = MutableLiveData<Any?>()
    /**
     * Each event is a plain MutableLiveData assigned through value. A new assignment replaces the
     * previous one, and an observer that attaches later still receives the last value set.
     */
    val cardSuccessEvent = MutableLiveData<Any?>()
    val cardTokenEvent = MutableLiveData<Any?>()
    val attoDetailsEvent = MutableLiveData<Any?>()
    val accountIdEvent = MutableLiveData<Any?>()
    val cardDetailsEvent = MutableLiveData<Any?>()
    val paymentAccountEvent = MutableLiveData<Any?>()
    val cardBalanceEvent = MutableLiveData<Any?>()
    val zeroBalanceEvent = MutableLiveData<Any?>()
    val lowBalanceEvent = MutableLiveData<Any?>()
    val insufficientBalanceEvent = MutableLiveData<Any?>()
    val balanceOkEvent = MutableLiveData<Any?>()
    val errorStateEvent = MutableLiveData<Any?>()
    val loadErrorEvent = MutableLiveData<Any?>()
    val noBalanceEvent = MutableLiveData<Any?>()
    val clickWalletEvent = MutableLiveData<Any?>()
    val visaEvent = MutableLiveData<Any?>()
    val clickWalletTypeEvent = MutableLiveData<Any?>()
    val historyEvent = MutableLiveData<Any?>()
    val cardLockedEvent = MutableLiveData<Any?>()
    val navigationEvent = MutableLiveData<Any?>()
    val selectedCardEvent = MutableLiveData<Any?>()
    val visaLoadEvent = MutableLiveData<Any?>()
    val extraEvent = MutableLiveData<Any?>()
    val toggleOffEvent = MutableLiveData<Any?>()
    val toggleOnEvent = MutableLiveData<Any?>()
    val priceEvent = MutableLiveData<Any?>()
    val toggleEvent = MutableLiveData<Any?>()
    val verifyOwnershipEvent = MutableLiveData<Any?>()
    val atoBalanceEvent = MutableLiveData<Any?>()


    // Текущая карта
    var currentCard: CardDto? = null
        /**
         * Changes only through updateCard, so every reader sees the card from the most recent
         * updateCard call.
         */
        private set

    /**
     * Read by updatePaymentOptions to decide transferInto for non-ATTO cards and clickToAccount
     * for ATTO cards.
     */
    private var hasManyActiveCards: Boolean = false

    /**
     * Evaluated once when the view model is built and not re-read if storage changes later.
     */
    val userPremiumStatus: Boolean? = userDetailStorageLegacy.isSaved

    // Job для предотвращения множественных вызовов
    private var pageLoadJob: Job? = null

    /**
     * Kept so that loadFirstAd can cancel the previous ad collector before starting a new one.
     */
    private var adsJob: Job? = null

    // StateFlow для состояния экрана
    private val uiState = MutableStateFlow(ScreenState2())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Обновление состояния экрана для текущей карты
     */
    fun updateCard(card: CardDto, hasManyActiveCards: Boolean) {
        // The card must be stored before the calls below, because each of them reads currentCard,
        // and updateCardFlags dereferences it with !!.
        currentCard = card
        this.hasManyActiveCards = hasManyActiveCards

        // These five calls each write their own part of uiState through update, so their order
        // does not change the resulting state.
        updatePaymentOptions()
        updateCardFlags()
        loadCardHistoryItems()
        refreshContent()
        updateButtonVisibility()
    }

    /**
     * Событие по типу карты (кошелек или Visa)
     */
    fun emitCardTypeEvent() {
        // Button sets other than CLICK_WALLET and VISA post no event.
        val data = currentCard ?: return
        when (data.buttonSet) {
            CardType.CLICK_WALLET -> clickWalletEvent.value = true
            CardType.VISA -> visaEvent.value = true
            else -> {}
        }
    }

    /**
     * Проверка блокировки профиля
     */
    fun isFeatureEnabled(): Boolean {
        // Returns the profile lock flag. Its true value disables e-commerce payment, hides report
        // limits and marks the card blocked in updateCardFlags.
        return userDetailStorageLegacy.isLocked
    }

    fun hasSavedCredentials(): Boolean {
        return userDetailStorageLegacy.isConfirmed
    }

    /**
     * Post состояние кнопки переключения для карты
     */
    fun postToggleState(context: Context) {
        // Does nothing when no card is set or its toggle is off. Saved credentials are checked
        // first, so toggleEvent and priceEvent fire only without saved credentials.
        currentCard?.let { data ->
            if (data.toggle) {
                when {
                    hasSavedCredentials() && data.status -> toggleOnEvent.value = true
                    hasSavedCredentials() && !data.status -> toggleOffEvent.value = true
                    data.status -> toggleEvent.value = true
                    !data.status -> {
                        // A missing price is shown as zero, for example "0" followed by the
                        // currency label.
                        val price = data.price ?: BigDecimal.ZERO
                        val priceText = FormatUtils.formatDecimal(price)
                        // Only USD selects the USD label. Every other currency code uses the
                        // default label.
                        val currency = if (data.cardCurrency == CurrencyCode.USD) {
                            context.getString(ResourceIds7.currencyUsd)
                        } else {
                            context.getString(ResourceIds7.currencyDefault)
                        }
                        priceEvent.value = "$priceText $currency"
                    }
                }
            }
        }
    }

    /**
     * Обновление рекламного контента
     */
    fun refreshContent() {
        // The first call only requests fresh ads. The second restarts the collector that delivers
        // them into the banner state.
        loadMyCardsAds()
        loadFirstAd()
    }

    /**
     * Передача идентификатора счета текущей карты
     */
    fun emitCardAccountId() {
        val data = currentCard
        data?.let {
            accountIdEvent.value = it.accountId
        }
    }

    /**
     * Запрос по счету карты; при успехе обновление избранного и переход дальше
     */
    fun verifyCardOwnership() {
        // The card is captured before launching, so a later updateCard during the request does not
        // change which card is linked.
        val data = currentCard ?: return
        scope.launch {
            val res = cardsRepository.fetchMerchant(data.accountId)
            if (res) {
                // Linking happens only for wallet cards whose non-null external hash equals the
                // stored session id. A null hash never links.
                if (data.cardType == CardTypes.wallet && data.hashExternalId != null && data.hashExternalId == settingsStorageLegacy.sessionId) {
                    contactlessPayment.linkCard(data)
                }
                cardsRepository.loadFavorites()
                navigationEvent.value = true
            } else {
                errorMessage.value = null
            }
        }
    }

    /**
     * Основное действие для карты в зависимости от типа
     */
    fun onPrimaryActionClicked() {
        // Wallet cards post their account id as a balance request and Visa cards load the receipt.
        // Other button sets do nothing.
        val data = currentCard ?: return
        when (data.buttonSet) {
            CardType.CLICK_WALLET -> {
                emitCardBalanceRequest()
            }
            CardType.VISA -> {
                loadReceipt()
            }
            else -> {}
        }
    }

    /**
     * Выбор счета для оплаты
     */
    fun emitAccountIdForPayment() {
        val data = currentCard ?: return
        paymentAccountEvent.value = data.accountId
    }

    /**
     * Передача текущей карты
     */
    fun emitSelectedCard() {
        currentCard?.let {
            selectedCardEvent.value = it
        }
    }

    /**
     * Отправка аналитики
     */
    fun trackEvent(event: AnalyticsEvent) {
        analyticsManager.logEvent(event)
    }

    /**
     * Запрос по счету карты с обновлением избранного
     */
    fun checkCardAndNotify() {
        // The first call's result is not inspected, so historyEvent is posted once both calls
        // return without throwing.
        val data = currentCard ?: return
        scope.launch {
            cardsRepository.fetchTransactionById(data.accountId)
            cardsRepository.loadFavorites()
            historyEvent.value = true
        }
    }

    /**
     * Функция запроса рекламы "Мои карты"
     */
    fun loadMyCardsAds() {
        // Only triggers the request. The ads reach the UI through the observeAdsByType collector
        // started in loadFirstAd.
        scope.launch {
            adsRepository.loadAdsByType(MenuSection.MY_CARDS.type)
        }
    }

    /**
     * Запрос по счету карты с переданной строкой и обновление избранного
     * @param orderId Строка для запроса
     * @param accountId Идентификатор счета
     */
    fun requestCardVerification(orderId: String, accountId: Long) {
        // Works on the passed account id rather than currentCard. It passes orderId as the second
        // argument, which is the reverse of the parameter order.
        scope.launch {
            cardsRepository.renameCard(accountId, orderId)
            cardsRepository.loadFavorites()
            visaLoadEvent.value = true
        }
    }

    /**
     * Обработка нажатия на деталь карты
     */
    fun onCardDetailsClicked() {
        // ATTO cards load barcode/QR data through loadCardImage. Every other button set posts its
        // account id to attoDetailsEvent.
        val data = currentCard ?: return
        if (data.buttonSet == CardType.ATTO) {
            loadCardImage(data.accountId)
        } else {
            attoDetailsEvent.value = data.accountId
        }
    }

    /**
     * Сохранение отметки карты в хранилище
     */
    fun setCardNotificationsEnabled(isChecked: Boolean) {
        // Only updates storage. The favorite mark in cardItems changes on the next
        // loadCardHistoryItems call, which reads the same storage.
        val data = currentCard ?: return
        if (isChecked) {
            cardStorageLegacy.addFirst(data.accountId)
        } else {
            cardStorageLegacy.remove(data.accountId)
        }
    }

    /**
     * Обработка нажатия на счет карты
     */
    fun onCardActionSelected() {
        // The mapping is the reverse of onCardDetailsClicked: here ATTO posts attoDetailsEvent and
        // the others post cardDetailsEvent.
        val data = currentCard ?: return
        if (data.buttonSet == CardType.ATTO) {
            attoDetailsEvent.value = data.accountId
        } else {
            cardDetailsEvent.value = data.accountId
        }
    }

    /**
     * Загрузка чека
     */
    fun loadReceipt() {
        // Fetches the receipt, refreshes favorites, then posts historyEvent, in that order within
        // one coroutine.
        val data = currentCard ?: return
        scope.launch {
            cardsRepository.fetchReceipt(data.accountId)
            cardsRepository.loadFavorites()
            historyEvent.value = true
        }
    }

    /**
     * Обновление видимости кнопки удаления
     */
    fun updateButtonVisibility() {
        // Removable wallet cards get the default label and icon, and other removable cards get the
        // resource-based pair. Non-removable cards clear deleteOperation so no delete action is
        // offered.
        val data = currentCard ?: return
        if (data.isRemovable) {
            val label =
                if (data.buttonSet == CardType.CLICK_WALLET) DefaultTitle else ResourceTitle
            val drawable =
                if (data.buttonSet == CardType.CLICK_WALLET) DefaultIconProvider else ResourceIconProvider
            uiState.update { state ->
                state.copy(
                    deleteOperation = DeleteOperationUiState(
                        label = label,
                        iconResId = drawable
                    )
                )
            }
        } else {
            uiState.update { state -> state.copy(deleteOperation = null) }
        }
    }

    /**
     * Запрос по счету карты (не для карты по умолчанию) с обновлением избранного
     */
    fun checkCardEligibility() {
        // The default card is skipped silently, with no event or error posted.
        val data = currentCard ?: return
        if (data.defaultCard) return
        scope.launch {
            val res = cardsRepository.cancelTransaction(data.accountId)
            if (res) {
                cardsRepository.loadFavorites()
                cardSuccessEvent.value = true
            } else {
                errorMessage.value = null
            }
        }
    }


    /**
     * Обновление флагов блокировки и идентификации
     */
    fun updateCardFlags() {
        // Throws NullPointerException if called before any updateCard, unlike the other methods,
        // which return early.
        currentCard!!.let { data ->
            val cardStatus = data.cardStatus > 0
            val clickWallet: Boolean = data.buttonSet == CardType.CLICK_WALLET
            val humoUzVisa: Boolean =
                data.buttonSet == CardType.UZCARD || data.buttonSet == CardType.HUMO || data.buttonSet == CardType.VISA
            // For example, an unidentified wallet with a stored total above zero needs
            // verification, while an unidentified wallet with a total of zero does not.
            val needsVerification =
                clickWallet && data.isIdentified != true && userDetailStorageLegacy.total > BigDecimal.ZERO
            val expirationInfo = clickWallet && data.isIdentified == true
            // Report limits are shown only for an active card on an unlocked profile whose history
            // flag is set.
            val reportsLimitInfo = cardStatus && !isFeatureEnabled() && data.history
            val isExpired: Boolean
            val needsIdentification: Boolean
            var dateExpired = false

            // Branch order matters. An inactive HUMO/UZCARD/VISA card is judged before the lock
            // check, so a locked profile with such a card is blocked only when cardStatus is
            // exactly -78. Any other non-positive status leaves it unblocked.
            when {
                !cardStatus && humoUzVisa -> {
                    // Карта не активирована и является HUMO/UZCARD/VISA
                    isExpired = data.cardStatus == -78
                    needsIdentification = false
                }

                !isFeatureEnabled() -> {
                    // Профиль не заблокирован
                    when {
                        needsVerification -> {
                            isExpired = false
                            needsIdentification = true
                        }

                        // Identified wallets on an unlocked profile read the stored note as an
                        // expiry date. An empty or null note leaves expired false.
                        expirationInfo -> {
                            isExpired = false
                            needsIdentification = false
                            val dateStr = userDetailStorageLegacy.note
                            if (!dateStr.isNullOrEmpty()) {
                                dateExpired = isExpiredDate(dateStr)
                            }
                        }

                        else -> {
                            isExpired = false
                            needsIdentification = false
                        }
                    }
                }

                else -> {
                    // Профиль заблокирован
                    isExpired = true
                    needsIdentification = false
                }
            }

            // Passes whether the card is a wallet, so the report section can differ between
            // wallets and other cards.
            val operationsLimit: ReportsOperationUiState? = if (reportsLimitInfo) {
                ReportsOperationUiState(clickWallet)
            } else {
                null
            }

            // Only these five fields change, so fields written by the other update methods are
            // kept.
            uiState.update { state ->
                state.copy(
                    blocked = isExpired,
                    tokenization = data.tokenization,
                    needsVerification = needsIdentification,
                    expired = dateExpired,
                    reportsOperation = operationsLimit
                )
            }
        }
    }

    /**
     * Parses in the default locale and time zone, giving the start of that day. For example,
     * "01.02.2020" is earlier than now, so this returns true. The day counts as expired once it
     * begins. SimpleDateFormat is lenient by default, so "32.01.2020" rolls over to 01.02.2020.
     * Text that cannot be parsed makes it return false.
     */
    private fun isExpiredDate(dateStr: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val date = sdf.parse(dateStr)
            val currentTime = System.currentTimeMillis()
            (date?.time ?: -1L) < currentTime
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Проверка баланса
     */
    fun checkBalanceNotice() {
        // Inside the result check the card is read again after the suspending call. If updateCard
        // ran meanwhile, the newer card's status and balance are judged. A false result posts
        // nothing, and a positive balance at or above MoneyConstants.thousand also posts nothing.
        val data = currentCard ?: return
        scope.launch {
            try {
                val result = walletRepository.checkBalance(data.accountId)
                if (result) {
                    currentCard?.let {
                        if (it.cardStatus <= 0) {
                            noBalanceEvent.value = true
                        } else if (it.balance != null && FormatUtils.isZero(it.balance)) {
                            noBalanceEvent.value = true
                        } else if (it.balance != null && it.balance < MoneyConstants.thousand) {
                            errorStateEvent.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request posts loadErrorEvent and is also handed to the
                // base class's errorProcess.
                loadErrorEvent.value = true
                errorProcess(e)
            }
        }
    }

    /**
     * Обновление списка пунктов текущей карты
     */
    fun loadCardHistoryItems() {
        val data = currentCard ?: return
        // The favorite mark comes from the same storage that setCardNotificationsEnabled writes.
        val favorite = cardStorageLegacy.contains(data.accountId)
        val items = CardItemsMapper.map(data, isFeatureEnabled(), favorite)
        uiState.update { state -> state.copy(cardItems = items) }
    }

    /**
     * Оплата с карты: для кошелька проверка баланса
     */
    fun onCardPaymentClicked() {
        // Non-wallet cards post cardLockedEvent without any balance check.
        val data = currentCard ?: return
        if (data.buttonSet == CardType.CLICK_WALLET) {
            checkBalanceState()
        } else {
            cardLockedEvent.value = true
        }
    }

    /**
     * Обновление опций оплаты
     */
    fun updatePaymentOptions() {
        val data = currentCard ?: return

        // E-commerce payment needs an unlocked profile, an active card and UZS currency. A USD
        // card or a card with cardStatus 0 gets false.
        val allowPayEcommerce = !isFeatureEnabled() && data.cardStatus > 0 && data.cardCurrency == CurrencyCode.UZS
        // ATTO cards get no payment title provider (null). Visa and every other non-wallet,
        // non-ATTO card share the default triple.
        val (title, payment, titleMyCard) = when (data.buttonSet) {
            CardType.CLICK_WALLET -> Triple(WalletTitleProvider, TitleResourceProvider, ClickTitleProvider)
            CardType.ATTO -> Triple(NoTitleProvider, null, AttoTitleProvider)
            else -> Triple(NoTitleProvider, TitleResourceProvider, DefaultTitleProvider)
        }

        // Example: an ATTO card with hasManyActiveCards false gives transferInto true, transfer
        // false, cardToAccount false and clickToAccount false. A Visa card with payment 1 gives
        // transferInto equal to hasManyActiveCards, transfer true, cardToAccount true and
        // clickToAccount false.
        val transferInto = if (data.buttonSet == CardType.ATTO) true else hasManyActiveCards
        val transfer = data.buttonSet != CardType.ATTO
        val cardToAccount = if (data.buttonSet == CardType.ATTO) false else data.payment == 1
        val clickToAccount = when {
            data.buttonSet == CardType.VISA -> false
            data.buttonSet == CardType.ATTO -> hasManyActiveCards
            else -> true
        }

        // The destructured names do not match the state fields. The first value goes to
        // titleMyCard, the second to title and the third to payment.
        uiState.update { state ->
            state.copy(
                topOperations = TopOperationsUiState(
                    allowPayEcommerce = allowPayEcommerce,
                    titleMyCard = title,
                    title = payment,
                    payment = titleMyCard,
                    transferInto = transferInto,
                    cardToAccount = cardToAccount,
                    transfer = transfer,
                    clickToAccount = clickToAccount
                )
            )
        }
    }

    /**
     * Загрузка первой рекламы
     */
    fun loadFirstAd() {
        // Each call replaces the previous collector in scope. distinctUntilChanged drops repeated equal
        // lists, so the banner update and the view event fire once per distinct list. An empty
        // list leaves the previous banner in place.
        adsJob?.cancel()
        adsJob = adsRepository.observeAdsByType(MenuSection.MY_CARDS.type).distinctUntilChanged()
            .onEach { adsList ->
                val firstAd = adsList.firstOrNull()
                if (firstAd != null) {
                    // The banner's url takes the ad's analytics variable, and urlLow takes the
                    // ad's own url.
                    uiState.update { state ->
                        state.copy(
                            monitoringBanner = MonitoringBannerUiState(
                                icon = firstAd.image,
                                urlLow = firstAd.url,
                                url = firstAd.analyticsVariable,
                                adType = firstAd.analyticsViewVariable
                            )
                        )
                    }
                    trackEvent(MainScreenEvent.MiniAdsWidgetEvent(firstAd.analyticsViewVariable))
                }
            }
            .launchIn(scope)
    }

    /**
     * Событие загрузки баланса
     */
    fun emitCardBalanceRequest() {
        val data = currentCard ?: return
        // Posts the account id and nothing else. Balance checks run elsewhere, in
        // checkBalanceState or checkBalanceNotice.
        cardBalanceEvent.value = data.accountId
    }

    /**
     * Загружает данные штрихкода/QR по идентификатору счета
     * и передаёт результат в событие [qrDataEvent].
     * Повторный запуск пропускается, пока предыдущий запрос активен.
     */
    fun loadCardImage(accountId: Long) {
        // A call made while a load is active is dropped, not queued, even when it carries a
        // different account id.
        if (pageLoadJob?.isActive == true) return
        pageLoadJob = scope.launch {
            val result = barcodeQrRepository.fetchBarcodeQr(accountId)
            qrDataEvent.value = result
        }
    }

    /**
     * Проверка баланса кошелька
     */
    fun checkBalanceState() {
        val card = currentCard ?: return
        when {
            // Uses the same checks as checkBalanceNotice but runs synchronously and always posts
            // exactly one event. A zero balance posts lowBalanceEvent, and a null balance on an
            // active card falls through to balanceOkEvent.
            card.cardStatus <= 0 -> zeroBalanceEvent.value = true
            card.balance != null && FormatUtils.isZero(card.balance) -> lowBalanceEvent.value = true
            card.balance != null && card.balance < MoneyConstants.thousand -> insufficientBalanceEvent.value = true
            else -> balanceOkEvent.value = true
        }
    }

    /**
     * Запрос строки по счету карты с индикатором загрузки
     */
    fun loadCardToken(card: CardDto) {
        // Works on the passed card, not currentCard. The loading flag is set inside the coroutine,
        // and the completion handler clears it after success, failure or cancellation alike.
        scope.launch {
            uiState.update { state -> state.copy(loading = true) }
            val res = cardsRepository.fetchCardById(card.accountId)
            verifyOwnershipEvent.value = res
        }.invokeOnCompletion {
            // Сброс индикатора загрузки по завершении
            uiState.update { state -> state.copy(loading = false) }
        }
    }
}
