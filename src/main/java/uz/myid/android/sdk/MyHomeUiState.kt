/*
 * UI state for a home list item, with empty defaults.
 */
package uz.myid.android.sdk

data class MyHomeUiState(
    val id: Long = 0,
    val name: String = "",
    val isDefaultItem: Boolean = false
)
