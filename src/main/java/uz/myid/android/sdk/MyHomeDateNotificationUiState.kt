package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Days are "1".."31" and times "00:00".."23:00"; selectedTime defaults to the first time, so an
 * empty availableTimes list throws.
 */
data class MyHomeDateNotificationUiState(
    val availableDays: ImmutableList<String> = (1..31).map { it.toString() }.toImmutableList(),
    val availableTimes: ImmutableList<String> = (0..23).map { "${it.toString().padStart(2, '0')}:00" }.toImmutableList(),
    val selectedDay: String? = null, // null means no day selected
    val selectedTime: String = availableTimes.first(), // Default to first time
    val existingSchedule: ExistingSchedule? = null,
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false,
    val showDeleteConfirmation: Boolean = false,
    val homeId: Long = 0
) {
    val hasExistingSchedule: Boolean
        get() = existingSchedule != null
    
    val canSaveSchedule: Boolean
        get() {
            // Allow saving if day is selected and it's different from existing schedule
            val hasDaySelected = selectedDay != null && selectedDay.isNotBlank()
            // With a schedule present, an unchanged day and time blocks saving even when a day is
            // selected.
            return if (existingSchedule != null) {
                val dayChanged = selectedDay != existingSchedule.day
                val timeChanged = selectedTime != existingSchedule.time
                (dayChanged || timeChanged) && hasDaySelected && !isSaving && !isDeleting
            } else {
                // No existing schedule, allow saving if day is selected and not currently saving/deleting
                hasDaySelected && !isSaving && !isDeleting
            }
        }
}
