/*
 * Holds loyalty partners as state that mirrors the repository's partner flow, plus card events
 * posted by addCard. Construction starts two coroutines in scope(): one collects the flow and
 * posts each list, the other runs syncCards once and ignores any exception it throws.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.LoyaltyCardPartner

class LoyaltyCardsViewModel(
    private val repository: LoyaltyRepository,
    private val loggingManager: LoggingManager,
    private val systemInteractor: SystemInteractor
) : BaseViewModel2(loggingManager) {

    val partnersStore = StateLiveData<List<LoyaltyCardPartner>>()
    val cardsStore = EventLiveData<LoyaltyCardPartner>()

    init {
        observePartners()
        refreshCards()
    }

    override fun getRepository(): SystemInteractor {
        return systemInteractor
    }

    fun addCard(card: LoyaltyCardPartner) {
        cardsStore.postValue(card)
    }

    private fun observePartners() {
        scope().launch {
            var flow = repository.partnersFlow()
            // Collection lasts as long as scope() stays active, and postValue can be called from
            // any thread.
            flow.collect { items ->
                partnersStore.postValue(items)
            }
        }
    }

    private fun refreshCards() {
        scope().launch {
            try {
                repository.syncCards()
            } catch (ex: Exception) {
                // failures are ignored
            }
        }
    }
}
