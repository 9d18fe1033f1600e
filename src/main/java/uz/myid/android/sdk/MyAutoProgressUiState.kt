/*
 * UI state with a title and a progress value, which default to empty and zero.
 */
package uz.myid.android.sdk

internal data class MyAutoProgressUiState(
    val title: String = "",
    val progress: Int = 0
)
