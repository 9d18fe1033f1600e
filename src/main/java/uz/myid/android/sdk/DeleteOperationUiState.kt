/*
 * UI state for a delete operation, with an optional title and icon.
 */
package uz.myid.android.sdk

data class DeleteOperationUiState(
    val title: OperationTitle?,
    val icon: OperationIcon?
)
