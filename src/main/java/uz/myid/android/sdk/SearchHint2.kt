/*
 * Holds a search hint: its icon as TextContent and its text.
 */
package uz.myid.android.sdk

data class SearchHint(
    val icon: TextContent,
    val text: String,
)
