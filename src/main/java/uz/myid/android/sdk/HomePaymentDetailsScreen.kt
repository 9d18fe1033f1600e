/*
 * Shows one home account's payment screen and connects it to PaymentDetailsViewModel. The view
 * model's state comes down as one snapshot that fills the top bar, the account block, the amount
 * field, the pay button, the notification-type sheet and the maintenance dialog. Every tap goes
 * back up as a reference to a view-model method. One-off commands travel the other way through
 * eventFlow and become the caller's navigation lambdas or local clipboard and keyboard actions.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs

/**
 * A home account's payment (HomePaymentDetailsNavRoute) on PaymentDetailsViewModel. The screen
 * itself stands nowhere (PaymentDetailsScreenKt is the assistant's receipt, PaymentTopUpSection a
 * piece on missing design parts); this is written from the view model's state: the top bar with the
 * home's name, the account, its balance, the amount with its limits, the pay button and the
 * maintenance dialog, the receipts button. Of the commands, back, deep links, the service's reports,
 * the copied account, the keyboard and the date/balance notifications (the bell's choice) are joined;
 * the others' destinations stand nowhere.
 */
@Composable
fun HomePaymentDetailsRoute(
    viewModel: PaymentDetailsViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onConfirmation: (MyHomePaymentNavArgs) -> Unit,
    onDeepLink: (String) -> Unit,
    onReports: (serviceName: String, serviceId: Long) -> Unit,
    onDateNotification: (homeId: Long, accountId: Long, day: String?, time: String?) -> Unit,
    onBalanceNotification: (homeId: Long, accountId: Long, balance: String?) -> Unit,
) {
    // Collection pauses while the screen's lifecycle is below STARTED. Every field read below
    // recomposes from this single snapshot.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Read here, during composition, because the event collector below runs in a coroutine and
    // cannot read composition locals itself.
    val clipboard = LocalClipboardManager.current
    // Null when no software keyboard controller is provided; the HideKeyboard branch then does
    // nothing because of the safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    // Back from the auto payment's link: its status is read again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.reloadIfPending() }

    // Keyed on Unit, so the collector starts once when the route enters composition and is
    // cancelled when it leaves. Recomposition does not restart it, so it keeps the callback
    // lambdas from the first composition.
    LaunchedEffect(Unit) {
        // Events are handled one at a time in the order they are emitted. collect() keeps this
        // coroutine suspended for as long as the effect lives.
        viewModel.eventFlow.onEach { action ->
            when (action) {
                // Only the Action2 kinds named in this when act on the screen. Any other kind
                // reaches the else branch and is dropped.
                Action2.NavigateBack -> onNavigateBack.invoke()
                // Pay: the account's payment confirmation.
                is Action2.NavigateToConfirmation -> onConfirmation.invoke(action.navArgs)
                is Action2.OpenDeepLink -> onDeepLink.invoke(action.url)
                is Action2.NavigateToReports -> onReports.invoke(action.serviceName, action.serviceId)
                is Action2.CopyToClipboard -> clipboard.setText(AnnotatedString(action.account))
                // Hides the keyboard only when a controller exists; otherwise the event is
                // ignored.
                Action2.HideKeyboard -> keyboard?.hide()
                is Action2.NavigateToDateNotification -> onDateNotification(action.homeId, action.accountId, action.day, action.time)
                is Action2.NavigateToBalanceNotification -> onBalanceNotification(action.homeId, action.accountId, action.balance)
                else -> Unit
            }
        }.collect()
    }

    // Stacks the top bar, the account form and the notification sheet vertically. The maintenance
    // dialog is declared outside this column.
    Column(modifier = Modifier.fillMaxSize()) {
        TopNavBar(
            title = {
                Text(
                    text = state.homeTitle,
                    modifier = Modifier.testTag("payment_details_title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            navigationIcon = {
                IconButton(onClick = viewModel::onCloseRequested, modifier = Modifier.testTag("back_btn")) {
                    // The icon is marked decorative with a null contentDescription, so only the
                    // button's test tag identifies it.
                    Icon(painter = painterResource(IconRes.back), contentDescription = null, modifier = Modifier.size(24.dp))
                }
            },
            actions = {
                // The account's notifications (the payment's options' notification): by date or by balance.
                IconButton(onClick = viewModel::onNotificationClicked, modifier = Modifier.testTag("notification_btn")) {
                    // A tap only informs the view model. The type sheet below appears once
                    // state.showNotificationTypeSheet is true.
                    Icon(painter = painterResource(R.drawable.notifications_icon), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                // The account's receipts (the payment's options' receipts).
                IconButton(onClick = viewModel::onReceiptsClicked, modifier = Modifier.testTag("receipts_btn")) {
                    Icon(painter = painterResource(R.drawable.ic_receipt), contentDescription = null, modifier = Modifier.size(24.dp))
                }
            },
        )
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = state.serviceTitle, style = MaterialTheme.typography.titleMedium)
            Text(text = state.account, style = MaterialTheme.typography.bodyMedium)
            // An empty balanceText hides the whole balance line, spacer included. Any other value
            // is shown after the localized balance title and ": ".
            if (state.balanceText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.balance_title) + ": " + state.balanceText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Each keystroke goes to setAmountInput, and the field always displays
            // state.inputAmount. What appears is therefore the view model's value, not the raw
            // typed text. The decimal keyboard only suggests characters and does not filter pasted
            // input.
            OutlinedTextField(
                value = state.inputAmount,
                onValueChange = viewModel::setAmountInput,
                modifier = Modifier.fillMaxWidth().testTag("amount_field"),
                label = {
                    Text(
                        if (state.isAmountOutOfRange) stringResource(R.string.amount_limits, state.minLimitText, state.maxLimitText)
                        else stringResource(R.string.amount)
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            // A null commissionText hides both the commission line and its spacer.
            state.commissionText?.let { commission ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(R.string.commission_amount) + ": " + commission, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The button is clickable only while state.canPay is true. Its spinner follows
            // state.isDeleting, and a tap hands the amount to onAmountConfirmed.
            PrimaryButton(
                text = stringResource(R.string.button_pay),
                onClick = viewModel::onAmountConfirmed,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canPay,
                isLoading = state.isDeleting,
                testTag = "pay_btn",
            )
        }
        // The sheet's first choice leads to the date notification and its second choice to the
        // balance notification. Dismissing the sheet goes through hideNotificationTypeSheet.
        if (state.showNotificationTypeSheet) {
            NotificationTypeBottomSheet(
                onDismiss = viewModel::hideNotificationTypeSheet,
                onFirstTypeClick = viewModel::onNotifyDate,
                onSecondTypeClick = viewModel::onNotifyBalance,
            )
        }
    }

    // Both the dialog's submit action and its OK button call onDismiss. The dialog stays on screen
    // until state.showMaintenanceDialog turns false.
    if (state.showMaintenanceDialog) {
        AppAlertDialog(
            title = stringResource(R.string.error_maintenance),
            message = stringResource(R.string.error_message_maintenance),
            onSubmitClick = viewModel::onDismiss,
            buttons = { AppTextButton(text = stringResource(R.string.ok), onClick = viewModel::onDismiss) },
        )
    }
}
