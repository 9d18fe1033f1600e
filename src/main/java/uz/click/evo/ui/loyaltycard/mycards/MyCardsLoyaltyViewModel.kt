/*
 * Drives the list of the user's loyalty cards. On creation it starts a network refresh and a
 * subscription to the card stream side by side. The subscription passes each emission to
 * MyCardsCollector, which fills cards and emptyState. A successful refresh therefore reaches the
 * screen only through that stream, never directly. loading tracks only the refresh.
 */
package uz.click.evo.ui.loyaltycard.mycards

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.repository.LoyaltyCardRepository

class MyCardsLoyaltyViewModel(
    private val loyaltyRepository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val loading = MutableLiveData<Boolean>()
    val cards = MutableLiveData<List<LoyaltyCardData>>()
    val emptyState = MutableLiveData<Boolean>()

    init {
        refreshCards()
        loadCards()
    }

    fun refreshCards() {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                loyaltyRepository.updateCards().await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.invokeOnCompletion {
            loading.postValue(false)
        }
    }

    fun loadCards() {
        viewModelScope.launch {
            try {
                loyaltyRepository.getLoyaltyCards().asFlow()
                    .collect(MyCardsCollector(this@MyCardsLoyaltyViewModel))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
