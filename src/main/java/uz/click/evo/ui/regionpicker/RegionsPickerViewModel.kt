/*
 * Fetches the region list on demand and exposes it with a loading flag.
 */
package uz.click.evo.ui.regionpicker

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.AuthRepository

class RegionsPickerViewModel(private val authRepository: AuthRepository, private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    val regions = MutableLiveData<List<RegionResponse>>()
    val loading = MutableLiveData<Boolean>()

    fun loadRegions() {
        viewModelScope.launch {
            loading.m(true)
            try {
                // awaitFirst takes only the first emitted list. A failure is swallowed and leaves
                // regions as it was.
                regions.m(authRepository.getRegionList().awaitFirst())
            } catch (e: Exception) {
            }
        }.invokeOnCompletion {
            // The completion handler runs on success, swallowed failure or cancellation, so
            // loading is reset in every case.
            loading.m(false)
        }
    }

}
