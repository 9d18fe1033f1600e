/*
 * Lists loyalty card partners and reports the one the user picks. On creation it starts collecting
 * the repository's partner stream into partners, then asks the repository to update the partners.
 * Only that collection writes partners; the update call does not.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.click.evo.data.repository.LoyaltyCardRepository

class PickLoyaltyCardViewModel(
    private val repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val partners = MutableLiveData<List<LoyaltyCardPartner>>()
    /**
     * One-shot event carrying the tapped partner.
     */
    val selectedItem = SingleLiveEvent<LoyaltyCardPartner>()

    init {
        collectPartners()
        refreshPartners()
    }

    fun collectPartners() {
        viewModelScope.launch {
            // Each emitted list replaces partners; collection continues until viewModelScope is
            // cancelled.
            repository.getPartners().asFlow().collect {
                partners.value = it
            }
        }
    }

    fun onItemSelected(item: LoyaltyCardPartner) {
        selectedItem.value = item
    }

    fun refreshPartners() {
        viewModelScope.launch {
            try {
                repository.updatePartners().await()
            } catch (e: Exception) {
                // Refresh failures are ignored.
            }
        }
    }
}
