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
import androidx.compose.material3.Divider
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
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Runs on every ON_START, including each return from the background, not only on first
    // display. The ViewModel therefore receives DeleteAccountReasonViewEvent repeatedly.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(DeleteAccountReasonViewEvent)
    }

    // Keyed on Unit, so collection starts once per composition and is not restarted on
    // recomposition. The block keeps the onSuccess passed at first composition, so a later
    // different lambda from the caller is not used.
    LaunchedEffect(Unit) {
        viewModel.events.collect { effect ->
            when (effect) {
                is DeleteAccountEffect.SubmitSelection -> onSuccess(effect.value)
            }
        }
    }

    DeleteAccountReasonContent(
        state = state,
        onBack = onBack,
        onNavigateBack = onNavigateBack,
        onReasonToggled = viewModel::onReasonToggled,
        onOtherReasonChanged = viewModel::onOtherReasonChanged,
        onContinueClicked = viewModel::onContinueClicked,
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
    // Background is applied before any padding, so it also fills the area behind the system bars.
    // The inset padding then keeps content clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = AppTheme.padding.medium)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        TopNavBar(
            title = {},
            navigationIcon = {},
            actions = {
                Icon(
                    painter = painterResource(SdkDrawableIds.crossIcon),
                    contentDescription = null,
                    tint = AppTheme.colors.iconTint,
                    modifier = Modifier
                        .size(24.dp)
                        .clickableWithOutRipple(onClick = onBack)
                        .testTagIfEnabled("cross_icon"),
                )
            },
        )

        TitleSection()

        Spacer(modifier = Modifier.height(AppTheme.padding.large))

        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            // Stays pinned at the top while the list scrolls, which is why the function opts into
            // ExperimentalFoundationApi.
            stickyHeader { ReasonsCardHeader() }

            if (state.isLoading) {
                // A fixed count of placeholders, independent of how many reasons arrive after
                // loading.
                items(6) { ShimmerReasonRow() }
            } else {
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
                    // Dividers go only between rows, never after the last one, so the footer joins
                    // the last row directly. For an empty list lastIndex is -1 and no row or
                    // divider is emitted.
                    if (index < state.reasons.lastIndex) {
                        IslandDivider()
                    }
                }
            }

            item { ReasonsCardFooter() }

            item { Spacer(modifier = Modifier.height(AppTheme.padding.medium)) }

            // The field shows state.otherText, so typed text appears only after
            // onOtherReasonChanged updates state.
            item { OtherReasonCard(state.otherText, onOtherReasonChanged) }

            item { Spacer(modifier = Modifier.height(AppTheme.padding.large)) }
        }

        // Enabled only while state.isSubmitEnabled is true.
        PrimaryButton(
            text = stringResource(SdkResourceIds.deleteAccountDeleteButton),
            onClick = onContinueClicked,
            enabled = state.isSubmitEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("delete_account_delete_btn"),
        )
        Spacer(modifier = Modifier.height(AppTheme.padding.extraSmall))
        TextButton(
            text = stringResource(SdkResourceIds.deleteAccountChangeMindButton),
            onClick = onNavigateBack,
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("delete_account_change_mind_btn"),
        )
        Spacer(modifier = Modifier.height(AppTheme.padding.large))
    }
}

/**
 * Horizontal divider inset from both edges by [AppTheme.padding.medium].
 */
@Composable
private fun IslandDivider() {
    // The surface background fills the inset gaps on both sides of the line, so the divider sits
    // inside the card rather than cutting through it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = AppTheme.padding.medium),
    ) {
        Divider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider,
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
    // clickable comes before padding, so the padded edges of the row are tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .clickable { onClick() }
            .padding(horizontal = AppTheme.padding.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body,
            color = AppTheme.colors.primary,
        )
        Spacer(modifier = Modifier.width(AppTheme.padding.extraSmall))
        // The new checked value is ignored and the same toggle as a row tap is sent. Both paths
        // flip selection through state.selectedIds.
        CheckboxReason(
            checked = checked,
            onCheckedChange = { onClick() },
            modifier = Modifier.testTagIfEnabled("delete_account_reason_checkbox_$tag"),
        )
    }
}

@Composable
private fun ReasonsCardHeader(modifier: Modifier = Modifier) {
    // Clipping before the background gives only the top corners their rounding. Header, rows,
    // divider gaps and footer all use the surface colour so they read as one card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shape.cardTop)
            .background(AppTheme.colors.surface)
            .padding(
                start = AppTheme.padding.medium,
                top = AppTheme.padding.medium,
                end = AppTheme.padding.medium,
                bottom = AppTheme.padding.small,
            ),
    ) {
        Text(
            text = stringResource(SdkResourceIds.deleteAccountReasonsHeader),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.primary,
        )
    }
}

@Composable
private fun ReasonsCardFooter(modifier: Modifier = Modifier) {
    // An empty strip of small-padding height that closes the card with rounded bottom corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shape.cardBottom)
            .background(AppTheme.colors.surface)
            .height(AppTheme.padding.small),
    )
}

@Composable
private fun ShimmerReasonRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = AppTheme.padding.medium, vertical = AppTheme.padding.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmerEffect(),
        )
        Spacer(modifier = Modifier.width(AppTheme.padding.extraSmall))
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmerEffect(),
        )
    }
}

/**
 * "Other" reason card: card wrapper with [AppTheme.shape.card] corners,
 * [AppTheme.padding.medium] inner padding, "Other" label at top, and a
 * [TextFieldReason] text field below it.
 */
@Composable
private fun OtherReasonCard(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shape.card)
            .background(AppTheme.colors.surface)
            .padding(AppTheme.padding.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.padding.extraSmall),
    ) {
        Text(
            text = stringResource(SdkResourceIds.deleteAccountOtherReason),
            style = AppTheme.typography.body,
            color = AppTheme.colors.primary,
        )
        TextFieldReason(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = {},
            singleLine = true,
            testTag = "delete_account_other_reason_input",
        )
    }
}

/**
 * Declared on ColumnScope so the icon, spacer and title are placed directly in the caller's
 * Column.
 */
@Composable
private fun ColumnScope.TitleSection() {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(TitleIconShape())
            .background(AppTheme.colors.iconBackground),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(SdkDrawableIds.deleteAccountTitleIcon),
            contentDescription = null,
            tint = AppTheme.colors.iconAccent,
        )
    }
    Spacer(modifier = Modifier.height(AppTheme.padding.small))
    Text(
        text = stringResource(SdkResourceIds.deleteAccountReasonTitle),
        style = AppTheme.typography.title,
        color = AppTheme.colors.primary,
        modifier = Modifier.testTagIfEnabled("title"),
    )
}
