/*
 * Immutable UI state for one help entry: its id, title and phone number.
 */
package uz.myid.android.sdk

data class HomeHelpItemUiState constructor(
    val id: Long,
    val title: String,
    val phone: String,
)
