/*
 * Renders a security settings screen as a scrolling list of tappable cards, some with switches,
 * and connects it to a view model. SecurityScreenRoute collects the view model's UI state, logs an
 * analytics event on each start, and turns one-off events from the view model into navigation
 * callbacks. SecurityScreen holds no state of its own: it reads flags from SecurityUiState and
 * passes each tap to a callback. SecuritySettingCard draws one row. A non-null checked value adds
 * a switch, and enabled turns off both the card click and the switch. Log out goes through a
 * confirmation dialog that stays visible while showLogOutDialog is true. A ChecksCompleted event
 * then hides the dialog and calls onLogOutClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun SecurityScreen(
    modifier: Modifier = Modifier,
    state: SecurityUiState,
    onBackClick: () -> Unit,
    onFingerprintToggle: () -> Unit,
    onAttoFacePayToggle: () -> Unit,
    onSmsConfirmationToggle: () -> Unit,
    onLockAppToggle: () -> Unit,
    onTrustedDevicesClick: () -> Unit,
    onChangePinClick: () -> Unit,
    onMalwareAppsCheckClick: () -> Unit,
    onLogOutClick: () -> Unit
) {
    // The outer column paints the screen background and pads only for the status bar, so the top
    // bar starts below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .windowInsetsPadding(WindowInsets.statusBars),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first argument is an empty lambda, and the navigation icon slot holds the back
        // button, which is wired to onBackClick.
        TopNavBar(
            { },
            navigationIcon = {
                NavBarBackButton(onBackClick)
            }
        )
        // Padding comes before verticalScroll, so the 20dp inset surrounds the scroll viewport and
        // does not scroll with the cards. spacedBy puts 12dp between cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.screen)
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A card without checked has no switch and only responds to taps on the card. A
            // subtitle adds a second, secondary-coloured line.
            SecuritySettingCard(
                title = stringResource(R.string.security_malware_check_title),
                icon = painterResource(id = R.drawable.ic_malware_check),
                subtitle = stringResource(R.string.security_malware_check_subtitle),
                onClick = onMalwareAppsCheckClick
            )

            SecuritySettingCard(
                title = stringResource(R.string.security_change_pin),
                icon = painterResource(id = R.drawable.ic_change_pin),
                onClick = onChangePinClick
            )

            SecuritySettingCard(
                title = stringResource(R.string.security_trusted_devices),
                icon = painterResource(id = R.drawable.ic_trusted_devices),
                onClick = onTrustedDevicesClick
            )

            // No enabled is passed here, so it defaults to true and the fingerprint toggle is
            // never blocked.
            SecuritySettingCard(
                title = stringResource(R.string.security_fingerprint),
                icon = painterResource(id = R.drawable.ic_fingerprint),
                checked = state.useFingerprint,
                onClick = onFingerprintToggle
            )

            // The face pay card is composed only when visible. While its loading flag is true,
            // enabled is false, which ignores taps on both the card and its switch until loading
            // clears.
            if (state.isAttoFacePayVisible) {
                SecuritySettingCard(
                    title = stringResource(R.string.security_atto_face_pay_title),
                    icon = painterResource(id = R.drawable.ic_atto_face_pay),
                    subtitle = stringResource(R.string.security_atto_face_pay_subtitle),
                    checked = state.isAttoFacePayEnabled,
                    enabled = !state.isAttoFacePayLoading,
                    onClick = onAttoFacePayToggle
                )
            }

            // The same loading rule applies to the SMS confirmation toggle through
            // isConfirmEachTransferByOtpLoading.
            SecuritySettingCard(
                title = stringResource(R.string.security_sms_confirmation),
                icon = painterResource(id = R.drawable.ic_sms_confirmation),
                checked = state.isConfirmEachTransferByOtpCode,
                enabled = !state.isConfirmEachTransferByOtpLoading,
                onClick = onSmsConfirmationToggle
            )
            SecuritySettingCard(
                title = stringResource(R.string.security_lock_app_title),
                icon = painterResource(id = R.drawable.ic_lock_app),
                subtitle = stringResource(R.string.security_lock_app_subtitle),
                checked = state.lockBackground,
                onClick = onLockAppToggle
            )

            // This card has no switch. Tapping it only reaches onLogOutClick, which the route
            // binds to showDialog rather than logging out directly.
            SecuritySettingCard(
                title = stringResource(R.string.security_log_out),
                icon = painterResource(id = R.drawable.ic_log_out),
                onClick = onLogOutClick
            )
        }
    }
}

/**
 * The view model comes from Hilt by default, but a caller can pass one explicitly.
 */
