package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.entity.LoyaltyCardData

class LoyaltyCardViewModel(
    private val repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    fun loadCard(id: String) {
        scope.launch {
            // A failed load leaves the card data unchanged.
            try {
                repository.getLoyaltyCardById(id).asFlow().collect {
                    cardData.postValue(it)
                }
            } catch (e: Exception) {
                // loading errors are ignored
            }
        }
    }

    fun deleteCard() {
        // Does nothing until a card with an id has been loaded.
        val card = cardData.value ?: return
        val id = card.id ?: return
        scope.launch {
            loading.postValue(true)
            repository.removeLoyaltyCard(RemoveLoyaltyCardRequest(id)).await()
            completed.postValue(true)
        }.invokeOnCompletion(::resetLoading)
    }

    private fun resetLoading(cause: Throwable?) {
        loading.postValue(false)
    }

    val cardData = StateLiveData<LoyaltyCardData>()
    val completed = LiveEvent<Boolean>()
    val loading = StateLiveData<Boolean>()
}
