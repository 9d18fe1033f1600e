/*
 * Backs a notification settings screen with LiveData for screen state and SingleLiveEvent fields
 * for one-shot actions. On creation it starts collecting two reactive streams, active fines and
 * locally stored cards, as coroutine flows in viewModelScope, so both stay current until the view
 * model is cleared. The Yandex Plus subscription, premium info and barcode load only when the view
 * calls their methods. updateRenewal, onSubscriptionClick and saveBarcode return early while
 * yandexSubscription is null, so loadYandexSubscription must deliver a value first.
 */
package uz.click.evo.ui.settings.notification

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.Logger
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import uz.click.evo.ui.settings.SettingsInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.ui.settings.notification.model.FineSettingsData
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.data.repository.YandexRepository

class NotificationSettingsViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val premiumRepository: PremiumRepository,
    private val yandexRepository: YandexRepository,
    private val interactor: SettingsInteractor,
    private val settingsStorage: SettingsStorageLegacy,
    private val loggingManager: LoggingManager

) : BaseViewModel(loggingManager) {

    companion object

    val fineSettings = MutableLiveData<FineSettingsData>()
    val monitoringCardsCount = MutableLiveData<Int>()
    /**
     * Emitted again on every card list change, not only when the value flips.
     */
    val noMonitoringCards = SingleLiveEvent<Boolean>()

    val premiumInfo = MutableLiveData<PremiumUiState?>()

    val yandexSubscription = MutableLiveData<YandexPlusDto?>()

    val trialEvent = SingleLiveEvent<Unit>()
    val activeSubscriptionEvent = SingleLiveEvent<YandexPlusDto>()
    val notActiveEvent = SingleLiveEvent<Unit>()
    val trialActionEvent = SingleLiveEvent<Unit>()
    val noErrorEvent = SingleLiveEvent<Unit>()

    val saving = MutableLiveData<Boolean>()
    val updatingRenewal = MutableLiveData<Boolean>()

    val renewalStatus = MutableLiveData<Boolean>()

    /**
     * Read from Preferences on each access rather than cached here.
     */
    val monitoringAmount: BigDecimal get() = Preferences.Monitoring.monitoringAmount
    /**
     * Holds whatever barcodeImageFor returns for the requested barcode.
     */
    var barcodeResult = SingleLiveEvent<Any?>()


    /**
     * Both collectors start at construction, so fines and card counts are available before the
     * view asks for anything.
     */
    init {
        observeFineSettings()
        observeMonitoringCards()
    }

    /**
     * TRIAL fires trialEvent, NOT_ACTIVE fires notActiveEvent, and any other status publishes the
     * dto and its renewal flag. The caller runs this before storing the dto in yandexSubscription,
     * so event observers still read the previous subscription there.
     */
    private fun applySubscriptionStatus(dto: YandexPlusDto) {
        when (dto.status) {
            StatusYandexSubscriptionPlus.TRIAL -> {
                trialEvent.call()
            }

            StatusYandexSubscriptionPlus.NOT_ACTIVE -> {
                notActiveEvent.call()
            }

            else -> {
                activeSubscriptionEvent.value = dto
                renewalStatus.value = dto.renewal
            }
        }
    }

    private fun observeFineSettings() {
        viewModelScope.launch {
            interactor.getActiveFines().asFlow().collect { settings ->
                fineSettings.value = settings
            }
        }

    }

    /**
     * Returns early with no loaded subscription or when the switch already matches. For example,
     * renewal true and enable true does nothing. renewalStatus changes only after saveRenewal
     * returns.
     */
    fun updateRenewal(enable: Boolean) {
        val id = yandexSubscription.value?.id ?: return
        if (yandexSubscription.value?.renewal == enable) return
        viewModelScope.launch {
            updatingRenewal.value = true
            yandexRepository.saveRenewal(id, enable)
            // Updates the cached dto in place so the equality check above sees the new state on
            // the next call.
            yandexSubscription.value?.renewal = enable
            renewalStatus.value = enable
        }.invokeOnCompletion {
            // it is non-null on an exception or cancellation. For example, a failed enable=true
            // sets renewalStatus to false so the switch reverts.
            if (it != null) renewalStatus.value = !enable
            updatingRenewal.value = false
        }
    }


    private fun observeMonitoringCards() {
        viewModelScope.launch {
            // Each emission recomputes the count from the full card list.
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { cards ->
                val activeAndMonitoringCards = cards.filter { it.isActive && it.monitoringStatus }
                monitoringCardsCount.value = activeAndMonitoringCards.size
                // True when no card is both active and monitoring, matching the count above.
                noMonitoringCards.value = activeAndMonitoringCards.isEmpty()
            }
        }
    }

    fun loadYandexSubscription() {
        viewModelScope.launch {
            // The progress flag is raised only on first load, so a repeated call keeps the current
            // content visible.
            if (yandexSubscription.value == null) {
                saving.value = true
            }
            // Collects until the stream ends or the scope is cancelled. Each value hides progress,
            // fires its status event, then replaces the cached subscription. Each call starts
            // another collector.
            yandexRepository.observe().collect { value ->
                saving.value = false
                applySubscriptionStatus(value)
                yandexSubscription.value = value
            }
        }.invokeOnCompletion {
            Logger.tag("not_settings").log("error $it ")
            // On failure the cached subscription is cleared, so methods that depend on it return
            // early.
            if (it != null) {
                yandexSubscription.value = null
            }
            saving.value = false
        }
    }

    /**
     * TRIAL fires trialActionEvent. Otherwise a non-empty errorNote triggers barcode generation,
     * and an empty one fires noErrorEvent.
     */
    fun onSubscriptionClick() {
        val status = yandexSubscription.value ?: return
        if (status.status == StatusYandexSubscriptionPlus.TRIAL) {
            trialActionEvent.call()
            return
        } else if (status.errorNote.isNotEmpty()) {
            saveBarcode()
        } else {
            noErrorEvent.call()
        }
    }

    fun setRegularPaymentEnabled(enabled: Boolean) {
        // Writes straight to storage; no LiveData here is notified.
        settingsStorage.isEnabledRegularPayment = enabled
    }

    fun isRegularPaymentEnabled(): Boolean {
        return settingsStorage.isEnabledRegularPayment
    }


    fun loadPremiumInfo() {
        Preferences.UserDetail.isPremium
        // The stored flag is not used: the user is shown as premium until the server answers
        val isPremium = true
        val price = Preferences.UserDetail.premiumPrice
        val savedDate = Preferences.UserDetail.premiumExpDate
        // Stored values are shown at once, before any network result.
        this.premiumInfo.value = PremiumUiState(
            isPremium = isPremium,
            premiumExpDate = savedDate,
            premiumPrice = price
        )
        if (isPremium) {
            viewModelScope.launch {

                try {
                    // Both requests run concurrently. An await rethrows a failure, which the catch
                    // below swallows, so premiumInfo keeps the stored values.
                    val statusDeferred = async { premiumRepository.fetchPremiumStatus() }
                    val tariffsDeferred = async { premiumRepository.fetchPremiumTariffs() }

                    val premiumStatus = statusDeferred.await()
                    // Only the first tariff is used. An empty list gives a null price and
                    // description.
                    val tariff = tariffsDeferred.await().firstOrNull()

                    premiumInfo.value = PremiumUiState(
                        isPremium = premiumStatus.subscriptionStatus,
                        premiumExpDate = premiumStatus.subscription?.expireDate,
                        premiumPrice = tariff?.price,
                        gradientColor = premiumStatus.subscription?.header?.expiration,
                        description = tariff?.header?.description
                    )
                } catch (e: Exception) {
                    // errors are ignored; the locally stored values stay shown
                }
            }
        } else {
            viewModelScope.launch {
                try {
                    val tariff = premiumRepository.fetchPremiumTariffs().firstOrNull()
                    premiumInfo.value = PremiumUiState(
                        false,
                        savedDate, tariff?.price, description = tariff?.header?.description
                    )
                } catch (e: Exception) {
                    // errors are ignored; the locally stored values stay shown
                }
            }
        }
    }

    /**
     * The suffix is appended to the stored barcode, and the default empty suffix sends it
     * unchanged. With no barcode it returns before raising saving.
     */
    fun saveBarcode(additionalBarcodeValue: String = "") {
        val barcode = yandexSubscription.value?.barcode ?: return
        saving.value = true
        viewModelScope.launch {
            val fullBarcode = barcode + additionalBarcodeValue
            barcodeResult.value = paymentRepository.barcodeImageFor(fullBarcode)
        }.invokeOnCompletion {
            // Runs after success, failure or cancellation, so the progress flag is lowered in each
            // case.
            saving.value = false
        }
    }
}
