/*
 * Backs a service search screen. loadServices builds a list of category headers followed by their
 * services into state. onQueryChanged starts a debounced search whose results and loading flag
 * also go into state. Both paths map services with filterIds, which loadFilterIds must fill first
 * or an empty array is used.
 */
package uz.myid.android.sdk

import java.util.UUID
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class ServiceSearchViewModel(
    profileDataSource: HeldRequestOtpVerification
) : BaseViewModel(profileDataSource) {

    abstract val dataSource: AssetManager2
    abstract val repository: MenuV2Repository
    var filterIds: Array<String>? = null
    abstract val state: MutableStateFlow<SearchItemData>

    private var searchJob: Job? = null

    abstract fun reload()

    fun loadServices() {
        scope.launch {
            val result = mutableListOf<ListItem2>()
            repository.getServiceCategories().forEach { category ->
                val categoryId = UUID.randomUUID().toString()

                result.add(
                    MenuItemModel(
                        key = categoryId,
                        id = categoryId,
                        name = category.title,
                        icon = ""
                    )
                )

                result.addAll(category.services.map {
                    MenuServiceMapper.fromServiceDto(it, filterIds ?: emptyArray(), "${categoryId}_${it.id}")
                })
            }

            state.update {
                it.copy(items = result.toImmutableList())
            }
        }
    }

    fun onQueryChanged(query: String) {
        state.update { it.copy(query = query) }

        // Queries under three characters only update the text and leave earlier results in place.
        if (query.length >= 3) {
            search(query)
        }
    }

    fun clearQuery() {
        state.update { it.copy(query = "") }
        reload()
    }

    fun loadFilterIds() {
        // Blocks the calling thread until labelsFlow emits its first value.
        runBlocking {
            filterIds = dataSource.labelsFlow().first()
        }
    }

    fun search(query: String) {
        searchJob?.cancel()
        state.update { it.copy(isLoading = true) }

        searchJob = scope.launch {
            // Acts as a debounce: a new search within 200 ms cancels this job before the request
            // runs.
            delay(200)
            val result = repository.searchServices(query)
                .map { MenuServiceMapper.fromServiceDto(it, filterIds ?: emptyArray()) }
            state.update {
                it.copy(searchResults = result.toImmutableList())
            }
        }.also { job ->
            job.invokeOnCompletion {
                // A replaced job also completes when it is cancelled; this check stops it from
                // clearing the flag that the newer search set.
                if (searchJob === job) {
                    state.update { v ->
                        v.copy(isLoading = false)
                    }
                }
            }
        }
    }
}
