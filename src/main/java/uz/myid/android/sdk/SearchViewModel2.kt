/*
 * Runs air ticket searches and query saves in the view-model scope. Results, emptiness, loading
 * and the last saved query are published through observable holders.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.repository.AirTicketsRepository

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class SearchViewModel2(
    repository: AirTicketsRepository,
    private val systemInteractor: SystemInteractor,
    loggingManager: ExceptionHandler
) : BaseViewModel3(loggingManager) {
    val queryState = LiveEvent<String>()
    val resultsState = StateLiveData<List<Any>>()
    val emptyState = StateLiveData<Boolean>()
    val loadingState = StateLiveData<Boolean>()
    private val airTicketsRepository: AirTicketsRepository = repository


    fun searchItems(query: String?, source: String?) {
        viewModelScope.launch {
            loadingState.value = true
            // A null query ends the coroutine with loading still true. The completion handler
            // below then resets it.
            query ?: return@launch
            airTicketsRepository.search(query, source).also {
                resultsState.value = it
                emptyState.value = it.isEmpty()
            }
        }.invokeOnCompletion {
            // The handler runs on success, failure and cancellation alike, so loading is cleared
            // in every case. The throwable is not read.
            onSearchError(it)
        }
    }

    private fun onSearchError(throwable: Throwable?) {
        loadingState.value = false
    }

    fun saveQuery(query: String) {
        viewModelScope.launch {
            airTicketsRepository.saveQuery(query)
            queryState.value = query
        }
    }
    override val repository: SystemInteractor get() = systemInteractor
}
