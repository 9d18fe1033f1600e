/*
 * Renders the rating screen of a web part with Compose. RatingWebPartScreen reads
 * RatingViewModel's stateFlow and passes each state to the stateless RatingWebPartContent, which
 * picks a layout from uiState.phase: a spinner, the editable form, or a read-only result. User
 * actions travel back as callbacks bound to view model methods, and leaving the screen goes
 * through the caller's onClose. Three modal dialogs are drawn after the content, one for a failed
 * submit, one for a reached limit and one for a failed load, so they appear on top of whatever
 * phase is showing.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal val Spacing: Dp = 16.dp
/**
 * Caps the width of the centred message on the result screen so that long text wraps into a narrow
 * column instead of spanning the whole screen.
 */
internal val FieldWidth: Dp = 248.dp
/**
 * Used as the square size of the clear-comment icon button.
 */
internal val ButtonHeight: Dp = 44.dp

/**
 * Stateless renderer that only reads uiState and raises callbacks. Every callback defaults to a
 * no-op, so it can be shown with only some actions wired up, for example in a preview.
 */
@Composable
internal fun RatingWebPartContent(
    modifier: Modifier = Modifier,
    uiState: RatingWebPartUiState,
    onStarSelected: (Int) -> Unit = {},
    onCommentChanged: (TextFieldValue) -> Unit = {},
    onSubmit: () -> Unit = {},
    onChangeRating: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // The background is applied before the padding so the colour fills the full area. The insets
    // padding uses the bottom navigation bar joined with the IME, and a union takes the larger
    // inset on each side, so the bottom buttons sit above the keyboard while it is open and above
    // the navigation bar otherwise.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean)
            .padding(horizontal = 16.dp)
            .windowInsetsPadding(
                WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).union(WindowInsets.ime)
            )
    ) {
        // Exactly one layout is shown per phase. Error draws nothing here because
        // RatingWebPartScreen shows a dialog for that phase instead.
        when (uiState.phase) {
            RatingPhase.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppTheme.colors.background.Accent)
                }
            }
            RatingPhase.Form -> {
                RatingFormContent(
                    uiState = uiState,
                    onStarSelected = onStarSelected,
                    onCommentChanged = onCommentChanged,
                    onSubmit = onSubmit
                )
            }
            // Cooldown and Final share the same layout and message. daysUntilCanRate is passed
            // twice: first as the quantity that chooses the plural form for the locale, then as
            // the format argument printed in the text. For example, 3 selects the form used for
            // three and inserts 3.
            RatingPhase.Cooldown, RatingPhase.Final -> {
                RatingFinalContent(
                    uiState = uiState,
                    title = stringResource(R.string.rating_thanks_title),
                    message = pluralStringResource(
                        R.plurals.rating_cooldown_days,
                        uiState.daysUntilCanRate,
                        uiState.daysUntilCanRate
                    ),
                    onClose = onClose
                )
            }
            // This is the only phase that passes onChangeRating, which makes the change button
            // appear. It also sets showHint to false, so the low-rating hint stays hidden here
            // even when the rating is low.
            RatingPhase.ChangeAvailable -> {
                RatingFinalContent(
                    uiState = uiState,
                    title = stringResource(R.string.rating_thanks_title),
                    message = stringResource(R.string.rating_change_available_message),
                    onChangeRating = onChangeRating,
                    showHint = false,
                    onClose = onClose
                )
            }
            // Left empty on purpose; the load-error dialog in RatingWebPartScreen covers this
            // phase.
            RatingPhase.Error -> {}
        }
    }
}

/**
 * Stateful entry point. It gets the view model from Hilt by default and collects its state in a
 * lifecycle-aware way, so collection pauses while the screen is not at least started. A new state
 * recomposes both the content and the dialog checks below.
 */
