package uz.click.evo.utils.calendarview.model

/** Which month a day cell belongs to: the shown month, or the filler days of its neighbours. */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
