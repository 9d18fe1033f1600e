package uz.click.evo.ui.cardpicker

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.CardsRepository

class CardPickerViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Observers receive nothing until the first emission arrives.
     */
    val cards = MutableLiveData<List<Card>>()

    // Collects the repository's card flow and publishes each emission.
    fun loadCards() {
        scope().launch {
            try {
                cardsRepository.getCards().collect {
                    cards.value = it.cards
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
