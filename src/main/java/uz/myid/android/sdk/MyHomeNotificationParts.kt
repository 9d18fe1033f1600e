package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/*
 * The pieces an account's balance and date notifications (MyHomeBalanceNotificationScreenNavRoute,
 * MyHomeDateNotificationScreenNavRoute) call that stand nowhere, written from their calls.
 */

/** The balance notification's one event (BalanceNotificationEventCollector). */
sealed interface BalanceNotificationEvent {
    data object NavigateBack : BalanceNotificationEvent
}

/** A tap outside a field takes the focus off it (and so hides the keyboard). */
fun Modifier.clearFocusOnTap(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
}

/**
 * The payment details' choice of notification (the decompiled NotificationTypeBottomSheet: two
 * items with a title and a subtitle, the first by date, the second by balance), drawn in the
 * screen under its content.
 */
@Composable
fun NotificationTypeBottomSheet(
    onDismiss: () -> Unit,
    onFirstTypeClick: () -> Unit,
    onSecondTypeClick: () -> Unit,
    showSecondType: Boolean = true,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        NotificationTypeItem(
            title = stringResource(R.string.notification_by_date),
            subtitle = stringResource(R.string.notification_by_date_subtitle),
            onClick = onFirstTypeClick,
        )
        if (showSecondType) {
            NotificationTypeItem(
                title = stringResource(R.string.notification_by_balance),
                subtitle = stringResource(R.string.notification_by_balance_subtitle),
                onClick = onSecondTypeClick,
            )
        }
        AppTextButton(text = stringResource(R.string.cancel), onClick = onDismiss)
    }
}

@Composable
private fun NotificationTypeItem(title: String, subtitle: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(text = title, style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
        Text(text = subtitle, style = AppTheme.typography.body, color = AppTheme.colors.text.secondary)
    }
}
