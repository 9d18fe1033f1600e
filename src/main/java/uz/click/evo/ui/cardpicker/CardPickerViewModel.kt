package uz.click.evo.ui.cardpicker

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.repository.CardsRepository

class CardPickerViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy
) : BaseViewModel(loggingManager) {

    /**
     * Observers receive nothing until the first emission arrives.
     */
    val cards = MutableLiveData<List<CardDto>>()

    /** The id of the card chosen for HumoPay, which the sheet's list is built with. */
    fun cardConfig(): String? = settingsStorageLegacy.humoPaySelectedCardExternalId

    // Collects the repository's card flow and publishes each emission.
    fun loadCards() {
        scope().launch {
            try {
                cardsRepository.getCards().collect {
                    cards.value = it.list
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
