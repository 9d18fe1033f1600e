/*
 * Shows one loyalty card and lets the user delete it. loadCard subscribes to the repository's
 * reactive stream for the given id and posts each emitted card into cardData. removeLoyaltyCard
 * reads the id back from cardData, so it does nothing until a card has arrived. removeLoading
 * brackets the delete request, and closeEvent fires only after the server call completes.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo


import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepository

class LoyaltyCardInfoViewModel(
    private val repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val cardData = MutableLiveData<LoyaltyCardData>()
    val removeLoading = MutableLiveData<Boolean>()
    val closeEvent = SingleLiveEvent<Unit>()


    fun loadCard(id: String) {
        // A failure reaches handleError through scope.
        scope.launch {
            repository.getLoyaltyCardById(id).asFlow()
                .collect {
                    cardData.postValue(it)
                }
        }
    }

    fun removeLoyaltyCard() {
        // Uses the id of the most recently posted card, so removal targets whatever loadCard last
        // delivered.
        val id = cardData.value?.id
        if (id != null) {
            scope.launch {
                removeLoading.postValue(true)
                val request = RemoveLoyaltyCardRequest(id)
                repository.removeLoyaltyCard(request).await()
                closeEvent.call()
            }.invokeOnCompletion {
                removeLoading.postValue(false)
            }
        }
    }
}
