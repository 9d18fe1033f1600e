package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.LoyaltyCardPartner

class LoyaltyCardsViewModel(
    private val repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    val partnersStore = StateLiveData<List<LoyaltyCardPartner>>()
    val cardsStore = LiveEvent<LoyaltyCardPartner>()

    /**
     * Both jobs start at construction; partner updates keep arriving even when the card sync
     * fails.
     */
    init {
        observePartners()
        refreshCards()
    }

    fun addCard(card: LoyaltyCardPartner) {
        cardsStore.postValue(card)
    }

    private fun observePartners() {
        scope().launch {
            var flow = repository.getPartners().asFlow()
            // Collection runs until the scope is cancelled; each emission replaces the posted
            // list.
            flow.collect { items ->
                partnersStore.postValue(items)
            }
        }
    }

    private fun refreshCards() {
        scope().launch {
            try {
                repository.updatePartners().await()
            } catch (ex: Exception) {
                // failures are ignored
            }
        }
    }
}
