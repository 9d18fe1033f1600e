/*
 * Turns monitoring on or off for one card and reports progress to the screen. setCardId must be
 * called first; until then both actions do nothing. Each action raises its own loading flag and
 * sends a request to the settings repository. Only on a successful response does it refresh the
 * card table and fire a one-time event.
 */
package uz.click.evo.ui.mycards.cardinfo.monitoring

import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository

class MonitoringCardViewModel(
    private val cardsRepository: CardsRepository,
    private val settingsRepository: SettingsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * Null until setCardId is called. Both actions check it and skip the request while it is null.
     */
    private var cardId: Long? = null
    val stopLoading = MutableLiveData<Boolean>()
    val startLoading = MutableLiveData<Boolean>()
    /**
     * These one-shot events fire only after the card table refresh has finished.
     */
    val startedEvent = SingleLiveEvent<Boolean>()
    val stoppedEvent = SingleLiveEvent<Boolean>()


    fun setCardId(id: Long) {
        cardId = id
    }

    fun startMonitoring() {
        cardId?.let { id ->
            scope.launch {
                // The flag is set inside the coroutine. The completion handler resets it whether
                // the job succeeds, returns early, fails or is cancelled.
                startLoading.value = true
                // awaitFirst suspends until the first response arrives. An unsuccessful response
                // ends the coroutine before the card table refresh and startedEvent.
                val canStartMonitoring = settingsRepository.turnMonitoringOn(id).awaitFirst().isSuccessful
                if (!canStartMonitoring) {
                    requestError.value = null
                    return@launch
                }
                cardsRepository.updateCardTable().await()
                startedEvent.value = true
            }.invokeOnCompletion { startLoading.value = false }
        }

    }

    fun stopMonitoring() {
        cardId?.let { id ->
            scope.launch {
                stopLoading.value = true
                // This mirrors startMonitoring but uses its own loading flag and event, so the
                // screen can tell the two requests apart.
                val canStopMonitoring = settingsRepository.turnMonitoringOff(id).awaitFirst().isSuccessful
                if (!canStopMonitoring) {
                    requestError.value = null
                    return@launch
                }
                cardsRepository.updateCardTable().await()
                stoppedEvent.value = true
            }.invokeOnCompletion { stopLoading.value = false }
        }

    }
}
