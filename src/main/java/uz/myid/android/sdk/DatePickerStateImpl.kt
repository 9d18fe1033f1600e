package uz.myid.android.sdk

import java.util.Locale
import kotlin.ranges.IntRange

/**
 * Date picker state that holds the selected date and the display mode.
 */
class DatePickerStateImpl constructor(
  initialSelectedStartDateMillis: Long?,
  initialSelectedEndDateMillis: Long?,
  yearRange: IntRange,
  displayMode: ar7,
  selectableDates: elm,
  locale: Locale,
) : u62(initialSelectedEndDateMillis, yearRange, selectableDates, locale), pq6 {

  // Selected date is the stored state of the current selected date. An initial date must lie
  // within the year range.
  private val e = qun.i(
    initialSelectedStartDateMillis?.let {
      i().b(it).also { date ->
        if (date.e() !in yearRange) {
          qq6.a("The provided initial date's year (", date.e(), yearRange)
        }
      }
    },
  )

  // The state of the current display mode.
  private val f = qun.i(displayMode)

  override fun c(): Long? = e.value?.c()

  override fun e(dateInMillis: Long?) {
    if (dateInMillis != null) {
      val date = i().b(dateInMillis)
      // A date whose year is outside d() leaves the stored selection unchanged.
      if (date.e() in d()) {
        e.value = date
        return
      }
      qq6.a("The provided date's year (", date.e(), d())
      return
    }
    // Null clears the selection.
    e.value = null
  }

  override fun f(displayMode: ar7) {
    val selectedStartDate = c()
    // Update the displayed month only if there's a selected date.
    if (selectedStartDate != null) {
      a(i().g(selectedStartDate).d())
    }
    // The month is moved before the mode changes, so the new mode opens on the selected date's
    // month.
    f.value = displayMode
  }

  override fun g(): ar7 = f.value

  /**
   * selectableDates and locale are not saved; they must be supplied again on restore.
   */
  companion object {
    /** Saver for [DatePickerStateImpl]. */
    fun a(
      selectableDates: elm,
      locale: Locale,
    ): k1m<DatePickerStateImpl, Any> =
      zsd.b(
        SaverSaveFunction,
        SaverRestoreFunction(selectableDates, locale),
      )
  }
}
