/*
 * Names the screen's loading, error, departure and return states.
 */
package uz.click.evo.ui.airticket.schedules

enum class SchedulesState{
    LOADING,
    ERROR,
    DEPART,
    RETURN
}
