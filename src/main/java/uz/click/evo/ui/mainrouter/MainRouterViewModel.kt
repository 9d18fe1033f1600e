/*
 * Chooses the start route from the stored PIN hash and card counts. It either fires openPinEvent
 * or emits a string resource id through messageEvent. The remote card count is only requested when
 * the PIN exists but the local checks fail.
 */
package uz.click.evo.ui.mainrouter

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import resources.Strings
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository

class MainRouterViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val openPinEvent = SingleLiveEvent<Unit>()
    val messageEvent = SingleLiveEvent<Int>()

    fun routeStartScreen() {
        // Cancels a routing job still in progress, so repeated calls never emit from two runs.
        getJob()?.cancel()
        val job = scope().launch {
            val cards = cardsRepository.getLocalCardsCount()
            val isPinCreated = !Preferences.cryptedPinHash.isNullOrEmpty()
            if (!isPinCreated) {
                messageEvent.value = Strings.pinNotCreated
            } else if (cards > 0 && Preferences.userRegistered && Preferences.cryptedPinHash?.isNotEmpty() == true) {
                openPinEvent.call()
            } else {
                // Reached when there are no local cards or the user is not registered.
                val cardsRemote =  cardsRepository.getRemoteCardsCount()
                if (cardsRemote == 0) {
                    messageEvent.value = Strings.noCards
                } else {
                    messageEvent.value = Strings.cardsFound
                }
            }
        }
        // Stores the job so the next call can cancel it.
        setJob(job)
    }
}
