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

    val premiumOffLiveData = MutableLiveData<PremiumOffResponse>()
    val paymentStatusLiveData = SingleLiveEvent<Boolean>()

    private var date: String? = null

    /** The subscription's expiry date, shown in the confirm message. */
    fun setDate(date: String?) {
        this.date = date
    }

    fun getDate(): String? = date

    /**
     * Does nothing unless load has already stored a response.
     */
    fun confirmTurnOff() {
        viewModelScope.launch {
            // Nothing to turn off until the info has been loaded
            premiumOffLiveData.value ?: return@launch
            premiumRepository.disablePremium()
            // Fired only after disablePremium has returned.
            paymentStatusLiveData.value = true
        }
    }

    fun load() {
        viewModelScope.launch {
            val response = premiumRepository.getPremiumOffInfo()
            // Until this is set, confirmTurnOff returns without calling the repository.
            premiumOffLiveData.value = response
        }
    }

}
