/*
 * Holds the clipboard widget's display state, with defaults meaning empty, idle and no warning.
 */
package uz.myid.android.sdk

data class ClipboardWidgetState(
    val clipboardState: ClipboardState = ClipboardState.Empty,
    val clipBoardValue: String = "",
    val isLoading: Boolean = false,
    val warningMessage: String? = null
)
