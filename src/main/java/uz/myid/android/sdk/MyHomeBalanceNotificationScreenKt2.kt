/*
 * Draws the balance notification settings screen and binds it to its view model. The route
 * collects view model state and logs an opening analytics event. It then listens for one-shot
 * events, so NavigateBack ends in onBackClick. It shows a delete confirmation dialog when the
 * state asks for one and passes view model methods down as callbacks. The inner screen is
 * stateless: it draws only from the given state and reports input, save, delete and back through
 * lambdas.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MyHomeBalanceNotificationScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: BalanceNotificationViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below STARTED; the
    // delegate rereads the latest state on each recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Runs once while the route stays composed. The open event is logged first because collect()
    // suspends until the effect is cancelled. state.homeId is read as it stands at launch.
    LaunchedEffect(Unit) {
        viewModel.sendEvent(HomeAnalyticsEvent.BalanceNotificationOpened(state.homeId))
        viewModel.eventFlow.collect(BalanceNotificationEventCollector(onBackClick))
    }
    // The dialog is drawn only while the view model flag is set; cancel goes to
    // dismissDeleteDialog and confirm goes to deleteNotification.
    if (state.showDeleteConfirmation) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.delete_notification_title),
            onDismiss = viewModel::dismissDeleteDialog,
            onConfirmClick = viewModel::deleteNotification,
            confirmButtonText = stringResource(R.string.btn_delete),
            dismissButtonText = stringResource(R.string.cancel),
        )
    }
    MyHomeBalanceNotificationScreen(
        state = state,
        modifier = modifier,
        onAmountChanged = viewModel::onAmountChanged,
        onDeleteClick = viewModel::showDeleteDialog,
        onSaveClick = viewModel::saveNotification,
        onBackClick = onBackClick,
    )
}

/**
 * Every callback defaults to a no-op, so the screen can be composed from a state value alone with
 * nothing wired.
 */
@Composable
fun MyHomeBalanceNotificationScreen(
    state: MyHomeBalanceNotificationScreenUiState,
    modifier: Modifier = Modifier,
    onAmountChanged: (TextFieldValue) -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .windowInsetsPadding(WindowInsets.systemBars)
            .clearFocusOnTap(),
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.save)) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) },
        )
        // weight(1f) lets this column fill the height left over, which pushes the save and delete
        // buttons to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.balance_notification_description),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
            // The hint appears only when the amount is out of range and names the formatted
            // maximum; otherwise it stays null.
            val hint = if (state.isAmountOutOfRange) {
                stringResource(R.string.amount_hint, state.formattedMaxAmount)
            } else {
                null
            }
            AppTextFieldValue(
                value = state.inputAmount,
                onValueChange = onAmountChanged,
                modifier = Modifier.fillMaxWidth().testTag("notification_amount_field"),
                placeholder = stringResource(R.string.amount),
                supportingContent = hint?.let { { Text(it) } },
            )
        }
        // With a delete button below, save keeps 16dp and the delete button takes the 28dp bottom
        // gap. Without it, save takes 28dp itself, so the gap to the screen edge is 28dp either
        // way.
        val bottomPadding = if (state.hasExistingBalance) 16.dp else 28.dp
        PrimaryButton(
            text = stringResource(R.string.save),
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
            enabled = state.isSaveEnabled,
            isLoading = state.isSaving,
            testTag = "save_btn",
        )
        // Delete is offered only when a balance notification already exists; in the route, tapping
        // it only opens the confirmation dialog through onDeleteClick.
        if (state.hasExistingBalance) {
            AppTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                text = stringResource(R.string.btn_delete),
                onClick = onDeleteClick,
            )
        }
    }
}
