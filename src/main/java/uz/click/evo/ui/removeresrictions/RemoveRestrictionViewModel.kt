/*
 * Checks whether a restriction is in force and lifts it once its waiting period is nearly over.
 * checkRestriction asks the repository synchronously and fires exactly one of restrictedEvent or
 * unrestrictedEvent. removeRestriction measures time since the stored restriction timestamp,
 * refreshes and restamps it when the period has run out, and then fires successEvent. A
 * NEED_TO_WAIT API error shows the server's message; other API errors are reported.
 */
package uz.click.evo.ui.removeresrictions

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.ApiResponseException as ApiException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.RestrictionRepository

class RemoveRestrictionViewModel(
    private val restrictionRepository: RestrictionRepository,
    private val loggingManager: LoggingManager
) :
    BaseViewModel(loggingManager = loggingManager) {

    val successEvent = SingleLiveEvent<Unit>()
    val messageLiveData = SingleLiveEvent<String>()
    val unrestrictedEvent = SingleLiveEvent<Unit>()
    val restrictedEvent = SingleLiveEvent<Unit>()

    fun removeRestriction() {
        viewModelScope.launch {
            try {
                // Refresh only when less than a second of the restriction period is left
                if (RESTRICTION_TIME - getElapsedMillis() < 1000) {
                    restrictionRepository.refreshRestriction()
                    // Restamping with the current time starts the next period from this refresh.
                    restrictionRepository.setRestrictionTime(System.currentTimeMillis())
                }
                // This fires even when the period had not run out and no refresh was made.
                successEvent.call()
            } catch (e: ApiException) {
                if (e.error.code == NEED_TO_WAIT) {
                    messageLiveData.postValue(e.error.message)
                } else {
                    reportException(e)
                }
            }
        }
    }

    fun checkRestriction() {
        if (restrictionRepository.isRestricted()) {
            restrictedEvent.call()
        } else {
            unrestrictedEvent.call()
        }
    }

    fun getElapsedMillis(): Long {
        return System.currentTimeMillis() - restrictionRepository.getRestrictionTime()
    }

    companion object {

        const val NEED_TO_WAIT = -34402
        /**
         * 300_000 ms is five minutes.
         */
        const val RESTRICTION_TIME = 300_000L

    }

}
