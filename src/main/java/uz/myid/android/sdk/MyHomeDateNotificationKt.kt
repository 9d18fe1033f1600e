/*
 * Shows and edits a home's date notification: a time dropdown, a day picker, a hint, a save button
 * and, for an existing schedule, a delete button. The route reads the view model's state in a
 * lifecycle-aware way and logs one view analytics event. It then handles navigation events from
 * the view model. The route passes state and view model method references into a stateless screen.
 * Deletion goes through a confirmation dialog, which appears whenever the state flag asks for it.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MyHomeDateNotificationRoute(
    modifier: Modifier = Modifier,
    viewModel: DateNotificationViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so this runs once while the route stays in composition. The homeId it logs is
    // the one in the state at that moment.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(HomeAnalyticsEvent.PersonalDateNotificationViewed(uiState.homeId))
        // Collecting suspends until the flow ends or the effect is cancelled, so the tracking call
        // must come before it or it would never run.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is NavigationEvent2.NavigateBack -> onBack()
            }
        }
    }

    // The dialog stays up while the flag is true. Both buttons only call the view model, so
    // closing it depends on the view model clearing the flag.
    if (uiState.showDeleteConfirmation) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.delete_notification_title),
            onConfirmClick = { viewModel.deleteNotification() },
            onDismiss = { viewModel.dismissDeleteDialog() },
            confirmButtonText = stringResource(R.string.btn_delete),
            dismissButtonText = stringResource(R.string.cancel),
        )
    }

    MyHomeDateNotificationScreen(
        uiState = uiState,
        modifier = modifier,
        onDaySelected = viewModel::onDaySelected,
        onTimeSelected = viewModel::onTimeSelected,
        onDeleteClick = viewModel::showDeleteDialog,
        onSaveClick = viewModel::saveNotification,
        onBack = onBack,
    )
}

/**
 * Holds no state of its own: every value comes from uiState and every action leaves through a
 * callback. The no-op defaults let it be called with state alone.
 */
@Composable
fun MyHomeDateNotificationScreen(
    uiState: MyHomeDateNotificationUiState,
    modifier: Modifier = Modifier,
    onDaySelected: (String) -> Unit = {},
    onTimeSelected: (String) -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Background is applied before the inset padding, so the colour also fills behind the status
    // and navigation bars while the content stays clear of them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        TopNavBar(
            title = {},
            navigationIcon = {
                NavBarBackButton(onClick = onBack)
            },
        )
        // weight(1f) gives this column all leftover height, which pushes the buttons below it to
        // the bottom edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            Text(
                text = stringResource(R.string.date_notification_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
            // Both lambdas cast items with "as String", so any availableTimes entry that is not a
            // String throws ClassCastException.
            AppDropDownMenu(
                list = uiState.availableTimes,
                nullable = uiState.selectedTime,
                callback = { it as String },
                iconRes = R.drawable.dropdown_icon,
                onItemSelected = { onTimeSelected(it as String) }
            )
            // A null selectedDay is passed as an empty string.
            AppCalendarDayPicker(
                days = uiState.availableDays,
                selected = uiState.selectedDay.orEmpty(),
                onSelect = onDaySelected
            )
            // Clip comes before background so the fill takes the rounded shape, and padding comes
            // after so it insets the content inside that fill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppTheme.shapes.medium)
                    .background(AppTheme.colors.background.surface)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.icon.primary,
                )
                Text(
                    text = stringResource(R.string.date_notification_hint),
                    modifier = Modifier.padding(start = 12.dp),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
            }
        }
        // The delete button below takes over the larger bottom spacing when it is shown
        PrimaryButton(
            text = stringResource(R.string.save),
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = if (uiState.hasExistingSchedule) 16.dp else 28.dp,
                ),
            enabled = uiState.canSaveSchedule,
            isLoading = uiState.isSaving,
            testTag = "save_btn",
        )
        // Without a schedule the save button alone has a 28dp bottom gap. With one, save gets 16dp
        // and this button gets 28dp, so the screen's bottom margin is 28dp either way.
        if (uiState.hasExistingSchedule) {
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