@Composable
fun RatingWebPartScreen(
    modifier: Modifier = Modifier,
    viewModel: RatingViewModel = hiltViewModel(),
    onClose: () -> Unit
) {
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    RatingWebPartContent(
        modifier = modifier,
        uiState = uiState,
        onStarSelected = viewModel::selectStars,
        onCommentChanged = viewModel::updateComment,
        onSubmit = viewModel::submitRating,
        onChangeRating = viewModel::showForm,
        onClose = onClose
    )

    // In the submit-error dialog, Retry clears the error flag before calling submitRating again,
    // so the dialog closes while the new attempt runs. All three dialogs set dismissOnClickOutside
    // to false, so a tap outside never closes them.
    if (uiState.showSubmitError) {
        AppDialog(
            title = stringResource(R.string.rating_submit_error_title),
            message = stringResource(R.string.rating_error_message),
            onDismissRequest = viewModel::dismissSubmitError,
            buttons = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    PrimaryButton(
                        text = stringResource(R.string.retry),
                        onClick = {
                            viewModel.dismissSubmitError()
                            viewModel.submitRating()
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    AppTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.close),
                        onClick = viewModel::dismissSubmitError
                    )
                }
            },
            icon = { Icon(imageVector = Icons.Default.Warning, contentDescription = null) },
            dismissOnClickOutside = false
        )
    }

    // A reached limit gives no retry action; the only way out is to dismiss the flag and return to
    // the current phase.
    if (uiState.showSubmitReachedLimitError) {
        AppDialog(
            title = stringResource(R.string.rating_limit_error_title),
            message = stringResource(R.string.rating_limit_error_message),
            onDismissRequest = viewModel::dismissSubmitReachedLimitError,
            buttons = {
                PrimaryButton(
                    text = stringResource(R.string.close),
                    onClick = viewModel::dismissSubmitReachedLimitError,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            icon = { Icon(imageVector = Icons.Default.Warning, contentDescription = null) },
            dismissOnClickOutside = false
        )
    }

    // Unlike the two flags above, this dialog is driven by the phase itself. Both dismissing it
    // and Close call onClose and leave the screen, because there is no form underneath to go back
    // to. Retry hands control to viewModel.retry.
    if (uiState.phase == RatingPhase.Error) {
        AppDialog(
            title = stringResource(R.string.rating_load_error_title),
            message = stringResource(R.string.rating_error_message),
            onDismissRequest = onClose,
            buttons = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    PrimaryButton(
                        text = stringResource(R.string.retry),
                        onClick = viewModel::retry,
                        modifier = Modifier.fillMaxWidth()
                    )
                    AppTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.close),
                        onClick = onClose
                    )
                }
            },
            icon = { Icon(imageVector = Icons.Default.Warning, contentDescription = null) },
            dismissOnClickOutside = false
        )
    }
}

/**
 * The upper column takes the remaining height with weight(1f) and scrolls. The submit button sits
 * outside it, so the button stays pinned at the bottom while a long form scrolls above it.
 */
