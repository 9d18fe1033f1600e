/*
 * Exposes loyalty cards to the UI through three StateLiveData values fed by LoyaltyCardRepository.
 * On creation it starts two coroutines in scope(): a refresh wrapped by isLoading, and a
 * collection that republishes each emitted card list along with whether that list is empty.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.LoyaltyCardRepository

import kotlinx.coroutines.launch

internal class LoyaltyViewModel(
    private val loyaltyRepository: LoyaltyCardRepository,
    private val loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    val isLoading: StateLiveData<Boolean> = StateLiveData()
    val items: StateLiveData<List<LoyaltyCard>> = StateLiveData()
    val isEmpty: StateLiveData<Boolean> = StateLiveData()
    override val repository: SystemInteractor = systemInteractor

    init {
        loadInitialState()
        observeItems()
    }

    private fun observeItems() {
        scope().launch {
            try {
                loyaltyRepository.observeCards().collect { cards ->
                    items.post(cards)
                    isEmpty.post(cards.isEmpty())
                }
            } catch (e: Exception) {
                // Collection errors are ignored
            }
        }
    }

    private fun loadInitialState() {
        scope()
            .launch {
                isLoading.post(true)
                loyaltyRepository.refreshCards()
            }.invokeOnCompletion(::hideLoading)
    }

    /**
     * Runs when the refresh job completes, whether it succeeded, threw or was cancelled, so
     * isLoading is reset each time; the throwable is not inspected.
     */
    private fun hideLoading(throwable: Throwable?) {
        isLoading.post(false)
    }
}
