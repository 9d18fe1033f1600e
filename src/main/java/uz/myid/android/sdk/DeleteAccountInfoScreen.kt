/*
 * Shows the account-deletion warning screen: a close button, a title, a card listing the features
 * the user would lose, a confirmation checkbox and two buttons. DeleteAccountInfoRoute wires the
 * screen to OtpVerificationViewModel5. It reads state from the view model's state flow and hands
 * button taps and checkbox changes to submit, resendOtp and setChecked. It also turns the view
 * model's Submit and Resend events into the caller's onContinueClick and onChangeMindClick.
 * DeleteAccountInfoScreen and its row helpers hold no state and draw only from
 * DeleteAccountInfoUIState, so the checkbox and the Continue button change only after the view
 * model publishes new state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.Unit
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * A tap never calls caller navigation directly. Taps go to the view model, and onContinueClick or
 * onChangeMindClick run only when the view model's events flow emits Submit or Resend. The three
 * callbacks default to no-ops, so a caller that omits one simply ignores that event.
 */
@Composable
internal fun DeleteAccountInfoRoute(
    viewModel: OtpVerificationViewModel5 = hiltViewModel(),
    onBackClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
    onChangeMindClick: () -> Unit = {},
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen keeps its last state in the background and catches up when it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Runs each time the lifecycle reaches ON_START, not only on first composition, so the view
    // model receives DeleteAccountInfoViewEvent again whenever the user comes back to this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(DeleteAccountInfoViewEvent)
    }

    // Keyed on Unit, the collector starts once when the route enters composition and is cancelled
    // when it leaves. It is not restarted when the callbacks change, so the lambdas captured at
    // first composition are the ones invoked.
    LaunchedEffect(Unit) {
        viewModel.events
            .collect {
                // Submit pairs with the Continue button through submit, and Resend pairs with the
                // change-mind button through resendOtp. Keep these pairs in step with the bindings
                // passed to the screen below.
                when (it) {
                    OtpVerificationEvent.Submit -> onContinueClick()
                    OtpVerificationEvent.Resend -> onChangeMindClick()
                }
            }
    }

    DeleteAccountInfoScreen(
        uiState = state,
        onBackClick = onBackClick,
        onContinueClick = viewModel::submit,
        onChangeMindClick = viewModel::resendOtp,
        onConfirmationCheckedChange = viewModel::setChecked,
    )
}

@Composable
private fun DeleteAccountInfoScreen(
    uiState: DeleteAccountInfoUIState,
    onBackClick: () -> Unit = {},
    onChangeMindClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
    onConfirmationCheckedChange: (Boolean) -> Unit = {},
) {
    // Insets padding is added on top of the 16 dp horizontal margins, so content stays clear of
    // the status and navigation bars on every side.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(getAppColor().background.Ocean)
                .padding(horizontal = 16.dp)
                .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        TopNavBar(
            title = {},
            actions = {},
            navigationIcon = {
                Icon(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickableWithOutRipple { onBackClick() }
                            .testTagIfEnabled("cross_icon"),
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = getAppColor().icon.Primary,
                )
            },
        )

        // A decorative 48 dp circle holding an error-tinted close icon. Its null
        // contentDescription means screen readers skip it, unlike a control.
        Box(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(getAppColor().background.Peninsula),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = getAppColor().icon.Error,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            modifier = Modifier.testTagIfEnabled("title"),
            text = stringResource(R.string.delete_account_info_title),
            style =
                getAppTypo().head1Semibold,
            color = getAppColor().text.Primary,
        )

        Spacer(modifier = Modifier.height(24.dp))

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(getAppShapes().islandShape)
                    .background(getAppColor().background.Island)
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.delete_account_lost_items_title),
                style = getAppTypo().body1Semibold,
                color = getAppColor().text.Primary,
            )

            // Rows appear in the order of lostFeatures. An empty list leaves the card with only
            // its heading.
            uiState.lostFeatures.forEach { item ->
                LostItemRow(feature = item)
            }
        }

        // This weighted spacer takes all leftover height in the column, pushing the confirmation
        // row and both buttons to the bottom. When content fills the screen it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))

        ConfirmationRow(
            isChecked = uiState.isConfirmed,
            onCheckedChange = onConfirmationCheckedChange,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Continue stays disabled until uiState.isConfirmed is true, so this button can call
        // submit only after the confirmation box is ticked.
        PrimaryButton(
            text = stringResource(R.string.button_continue),
            onClick = onContinueClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagIfEnabled("delete_account_continue_btn"),
            enabled = uiState.isConfirmed,
        )

        Spacer(modifier = Modifier.height(8.dp))

        SecondaryButton(
            text = stringResource(R.string.delete_account_change_mind),
            onClick = onChangeMindClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagIfEnabled("delete_account_change_mind_btn"),
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun ConfirmationRow(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row toggles the box. A tap on the text sends the negation of the current
    // isChecked, while a tap on the Checkbox reports its new value through the same callback.
    // Either way the shown state changes only when the caller passes a new isChecked.
    Row(
        modifier =
            modifier
                .clickable { onCheckedChange(!isChecked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTagIfEnabled("delete_account_confirm_checkbox"),
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.delete_account_confirmation),
            style =
                getAppTypo().body2Regular,
            color = getAppColor().text.Primary,
        )
    }
}

@Composable
private fun LostItemRow(
    feature: AccountFeature,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(getAppShapes().cellButtonShape)
                .background(getAppColor().background.Ocean)
                .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(28.dp),
            painter = icon(feature),
            contentDescription = null,
            tint = getAppColor().icon.Accent,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 gives the text column the width left after the 28 dp icon and the 12 dp gap, so
        // long titles and subtitles wrap instead of widening the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier.testTagIfEnabled("feature_title"),
                text = title(feature),
                style =
                    getAppTypo().body2Medium,
                color = getAppColor().text.Primary,
            )

            Text(
                text = subtitle(feature),
                style =
                    getAppTypo().body2Regular,
                color = getAppColor().text.Secondary,
            )
        }
    }
}

/**
 * icon, title and subtitle each map the four AccountFeature values with no else branch, and a when
 * used as an expression must stay exhaustive. A new feature value therefore needs a branch in all
 * three before this compiles.
 */
@Composable
private fun icon(feature: AccountFeature): Painter =
    painterResource(
        when (feature) {
            AccountFeature.Family -> R.drawable.ic_user_2
            AccountFeature.FacePay -> R.drawable.ic_atto_face_pay
            AccountFeature.ClickAuto -> R.drawable.ic_my_auto
            AccountFeature.History -> R.drawable.history_icon
        },
    )

@Composable
private fun title(feature: AccountFeature): String =
    stringResource(
        when (feature) {
            AccountFeature.Family -> R.string.lost_item_family_title
            AccountFeature.FacePay -> R.string.lost_item_face_pay_title
            AccountFeature.ClickAuto -> R.string.lost_item_click_auto_title
            AccountFeature.History -> R.string.lost_item_history_title
        },
    )

@Composable
private fun subtitle(feature: AccountFeature): String =
    stringResource(
        when (feature) {
            AccountFeature.Family -> R.string.lost_item_family_subtitle
            AccountFeature.FacePay -> R.string.lost_item_face_pay_subtitle
            AccountFeature.ClickAuto -> R.string.lost_item_click_auto_subtitle
            AccountFeature.History -> R.string.lost_item_history_subtitle
        },
    )
