package uz.click.evo.ui.premium.turnoff

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.premium.PremiumOffResponse
import uz.click.evo.data.repository.PremiumRepository

class PremiumTurnOffViewModel(
    private val premiumRepository: PremiumRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val premiumOffResponse = MutableLiveData<PremiumOffResponse>()
    val turnOffEvent = SingleLiveEvent<Unit>()

    var turnOffReason: String? = null

    /**
     * Does nothing unless loadPremiumOffInfo has already stored a response.
     */
    fun turnOffPremium() {
        viewModelScope.launch {
            // Nothing to turn off until the info has been loaded
            premiumOffResponse.value ?: return@launch
            premiumRepository.disablePremium()
            // Fired only after disablePremium has returned.
            turnOffEvent.call()
        }
    }

    fun loadPremiumOffInfo() {
        viewModelScope.launch {
            val response = premiumRepository.getPremiumOffInfo()
            // Until this is set, turnOffPremium returns without calling the repository.
            premiumOffResponse.value = response
        }
    }

}
