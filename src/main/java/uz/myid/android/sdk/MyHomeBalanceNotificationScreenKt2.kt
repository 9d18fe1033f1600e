package uz.myid.android.sdk

import kotlinx.coroutines.cancel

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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MyHomeBalanceNotificationScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: BalanceNotificationViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs once while the route stays composed. The open event is logged first because collect()
    // suspends until the effect is cancelled. state.source is read as it stands at launch.
    LaunchedEffect(Unit) {
        viewModel.logEvent(HomeAnalyticsEvent.BalanceNotificationOpened(state.source))
        viewModel.events.collect(BalanceNotificationEventCollector(onBackClick))
    }
    // The dialog is drawn over the screen, and confirming goes straight to deleteNotification.
    if (state.isDeleteDialogVisible) {
        AppAlertWithCommonButton(
            title = stringResource(SdkResourceIds.deleteNotificationTitle),
            onDismiss = viewModel::dismissDeleteDialog,
            onConfirm = viewModel::deleteNotification,
            buttonType = AlertButtonType.NEGATIVE,
            confirmText = stringResource(SdkResourceIds.delete),
            dismissText = stringResource(SdkResourceIds.cancel),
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

@Composable
fun MyHomeBalanceNotificationScreen(
    state: BalanceNotificationUiState,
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
            title = { TitleContent(text = stringResource(SdkResourceIds.save)) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(AppTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(SdkResourceIds.balanceNotificationDescription),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
            AmountTextField(
                value = state.amount,
                onValueChange = onAmountChanged,
                modifier = Modifier.fillMaxWidth(),
                leadingContent = {},
                trailingContent = {},
                hint = if (state.showAmountHint) {
                    stringResource(SdkResourceIds.amountHint, state.hintAmount)
                } else {
                    null
                },
                label = stringResource(SdkResourceIds.amountLabel),
                autoFocus = false,
            )
        }
        // The lowest button always gets the 28dp bottom margin. With the delete button shown, save
        // drops to 16dp and delete takes the 28dp.
        val bottomPadding = if (state.canDelete) 16.dp else 28.dp
        PrimaryButton(
            text = stringResource(SdkResourceIds.save),
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
            enabled = state.isSaveEnabled,
            isLoading = state.isSaving,
        )
        // The delete action exists only for a notification that can be deleted.
        if (state.canDelete) {
            NavBarSupportButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                text = stringResource(SdkResourceIds.delete),
                onClick = onDeleteClick,
                isLoading = state.isDeleting,
            )
        }
    }
}
