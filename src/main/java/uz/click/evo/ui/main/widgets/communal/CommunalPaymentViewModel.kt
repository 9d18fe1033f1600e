/*
 * Keeps the list of communal services from the repository and can emit the category of the first
 * service on request. On creation it starts collecting the repository stream, which fills the list
 * and remembers the category, then launches one refresh whose exceptions are caught and not
 * reported. publishCategoryId reads the category last seen by the collector, so it posts nothing
 * until a non-empty list has arrived.
 */
package uz.click.evo.ui.main.widgets.communal

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.communal.CommunalServiceDto
import uz.click.evo.data.repository.CommunalRepository

class CommunalPaymentViewModel(
    private val repository: CommunalRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val services = MutableLiveData<List<CommunalServiceDto>>()

    val categoryState = SingleLiveEvent<Long>()

    // -1 means no category has been received yet
    private var categoryId: Long = -1

    init {
        observeServices()
        refreshServices()
    }

    private fun observeServices() {
        scope().launch {
            repository.observeCommunalServices().collect { items ->
                services.postValue(items)
                if (items.isNotEmpty()) {
                    // An empty emission keeps the earlier category instead of resetting it to -1.
                    categoryId = items.first().categoryId
                }
            }
        }
    }

    private fun refreshServices() {
        scope().launch {
            try {
                repository.refreshCommunalServices()
            } catch (_: Exception) {
            }
        }
    }

    fun publishCategoryId() {
        if (categoryId == -1L) {
            return
        }
        categoryState.postValue(categoryId)
    }
}