@Composable
fun SecurityScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: OtpVerificationViewModel4 = hiltViewModel(),
    onBackClick: () -> Unit,
    onAutoLockClick: () -> Unit,
    onAttoFacePayClick: () -> Unit,
    onNavigateToSecurityUrl: (String) -> Unit,
    onLogOutClick: () -> Unit,
    onCancel: () -> Unit,
){
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // This runs on every ON_START, so returning to the screen from the background logs the view
    // again, not just the first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.trackEvent(AnalyticsEvent2.SECURITY_SCREEN_VIEW)
    }

    // Keyed on Unit, collection starts once when the route enters composition and is not restarted
    // by recomposition. It is cancelled when the route leaves composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                SecurityEvent.ItemSelected -> onAutoLockClick()
                SecurityEvent.IdentificationRequired -> onAttoFacePayClick()
                // The dialog flag is cleared before calling onLogOutClick, so the dialog is
                // already hidden when the logout callback runs.
                SecurityEvent.ChecksCompleted -> {
                    viewModel.setDialogVisible(false)
                    onLogOutClick()
                }
                SecurityEvent.NavigateBack -> {
                    // NavigateBack does not call onBackClick; it passes a fixed security page
                    // address to onNavigateToSecurityUrl.
                    onNavigateToSecurityUrl("https://portal.example/app/security")
                }
                SecurityEvent.Cancelled -> onCancel()
            }
        }
    }

    // Each card callback is a view model method reference, and the screen receives the collected
    // state unchanged.
    SecurityScreen(
        modifier = modifier,
        state = state,
        onBackClick = onBackClick,
        onFingerprintToggle = viewModel::toggleDataSaving,
        onAttoFacePayToggle = viewModel::toggleSetting,
        onSmsConfirmationToggle = viewModel::toggleTwoFactor,
        onLockAppToggle = viewModel::toggleAutoSync,
        onTrustedDevicesClick = viewModel::onItemSelected,
        onChangePinClick = viewModel::onCancel,
        onMalwareAppsCheckClick = viewModel::onNavigateBack,
        onLogOutClick = viewModel::showDialog
    )

    // The dialog exists only while showLogOutDialog is true. Dismiss clears the flag through
    // setDialogVisible(false). Confirm calls runSecurityChecks and leaves the flag set until a
    // ChecksCompleted event clears it.
    if (state.showLogOutDialog) {
        ConfirmationDialog(
            stringResource(R.string.log_out_dialog_title),
            onDismiss = { viewModel.setDialogVisible(false) },
            onConfirm = viewModel::runSecurityChecks,
            confirmText = stringResource(R.string.log_out_dialog_confirm),
            dismissText = stringResource(R.string.log_out_dialog_dismiss)
        )
    }

}

/**
 * A null checked value means no switch. The card tap and the switch both call the same onClick, so
 * the caller decides the new value.
 */
@Composable
private fun SecuritySettingCard(
    title: String,
    icon: Painter,
    subtitle: String? = null,
    checked: Boolean? = null,
    enabled: Boolean = true,
    tint: Color = AppTheme.colors.icon.primary,
    onClick: () -> Unit = {})
{
    // Clip comes before background and clickable, so the surface colour and the press ripple both
    // follow the rounded medium shape.
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .background(AppTheme.colors.background.surface)
            .clickable(enabled = enabled) { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The icon is decorative, with no content description. It is pinned to the top so a
            // two-line text block does not centre it. The 2dp start padding sits inside the 24dp
            // size, leaving 22dp of width for the glyph.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 2.dp)
                    .align(Alignment.Top),
                tint = tint
            )
            // weight(1f) gives the text all leftover width, which pushes the switch to the end of
            // the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.body1Medium,
                    color = AppTheme.colors.text.primary
                )
                // The subtitle Text is emitted only for a non-null value; an empty string still
                // produces an empty line.
                subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        style = AppTheme.typography.body2Regular,
                        color = AppTheme.colors.text.secondary
                    )
                }
            }
            checked?.let { checked ->
                // No minimum touch target, so the scaled-down switch keeps the card's height
                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                    // onCheckedChange drops the new boolean and calls onClick, so a switch tap
                    // acts like a card tap. scale(0.8f) shrinks only the drawing; layout still
                    // reserves the switch's unscaled size.
                    Switch(
                        checked = checked,
                        modifier = Modifier
                            .align(Alignment.Top)
                            .scale(0.8f),
                        onCheckedChange = { onClick() },
                        enabled = enabled
                    )
                }
            }
        }
    }
}
