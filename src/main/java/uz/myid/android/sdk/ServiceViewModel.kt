/*
 * Loads a list of auto-pay event services at construction and exposes loading, list, selection,
 * visibility and error state as LiveData. loadItems sets loading to true, fetches from the
 * repository and publishes the list, and a completion handler clears loading whatever the outcome.
 * validateItem sends a chosen item to one of the visibility, selection or error states.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope

import kotlinx.coroutines.launch

internal class ServiceViewModel(
    private val serviceRepository: ServiceRepository2,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {
    private val loadingState: StateLiveData<Boolean> = StateLiveData()
    private val items: StateLiveData<MutableList<AutoPayEventServiceResponse>> = StateLiveData()
    private val visibilityFlag: MutableLiveData<Boolean> = MutableLiveData()
    private val selectedItem: MutableLiveData<AutoPayEventServiceResponse> = MutableLiveData()
    private val errorFlag: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Fetching starts during construction, before any caller can subscribe.
        loadItems()
    }

    override val repository: SystemInteractor get() = systemInteractor

    fun getLoadingState(): StateLiveData<Boolean> {
        return loadingState
    }

    fun getSelectedItemState(): MutableLiveData<AutoPayEventServiceResponse> {
        return selectedItem
    }

    fun getItems(): StateLiveData<MutableList<AutoPayEventServiceResponse>> {
        return items
    }

    fun loadItems() {
        coroutineScope.launch {
            getLoadingState().value = true
            val list = serviceRepository.fetchItems()
            getItems().value = list
        }.invokeOnCompletion {
            onLoadFailed(it)
        }
    }

    fun getErrorState(): MutableLiveData<Boolean> {
        return errorFlag
    }

    fun getVisibilityState(): MutableLiveData<Boolean> {
        return visibilityFlag
    }

    fun validateItem(item: AutoPayEventServiceResponse) {
        // A null apiVersion counts as 1, so apiVersion 8 sets only visibility and skips the
        // version check.
        if ((item.apiVersion ?: 1) > 7) {
            getVisibilityState().value = true
            return
        }
        if (item.version != null) {
            getSelectedItemState().value = item
        } else {
            getErrorState().value = true
        }
    }

    // Runs whenever loading ends, whether it succeeded or not.
    private fun onLoadFailed(it: Throwable?) {
        loadingState.value = false
    }
}
