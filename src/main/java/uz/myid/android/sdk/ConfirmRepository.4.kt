/*
 * Keeps an editable, ordered list of menu service entities in codeState, seeded from a synced
 * stream and changed locally by add, move and remove. startSyncing stores each emitted list as the
 * baseline in cachedFavorites and shows it only while isDirty is false. Any local edit sets
 * isDirty, so later emissions update only the baseline. reset copies the baseline back and clears
 * the flag.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

class ConfirmRepository(
    private val prefs: LocalizationManager,
    private val api: ApiService5,
    private val dao: PlaceSyncSource,
    private val scope: CoroutineScope,
) : BaseRepository(), ConfirmApi2 {

    private val codeState = MutableStateFlow<List<MenuServiceV2Entity>>(emptyList())
    private var syncJob: Job? = null
    private var cachedFavorites: List<MenuServiceV2Entity> = emptyList()
    private var currentItems: List<MenuServiceV2Entity> = emptyList()
    private var isDirty = false

    // The HUMO Pay item is kept only when the api check allows it.
    private suspend fun withoutHumoPay(items: List<MenuServiceV2Entity>): List<MenuServiceV2Entity> =
        if (api.fetchLimits()) items
        else items.filter { !it.url.contains(ShortcutType2.HUMO_PAY.url) }

    override suspend fun addItem(itemId: String) {
        // Duplicate ids are ignored, and a null lookup leaves both the list and the dirty flag
        // unchanged.
        if (currentItems.any { it.id == itemId }) return
        val entity = dao.fetchService(itemId, apiKey()) ?: return
        currentItems = currentItems + entity
        codeState.update { currentItems }
        isDirty = true
    }

    fun servicesFlow(): Flow<List<MenuServiceV2Entity>> = dao.observeCluster(apiKey())

    override fun startSyncing() {
        // Cancelling the previous job stops a repeated call from leaving two collectors that both
        // write the shared state.
        syncJob?.cancel()
        syncJob = qha.r(codesFlow())
            .onEach { items ->
                cachedFavorites = items
                // Local edits are not overwritten until reset() is called.
                if (!isDirty) {
                    currentItems = items
                    codeState.update { currentItems }
                }
            }
            .launchIn(scope)
    }

    override fun moveItem(itemId: String, targetId: String) {
        val from = currentItems.indexOfFirst { it.id == itemId }
        val to = currentItems.indexOfFirst { it.id == targetId }
        // An unknown id gives -1 and fails the range check, so nothing changes. Example: with
        // [A,B,C], moving A onto C removes index 0 to get [B,C], then inserts at 2, giving
        // [B,C,A].
        if (from in currentItems.indices && to in currentItems.indices && from != to) {
            currentItems = currentItems.toMutableList().apply {
                val moved = removeAt(from)
                add(to, moved)
            }
            codeState.update { currentItems }
            isDirty = true
        }
    }

    override fun reset() {
        currentItems = cachedFavorites
        codeState.update { cachedFavorites }
        isDirty = false
    }

    override fun remove(itemId: String) {
        // Removing an absent id still sets the dirty flag, which hides later synced lists until
        // reset.
        currentItems = currentItems.filter { it.id != itemId }
        codeState.update { currentItems }
        isDirty = true
    }
}
