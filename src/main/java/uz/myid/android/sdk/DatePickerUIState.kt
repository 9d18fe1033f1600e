/*
 * Holds a loading flag and a Calendar that defaults to the current time.
 */
package uz.myid.android.sdk

import java.util.Calendar

data class DatePickerUIState(
    val loading: Boolean = false,
    val calendar: Calendar = Calendar.getInstance()
)
