/*
 * Loads one loyalty card into cardData and removes it through the repository. Progress is reported
 * in loading and the end of a removal in completed. deleteCard takes the id from whatever loadCard
 * last posted, so it does nothing before a card arrives.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.LoyaltyCardData

class LoyaltyCardViewModel(
    repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    fun loadCard(id: String) {
        scope.launch {
            try {
                // Collection keeps running, so each emission replaces the card. Any failure stops
                // updates without a report.
                loyaltyCardRepository.getLoyaltyCard(id).collect {
                    cardData.postValue(it)
                }
            } catch (e: Exception) {
                // loading errors are ignored
            }
        }
    }

    fun deleteCard() {
        // postValue is applied later on the main thread, so a card posted moments ago may not be
        // visible here yet.
        val card = cardData.value ?: return
        val id = card.getId() ?: return
        scope.launch {
            loading.postValue(true)
            loyaltyCardRepository.removeLoyaltyCard(RemoveLoyaltyCardRequest(id))
            // completed is posted only when removeLoyaltyCard returns without throwing.
            completed.postValue(true)
        }.invokeOnCompletion(::resetLoading)
    }

    /**
     * This is called on success, failure or cancellation, so loading is always cleared once the
     * job ends.
     */
    private fun resetLoading(cause: Throwable?) {
        loading.postValue(false)
    }

    private val loyaltyCardRepository: LoyaltyCardRepository = repository

    override val repository: SystemInteractor get() = systemInteractor

    val cardData = StateLiveData<LoyaltyCardData>()
    val completed = SingleLiveData<Boolean>()
    val loading = StateLiveData<Boolean>()
}
