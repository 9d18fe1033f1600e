/*
 * Backs a fast-payment screen: it keeps the card lists and the chosen card in LiveData and
 * rebuilds a payment token every 10 seconds. At construction, loadInitialState checks stored
 * cards, registration and PIN, and sends a registration or loyalty event if any is missing.
 * startSyncTimer must be called before any token exists, and each call replaces the running timer.
 * Setting shakeMode reloads cards and switches the loyalty list between a one-time fetch and a
 * continuous observer.
 */
package uz.click.evo.ui.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import helpers.ListUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ShakeAction
import timer.repeatEvery
import util.ByteEncoder
import util.ChecksumCalculator
import util.OtpGenerator
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.LoyaltyCardRepository

class FastPaymentViewModel(
    private val cardsRepository: CardsRepository,
    private val loyaltyRepository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {


    var shakeMode = false
        set(value) {
            // Every assignment reloads cards and starts a fetch or an observer, even when the
            // value is unchanged.
            field = value
            loadCards()
            if (value) fetchCardList() else observeCardList()
        }
    private var syncJob: Job? = null

    val cards = MutableLiveData<List<CardDto>>()
    val selectedCard = MutableLiveData<CardDto?>()
    val paymentToken = MutableLiveData<String>()

    val shakeEvent = SingleLiveEvent<Unit>()
    val registrationEvent = SingleLiveEvent<Unit>()
    val loyaltyEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()

    init {
        loadInitialState()
    }

    // --- PAYMENT ---

    /** Строит платёжный токен из времени и сохраняет его в paymentToken. */
    private fun buildPaymentToken(currentTime: Long) {
        // If the stored pass token is missing or encodes to empty, no token is built and
        // paymentToken keeps its last value.
        val pin = ByteEncoder.encode(Preferences.clickPassToken?.toByteArray())
        if (pin.isNullOrEmpty()) return

        val suffix = OtpGenerator.generate(pin, currentTime, 30)
        // With no selected card or no account id, the method returns and the earlier token stays.
        val accountId = selectedCard.value?.accountId ?: return
        // The token is "880", then the account id, then the OTP suffix, with a checksum of that
        // whole string appended.
        paymentToken.value = "880$accountId$suffix".let { it + ChecksumCalculator.calculate(it) }
    }

    // --- INIT / REGISTRATION ---

    fun loadInitialState() {
        viewModelScope.launch {
            val hasCards = cardsRepository.countCards() > 0
            val isRegistered = Preferences.userRegistered
            val hasPin = !Preferences.cryptedPinHash.isNullOrEmpty()

            // Events are sent only when cards, registration or PIN hash is missing.
            if (hasCards && isRegistered && hasPin) return@launch

            val hasActiveCards = cardsRepository.countActiveCards() != 0
            // With no active cards the user is sent to registration; otherwise the loyalty event
            // fires.
            if (!hasActiveCards) {
                registrationEvent.call()
            } else {
                loyaltyEvent.call()
            }
        }
    }

    // --- SYNC TIMER ---

    fun startSyncTimer() {
        syncJob?.cancel()
        val currentTime = Calendar.getInstance().apply {
            // The stored time difference shifts the device clock, so both tokens and tick
            // alignment follow the adjusted time.
            timeInMillis += Preferences.timeDifference
        }
        // Initial delay runs to the next 10-second boundary; at second 37.000 it is 3000
        // ms.
        val firstDelay = (10 - currentTime.get(Calendar.SECOND) % 10) * 1000L - currentTime.get(Calendar.MILLISECOND)
        // A token is built at once, so the screen has a value before the first tick.
        buildPaymentToken(currentTime.timeInMillis)
        syncJob = viewModelScope.launch {
            repeatEvery(10000L, firstDelay) {
                withContext(Dispatchers.Main) {
                    // Each tick reads the clock again instead of adding 10000 to the start time.
                    buildPaymentToken(System.currentTimeMillis() + Preferences.timeDifference)
                }
            }
        }
    }

    // --- SHAKE ---

    fun isShakeActionEnabled(): Boolean = Preferences.isShakeActionEnabled

    fun getShakeAction(): ShakeAction =
        ShakeAction.fromValue(Preferences.currentShakeAction)

    // --- CARDS ---

    fun loadCards() {
        viewModelScope.launch {
            val cardList = cardsRepository.getAllCards()
            // The selection is recomputed only when the loaded list differs from the current one.
            if (ListUtils.isChanged(cards.value, cardList)) {
                // This picks a default card only if it is active with clickPass 1. Otherwise it
                // takes the first active card with clickPass 1, or null.
                val defaultCard = cardList.firstOrNull { it.defaultCard && it.isActive && it.clickPass == 1 }
                selectedCard.value = if (defaultCard != null)
                    cardList.firstOrNull { it.defaultCard }
                else
                    cardList.firstOrNull { it.isActive && it.clickPass == 1 }
                cards.value = cardList
            }
        }
    }
    val cardList = MutableLiveData<List<CardDto>>()
    private var observeJob: Job? = null


    fun observeCardList() {
        // The earlier collector is cancelled, so only one observer updates cardList.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            loyaltyRepository.observeCards().collect { loadedCards ->
                cardList.value = loadedCards
            }
        }
    }

    fun fetchCardList() {
        viewModelScope.launch {
            try {


                val response = loyaltyRepository.getLoyaltyCards()

                cardList.value = response
            } catch (e: Exception) {
                // On failure the error is printed and cardList keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        syncJob?.cancel()
        super.onCleared()
    }
}
