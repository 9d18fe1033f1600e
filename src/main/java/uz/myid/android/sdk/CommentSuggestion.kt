/*
 * Pairs a suggestion's text with a selected flag, defaulting to empty and unselected.
 */
package uz.myid.android.sdk

data class CommentSuggestion(val text: String = "", val isSelected: Boolean = false)
