/*
 * Renders a settings list in Compose and wires it to a view model. SettingsRoute collects the view
 * model's UI state, sends most row clicks to view-model methods, and turns the view model's
 * one-shot effects into the navigation callbacks supplied by its caller. SettingsScreen holds no
 * state of its own: it picks which rows to show from flags in the state and passes callbacks
 * through. SettingsItem draws one row with an icon, a title and an optional checkbox.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Only onBack and onSecurityClick reach the caller directly. The other navigation callbacks run
 * only from the effect collector below, after the matching view-model method has been called.
 */
@Composable
internal fun SettingsRoute(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel3 = hiltViewModel(),
    onOpenSystemNotificationsSettings: () -> Unit,
    onOpenShake: () -> Unit,
    onRamadanTimeChanged: (Boolean) -> Unit,
    onSecurityClick: () -> Unit,
    onLanguageChanged: (Language) -> Unit,
    onOpenFastTransferSettings: () -> Unit,
    onOpenThemeSettings: () -> Unit,
    onBack: () -> Unit
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state value recomposes the screen and the bottom-sheet check.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val effects = viewModel.events

    val context = LocalContext.current

    // Refresh the system notification permission state every time the screen starts
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        // This reads the app-wide notification switch from the system. Because it runs on every
        // start, a change the user made in system settings shows up when they return to this
        // screen.
        viewModel.setNotificationsEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    // Keyed on Unit, so the collector starts once when the route enters composition and is not
    // restarted on recomposition. collectLatest cancels handling of an older effect when a newer
    // one arrives. The callbacks here are plain calls, so each one finishes first.
    LaunchedEffect(Unit) {
        effects.collectLatest { effect ->
            when (effect) {
                SettingsEffect.OpenSystemNotificationsSettings -> onOpenSystemNotificationsSettings()
                SettingsEffect.OpenShake -> onOpenShake()
                is SettingsEffect.RamadanTimeChanged -> onRamadanTimeChanged(effect.enabled)
                is SettingsEffect.OpenFastTransferSettings -> onOpenFastTransferSettings()
                is SettingsEffect.LanguageChanged -> onLanguageChanged(effect.language)
                SettingsEffect.OpenThemeSettings -> onOpenThemeSettings()
            }
        }
    }

    SettingsScreen(
        state = state,
        modifier = modifier,
        onBackClick = onBack,
        onSecurityClick = onSecurityClick,
        onLanguageClick = viewModel::openLanguage,
        onThemeClick = viewModel::openThemeSettings,
        onSystemNotificationsClick = viewModel::openSystemNotificationsSettings,
        onShakeClick = viewModel::openShake,
        onFastTransferChange = viewModel::onChangeFastTransfer,
        onRamadanTimeChange = viewModel::onChangeRamadanTime
    )

    // The sheet's visibility comes only from state. It stays open until the view model clears
    // isShowLanguageBottomSheet, and the sheet's callbacks only report a dismissal or the chosen
    // language.
    if (state.isShowLanguageBottomSheet) {
        LanguageSelectionSheet(
            state.localeLanguage,
            viewModel::onDismissLanguageBottomSheet,
            { viewModel.selectLanguage(it) }
        )
    }
}

/**
 * onRamadanTimeChange defaults to a no-op, so callers that never show the Ramadan row can leave it
 * out.
 */
