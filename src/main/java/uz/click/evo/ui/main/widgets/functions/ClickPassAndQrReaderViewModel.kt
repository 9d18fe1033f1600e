/*
 * Picks the screen for the Click Pass and QR reader widgets and reports it through one-shot events
 * the UI observes. Both entry methods count stored cards, then either ask for PIN confirmation or
 * check active Click Pass cards to choose between the feature's own event and fallbackEvent. Each
 * call fires exactly one event.
 */
package uz.click.evo.ui.main.widgets.functions

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository

class ClickPassAndQrReaderViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Fired instead of the destination event when the PIN check in the matching method passes, so
     * that method never reaches the Click Pass card check.
     */
    val qrPinEvent = SingleLiveEvent<Unit>()
    val clickPassPinEvent = SingleLiveEvent<Unit>()
    
    val qrReaderEvent = SingleLiveEvent<Unit>()
    val clickPassEvent = SingleLiveEvent<Unit>()
    val qrScanEvent = SingleLiveEvent<Unit>()
    
    val fallbackEvent = SingleLiveEvent<Unit>()

    fun openClickPass() {
        scope().launch {
            val hasAnyCard = cardsRepository.getCardsCount() > 0
            // A registered user with cards and a stored PIN has to confirm the PIN first
            val needPin = hasAnyCard && Preferences.userRegistered && !Preferences.cryptedPinHash.isNullOrEmpty()
            if (needPin) {
                clickPassPinEvent.call()
                return@launch
            }
            // Reached only when no PIN is needed; await suspends on the Rx source, and a count of
            // 0 fires clickPassEvent while any other count, such as 1, fires fallbackEvent.
            val hasClickPassCard = cardsRepository.getClickPassActiveCardsCount().await() != 0
            if (!hasClickPassCard) {
                clickPassEvent.call()
            } else {
                fallbackEvent.call()
            }
        }
    }

    fun openQrReader() {
        scope().launch {
            val hasAnyCard = cardsRepository.getCardsCount() > 0
            // A registered user with cards and a stored PIN has to confirm the PIN first
            val needPin = hasAnyCard && Preferences.userRegistered && !Preferences.cryptedPinHash.isNullOrEmpty()
            if (needPin) {
                qrPinEvent.call()
                return@launch
            }
            // Same rule as the Click Pass path: a count of 0 fires qrReaderEvent, any other count
            // fires fallbackEvent.
            val hasClickPassCard = cardsRepository.getClickPassActiveCardsCount().await() != 0

            if (!hasClickPassCard) {
                qrReaderEvent.call()
            } else {
                fallbackEvent.call()
            }
        }
    }
}
