/*
 * Shows the account-deletion security step: a card with the phone number from the view model's
 * state, a confirm button and a change-mind button. DeleteAccountSecurityRoute connects this
 * stateless layout to DeleteAccountSecurityViewModel. State flows from uiState into the screen,
 * and clicks go back as view model calls. One-off events from eventFlow become navigation through
 * SecurityStateCollector: AccountDeleted calls onAccountDeleted with its phone, and Close calls
 * onChangeMindClicked. A confirmation dialog with a countdown is layered over the screen whenever
 * the state's showConfirmDialog flag is set.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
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

@Composable
fun DeleteAccountSecurityRoute(
    viewModel: DeleteAccountSecurityViewModel = hiltViewModel(),
    onBackClicked: () -> Unit = {},
    onChangeMindClicked: () -> Unit = {},
    onAccountDeleted: (String) -> Unit = {}
) {
    // Reading this holder's value during composition makes the route recompose whenever uiState
    // emits, and collection pauses while the lifecycle is below STARTED.
    val securityStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    // The Unit key starts this collection once when the route enters composition and keeps it
    // through recompositions. The collector therefore keeps the callbacks captured at that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(SecurityStateCollector(onAccountDeleted, onChangeMindClicked))
    }
    // Fires on every ON_START, not just the first. Returning from the background sends the start
    // event to the view model again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onScreenStart(viewModel)
    }
    // The change-mind button is routed to showConfirmDialog, which opens the dialog below, while
    // the confirm button calls onDeleteConfirmed directly.
    DeleteAccountSecurityScreen(
        state = getSecurityState(securityStateHolder),
        onBackPressed = onBackClicked,
        onGoHomeClicked = viewModel::showConfirmDialog,
        onConfirmClicked = viewModel::onDeleteConfirmed
    )
    // The dialog is drawn on top of the screen only while showConfirmDialog is true, so clearing the
    // flag dismisses it.
    if (getSecurityState(securityStateHolder).showConfirmDialog) {
        // Cancel calls cancelDelete and the dialog's delete action calls resetTimer. Each
        // timerSeconds change in state recomposes the countdown shown here.
        DeleteConfirmationDialog(
            secondsLeft = getSecurityState(securityStateHolder).timerSeconds,
            onCancel = viewModel::cancelDelete,
            onDelete = viewModel::resetTimer
        )
    }
}

/**
 * Reads the current snapshot value, so every call inside a composable subscribes that composable
 * to later state changes.
 */
fun getSecurityState(
    collectAsState: State<DeleteAccountState2>
) = collectAsState.value

fun onScreenStart(viewModel: DeleteAccountSecurityViewModel) {
    viewModel.sendEvent(DeleteAccountSecurityViewEvent)
}

/**
 * Holds no state of its own and only forwards clicks, so it can be previewed or tested with any
 * DeleteAccountState2.
 */
@Composable
fun DeleteAccountSecurityScreen(
    state: DeleteAccountState2,
    onBackPressed: () -> Unit = {},
    onGoHomeClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {}
) {
    // The background is applied before the paddings, so the colour fills the area behind the
    // system bars. The content is then inset by 12dp horizontally and by the system bar insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean)
            .padding(horizontal = 12.dp)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // The title and navigation slots are left empty, so the close icon placed in the actions
        // slot is the bar's only control.
        TopNavBar(
            title = {},
            navigationIcon = {},
            actions = { TopBarContent(onBackPressed) }
        )
        Spacer(modifier = Modifier.height(32.dp))
        SecurityCard(state.phoneNumber, modifier = Modifier.fillMaxWidth())
        // The weighted spacer takes all remaining height, which pins the two buttons to the bottom
        // whatever the card's size.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = stringResource(R.string.confirm),
            onClick = onConfirmClicked,
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("confirm_btn"),
        )
        Spacer(modifier = Modifier.height(16.dp))
        AppTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTagIfEnabled("delete_account_change_mind_btn"),
            text = stringResource(R.string.delete_account_change_mind),
            onClick = onGoHomeClicked
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Its title parameter receives state.phoneNumber from DeleteAccountSecurityScreen and is drawn
 * last, under the two fixed message strings.
 */
@Composable
fun SecurityCard(title: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(AppTheme.shapes.islandShape)
            .background(AppTheme.colors.background.Island)
            .padding(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.Peninsula),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(ResourceIds.smartphone),
                contentDescription = null,
                tint = AppTheme.colors.icon.Primary
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(R.string.delete_account_security_title),
            modifier = Modifier.testTagIfEnabled("title"),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.head1Semibold
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.delete_account_security_message_first),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Regular
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(R.string.delete_account_security_message_second),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Regular
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            title,
            modifier = Modifier.testTagIfEnabled("delete_account_masked_phone"),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Semibold
        )
    }
}

@Composable
fun TopBarContent(onCrossClicked: () -> Unit) {
    // Clicking uses noRippleClickable, and the null contentDescription leaves the icon without a
    // spoken label.
    Icon(
        painter = painterResource(ResourceIds.cross),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .noRippleClickable(onClick = onCrossClicked)
            .testTagIfEnabled("cross_icon"),
        tint = AppTheme.colors.icon.Primary
    )
}
