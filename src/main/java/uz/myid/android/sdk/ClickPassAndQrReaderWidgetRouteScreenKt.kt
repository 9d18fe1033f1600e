/*
 * Builds a widget of four equal-width action tiles, with an optional pulse block below, and
 * connects it to a view model supplied through Hilt. The route collects the view model's UI state
 * in a lifecycle-aware way and renders the stateless screen from it. View-model method references
 * serve as the tile click handlers. A one-time effect collects the view model's event stream and
 * forwards each event to the caller's callbacks or navigation lambda. The state's dialog field
 * selects at most one warning dialog, and every dialog action calls hideWarningDialog so the
 * dialog is cleared from the state after use.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Draws one tappable tile with an icon centered above a label, both tinted with the primary text
 * color. Clip runs before background and clickable so that the fill and the touch ripple both
 * follow the cell button shape.
 */
@Composable
fun ActionMenu(
    @DrawableRes icon: Int, @StringRes text: Int,
    onClick: () -> Unit, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(getAppShapes().cellButtonShape)
            .background(color = getAppColor().background.Island)
            .clickable(onClick = onClick)
            .padding(horizontal = 2.dp, vertical = 12.dp)
    ) {
        // The icon has no content description, so accessibility services announce only the label
        // below it.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(32.dp),
            tint = getAppColor().text.Primary
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The label sits in a fixed 36 dp box, so tiles with one-line and two-line labels keep the
        // same height. Any text beyond two lines is cut off with an ellipsis.
        Box(
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = stringResource(text),
                modifier = Modifier.align(Alignment.Center),
                color = getAppColor().text.Primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = getAppTypo().body1Regular
            )
        }
    }
}

/**
 * Stateful entry point for the widget. The viewModel default obtains an instance through Hilt, and
 * callers or tests can pass their own instead.
 */
@Composable
fun ClickPassAndQrReaderWidgetRoute(
    onClosed: () -> Unit,
    onNavigate: (String) -> Unit,
    actionCallbacks: ActionCallbacks,
    modifier: Modifier = Modifier,
    viewModel: ClickPassAndQrReaderWidgetViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Because the key is Unit, collection starts once when the route enters composition and is
    // cancelled when it leaves. Recompositions therefore never start a second collector.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ClickPassAndQrReaderWidgetEvent.ItemSelected -> (actionCallbacks.onItemSelected as (String) -> Unit)(event.text)
                ClickPassAndQrReaderWidgetEvent.Confirm -> actionCallbacks.onConfirm()
                ClickPassAndQrReaderWidgetEvent.Dismiss -> actionCallbacks.onDismiss()
                ClickPassAndQrReaderWidgetEvent.Cancel -> actionCallbacks.onCancel()
                // A Refresh event closes the widget through onClosed rather than reloading
                // anything here.
                ClickPassAndQrReaderWidgetEvent.Refresh -> onClosed()
                is ClickPassAndQrReaderWidgetEvent.Navigate -> onNavigate(event.url)
            }
        }
    }

    ClickPassAndQrReaderWidgetScreen(
        uiState = state,
        modifier = modifier,
        onClickPass = viewModel::onClickPassClick,
        onClickBoom = viewModel::onClickBoomClick,
        onCards = viewModel::onCardsClick,
        onQrScan = viewModel::onQrScanClick,
        onPulseClicked = viewModel::onPulseClicked
    )

    // Only the three dialog types below show anything. Any other value, including no dialog,
    // renders nothing.
    when (state.dialog) {
        is CardResult.ClickPassDisabled -> {
            AlertWarningDialog(
                title = stringResource(R.string.click_pass_disabled),
                okText = stringResource(android.R.string.ok),
                onConfirm = { viewModel.hideWarningDialog() },
            )
        }

        is CardResult.NoCardsAvailable -> {
            // Confirming first navigates to the add-card page, whose return parameter points back
            // to the pass page, and then clears the dialog. Dismissing only clears it.
            AppAlertWithCommonButton(
                title = stringResource(R.string.warning_message),
                onDismiss = { viewModel.hideWarningDialog() },
                confirmButtonText = stringResource(android.R.string.ok),
                dismissButtonText = stringResource(android.R.string.cancel),
                alertType = AlertType.WARNING,
                onConfirmClick = {
                    onNavigate("https://pay.example/app/add-card?return_url=https://pay.example/app/pass")
                    viewModel.hideWarningDialog()
                },
            )
        }

        is CardResult.UserFraudMode -> {
            IdentificationRequiredDialog(
                onDismiss = { viewModel.hideWarningDialog() },
                onConfirm = {
                    onNavigate("https://pay.example/app/identification")
                    viewModel.hideWarningDialog()
                },
            )
        }

        else -> Unit
    }
}

/**
 * Stateless layout that only reports taps through its lambdas, so it can be previewed or tested
 * with fixed state. onPulseClicked defaults to a no-op.
 */
@Composable
fun ClickPassAndQrReaderWidgetScreen(
    uiState: ClickPassAndQrReaderWidgetUiState,
    modifier: Modifier = Modifier,
    onClickPass: () -> Unit,
    onClickBoom: () -> Unit,
    onCards: () -> Unit,
    onQrScan: () -> Unit,
    onPulseClicked: () -> Unit = {}
) {
    Column {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            // Each tile has weight 1f, while the three 8 dp spacers are fixed. For example, a 360
            // dp wide column leaves 328 dp after the 16 dp side padding, so each tile is (328 −
            // 24) / 4 = 76 dp wide.
            Row(modifier = Modifier.fillMaxWidth()) {
                // The test tags let UI tests locate these tiles by tag.
                ActionMenu(
                    R.drawable.ic_click_pass, R.string.click_pass, onClickPass,
                    Modifier
                        .weight(1f)
                        .testTag("click_pass_icon")
                )
                Spacer(modifier = Modifier.width(8.dp))
                ActionMenu(
                    R.drawable.ic_click_boom, R.string.click_boom, onClickBoom,
                    Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(8.dp))
                ActionMenu(
                    R.drawable.ic_cards, R.string.cards, onCards,
                    Modifier
                        .weight(1f)
                        .testTag("card_icon")
                )
                Spacer(modifier = Modifier.width(8.dp))
                ActionMenu(
                    R.drawable.ic_qr_scanner, R.string.qr_scan, onQrScan,
                    Modifier
                        .weight(1f)
                        .testTag("qr_scanner_icon")
                )
            }
        }
        // When pulse is null, both the pulse widget and its 16 dp spacer are skipped, so the
        // screen ends at the tile row's bottom padding.
        if (uiState.pulse != null) {
            LegacyPulseWidget(
                state = uiState.pulse,
                onClick = onPulseClicked
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
