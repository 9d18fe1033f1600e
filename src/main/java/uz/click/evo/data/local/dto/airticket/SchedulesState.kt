/*
 * Lists the three states a schedules load can be in: loading, failed or succeeded.
 */
package uz.click.evo.data.local.dto.airticket

enum class SchedulesState {
    LOADING,
    ERROR,
    SUCCESS
}
