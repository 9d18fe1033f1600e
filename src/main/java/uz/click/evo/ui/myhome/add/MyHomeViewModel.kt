package uz.click.evo.ui.myhome.add

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.remote.request.myhome.EditMyHome
import uz.click.evo.data.repository.MyHomeRepository

class MyHomeViewModel(
        private val repository: MyHomeRepository,
        private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val homes = MutableLiveData<List<MyHome>>()
    val emptyState = SingleLiveEvent<Boolean>()
    val doneEvent = SingleLiveEvent<Unit>()
    val loading = MutableLiveData<Boolean>()

    fun observeHomes() {
        // Collection lasts as long as the scope, so each repository emission reaches
        // HomesCollector.
        scope().launch { repository.getMyHome().collect(HomesCollector()) }
    }

    fun refreshHomes() {
        scope().launch {
            repository.refreshMyHomes()
            // Fires only after refreshMyHomes returns; an exception skips the event.
            doneEvent.call()
        }
    }

    fun addHome(name: String) {
        scope().launch {
            loading.m(true)
            repository.addMyHome(AddMyHome(name))
        }.invokeOnCompletion { loading.m(false) }
    }

    fun editHome(id: Long, name: String) {
        scope().launch {
            loading.m(true)
            repository.editMyHome(EditMyHome(id, name))
            // refreshHomes starts its own coroutine, so loading turns false before that refresh
            // finishes.
            refreshHomes()
        }.invokeOnCompletion { loading.m(false) }
    }

    fun deleteHome(id: Long) {
        scope().launch {
            repository.deleteMyHome(id)
            refreshHomes()
        }
    }

    // Publishes each list on the main thread; the empty state is only reported when the list changed
    inner class HomesCollector : FlowCollector<List<MyHome>> {
        override suspend fun emit(home: List<MyHome>) {
            withContext(Dispatchers.Main) {
                // Compared before homes is updated, so this checks against the previous list.
                if (homes.value != home) {
                    emptyState.p(home.isEmpty())
                }

                homes.p(home)
            }
        }
    }
}
