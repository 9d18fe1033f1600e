/*
 * Drives a card payment screen. On creation it checks the config and notification counts and then
 * raises either an empty or a non-empty event. It reads the cached cards and picks the card to pay
 * with. It builds a rotating code from a TOTP password, that card's account id and a Luhn digit,
 * refreshed in 10-second steps. Loyalty cards are read once while offline and streamed while
 * online; onOfflineChanged switches between the two. startTimer reads selectedCard, so the cards
 * should be loaded first. The members from cardPickerVisibleState down are aliases for the fast
 * payment screen plus the picker sheet's visibility.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.repository.LoyaltyCardRepository

import androidx.lifecycle.viewModelScope

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsViewModel2(
    private val cardsRepository: ApiService5,
    private val loyaltyRepository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: UserPreferences,
    private val appThemeConfiguration: AppThemeConfiguration,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    /**
     * Holds the periodic code refresh. It is cancelled before each restart and in onCleared, so
     * only one refresh loop runs at a time.
     */
    private var timerJob: Job? = null
    /**
     * Holds the online loyalty stream. It is cancelled whenever the mode switches so that two
     * collectors never write to loyaltyCards.
     */
    private var loyaltyJob: Job? = null
    private var offlineMode = false

    val cards = StateLiveData<List<CardDto>>()
    var selectedCard = StateLiveData<CardDto?>()
        private set
    val loadingState = MutableStateFlow(false)
    val emptyEvent = LiveEvent<Boolean>()
    val nonEmptyEvent = LiveEvent<Boolean>()
    /**
     * Holds the account ids of the active cards with clickPass 1. It is rebuilt from scratch each
     * time loadCards sees changed cards.
     */
    val selectedAccountIds: MutableList<Long> = ArrayList()
    val code = StateLiveData<String>()
    var loyaltyCards = StateLiveData<List<LoyaltyCardData>>()
        private set

    fun isCameraEnabled(): Boolean {
        return settingsStorageLegacy.isCameraEnabled
    }

    fun isOfflineMode(): Boolean {
        return offlineMode
    }

    fun getLanguage(): ShakeMode? {
        return ShakeMode.from(settingsStorageLegacy.getUserPhone())
    }

    init {
        loadInitialData()
    }

    /** Starts on the main thread's next turn, so the screen observes the card events before they come. */
    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.Main) {
            val notificationCount = cardsRepository.fetchConfig()

            // When the config count is positive and biometrics are on with a stored refresh token,
            // neither event is sent.
            if (notificationCount > 0 && settingsStorageLegacy.isBiometricEnabled && !settingsStorageLegacy.getRefreshToken().isNullOrEmpty()) {
                return@launch
            }
            val cardCount = cardsRepository.fetchNotifications()
            // A card count of zero sends emptyEvent; any other count sends nonEmptyEvent.
            if (cardCount == 0) {
                emptyEvent.setValue(true)
            } else {
                nonEmptyEvent.setValue(true)
            }
        }
    }

    fun startTimer() {
        timerJob?.cancel()
        val cal = Calendar.getInstance()
        // Moves the clock by the stored lastSyncTime offset. The same offset is added on every
        // later tick.
        cal.timeInMillis += settingsStorageLegacy.lastSyncTime
        // Gives the seconds until the next multiple of ten on the adjusted clock. For example,
        // second 37 gives 10 − 7 = 3, and second 40 gives a full 10.
        val delta = (10 - cal.get(Calendar.SECOND) % 10).toLong()
        // Shows a code at once, before the first periodic tick.
        updateCode(cal.timeInMillis)
        timerJob = viewModelScope.launch {
            collectPeriodically(delta * 1000, 10000L) {
                updateCode(System.currentTimeMillis() + settingsStorageLegacy.lastSyncTime)
            }
        }
    }

    fun loadCards() {
        viewModelScope.launch {
            // Takes only the first value the cache emits.
            val fetchedCards = cardsRepository.getCache().first()
            val oldCards = cards.value
            // Yangi ma'lumot bo'lsa, oqimni yangilaymiz
            if (HashCompare.hashMismatch(oldCards, fetchedCards)) {
                selectedAccountIds.clear()
                val activeCards = fetchedCards.filter { it.isActive && it.clickPass == 1 }
                selectedAccountIds.addAll(activeCards.map { it.accountId })

                // Selects the default card only when some default card is active with clickPass 1.
                // Otherwise it takes the first such active card, or null if there is none.
                if (fetchedCards.any { it.defaultCard && it.isActive && it.clickPass == 1 }) {
                    selectedCard.setValue(fetchedCards.firstOrNull { it.defaultCard })
                } else {
                    selectedCard.setValue(fetchedCards.firstOrNull { it.isActive && it.clickPass == 1 })
                }
                // Publishes the cards after the selection, so observers of cards find selectedCard
                // already set.
                cards.setValue(fetchedCards)
            }
        }
    }

    fun fetchLoyaltyCards() {
        viewModelScope.launch {
            try {
                // A one-shot local read. Any exception is swallowed and the previous list stays.
                val result = loyaltyRepository.getLoyaltyCardsLocal().await()
                loyaltyCards.setValue(result)
            } catch(e: Exception) {
                // Xatolik bo'lsa, e'tiborsiz qoldiramiz
            }
        }
    }

    fun observeLoyaltyCards() {
        loyaltyJob?.cancel()
        loyaltyJob = viewModelScope.launch {
            // Each emission of the reactive stream replaces the whole list until the job is
            // cancelled.
            loyaltyRepository.getLoyaltyCards().asFlow()
                .collect { cards ->
                    loyaltyCards.setValue(cards)
                }
        }
    }

    fun isDarkThemeEnabled(): Boolean {
        return appThemeConfiguration.isDarkTheme()
    }

    fun hideLoading() {
        loadingState.update { false }
    }

    fun onOfflineChanged(isOffline: Boolean) {
        // Sets the mode and reloads the cards. Offline, it stops the stream and reads the local
        // list once; online, it restarts the stream.
        offlineMode = isOffline
        loadCards()
        if (isOffline) {
            loyaltyJob?.cancel()
            fetchLoyaltyCards()
        } else {
            observeLoyaltyCards()
        }
    }

    fun showLoading() {
        loadingState.update { true }
    }

    fun updateCode(currentTime: Long) {
        // TOTP algoritmi uchun qiymatlarni tayyorlash
        val secret = settingsStorageLegacy.getUserName()
        val encodedSecret = Base32Encoder.encode(secret?.toByteArray())
        if (encodedSecret.isNullOrEmpty()) {
            return
        }
        // 30 is passed to Totp.generateOtp together with the offset time.
        val password = Totp.generateOtp(encodedSecret, currentTime, 30)

        // Joins 880, the selected account id and the password; for example, account 12345 and
        // password 678901 give 88012345678901.
        val cardId = "880${selectedCard.value?.accountId }$password"
        val checkDigit = CodeGenerator.luhnCheckDigit(cardId)

        // Appends the digit that luhnCheckDigit returns for that string.
        val result = "$cardId$checkDigit"
        code.setValue(result)
    }

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    /**
     * Visibility of the card picker sheet, set only by the show and hide methods below.
     */
    private val cardPickerVisibleState = MutableStateFlow(false)

    // The fast payment screen's names for the members above.
    fun isCallSupportAvailable(): Boolean = isCameraEnabled()

    fun launchSource(): ShakeMode? = getLanguage()

    /** The Compose content's theme: dark or light. */
    fun uiState(): Boolean = isDarkThemeEnabled()

    /**
     * Same as onOfflineChanged.
     */
    fun load(offline: Boolean) = onOfflineChanged(offline)

    /** A card shown restarts the code for it. */
    fun onSelectedCardShown() = startTimer()

    fun selectedCard(): StateLiveData<CardDto?> = selectedCard

    fun cards(): StateLiveData<List<CardDto>> = cards

    fun qrCode(): StateLiveData<String> = code

    fun loyaltyCards(): StateLiveData<List<LoyaltyCardData>> = loyaltyCards

    /** No card to pay with: the screen closes. */
    fun closeScreenEvent(): LiveEvent<Boolean> = emptyEvent

    /**
     * Fires when the card count is not zero.
     */
    fun cancelScreenEvent(): LiveEvent<Boolean> = nonEmptyEvent

    fun cardPickerVisible(): StateFlow<Boolean> = cardPickerVisibleState.asStateFlow()

    fun showCardPickerSheet() = cardPickerVisibleState.update { true }

    fun hideCardPickerSheet() = cardPickerVisibleState.update { false }

    /** The cards the picker offers: the active fast-payment ones. */
    fun pickerCards(): List<CardUIState> =
        cards.value.orEmpty().filter { it.isActive && it.clickPass == 1 }.map { CardMapper2.mapToCard(it) }

    companion object Factory
}
