/*
 * Holds the state of a rating form and derives the submit rules from it. One to three stars make a
 * comment required, and submitting needs one to five stars and at most 500 comment characters.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

data class RatingWebPartUiState(
    val phase: RatingPhase = RatingPhase.Loading,
    val averageRating: String = "",
    val selectedStars: Int = 0,
    val comment: TextFieldValue = TextFieldValue(""),
    val loading: Boolean = false,
    val showSubmitError: Boolean = false,
    val showSubmitReachedLimitError: Boolean = false,
    val daysUntilCanRate: Int = 90,
) {
    val commentCounterText: String
        get() = "${comment.text.length}/500"

    val isLowRating: Boolean
        get() = selectedStars in 1..3

    val isCommentRequired: Boolean
        get() = isLowRating

    val isCommentMissing: Boolean
        get() = isCommentRequired && comment.text.isBlank()

    /**
     * For example, 2 stars with a blank comment gives false, while 4 stars with a blank comment
     * gives true.
     */
    val canSubmit: Boolean
        get() = selectedStars in 1..5 &&
                comment.text.length <= 500 &&
                (!isCommentRequired || !comment.text.isBlank())

    companion object
}
