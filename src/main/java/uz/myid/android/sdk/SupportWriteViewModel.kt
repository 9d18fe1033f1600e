/*
 * Backs a screen for writing a support ticket. The initial ticket type and text come from the
 * navigation route in saved state. setDescription and selectItem edit the state, and submit sends
 * the selected type name and description through settingsRepository.confirm. navigateBack clears
 * the sent flag, then emits Reported on events. Every state change uses a compareAndSet retry
 * loop, so a concurrent update is re-read rather than overwritten.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.launch
import uz.click.evo.screens.support.write.SupportWriteRoute

class SupportWriteViewModel(
    private val settingsRepository: ProfileService,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    val state: MutableStateFlow<SupportWriteState>
    val events: MutableSharedFlow<ReportState>
    private val route: SupportWriteRoute
    private val items: PersistentList<SupportTicketType>
    private val selectedItem: SupportTicketType?

    init {
        route = savedStateHandle.toRoute<SupportWriteRoute>()
        items = (SupportTicketType.entries).toPersistentList()
        // getOrNull leaves no selection when the route position falls outside the list, for
        // example a negative position.
        selectedItem = items.getOrNull(route.ticketPosition)
        val description: String = route.description
        state = MutableStateFlow(
            SupportWriteState(items = items, description = description, selectedItem = selectedItem)
        )
        // Created with no replay or buffer, so an event emitted while nothing collects is dropped.
        events = MutableSharedFlow()
    }

    fun navigateBack() {
        scope.launch {
            while (true) {
                val value = state.value
                if (state.compareAndSet(value, value.copy(isSent = false))) {
                    break
                }
            }
            events.emit(ReportState.Reported.INSTANCE)
        }
    }

    fun setDescription(text: String) {
        // Retries until the value read is still current at write time, so a parallel change is
        // re-read instead of lost.
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, value.copy(description = text))) {
                return
            }
        }
    }

    fun selectItem(item: SupportTicketType) {
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, value.copy(selectedItem = item))) {
                return
            }
        }
    }

    fun submit() {
        scope.launch {
            while (true) {
                val value = state.value
                if (state.compareAndSet(value, value.copy(isLoading = true))) {
                    break
                }
            }
            val ticketType = state.value.selectedItem
            // Without a selected type the job ends here, and the completion handler still clears
            // isLoading.
            val name = ticketType?.name ?: return@launch
            val description2 = state.value.description
            settingsRepository.confirm(
                name, "ANDROID_60013300", description2
            )
            // Reached only if confirm returned without throwing, so isSent marks a
            // completed request.
            while (true) {
                val value2 = state.value
                if (state.compareAndSet(value2, value2.copy(isSent = true))) {
                    break
                }
            }
        }.invokeOnCompletion { cause -> handleError(cause) }
    }

    // Runs when the submit job finishes, successfully or not, and clears the loading flag.
    private fun handleError(cause: Throwable?) {
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, value.copy(isLoading = false))) {
                return
            }
        }
    }
}
