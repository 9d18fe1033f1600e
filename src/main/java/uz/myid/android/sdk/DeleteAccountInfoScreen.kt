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

@Composable
internal fun DeleteAccountInfoRoute(
    viewModel: OtpVerificationViewModel = hiltViewModel(),
    onBackClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
    onChangeMindClick: () -> Unit = {},
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // This runs on every ON_START, not only on first composition, so coming back from the
    // background or from another screen sends Started again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onEvent(ScreenEvent.Started)
    }

    // Keyed on Unit, so the collector starts once while this route stays composed and is cancelled
    // when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.events
            .collect {
                // Navigation happens only when the view model emits an event. The buttons call
                // into the view model, and it decides whether to move on.
                when (it) {
                    OtpVerificationEvent.Continue -> onContinueClick()
                    OtpVerificationEvent.ChangeMind -> onChangeMindClick()
                }
            }
    }

    // Continue and change-mind go through the view model, but back is passed straight to the
    // caller without any event.
    DeleteAccountInfoScreen(
        uiState = state,
        onBackClick = onBackClick,
        onContinueClick = viewModel::continueClicked,
        onChangeMindClick = viewModel::goToHomeClicked,
        onConfirmationCheckedChange = viewModel::onConfirmationChange,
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
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(getAppColor().backgrounds().surface())
                .padding(horizontal = getAppPadding().large())
                .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Title and trailing are left empty; the only control is the close icon, which has no
        // ripple.
        TopNavBar(
            title = {},
            trailing = {},
            leading = {
                Icon(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickableWithOutRipple { onBackClick() }
                            .testTagSemantics("cross_icon"),
                    painter = painterResource(SdkDrawableIds.ic_close),
                    contentDescription = null,
                    tint = getAppColor().icons().navigation(),
                )
            },
        )

        Box(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(IconBadgeShape())
                    .background(getAppColor().backgrounds().badge()),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(SdkDrawableIds.ic_close),
                contentDescription = null,
                tint = getAppColor().icons().badge(),
            )
        }

        Spacer(modifier = Modifier.height(getAppPadding().medium()))

        Text(
            modifier = Modifier.testTagSemantics("title"),
            text = stringResource(SdkResourceIds.delete_account_info_title),
            style =
                getAppTypo().headline(),
            color = getAppColor().texts().primary(),
        )

        Spacer(modifier = Modifier.height(getAppPadding().extraLarge()))

        // Spacing between the heading and each lost-item row comes from spacedBy, so the rows
        // themselves add no outer gaps.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(getAppShape().card())
                    .background(getAppColor().backgrounds().card())
                    .padding(getAppPadding().large()),
            verticalArrangement = Arrangement.spacedBy(getAppPadding().medium()),
        ) {
            Text(
                text = stringResource(SdkResourceIds.delete_account_lost_items_title),
                style = getAppTypo().title(),
                color = getAppColor().texts().primary(),
            )

            // One row per entry, in list order. An empty list leaves only the heading inside the
            // card.
            uiState.lostFeatures.forEach { item ->
                LostItemRow(feature = item)
            }
        }

        // Takes all leftover height, which keeps the confirmation row and both buttons at the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        ConfirmationRow(
            isChecked = uiState.isConfirmed,
            onCheckedChange = onConfirmationCheckedChange,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(getAppPadding().medium()))

        // Disabled until the confirmation row is checked, so continue cannot fire while
        // isConfirmed is false.
        PrimaryButton(
            text = stringResource(SdkResourceIds.button_continue),
            onClick = onContinueClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagSemantics("delete_account_continue_btn"),
            enabled = uiState.isConfirmed,
        )

        Spacer(modifier = Modifier.height(getAppPadding().small()))

        SecondaryButton(
            text = stringResource(SdkResourceIds.delete_account_change_mind),
            onClick = onChangeMindClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagSemantics("delete_account_change_mind_btn"),
        )

        Spacer(modifier = Modifier.height(getAppPadding().extraLarge()))
    }
}

@Composable
private fun ConfirmationRow(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tapping anywhere on the row, including the text, sends the negation of the current value.
    // The checkbox reports its own new value, so both paths pass the target state, not a toggle
    // request.
    Row(
        modifier =
            modifier
                .clickable { onCheckedChange(!isChecked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppCheckbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTagSemantics("delete_account_confirm_checkbox"),
        )

        Spacer(modifier = Modifier.width(getAppPadding().small()))

        Text(
            text = stringResource(SdkResourceIds.delete_account_confirmation),
            style =
                getAppTypo().body(),
            color = getAppColor().texts().primary(),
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
                .clip(getAppShape().item())
                .background(getAppColor().backgrounds().surface())
                .padding(getAppPadding().medium()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(28.dp),
            painter = icon(feature),
            contentDescription = null,
            tint = getAppColor().icons().feature(),
        )

        Spacer(modifier = Modifier.width(getAppPadding().medium()))

        // Gives the texts whatever width remains after the icon and spacer, so long strings wrap
        // instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier.testTagSemantics("feature_title"),
                text = title(feature),
                style =
                    getAppTypo().label(),
                color = getAppColor().texts().primary(),
            )

            Text(
                text = subtitle(feature),
                style =
                    getAppTypo().body(),
                color = getAppColor().texts().secondary(),
            )
        }
    }
}

@Composable
private fun icon(feature: AccountFeature): Painter =
    painterResource(
        when (feature) {
            AccountFeature.Family -> SdkDrawableIds.ic_family
            AccountFeature.FacePay -> SdkDrawableIds.ic_face_pay
            AccountFeature.ClickAuto -> SdkDrawableIds.ic_click_auto
            AccountFeature.History -> SdkDrawableIds.ic_history
        },
    )

@Composable
private fun title(feature: AccountFeature): String =
    stringResource(
        when (feature) {
            AccountFeature.Family -> SdkResourceIds.lost_item_family_title
            AccountFeature.FacePay -> SdkResourceIds.lost_item_face_pay_title
            AccountFeature.ClickAuto -> SdkResourceIds.lost_item_click_auto_title
            AccountFeature.History -> SdkResourceIds.lost_item_history_title
        },
    )

@Composable
private fun subtitle(feature: AccountFeature): String =
    stringResource(
        when (feature) {
            AccountFeature.Family -> SdkResourceIds.lost_item_family_subtitle
            AccountFeature.FacePay -> SdkResourceIds.lost_item_face_pay_subtitle
            AccountFeature.ClickAuto -> SdkResourceIds.lost_item_click_auto_subtitle
            AccountFeature.History -> SdkResourceIds.lost_item_history_subtitle
        },
    )
