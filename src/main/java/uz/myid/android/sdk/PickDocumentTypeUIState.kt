/*
 * Immutable UI state with a loading flag and an exit-alert-dialog flag, both false by default.
 */
package uz.myid.android.sdk

data class PickDocumentTypeUIState(
    val isLoading: Boolean = false,
    val showExitAlertDialog: Boolean = false
)
