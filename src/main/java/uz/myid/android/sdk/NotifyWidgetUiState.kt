package uz.myid.android.sdk

/**
 * eventList falls back to ct9.a() when no value is given.
 */
data class NotifyWidgetUiState(
    val eventList: g5c =
        ct9.a()
)
