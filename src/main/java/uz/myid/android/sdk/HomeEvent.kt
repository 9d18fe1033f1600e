package uz.myid.android.sdk

/** The home selector's one-off requests (HomeSelectorViewModel to MyHomeSelectorRoute). */
sealed interface HomeEvent {
    /** Open the home screen, at [homeId] when given. */
    data class OpenRootScreen(val homeId: Long? = null) : HomeEvent

    /** Open the form of a new home. */
    data object OpenAddNewHome : HomeEvent
}
