/*
 * Holds one search hint to display, with its numeric id and its text.
 */
package uz.myid.android.sdk

data class SearchHintUiState(
    val id: Long,
    val text: String
)
