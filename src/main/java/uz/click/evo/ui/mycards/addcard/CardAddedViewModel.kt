/*
 * Finds one card by account id in the bound-card stream and exposes it, with a loading flag,
 * through LiveData.
 */
package uz.click.evo.ui.mycards.addcard

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.dto.card.CardDto

class CardAddedViewModel : BaseViewModel() {

    private val interactor: CardAddedInteractor by lazy { CardAddedInteractorImpl() }

    val loading = MutableLiveData<Boolean>()
    val addedCard = MutableLiveData<CardDto>()

    fun getCardById(id: Long) {
        loading.postValue(true)
        // Disposing the earlier subscription means repeated calls leave only the newest lookup
        // posting results.
        cardDisposable?.dispose()
        cardDisposable = interactor.getCards()
                .subscribe({ resourceCard ->
                    val card = resourceCard.list.firstOrNull { it.accountId == id }
                    addedCard.postValue(card)
                    loading.postValue(false)
                }, { error ->
                    errorProcess(error)
                })
    }
}
