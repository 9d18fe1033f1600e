/*
 * Holds the fines list and loading flag for the fines screen. It fills them by collecting the sync
 * data source through FinesStateCollector, and it toggles a fine's active state before reloading.
 */
package uz.click.evo.ui.fines

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.fines.FinesDto
import uz.click.evo.data.local.entity.FineData
import uz.myid.android.sdk.SyncApi

class FinesViewModel(
    private val repository: SyncApi,
    private val loggingManager: LoggingManager,
) :
    BaseViewModel(loggingManager = loggingManager) {

    private var loadJob: Job? = null
    val finesLiveData = MutableLiveData<FinesDto>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<Int?>()

    fun loadFines() {
        // Cancelling the previous collection leaves only one collector writing to the live data.
        loadJob?.cancel()
        loadJob = scope.launch {
            loadingLiveData.value = true
            repository
                .dataSource
                .collect(FinesStateCollector(this@FinesViewModel))
        }
    }

    fun toggleFine(
        checked: Boolean,
        fineData: FineData,
    ) {
        scope.launch {
            try {
                // Sends checked.not() as the active flag, then reloads so the list picks up the
                // change.
                repository.setActive(
                    fineData.id,
                    checked.not()
                )
                loadFines()
            } catch (e: Exception) {
                // On failure, emits the fine's position in the current list: -1 if it is absent,
                // or null if no list is loaded yet.
                events.value = finesLiveData.value?.fines?.indexOf(fineData)
                reportException(e)
            }
        }
    }
}
