/*
 * Runs a host card emulation wallet for contactless payments: it creates a wallet, provisions a
 * card into it, picks the card to pay with and runs payment sessions, publishing results through
 * LiveValue fields. The HCE API object is built once, at construction, and only when the device
 * and feature flag allow it, so every later method reads the nullable hceApi. The API reports back
 * through four relay listeners, and the manager swaps small private listener classes into them,
 * while suspend methods turn these callbacks into coroutine results with suspendCoroutine. An app
 * CardDto is matched to an HCECard when the MD5 hex of the card's externalId equals
 * hashExternalId. Activation runs createWallet2, then addCardToWallet, then stores that hash in
 * userPreferences.deviceId.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.firstOrNull

import android.app.Application
import com.quatalin.hce.HCEAPI
import com.quatalin.hce.dao.CardNetwork
import com.quatalin.hce.dao.CardStatus
import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.http.HTTPClient
import com.quatalin.hce.listeners.CardNotAllowedReason
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.click.evo.utils.humopay.utils.CardListenerListener
import uz.click.evo.utils.humopay.utils.CdCvmStatusProvider
import uz.click.evo.utils.humopay.utils.TransactionListenerLnr
import uz.click.evo.utils.humopay.utils.WalletListenerListener

class HceWalletManager(
    application: Application,
    private val cardsRepository: CardsRepository,
    private val accountCardSource: AccountCardSource,
    private val userPreferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val httpClient: HTTPClient,
    private val pushMessageController: PushMessageController,
    private val cardStatusHolder: CardStatusHolder
) : ContactlessPaymentManager {

    /**
     * Stays null when HCE is unsupported or disabled, when the flag blocks it, or when setup
     * threw, so safe calls make most operations do nothing.
     */
    private var hceApi: HCEAPI? = null
    /**
     * Each of these relays is handed to the HCE API once, and its current listener is replaced per
     * operation through setListen.
     */
    private val cdCvmStatusProvider = CdCvmStatusProvider(application = application)
    private val walletListener = WalletListenerListener(application)
    private val cardListener = CardListenerListener()
    private val transactionListener = TransactionListenerLnr()

    /**
     * Keyed by PaymentErrorHandler and added to paymentScope's context, so exceptions from
     * coroutines launched there reach this handler.
     */
    private val errorHandler = CoroutineErrorHandler(PaymentErrorHandler)

    private val paymentScope =
        ScopeUtils.createScope(
            context = AppDispatchers.background() + errorHandler
        )

    /**
     * Receives the completed transaction amount divided by 100, e.g. 1250 becomes 12.5.
     */
    private val amountLiveData = LiveValue<Double?>()
    private val notEnoughMoneyLiveData = LiveValue<Double>()
    private val replenishmentLiveData = LiveValue<Boolean>()
    private val cardNotAllowedLiveData = LiveValue<Boolean>()

    /**
     * Runs before any other method, so hceApi is already set or null from here on.
     */
    init {
        initHceApi(application)
    }

    /**
     * Suspends until the wallet callback fires. A false result calls FailureHandler.fail and skips
     * provisioning, and on success the stored hash is what findSelectedCard later compares with
     * hashExternalId.
     */
    suspend fun activateCardOnDevice(cardDto: CardDto) {
        val response = accountCardSource.getCardInfo(cardDto.accountId)
        val walletSuccessfullyCreated = createWallet2(response.clientId, response.maskedPan)
        if (!walletSuccessfullyCreated) {
            FailureHandler.fail()
            return
        }
        val hceCard = addCardToWallet(response.maskedPan)
        val md5Hash = StringUtils.md5Hex(hceCard.externalId)
        userPreferences.deviceId = md5Hash
    }

    /**
     * Clearing deviceId makes findSelectedCard fall back to the default card or the first card.
     */
    fun clearWalletAndSelection() {
        hceApi?.deleteWallet()
        userPreferences.deviceId = null
    }

    /**
     * Returns null only when the repository returns no cards.
     */
    suspend fun findSelectedCard(): CardDto? {
        val cards = cardsRepository.fetchSettings()
        if (cards.isEmpty()) {
            return null
        }
        val deviceHash = userPreferences.deviceId
        // Selection order is the card matching the stored device hash, then the default card, then the
        // first card.
        return cards.firstOrNull { it.hashExternalId == deviceHash }
            ?: cards.firstOrNull { it.defaultCard } ?: cards.firstOrNull()
    }

    /**
     * An early return leaves hceApi null, and the methods below treat that as having no HCE.
     */
    fun initHceApi(application: Application) {
        val isNoHceManufacturer = featureFlags.isNoHceManufacturer()

        if (!application.isHceSupportedAndEnabled() || isNoHceManufacturer) return
        try {
            hceApi = HCEAPI(
                application,
                httpClient,
                cdCvmStatusProvider,
                transactionListener,
                cardListener,
                walletListener,
                SDK_TYPE
            )
            // The push subscription is launched before initialize(), and only PushMessage items
            // are forwarded.
            pushMessageController.observePushMessages()
                .onEach {
                    if (it is PushMessage) {
                        processPushNotification(it.payload)
                    }
                }
                .launchIn(paymentScope)

            hceApi?.initialize()
        } catch (exception: Exception) {
            hceApi = null
        }
    }

    /**
     * The lock covers only launching the coroutine, and the API call itself runs later on the
     * background scope.
     */
    @Synchronized
    fun processPushNotification(message: String) {
        paymentScope.launch {
            hceApi?.processPushNotification(message)
        }
    }

    /**
     * Throws IllegalStateException when hceApi or its card list is null, and passes on whatever
     * hash match it finds.
     */
    fun replenishCardOnDevice(card: CardDto) {
        val cards = hceApi?.cards
        if (cards == null) {
            throw IllegalStateException("There is no Hce cards list")
        }
        val hceCard =
            cards.firstOrNull { StringUtils.md5Hex(it.externalId) == card.hashExternalId }
        hceApi?.replenishCard(hceCard)
    }

    override fun getAmountLiveData(): LiveValue<Double?> {
        return amountLiveData
    }

    override fun getCardNotAllowedLiveData(): LiveValue<Boolean> {
        return cardNotAllowedLiveData
    }

    /**
     * Blocks the calling thread for 200 ms after the stop request, and startPayment calls this
     * first, so each start waits that long. Exceptions are ignored.
     */
    override fun stopContactlessPayment() {
        try {
            hceApi?.stopContactlessPayment()
            Thread.sleep(200)
        } catch (exception: Exception) {
        }
    }

    /**
     * Deletes the wallet only if one exists, and unlike clearWalletAndSelection it keeps deviceId.
     */
    override fun clearAll() {
        if (hceApi?.isWalletCreated == true) {
            hceApi?.deleteWallet()
        }
    }

    /**
     * Runs on the background scope, skips cards that are missing or not activated, then
     * replenishes. Exceptions from these calls go to the scope's handler.
     */
    override fun checkSelectedCard() {
        paymentScope.launch {
            val card = findSelectedCard()
            if (card == null || isCardNotActivated(card)) return@launch
            replenishCardOnDevice(card)
            if (cardStatusHolder.status.value) {
                userPreferences.soundEnabled = false
            }
        }
    }

    override fun getNotEnoughMoneyLiveData(): LiveValue<Double> {
        return notEnoughMoneyLiveData
    }

    /**
     * Does nothing without an API, otherwise wipes the wallet and stored hash and runs the full
     * activation for the account.
     */
    override suspend fun reissueWallet(accountId: Long) {
        if (hceApi == null) return
        clearWalletAndSelection()
        activateCardByAccount(accountId)
    }

    /**
     * Returns true when no HCE card matches the hash or its status is not ACTIVATED, and throws
     * when the card list is unavailable.
     */
    override fun isCardNotActivated(card: CardDto): Boolean {
        val cards = hceApi?.cards
        if (cards == null) {
            throw IllegalStateException("There is no Hce cards list")
        }
        val hceCard =
            cards.firstOrNull { StringUtils.md5Hex(it.externalId) == card.hashExternalId }
        if (hceCard == null || hceApi?.getCardStatus(hceCard) != CardStatus.ACTIVATED) {
            return true
        }
        return false
    }

    /**
     * Returns false when there is no API, no card list or no matching card, or when any step
     * throws, and true once the payment is started.
     */
    override fun startPayment(cardDto: CardDto, skipBalanceCheck: Boolean): Boolean {
        return try {
            stopContactlessPayment()

            val cards = hceApi?.cards ?: return false
            val card =
                cards.firstOrNull { StringUtils.md5Hex(it.externalId) == cardDto.hashExternalId }
                    ?: return false

            // The same instance goes to both the transaction relay and CvmStatusListener, so
            // notEnoughMoney can reinstall it.
            val transactionListener =
                TransactionEventListener(this)
            this.transactionListener.setListen(transactionListener)

            cdCvmStatusProvider.setListen(
                CvmStatusListener(
                    skipBalanceCheck,
                    cardDto,
                    this,
                    transactionListener
                )
            )

            // Replaces whatever card listener was set before, including a pending
            // CardProvisionListener.
            cardListener.setListen(object : CardListenerListener.Listener {
                override fun replenishmentRequired(card: HCECard?, replenished: Boolean) {
                    if (!replenished) {
                        replenishmentLiveData.value = true
                    }
                }
            })

            // Derived from the card's externalId, the same helper that createWallet2 uses on the
            // masked PAN for the wallet PIN.
            val code = CodeGenerator.computeShortCode(card.externalId)
            hceApi?.startContactlessPayment(card, code)
            true
        } catch (ignore: Exception) {
            false
        }
    }

    override fun getReplenishmentLiveData(): LiveValue<Boolean> {
        return replenishmentLiveData
    }

    override fun removeCard(card: CardDto) {
        val apiInstance = hceApi ?: return
        val cards = apiInstance.cards ?: return
        val hceCard =
            cards.firstOrNull { StringUtils.md5Hex(it.externalId) == card.hashExternalId }
                ?: return
        apiInstance.removeCard(hceCard)
        apiInstance.deleteWallet()
    }

    /**
     * Bridges provisioning callbacks into addCardToWallet's continuation.
     */
    private class CardProvisionListener(
        private val continuation: Continuation<HCECard>,
        private val manager: HceWalletManager
    ) : CardListenerListener.Listener {

        /**
         * A non-null card resumes the caller and detaches this listener, while a null card only
         * calls FailureHandler.fail.
         */
        override fun cardProvisionCompleted(card: HCECard?) {
            if (card != null) {
                continuation.resume(card)
                manager.cardListener.setListen(null)
            } else {
                FailureHandler.fail()
            }
        }

        /**
         * Detaches before resuming and puts an IllegalStateException in place when the API gives
         * no exception.
         */
        override fun cardProvisionFailed(exception: Exception?) {
            manager.cardListener.setListen(null)
            continuation.resumeWithException(
                exception ?: IllegalStateException("Card provisioning failed")
            )
        }
    }

    /**
     * Turns wallet callbacks into a Boolean, so createWallet2 returns false instead of throwing
     * when the API reports failure.
     */
    private class WalletCreationListener(
        private val continuation: Continuation<Boolean>,
        private val manager: HceWalletManager
    ) : WalletListenerListener.Listener {

        override fun walletCreated() {
            continuation.resume(true)
            manager.walletListener.setListen(null)
        }

        /**
         * The exception, if present, is reported through a default profile before the caller gets
         * false.
         */
        override fun walletCreationFailed(exception: Exception?) {
            exception?.let {
                ProfileFactory.createDefaultProfile(AppServices).report(it)
            }
            continuation.resume(false)
            manager.walletListener.setListen(null)
        }
    }

    private class CvmStatusListener(
        private val skipBalanceCheck: Boolean,
        private val cardDto: CardDto,
        private val manager: HceWalletManager,
        private val transactionEventListener: TransactionEventListener
    ) : CdCvmStatusProvider.Listener {

        /**
         * Returns null to skip the balance check or when the balance is stale or missing. For
         * example, isUpdated true with balance 5000 gives 5000.0.
         */
        override fun getAvailableCardAmount(): Double? {
            return if (skipBalanceCheck) {
                null
            } else if (cardDto.isUpdated && cardDto.balance != null) {
                cardDto.balance?.toDouble()
            } else {
                null
            }
        }

        /**
         * Reinstalls the transaction listener, detaches itself and publishes the missing amount.
         */
        override fun notEnoughMoney(amountNeeded: Double) {
            manager.transactionListener.setListen(transactionEventListener)
            manager.cdCvmStatusProvider.setListen(null)
            manager.notEnoughMoneyLiveData.value = amountNeeded
        }
    }

    private class TransactionEventListener(
        private val manager: HceWalletManager
    ) : TransactionListenerLnr.Listener {

        override fun contactlessPaymentCompleted(
            card: HCECard?,
            outcome: CompletedTransactionOutcome?,
            transactionData: Transaction?
        ) {
            // A missing transaction counts as 0, which is published as 0.0.
            manager.cdCvmStatusProvider.setListen(null)
            val amount = transactionData?.amount ?: 0
            manager.amountLiveData.value = amount / 100.0
        }

        /**
         * Publishes true and detaches itself, so later transaction callbacks are dropped until
         * startPayment installs a new listener.
         */
        override fun cardNotAllowed(cardNotAllowedReason: CardNotAllowedReason?) {
            manager.cardNotAllowedLiveData.value = true
            manager.transactionListener.setListen(null)
        }
    }


    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*> ) : AbstractCoroutineContextElement(key), PaymentErrorHandler {

        // Failures of payment coroutines are swallowed
        override fun handleException(context: CoroutineContext, exception: Throwable) { }
    }


    /**
     * Requires a wallet that createWallet2 has already created, and suspends until
     * CardProvisionListener resumes it.
     */
    suspend fun addCardToWallet(maskedPan: String): HCECard {
        return suspendCoroutine { continuation ->
            val api = hceApi
            // Without a created wallet the continuation is never resumed
            if (api == null || !api.isWalletCreated) {
                return@suspendCoroutine
            }

            // The listener is installed before addCard, so a callback that fires at once is still
            // caught.
            cardListener.setListen(
                CardProvisionListener(
                    continuation,
                    this
                )
            )
            api.addCard(maskedPan, null, null, "ru", null, null, null, CardNetwork.DCBP)
        }
    }

    /**
     * Registers the listener before createWallet(), and throws NullPointerException when hceApi is
     * null.
     */
    suspend fun createWallet2(maskedClientId: String, maskedPan: String): Boolean {
        return suspendCoroutine { continuation ->
            walletListener.setListen(
                WalletCreationListener(
                    continuation,
                    this
                )
            )
            hceApi!!.buildWalletCreator(userPreferences.pinCode, maskedClientId).hostAppId("")
                .pin(CodeGenerator.computeShortCode(maskedPan)).createWallet()
        }
    }

    /**
     * An empty card list calls FailureHandler.fail and returns, while a list without this
     * accountId throws.
     */
    suspend fun activateCardByAccount(accountId: Long) {
        val cards = cardsRepository.fetchSettings()
        if (cards.isEmpty()) {
            FailureHandler.fail()
            return
        }
        val card = cards.firstOrNull { it.accountId == accountId }
        if (card == null) {
            throw IllegalStateException("There is no such card in local storage")
        }
        activateCardOnDevice(card)
    }


    companion object {
        /**
         * Passed to the HCEAPI constructor in initHceApi.
         */
        private const val SDK_TYPE = "click.nfc"
    }
}
