/*
 * Rebuilds a DatePickerStateImpl from five saved values in the order SaverSaveFunction writes
 * them: start millis, end millis, first year, last year and display mode. The selectable dates and
 * locale come from the constructor.
 */
package uz.myid.android.sdk

import java.util.Locale
import kotlin.ranges.IntRange

class SaverRestoreFunction(
  private val selectableDates: elm,
  private val locale: Locale,
) : (List<Any?>) -> DatePickerStateImpl {
  override fun invoke(restoredValues: List<Any?>): DatePickerStateImpl =
    DatePickerStateImpl(
      initialSelectedStartDateMillis = restoredValues[0] as Long?,
      initialSelectedEndDateMillis = restoredValues[1] as Long?,
      yearRange = IntRange(restoredValues[2] as Int, restoredValues[3] as Int),
      displayMode = ar7(restoredValues[4] as Int),
      selectableDates = selectableDates,
      locale = locale,
    )
}
