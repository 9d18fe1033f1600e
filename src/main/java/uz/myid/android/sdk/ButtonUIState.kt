package uz.myid.android.sdk

/**
 * With the defaults, the button is disabled and not loading.
 */
data class ButtonUIState(
    val isEnable: Boolean = false, // Whether the button is enabled
    val loading: Boolean = false, // Whether the button is in loading state
)
