package uz.myid.android.sdk

data class RatingWebPartUiState(
    val phase: RatingPhase = RatingPhase.Loading,
    val averageRating: String = "",
    val selectedStars: Int = 0,
    val comment: y1p = y1p(""),
    val loading: Boolean = false,
    val showSubmitError: Boolean = false,
    val showSubmitReachedLimitError: Boolean = false,
    val daysUntilCanRate: Int = 90,
) {
    val commentCounterText: String
        get() = "${comment.k().length}/500"

    val isLowRating: Boolean
        get() = selectedStars in 1..3

    val isCommentRequired: Boolean
        get() = isLowRating

    val isCommentMissing: Boolean
        get() = isCommentRequired && comment.k().isBlank()

    /**
     * Needs 1 to 5 stars and at most 500 characters. A rating of 1 to 3 also needs a non-blank
     * comment, so 2 stars with only spaces fails.
     */
    val canSubmit: Boolean
        get() = selectedStars in 1..5 &&
                comment.k().length <= 500 &&
                (!isCommentRequired || !comment.k().isBlank())

    companion object
}
