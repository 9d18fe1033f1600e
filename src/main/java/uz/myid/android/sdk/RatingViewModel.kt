/*
 * Holds the state of a rating screen in one MutableStateFlow, filled from a profile fetch at
 * creation and on retry, and sends the chosen stars and comment. A load sets the phase to Loading,
 * then on success writes the average rating, the earlier stars and the cooldown days and picks
 * Cooldown, ChangeAvailable or Form; on failure it sets Error. UI actions change the stars,
 * comment, phase and two error flags through update. Submission is guarded by the loading flag,
 * which the job's completion handler clears whatever the outcome.
 */
package uz.myid.android.sdk


import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RatingViewModel(
    private val miniAppServiceRepository: uz.myid.android.sdk.ApiService2,
    stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Read from the saved state under KEY_ID and used as the id for both the profile fetch and the
     * submission; a missing key falls back to an empty string.
     */
    private val requestId: String = stateHandle["KEY_ID"] ?: ""

    /**
     * Every change goes through update with copy, so writes from the launched coroutines replace
     * the state atomically without losing other fields.
     */
    val stateFlow: MutableStateFlow<RatingWebPartUiState> =
        MutableStateFlow(RatingWebPartUiState())

    init {
        loadRatingData()
    }

    private fun loadRatingData() {
        // The phase becomes Loading before the fetch is launched; retry reuses this path, so a
        // previous Error is replaced.
        stateFlow.update { it.copy(phase = RatingPhase.Loading) }
            scope.launch {
                try {
                    miniAppServiceRepository.fetchProfile(requestId)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine stops with its scope instead of
                    // showing the Error phase.
                    if (e is CancellationException) {
                        throw e
                    }
                    stateFlow.update { it.copy(phase = RatingPhase.Error) }
                    // null skips the let block below, leaving the Error phase in place.
                    null
                }?.let { response ->
                    stateFlow.update {
                        it.copy(
                            averageRating = response.formattedRatingOrNull().orEmpty()
                        )
                    }

                    stateFlow.update {
                        it.copy(
                            selectedStars = response.userRating ?: 0
                        )
                    }

                    // null when canRateAt is absent or unreadable; a date ten days ahead gives 10,
                    // today gives 0, a past date a negative count.
                    val daysLeft = response.canRateAt?.let { daysLeftUntil(it) }
                    // Only a strictly positive day count means the user is still waiting.
                    val cooldown = daysLeft?.takeIf { it > 0L } != null

                    stateFlow.update {
                        it.copy(
                            daysUntilCanRate = daysLeft.cooldownDaysOrDefault()
                        )
                    }

                    stateFlow.update {
                        it.copy(
                            phase = when {
                                // Cooldown is checked first, so a user who has rated and must
                                // still wait sees Cooldown, not ChangeAvailable.
                                cooldown -> RatingPhase.Cooldown
                                response.userRating != null -> RatingPhase.ChangeAvailable
                                else -> RatingPhase.Form
                            }
                        )
                    }
                }
            }

    }

    fun updateComment(value: TextFieldValue) {
        // Caps the comment at 500 characters: a 520-character paste keeps the first 500 and moves
        // the caret to 500, since the old selection could point past the end.
        val normalized = if (value.text.length > 500) {
            val trimmed = value.text.take(500)
            value.copy(
                text = trimmed,
                selection = TextRange(trimmed.length)
            )
        } else {
            value
        }
        applyComment(normalized)
    }

    fun retry() {
        loadRatingData()
    }

    fun selectStars(stars: Int) {
        applyStars(stars)
    }

    fun showForm() {
        stateFlow.update { it.copy(phase = RatingPhase.Form) }
    }

    /**
     * Refreshes only daysUntilCanRate after a submission; a failed fetch keeps the current value,
     * as the null branch leaves the state untouched.
     */
    private suspend fun loadRating() {
        try {
            miniAppServiceRepository.fetchProfile(requestId)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            // keep current cooldown value on fetch error
            null
        }?.let { response ->
            stateFlow.update {
                it.copy(
                    daysUntilCanRate = response.canRateAt
                        ?.let { date -> daysLeftUntil(date) }
                        .cooldownDaysOrDefault()
                )
            }
        }
    }

    private fun applyStars(stars: Int) {
        stateFlow.update { it.copy(selectedStars = stars) }
    }

    private fun applyComment(comment: TextFieldValue) {
        stateFlow.update { it.copy(comment = comment) }
    }

    /** Shows the submit error, or with limitReached the limit error. */
    private fun showRatingDialog(limitReached: Boolean) {
        stateFlow.update { if (limitReached) it.copy(showSubmitReachedLimitError = true) else it.copy(showSubmitError = true) }
    }

    private fun hideRatingDialog(limitReached: Boolean) {
        stateFlow.update { if (limitReached) it.copy(showSubmitReachedLimitError = false) else it.copy(showSubmitError = false) }
    }

    fun dismissSubmitError() {
        // Closes the generic submit error through the same path as the public hideDialog.
        hideDialog()
    }

    fun dismissSubmitReachedLimitError() {
        hideRatingDialog(true)
    }

    fun showDialog() {
        showRatingDialog(false)
    }

    fun hideDialog() {
        hideRatingDialog(false)
    }

    fun submitRating() {
        // Nothing is sent when the state forbids it or a send is in flight; loading is set before
        // launch, so a quick second tap is also blocked.
        if (stateFlow.value.canSubmit.not()) return
        if (stateFlow.value.loading) return
        stateFlow.update { it.copy(loading = true) }

        // The completion handler resets loading whether the job succeeds, fails or is cancelled.
        scope.launch {
            try {
                val rating = stateFlow.value.selectedStars
                // Stars and comment are read when the coroutine runs; a blank comment is sent as
                // null.
                val comment = stateFlow.value.comment.text.takeIf { it.isNotBlank() }
                miniAppServiceRepository.submitDocument(
                    ratingId = requestId,
                    rate = rating,
                    comment = comment
                )

                // Errors in loadRating are absorbed there, so after a successful send the phase
                // still becomes Final.
                loadRating()

                stateFlow.update { it.copy(phase = RatingPhase.Final) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Flags are raised only after a 500 ms pause: an ApiException whose isLimitReached
                // is true shows the limit error, any other exception the generic submit error.
                delay(500L.milliseconds)
                if (e is ApiException) {
                    if (e.isLimitReached()) {
                        stateFlow.update { it.copy(showSubmitReachedLimitError = true) }
                    } else {
                        stateFlow.update { it.copy(showSubmitError = true) }
                    }
                } else {
                    stateFlow.update { it.copy(showSubmitError = true) }
                }
            }
        }.invokeOnCompletion { clearError(it) }
    }

    /**
     * 30 stays 30, while null, 0, negative counts or 400 fall back to DEFAULT_COOLDOWN_DAYS.
     */
    private fun Long?.cooldownDaysOrDefault(): Int =
        this?.takeIf { it in 1..MAX_COOLDOWN_DAYS }?.toInt() ?: DEFAULT_COOLDOWN_DAYS

    /**
     * Whole days from today until the given ISO date or date-time (the server's canRateAt); null
     * when it cannot be read.
     */
    private fun daysLeftUntil(date: String): Long? {
        // Tries offset date-time, then local date-time, then plain date; the time of day is
        // dropped, so the result counts calendar days from the device's current date.
        val day = runCatching { java.time.OffsetDateTime.parse(date).toLocalDate() }.getOrNull()
            ?: runCatching { java.time.LocalDateTime.parse(date).toLocalDate() }.getOrNull()
            ?: runCatching { java.time.LocalDate.parse(date) }.getOrNull()
            ?: return null
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), day)
    }

    private fun clearError(it: Throwable?) {
        stateFlow.update { state -> state.copy(loading = false) }
    }

    companion object {
        /**
         * Used for any day count outside 1 to MAX_COOLDOWN_DAYS.
         */
        private const val DEFAULT_COOLDOWN_DAYS = 90
        private const val MAX_COOLDOWN_DAYS = 365
    }
}
