/*
 * Applies a promo code through PremiumRepository and then refreshes premium status. It exposes
 * progress, error text and a one-shot success event to observers. loadPremium drives the whole
 * flow, and the repository override hands SystemInteractor to the base class.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.utils.livedata.SingleLiveEvent

import kotlinx.coroutines.launch

class PremiumViewModel(
    private val premiumRepository: PremiumRepository,
    loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    val loadingState = StateLiveData<Boolean>()
    val dismissState = StateLiveData<Boolean>()
    val successState = SingleLiveEvent<Boolean>()

    override val repository = systemInteractor

    /**
     * Runs on every job completion, including success, so the error argument is ignored and the
     * loading flag is always cleared.
     */
    private fun onLoadFailure(error: Throwable?) {
        loadingState.value = false
    }

    fun loadPremium(key: String) {
        scope.launch {
            try {
                loadingState.value = true
                errorMessage.value = null
                premiumRepository.applyPromoCode(key)
                // Reached only if applyPromoCode succeeds; any throw skips successState.
                premiumRepository.refreshPremiumStatus()
                successState.value = true
            } catch (e: Exception) {
                if (e is ApiResponseException){
                    errorMessage.value = e.error.message
                } else {
                    // Errors that are not API errors leave an empty message, which differs from
                    // the null set at the start.
                    errorMessage.value = ""
                }
            }
        }.invokeOnCompletion {
            onLoadFailure(it)
        }
    }
}
