/*
 * Applies a promo code through the repository and reports the outcome through LiveData: loading is
 * true while the request runs, success fires only once the code is applied and premium status
 * refreshed, and any failure becomes an error message.
 */
package uz.click.evo.ui.premium.dialog

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import api.ApiException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.PremiumRepository

class EnterPromoCodeViewModel(
    private val premiumRepository: PremiumRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val loading = MutableLiveData<Boolean>()
    val premiumState = MutableLiveData<PremiumState>()
    val errorMessage = SingleLiveEvent<String>()
    val successEvent = SingleLiveEvent<Unit>()

    fun applyPromoCode(promoCode: String) {
        viewModelScope.launch {
            try {
                loading.value = true
                errorMessage.call()
                premiumRepository.applyPromoCode(promoCode)
                // Reached only if applyPromoCode returned without throwing, so a rejected code
                // skips both the refresh and successEvent.
                premiumRepository.refreshPremiumStatus()
                successEvent.call()
            } catch (e: Exception) {
                if (e is ApiException)
                    errorMessage.value = e.error.message
                else
                    errorMessage.value = ""
            }

        }.invokeOnCompletion {
            // The completion handler runs whether the block finished, failed or was cancelled, so
            // loading is cleared on every path.
            loading.value = false
        }
    }
}
