/*
 * Builds the screen where a user picks reasons for deleting their account. The route collects
 * `DeleteAccountState` from the ViewModel and passes it down. It sends
 * `DeleteAccountReasonViewEvent` on each start and passes a `SubmitSelection` effect's value to
 * `onSuccess`. The content composable is stateless: row taps, text edits and button presses only
 * call the callbacks. What is shown comes back through the next `state`. The layout is a top bar,
 * a title, a scrolling card of reasons with checkboxes, an "Other" text field, and two buttons
 * pinned below the list.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * Delete account reason route — wires the ViewModel to the screen.
 *
 * @param viewModel [DeleteAccountViewModel] instance.
 * @param onBack Called when the cross icon in the top bar is tapped.
 * @param onNavigateBack Called when the "change mind" button is tapped.
 * @param onSuccess Called with the value of a [DeleteAccountEffect.SubmitSelection] effect.
 */
@Composable
internal fun DeleteAccountReasonRoute(
    viewModel: DeleteAccountViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
    onSuccess: (String) -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state emission
    // recomposes the whole content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // This runs on every ON_START, not only the first composition, so coming back to the screen
    // from the background sends the event again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(DeleteAccountReasonViewEvent)
    }

    // Keyed on Unit, this coroutine starts once when the route enters composition and keeps
    // collecting effects until the route leaves composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { effect ->
            when (effect) {
                is DeleteAccountEffect.SubmitSelection -> onSuccess(effect.value)
            }
        }
    }

    // Method references let the content call `toggleSelection` with a reason id and
    // `onTextChanged` with the new field text without holding the ViewModel.
    DeleteAccountReasonContent(
        state = state,
        onBack = onBack,
        onNavigateBack = onNavigateBack,
        onReasonToggled = viewModel::toggleSelection,
        onOtherReasonChanged = viewModel::onTextChanged,
        onContinueClicked = viewModel::submitSelection,
    )
}

/**
 * Pure [Composable] for the delete account reason screen.
 *
 * Layout order:
 * 1. Top bar with a cross icon
 * 2. Title section
 * 3. Reason list: card header, reasons (or shimmer rows while loading), card footer
 *    and the "Other reason" card
 * 4. Bottom [PrimaryButton] and [TextButton]
 *
 * @param state Current [DeleteAccountState].
 * @param onBack Cross icon action.
 * @param onNavigateBack "Change mind" button action.
 * @param onReasonToggled Toggle callback for a reason item.
 * @param onOtherReasonChanged Text change callback for the "Other" field.
 * @param onContinueClicked Submit selections and complete the flow.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DeleteAccountReasonContent(
    state: DeleteAccountState,
    onBack: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
    onReasonToggled: (String) -> Unit = {},
    onOtherReasonChanged: (String) -> Unit = {},
    onContinueClicked: () -> Unit = {},
) {
    // The background is applied before the padding and the insets, so the colour also fills the
    // 12dp side margins and the system bar areas. The insets are added inside the horizontal
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean)
            .padding(horizontal = 12.dp)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Empty title and navigation slots leave the close icon as the bar's only visible element.
        TopNavBar(
            title = {},
            navigationIcon = {},
            actions = {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = AppTheme.colors.icon.Primary,
                    modifier = Modifier
                        .size(24.dp)
                        .clickableWithOutRipple(onClick = onBack)
                        .testTagIfEnabled("cross_icon"),
                )
            },
        )

        TitleSection()

        Spacer(modifier = Modifier.height(16.dp))

        // weight(1f) gives the list all height left over after the bar, title and buttons, so the
        // buttons stay at the bottom and only the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            // The header stays pinned at the top of the list while reasons scroll beneath it. This
            // sticky header is why the function opts into ExperimentalFoundationApi.
            stickyHeader { ReasonsCardHeader() }

            // While loading, exactly six placeholder rows are shown whatever the real number of
            // reasons turns out to be.
            if (state.isLoading) {
                items(6) { ShimmerReasonRow() }
            } else {
                // Items are keyed by reason id, so ids must be unique. LazyColumn rejects
                // duplicate keys, and the key keeps each row's identity when the list changes.
                itemsIndexed(
                    items = state.reasons,
                    key = { _, reason -> reason.id },
                ) { index, reason ->
                    ReasonRow(
                        title = reason.title,
                        checked = state.selectedIds.contains(reason.id),
                        onClick = { onReasonToggled(reason.id) },
                        tag = reason.id,
                    )
                    // Dividers go only between rows. With three reasons, lastIndex is 2, so
                    // dividers follow index 0 and 1 and the footer follows index 2 directly.
                    if (index < state.reasons.lastIndex) {
                        IslandDivider()
                    }
                }
            }

            // The footer, spacers and "Other" card are emitted in both the loading and loaded
            // states.
            item { ReasonsCardFooter() }

            item { Spacer(modifier = Modifier.height(12.dp)) }

            item { OtherReasonCard(state.otherText, onOtherReasonChanged) }

            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

        // Whether the delete button can be pressed comes entirely from `state.isSubmitEnabled`;
        // this composable applies no rule of its own.
        PrimaryButton(
            text = stringResource(R.string.delete_account_delete_button),
            onClick = onContinueClicked,
            enabled = state.isSubmitEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("delete_account_delete_btn"),
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppTextButton(
            text = stringResource(R.string.delete_account_change_mind),
            onClick = onNavigateBack,
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("delete_account_change_mind_btn"),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Horizontal divider inset from both edges by [12.dp].
 */