@Composable
internal fun SettingsScreen(
    state: SettingsState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onSecurityClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onThemeClick: () -> Unit,
    onSystemNotificationsClick: () -> Unit,
    onShakeClick: () -> Unit,
    onFastTransferChange: (Boolean) -> Unit,
    onRamadanTimeChange: (Boolean) -> Unit = ::ignoreToggle
) {
    // The top bar is a child of the scrolling column, so it scrolls away with the rows instead of
    // staying pinned.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.background.Ocean)
    ) {
        TopNavBar(
            title = {
                Text(text = stringResource(R.string.settings_title))
            },
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .size(44.dp)
                        .testTag("back_btn")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_start),
                        contentDescription = null
                    )
                }
            }
        )

        Spacer(modifier = Modifier.size(8.dp))

        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Security is offered only in main mode; the language and theme rows appear in every
            // mode.
            if (state.isMainMode) {
                SettingsItem(
                    iconRes = R.drawable.ic_settings_security,
                    titleRes = R.string.settings_security,
                    showCheckbox = false,
                    checked = false,
                    onClick = onSecurityClick
                )
            }

            SettingsItem(
                iconRes = R.drawable.ic_settings_language,
                titleRes = R.string.settings_language,
                showCheckbox = false,
                checked = false,
                onClick = onLanguageClick
            )

            // Both the row tap and the checkbox open the system notification settings. The
            // checkbox's new value is ignored, and checked only mirrors areNotificationsEnabled,
            // which is refreshed on each start.
            if (state.isMainMode && state.isEnableNotifications) {
                SettingsItem(
                    iconRes = R.drawable.ic_settings_notifications,
                    titleRes = R.string.settings_notifications,
                    showCheckbox = true,
                    checked = state.areNotificationsEnabled,
                    onClick = onSystemNotificationsClick,
                    onCheckedChange = { onSystemNotificationsClick() }
                )
            }

            SettingsItem(
                iconRes = R.drawable.ic_settings_theme,
                titleRes = R.string.settings_theme,
                showCheckbox = false,
                checked = false,
                onClick = onThemeClick
            )

            // Unlike the neighbouring rows, shake does not depend on isMainMode. It needs a
            // registered user and a device that reports an accelerometer.
            if (state.isUserRegistered && state.hasAccelerometer) {
                SettingsItem(
                    iconRes = R.drawable.ic_settings_shake,
                    titleRes = R.string.settings_shake,
                    showCheckbox = false,
                    checked = false,
                    onClick = onShakeClick
                )
            }

            // This row passes no onClick, so tapping outside the checkbox does nothing. The
            // checkbox is controlled: it flips only after the view model updates isFastTransfer in
            // the state.
            if (state.isMainMode && state.isActiveFavoriteTransfer) {
                SettingsItem(
                    iconRes = R.drawable.ic_settings_fast_transfer,
                    titleRes = R.string.settings_fast_transfer,
                    showCheckbox = true,
                    checked = state.isFastTransfer,
                    onCheckedChange = onFastTransferChange
                )
            }

            // The Ramadan toggle is also controlled. For example, tapping an unchecked box sends
            // true, but the box stays unchecked until isRamadanTime becomes true.
            if (state.isMainMode && state.isActiveRamadanTime) {
                SettingsItem(
                    iconRes = R.drawable.ic_settings_ramadan,
                    titleRes = R.string.settings_ramadan_time,
                    showCheckbox = true,
                    checked = state.isRamadanTime,
                    onCheckedChange = onRamadanTimeChange
                )
            }
        }
    }
}

/**
 * The defaults make a plain navigation row: no checkbox, and a toggle handler that does nothing.
 */
@Composable
internal fun SettingsItem(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    showCheckbox: Boolean = false,
    checked: Boolean = false,
    onClick: () -> Unit = ::doNothing,
    onCheckedChange: (Boolean) -> Unit = ::ignoreToggle
) {
    // clip comes before background, so the fill takes the rounded shape. The click modifier comes
    // before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.Island)
            .clickableWithOutRipple(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp),
            tint = AppTheme.colors.icon.Primary
        )
        // weight(1f) gives the title all the width left after the icon, which pushes any checkbox
        // to the trailing edge.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Medium
        )
        // The checkbox handles its own taps and calls only onCheckedChange, not the row's onClick.
        // A row that sets showCheckbox needs a real onCheckedChange for the box to do anything.
        if (showCheckbox) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
    }
}

/**
 * Used as the default for onClick, so a row with only a checkbox ignores taps on the row itself.
 */
private fun doNothing() = Unit

/**
 * Default toggle handler; it discards the new checked value.
 */
private fun ignoreToggle(checked: Boolean) = Unit
