/*
 * Keeps a live list of active cards for a monitoring settings screen and turns monitoring on or
 * off per card. The init block collects the repository's card flowable as a flow for the view
 * model's lifetime and publishes the active cards and an empty flag. Enable and disable act only
 * on UZCARD cards. Each awaits the settings request, sets the card's flag in place, then starts a
 * table refresh. On failure it posts the card's position in the current list.
 */
package uz.click.evo.ui.settings.monitoring

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.isChanged as hasChanged
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.enums.CardType

class MonitoringViewModel(
    private val cardsRepository: CardsRepository,
    private val settingsRepository: SettingsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val cards = MutableLiveData<List<CardDto>>()
    val emptyState = SingleLiveEvent<Boolean>()
    val selectedIndex = SingleLiveEvent<Int>()

    init {
        viewModelScope.launch {
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect(object : FlowCollector<List<CardDto>> {
                override suspend fun emit(list: List<CardDto>) {
                    if (hasChanged(cards.value, list)) {
                        // Inactive cards are dropped, so an emission of three cards with one
                        // inactive publishes two.
                        cards.value = list.filter { it.isActive }
                    }
                    // Taken from the active cards only, on every emission.
                    emptyState.value = list.none { it.isActive }
                }
            })

        }
    }

    private fun refreshCards() {
        viewModelScope.launch {
            try {
                // This runs in its own coroutine, so the enable or disable coroutine does not wait
                // for it. The cards LiveData is changed only by the collector in init.
                cardsRepository.updateCardTable().await()
            } catch (e: Exception) {
                // Refresh failures are ignored
            }
        }
    }

    fun disableMonitoring(card: CardDto) {
        if (card.cardType == CardType.UZCARD.code) {
            viewModelScope.launch {
                try {
                    settingsRepository.turnMonitoringOff(card.accountId).awaitFirst()
                    // This mutates the passed object in place and runs only after awaitFirst
                    // returned, so a failed request leaves the status as it was.
                    card.monitoringStatus = false
                    refreshCards()
                } catch (e: Exception) {
                    // If no list has been published yet, this returns without posting or
                    // reporting. A card absent from the list gives index -1.
                    val index = (cards.value ?: return@launch).indexOf(card)
                    selectedIndex.value = index
                    reportException(e)
                }
            }
        }
    }

    fun enableMonitoring(card: CardDto) {
        if (card.cardType == CardType.UZCARD.code) {
            viewModelScope.launch {
                try {
                    settingsRepository.turnMonitoringOn(card.accountId).awaitFirst()
                    card.monitoringStatus = true
                    refreshCards()
                } catch (e: Exception) {
                    val index = (cards.value ?: return@launch).indexOf(card)
                    selectedIndex.value = index
                    reportException(e)
                }
            }
        }
    }
}
