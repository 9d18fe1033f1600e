/*
 * Drives a screen that sets or deletes a home's date notification. The navigation route read from
 * SavedStateHandle supplies the home and account ids and, when both are present, a previously
 * saved day and time. UI input updates the state flow, and save and delete call the repository
 * inside scope, emitting a back-navigation event once the call returns. Each of these calls raises
 * a busy flag in state and clears it in invokeOnCompletion, so the flag drops whether the call
 * finished, failed or was cancelled.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.notification.date.MyHomeDateNotificationScreenNavRoute

class DateNotificationViewModel(
    private val repository: HomeDao2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val navRoute: MyHomeDateNotificationScreenNavRoute =
        savedStateHandle.toRoute<MyHomeDateNotificationScreenNavRoute>()

    val state = MutableStateFlow(MyHomeDateNotificationUiState(homeId = navRoute.homeId))

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val events = MutableSharedFlow<NavigationEvent2>()
    val eventFlow: SharedFlow<NavigationEvent2> = events.asSharedFlow()

    init {
        prefillFromRoute()
    }

    fun trackEvent(event: AnalyticsEvent) = sendEvent(event)

    /**
     * Prefills only when the route carries both day and time; otherwise the state keeps its empty
     * selection and no existing schedule.
     */
    private fun prefillFromRoute() {
        val day = navRoute.day
        val time = navRoute.time
        if (day != null && time != null) {
            val schedule = ExistingSchedule(day = day, time = time)
            state.update {
                it.copy(
                    selectedDay = schedule.day,
                    selectedTime = schedule.time,
                    existingSchedule = schedule
                )
            }
        }
    }

    fun deleteNotification() {
        dismissDeleteDialog()
        state.update { it.copy(isDeleting = true) }
        scope.launch {
            repository.deleteDateNotification(navRoute.accountId)
            events.emit(NavigationEvent2.NavigateBack.instance)
        }.invokeOnCompletion {
            state.update { s -> s.copy(isDeleting = false) }
        }
    }

    fun dismissDeleteDialog() {
        state.update { it.copy(showDeleteConfirmation = false) }
    }

    /**
     * Joins the day and an hour number with a space, e.g. day "15" and time "09:00" give "15 9"; a
     * blank day, or a time with non-zero minutes such as "09:30", makes toIntOrNull fail and
     * yields null.
     */
    fun buildDateTime(): String? {
        if (state.value.selectedDay.isNullOrBlank()) return null
        val timeStr = state.value.selectedTime?.removeSuffix(":00")?.toIntOrNull()?.toString() ?: return null
        return "${state.value.selectedDay} $timeStr"
    }

    fun onDaySelected(day: String) {
        state.update { it.copy(selectedDay = day) }
    }

    fun onTimeSelected(time: String) {
        state.update { it.copy(selectedTime = time) }
    }

    fun saveNotification() {
        // Without a selected day nothing happens, not even the analytics event.
        val day = state.value.selectedDay ?: return
        trackEvent(
            HomeAnalyticsEvent.SaveNotification(
                homeId = navRoute.homeId,
                date = day,
                time = state.value.selectedTime,
                isLoadPayment = false,
                button = HomeAnalyticsEvent.Button.HOME_PAYMENT_NOTIFY_BUTTON_SAVE
            )
        )

        state.update { it.copy(isSaving = true) }
        scope.launch {
            val accountId = navRoute.accountId
            // If the value can't be built, the coroutine ends without saving or navigating, but
            // the completion handler still clears isSaving.
            val dateTime = buildDateTime() ?: return@launch
            repository.updateDateNotification(accountId, dateTime)
            events.emit(NavigationEvent2.NavigateBack.instance)
        }.invokeOnCompletion {
            state.update { s -> s.copy(isSaving = false) }
        }
    }

    fun showDeleteDialog() {
        trackEvent(
            HomeAnalyticsEvent.SaveNotification(
                homeId = navRoute.homeId,
                date = state.value.selectedDay,
                time = state.value.selectedTime,
                isLoadPayment = false,
                button = HomeAnalyticsEvent.Button.HOME_PAYMENT_NOTIFY_BUTTON_SAVE
            )
        )
        
        // The analytics event above is sent even while a save is running, though the dialog then
        // stays closed.
        if (!state.value.isSaving) {
            state.update { it.copy(showDeleteConfirmation = true) }
        }
    }
}