@Composable
internal fun RatingFormContent(
    uiState: RatingWebPartUiState,
    onStarSelected: (Int) -> Unit,
    onCommentChanged: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            // The clip comes before the background so the island colour follows islandShape. The
            // padding after them insets the content inside the island.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(LocalAppShapes.current.islandShape)
                    .background(AppTheme.colors.background.Island)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // MiniAppAverageRating draws nothing for an empty string. The spacer checks the
                // same condition, so no stray gap is left when there is no average.
                MiniAppAverageRating(uiState.averageRating)
                if (uiState.averageRating.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                Text(
                    text = stringResource(R.string.rating_prompt),
                    color = AppTheme.colors.text.Primary,
                    style = AppTheme.typography.body1Semibold
                )
                Spacer(modifier = Modifier.height(8.dp))

                // A star tap is reported to onStarSelected; the highlighted count always comes
                // back from uiState.selectedStars.
                RatingChips(
                    selectedStars = uiState.selectedStars,
                    onSelected = onStarSelected,
                    starCount = 5
                )
                Spacer(modifier = Modifier.height(20.dp))

                HorizontalDivider(
                    modifier = Modifier.height(1.dp),
                    color = AppTheme.colors.stroke.Secondary
                )
                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.rating_comment_title),
                    color = AppTheme.colors.text.Primary,
                    style = AppTheme.typography.body1Semibold
                )
                Spacer(modifier = Modifier.height(8.dp))

                RatingCommentField(
                    uiState = uiState,
                    onCommentChanged = onCommentChanged
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Whether the button is enabled and whether it shows its loading state both come only from
        // the view model's canSubmit and loading.
        PrimaryButton(
            text = stringResource(R.string.rating_submit_button),
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.canSubmit,
            isLoading = uiState.loading
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Only the label text depends on isLowRating. isCommentRequired drives both the error text under
 * the field and the red colour of the counter, so the two always change together.
 */
@Composable
internal fun RatingCommentField(
    uiState: RatingWebPartUiState,
    onCommentChanged: (TextFieldValue) -> Unit
) {
    val label = if (uiState.isLowRating) R.string.rating_comment_label_low else R.string.rating_comment_label
    val errorText = if (uiState.isCommentRequired) stringResource(R.string.rating_comment_error) else null

    // Setting maxLines and minLines to 4 fixes the field height at four lines. The value is a
    // TextFieldValue, so the cursor and selection are carried through onCommentChanged along with
    // the text.
    AppTextField(
        value = uiState.comment,
        onValueChange = onCommentChanged,
        modifier = Modifier.fillMaxWidth(),
        errorText = errorText,
        label = {
            Text(
                text = stringResource(label),
                color = AppTheme.colors.text.Secondary,
                style = AppTheme.typography.footerRegular
            )
        },
        supportingText = {
            Text(
                text = uiState.commentCounterText,
                modifier = Modifier.fillMaxWidth(),
                color = if (uiState.isCommentRequired) AppTheme.colors.text.Error else AppTheme.colors.text.Secondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body2Regular
            )
        },
        enabled = true,
        trailingIcon = if (uiState.comment.text.isNotEmpty()) {
            {
                // Clears the whole comment
                IconButton(
                    onClick = { onCommentChanged(TextFieldValue()) },
                    modifier = Modifier.size(ButtonHeight)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        } else {
            // With an empty comment no trailing slot is passed, so the clear button disappears as
            // soon as the text becomes empty.
            null
        },
        expandable = true,
        maxLines = 4,
        minLines = 4,
        verticalAlignment = Alignment.Top,
        contentAlignment = Alignment.TopStart,
        shape = LocalAppShapes.current.inputShape
    )
}

/**
 * Read-only result layout. The title and message are drawn only when they are not null. The
 * centred block takes the free space with weight(1f), which pushes the hint and the buttons to the
 * bottom of the screen.
 */
@Composable
internal fun RatingFinalContent(
    uiState: RatingWebPartUiState,
    message: String? = null,
    title: String? = null,
    onChangeRating: (() -> Unit)? = null,
    showHint: Boolean = true,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (title != null) {
                Text(
                    text = title,
                    color = AppTheme.colors.text.Primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.head2Semibold
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The stars are disabled and get a no-op handler, so they only show the previous
            // selection and cannot change it.
            RatingChips(
                selectedStars = uiState.selectedStars,
                onSelected = {},
                starCount = 5,
                enabled = false
            )

            if (message != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = message,
                    modifier = Modifier.width(FieldWidth),
                    color = AppTheme.colors.text.Secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body2Regular
                )
            }
        }

        // The hint needs both the showHint argument and a low rating. It defaults to true, so
        // Cooldown and Final show it whenever the rating is low.
        if (showHint && uiState.isLowRating) {
            Text(
                text = stringResource(R.string.rating_low_rating_hint),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.Secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body2Regular
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // A null callback hides the change button completely rather than showing it disabled.
        if (onChangeRating != null) {
            SecondaryButton(
                text = stringResource(R.string.rating_change_button),
                onClick = onChangeRating,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.text.Accent
                ),
                textStyle = AppTheme.typography.body1Semibold
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The finish button is always present and leaves the screen through onClose.
        SecondaryButton(
            text = stringResource(R.string.rating_finish_button),
            onClick = onClose,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders nothing for an empty rating. Otherwise it shows the label and the rating string as
 * passed, without parsing it.
 */
@Composable
internal fun MiniAppAverageRating(rating: String) {
    if (rating.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.rating_average_label),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body2Regular
            )
            RatingBadge(rating = rating)
        }
    }
}