@Composable
private fun IslandDivider() {
    // The Box paints the island colour under its 12dp padding, so the divider looks inset while
    // the card background stays unbroken from edge to edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.Island)
            .padding(horizontal = 12.dp),
    ) {
        Divider(
            thickness = 0.5.dp,
            color = AppTheme.colors.stroke.Secondary,
        )
    }
}

@Composable
private fun ReasonRow(
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
    tag: String,
    modifier: Modifier = Modifier,
) {
    // Because clickable comes before padding, the whole row width, including the 12dp margins,
    // responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.Island)
            .clickable { onClick() }
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body1Regular,
            color = AppTheme.colors.text.Primary,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The checkbox ignores the value it is given and calls the same toggle as the row. The
        // checked mark changes only when `selectedIds` in the next state includes or drops this
        // id.
        Checkbox(
            checked = checked,
            onCheckedChange = { onClick() },
            modifier = Modifier.testTagIfEnabled("delete_account_reason_checkbox_$tag"),
        )
    }
}

@Composable
private fun ReasonsCardHeader(modifier: Modifier = Modifier) {
    // Only the top corners get the header's shape. Together with the square rows and the footer's
    // bottom shape, this makes one continuous card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.gardenTopShape)
            .background(AppTheme.colors.background.Island)
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 8.dp,
            ),
    ) {
        Text(
            text = stringResource(R.string.delete_account_reasons_header),
            style = AppTheme.typography.body1Semibold,
            color = AppTheme.colors.text.Primary,
        )
    }
}

@Composable
private fun ReasonsCardFooter(modifier: Modifier = Modifier) {
    // This fixed 8dp strip with the bottom shape closes the card below the last reason or
    // placeholder.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.gardenBottomShape)
            .background(AppTheme.colors.background.Island)
            .height(8.dp),
    )
}

@Composable
private fun ShimmerReasonRow(modifier: Modifier = Modifier) {
    // The placeholder follows `ReasonRow`'s layout: a flexible bar where the title goes and a 24dp
    // square where the checkbox sits.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.Island)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.background.Peninsula),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.background.Peninsula),
        )
    }
}

/**
 * "Other" reason card: card wrapper with [AppTheme.shape.card] corners,
 * [12.dp] inner padding, "Other" label at top, and a
 * [TextFieldReason] text field below it.
 */
@Composable
private fun OtherReasonCard(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping before the background rounds the painted area. spacedBy puts 4dp between the label
    // and the field.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.islandShape)
            .background(AppTheme.colors.background.Island)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.delete_account_other_reason),
            style = AppTheme.typography.body1Regular,
            color = AppTheme.colors.text.Primary,
        )
        // The field shows `text` as given. Each keystroke goes through `onTextChanged` and appears
        // only after the state returns the new `otherText`.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.fillMaxWidth().testTagIfEnabled("delete_account_other_reason_input"),
            placeholder = {},
            singleLine = true,
        )
    }
}

/**
 * The ColumnScope receiver lets the icon, spacer and title be emitted straight into the caller's
 * Column as siblings, without a wrapping layout.
 */
@Composable
private fun ColumnScope.TitleSection() {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(AppTheme.colors.background.Peninsula),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_delete_profile),
            contentDescription = null,
            tint = AppTheme.colors.icon.Accent,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.delete_account_reason_title),
        style = AppTheme.typography.head1Semibold,
        color = AppTheme.colors.text.Primary,
        modifier = Modifier.testTagIfEnabled("title"),
    )
}
