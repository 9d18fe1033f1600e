/*
 * Feeds the My Home widget with the user's homes plus a trailing add tile, and tells the UI
 * whether to show its empty state. Construction starts both jobs: one tracks every list the
 * repository emits, the other asks the server once and falls back to local data.
 */
package uz.click.evo.ui.main.widgets.myhome

import androidx.lifecycle.MutableLiveData
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.myhome.MyHomeAddItem
import uz.click.evo.data.local.dto.myhome.toDto
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.repository.MyHomeRepository

class MyHomeWidgetViewModel(
    private val repository: MyHomeRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    /**
     * Typed as Any because it mixes home DTOs with one MyHomeAddItem, so observers must tell the
     * item types apart.
     */
    val myHomeItems = MutableLiveData<List<Any>>()
    val emptyState = SingleLiveEvent<Boolean>()

    init {
        loadMyHome()
        checkEmptyState()
    }

    private fun loadMyHome() {
        scope().launch {
            // collectLatest drops work on an older emission when a new list arrives; two stored
            // homes give three items, and zero homes still give the add tile alone.
            repository.getMyHome().asFlow().collectLatest { list ->
                val items = mutableListOf<Any>()
                items.addAll(list.map { it.toDto() })
                items.add(MyHomeAddItem())
                myHomeItems.value = items
            }
        }
    }

    fun addMyHome(name: String) {
        scope().launch {
            repository.addMyHome(AddMyHome(name)).await()
        }
    }

    /**
     * A successful remote call sets false without reading the result, and non-network errors also
     * set false, so only a network failure with no stored homes yields true.
     */
    fun checkEmptyState() {
        scope().launch {
            try {
                repository.getMyHomeList().await()
                emptyState.value = false
            } catch (e: Exception) {
                // On a network failure fall back to the locally stored homes
                if (e is NetworkException) {
                    val list = repository.getMyHome().awaitFirst()
                    emptyState.value = list.isEmpty()
                } else {
                    emptyState.value = false
                }
            }
        }
    }
}
