package uz.myid.android.sdk

import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.launch

class LoyaltyViewModel(
    private val loyaltyRepository: LoyaltyCardRepository,
    private val loggingManager: ExceptionHandler,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel() {
    val isLoading: StateLiveData<Boolean> = StateLiveData()
    val items: StateLiveData<List<LoyaltyCardData>> = StateLiveData()
    val isEmpty: StateLiveData<Boolean> = StateLiveData()

    init {
        loadInitialState()
        observeItems()
    }

    private fun observeItems() {
        scope().launch {
            try {
                // The list and isEmpty are posted together on every emission, so they never
                // describe different lists.
                loyaltyRepository.getLoyaltyCards().asFlow().collect { cards ->
                    items.postValue(cards)
                    isEmpty.postValue(cards.isEmpty())
                }
            } catch (e: Exception) {
                // Collection errors are ignored
            }
        }
    }

    fun loadInitialState() {
        // hideLoading runs whether refreshCards succeeds, fails or is cancelled, so isLoading
        // always returns to false.
        scope()
            .launch {
                isLoading.postValue(true)
                loyaltyRepository.updateCards().await()
            }.invokeOnCompletion(::hideLoading)
    }

    private fun hideLoading(throwable: Throwable?) {
        isLoading.postValue(false)
    }
}
