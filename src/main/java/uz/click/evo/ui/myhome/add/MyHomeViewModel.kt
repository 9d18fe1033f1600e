package uz.click.evo.ui.myhome.add

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.myhome.MyHomeEntity
import uz.myid.android.sdk.HomeDao2

/** The list's state: loading, the add button's title (a string resource) and the homes. */
data class MyHomeState(
    val isLoading: Boolean = false,
    val title: Int = R.string.my_home_create,
    val items: List<MyHomeData> = emptyList(),
)

sealed class MyHomeEvent {
    /** No home is left: the empty screen offers to create the first one. */
    object OpenEmpty : MyHomeEvent()
    /** The delete confirmation is done. */
    object Dismiss : MyHomeEvent()
}

/**
 * The homes (HomeDao2: "myhome.v2.list" kept in my_home_table) as the older list shows them; in
 * select mode (the "RESULT" extra) a chosen home goes back to the caller.
 */
class MyHomeViewModel(
        private val repository: HomeDao2,
        private val loggingManager: LoggingManager,
        savedStateHandle: SavedStateHandle,
) : BaseViewModel(loggingManager) {
    private val selectMode = savedStateHandle.get<Boolean>("RESULT") ?: false
    private val _state = MutableStateFlow(MyHomeState())
    val state = _state.asStateFlow()
    private val _events = MutableSharedFlow<MyHomeEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MyHomeEvent> = _events

    init {
        observeHomes()
    }

    fun isSelectMode(): Boolean = selectMode

    fun observeHomes() {
        // Collection lasts as long as the scope, so each repository emission reaches
        // HomesCollector.
        scope().launch { repository.observeHomes().collect(HomesCollector()) }
    }

    // Loads the homes from the server; an empty answer opens the empty screen.
    fun refresh() {
        _state.update { it.copy(isLoading = true) }
        scope().launch {
            repository.fetchHomes()
            if (repository.observeHomesOnce().isEmpty()) _events.emit(MyHomeEvent.OpenEmpty)
        }.invokeOnCompletion { _state.update { it.copy(isLoading = false) } }
    }

    fun createHome(name: String) {
        _state.update { it.copy(isLoading = true) }
        scope().launch {
            repository.addHome(name)
        }.invokeOnCompletion { _state.update { it.copy(isLoading = false) } }
    }

    // The server's update takes the whole home: its other fields are sent as stored.
    fun renameHome(id: Long, name: String) {
        scope().launch {
            val home = repository.getHome(id) ?: return@launch
            repository.updateHome(
                id, name, home.district.orEmpty(), home.street.orEmpty(), home.imageId ?: 0L,
                home.buildingNumber?.toLongOrNull(), home.apartmentNumber?.toLongOrNull(), home.isMain
            )
        }
    }

    fun deleteHome(id: Long) {
        scope().launch {
            repository.deleteHome(id)
            _events.emit(MyHomeEvent.Dismiss)
        }
    }

    private suspend fun HomeDao2.observeHomesOnce(): List<MyHomeEntity> = observeHomes().first()

    // Publishes each list on the main thread, as the list's rows (id and name) show them
    inner class HomesCollector : FlowCollector<List<MyHomeEntity>> {
        override suspend fun emit(home: List<MyHomeEntity>) {
            withContext(Dispatchers.Main) {
                _state.update { state -> state.copy(items = home.map { MyHomeData(it.id, it.title) }) }
            }
        }
    }
}
