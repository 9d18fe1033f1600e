/*
 * Renders the shake-action settings screen. The route collects ShortcutsViewModel's state in a
 * lifecycle-aware way and passes it, the view model's static shortcuts list and two of its methods
 * to a stateless content composable. The content stacks a master switch card over one card per
 * ShakeMode, joins them with hairline dividers and rounds only the block's outer corners. Every
 * toggle goes back as a callback (selectShortcut or updateEnabledState), and no card keeps its own
 * checked state, so the screen shows what the latest uiState says.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/*
 * The shake-action settings (ShakeActionNavRoute): the switch that turns shake on and one card per
 * action. Written in Kotlin from the decompiled Composer code of ShakeActionScreen.java and
 * ShakeActionSingletons.java (both left out of the build).
 */

/** Wires [ShortcutsViewModel] into the content; the screen view is logged on every ON_START. */
@Composable
internal fun SettingsShakeActionScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: ShortcutsViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Collection pauses below STARTED, and each new state recomposes the content.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // ON_START fires on each return to the foreground, so coming back from another app logs the
    // view again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.logEvent(AnalyticsEvent2.ACTIONS_SCREEN_VIEW)
    }
    // The action list comes from the view model's companion and not from uiState, so it does not
    // change with state.
    SettingsShakeActionScreen(
        modifier = modifier,
        shakeActionUiState = uiState,
        shakeEnabled = uiState.isShakeEnabled,
        shakeActionsList = ShortcutsViewModel.shortcuts,
        onActionToggled = viewModel::selectShortcut,
        onShakeEnabledChanged = viewModel::updateEnabledState,
        onBackClicked = onBackClicked,
    )
}

/** The enable card, then one card per action; an action shows selected only while shake is on. */
@Composable
internal fun SettingsShakeActionScreen(
    modifier: Modifier = Modifier,
    shakeActionUiState: ShakeActionUiState,
    shakeEnabled: Boolean,
    shakeActionsList: List<ShakeMode>,
    onActionToggled: (ShakeMode) -> Unit,
    onShakeEnabledChanged: (Boolean) -> Unit,
    onBackClicked: () -> Unit,
) {
    // The background comes before the insets padding, so the screen colour also fills the area
    // under the system bars.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .windowInsetsPadding(WindowInsets.systemBars),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopNavBar(
            title = { Text(stringResource(R.string.settings_shake), modifier = Modifier.testTag("title")) },
            navigationIcon = { NavBarBackButton(onBackClicked) }
        )
        // Scroll comes before padding, so the 20/12 dp padding scrolls along with the cards.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            ShakeEnableCard(
                isChecked = shakeEnabled,
                onClick = { onShakeEnabledChanged(it) },
                titleText = stringResource(R.string.shake_enable_title),
                subText = stringResource(R.string.shake_enable_description)
            )
            // Hairline divider between the enable card and the first action. With an empty list it
            // sits at the bottom alone.
            HorizontalDivider(Modifier.fillMaxWidth(), 0.5.dp, AppTheme.colors.stroke.Secondary)
            shakeActionsList.forEachIndexed { index, action ->
                // Only the last card has rounded bottom corners, so the section reads as one block.
                val shape = if (index == shakeActionsList.lastIndex) {
                    // With one action, that card is also the last, so it gets the rounded bottom.
                    RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                } else {
                    RectangleShape
                }
                // A card shows as checked only while shake is on. If currentAction is QR_SCAN but
                // shake is off, no checkbox shows as checked.
                ShakeActionCard(
                    action = action,
                    isSelected = shakeEnabled && shakeActionUiState.currentAction == action,
                    isEnabled = shakeEnabled,
                    onClick = { onActionToggled(action) },
                    shape = shape
                )
                // Dividers go only between cards: seven actions get six dividers.
                if (index < shakeActionsList.lastIndex) {
                    HorizontalDivider(Modifier.fillMaxWidth(), 0.5.dp, AppTheme.colors.stroke.Secondary)
                }
            }
        }
    }
}

/** One action: icon, title and checkbox; row and checkbox share [onClick] and [isEnabled]. */
@Composable
internal fun ShakeActionCard(
    modifier: Modifier = Modifier,
    action: ShakeMode,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    shape: Shape = RectangleShape,
) {
    // Clickable comes after the padding, so only the inner area reacts to taps and ripples, not
    // the 14/12 dp edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppTheme.colors.background.surface)
            .padding(horizontal = 14.dp, vertical = 12.dp)
            .clickable(enabled = isEnabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint follows isEnabled. There is no description, because the title beside the icon
        // says what it is.
        Icon(
            painter = painterResource(getIconRes(action)),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (isEnabled) AppTheme.colors.icon.primary else AppTheme.colors.icon.Disabled
        )
        Spacer(Modifier.width(12.dp))
        // The weight takes the leftover width and pushes the checkbox to the end.
        Text(
            text = getTitle(action),
            modifier = Modifier.weight(1f),
            color = if (isEnabled) AppTheme.colors.text.primary else AppTheme.colors.text.disabled,
            style = AppTheme.typography.body
        )
        // The new checked value is ignored and the tap is sent as onClick, so row and checkbox
        // make the same call and the view model decides the selection. The test tag is the enum
        // name, for example "shake_QR_SCAN".
        Checkbox(
            checked = isSelected,
            onCheckedChange = { onClick() },
            modifier = Modifier.size(24.dp).testTag("shake_" + action.name),
            enabled = isEnabled
        )
    }
}

/** The master switch with its title and description; rounded top, square bottom. */
@Composable
internal fun ShakeEnableCard(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onClick: (Boolean) -> Unit,
    titleText: String,
    subText: String,
) {
    // Only the top is rounded; the action cards below close the block with the last one's rounded
    // bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(AppTheme.colors.background.surface)
            .padding(start = 14.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_shake),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.icon.primary
            )
            Spacer(Modifier.width(8.dp))
            Text(text = titleText, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
            // The switch is laid out without the minimum interactive size.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The new value goes straight to onShakeEnabledChanged, which the route binds to
                // updateEnabledState.
                Switch(
                    checked = isChecked,
                    onCheckedChange = onClick,
                    modifier = Modifier.alpha(0.8f).testTag("shake_toggle_switch")
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // Indented 38 dp inside the card's own 14 dp start padding.
        Text(
            text = subText,
            modifier = Modifier.fillMaxWidth().padding(start = 38.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.footerRegular
        )
    }
}

/** Each action's icon. */
private fun getIconRes(action: ShakeMode): Int = when (action) {
    // The when must cover every ShakeMode, so a new entry will not compile until it gets an icon
    // here.
    ShakeMode.CLICK_PASS -> R.drawable.ic_click_pass
    ShakeMode.CLICK_RADAR -> R.drawable.ic_click_radar
    ShakeMode.QR_SCAN -> R.drawable.ic_qr_scan
    ShakeMode.INDOOR -> R.drawable.ic_indoor
    ShakeMode.TRANSFER -> R.drawable.ic_transfer
    ShakeMode.FAVORITE -> R.drawable.ic_favorite
    ShakeMode.BIG_CASHBACK -> R.drawable.ic_big_cashback
}

/** Each action's title. */
@Composable
private fun getTitle(action: ShakeMode): String = when (action) {
    // Composable because stringResource reads the current composition's resources. A new ShakeMode
    // entry also needs a title here.
    ShakeMode.CLICK_PASS -> stringResource(R.string.click_pass)
    ShakeMode.CLICK_RADAR -> stringResource(R.string.click_radar)
    ShakeMode.QR_SCAN -> stringResource(R.string.qr_scan)
    ShakeMode.INDOOR -> stringResource(R.string.indoorTitle)
    ShakeMode.TRANSFER -> stringResource(R.string.transfer)
    ShakeMode.FAVORITE -> stringResource(R.string.favorite)
    ShakeMode.BIG_CASHBACK -> stringResource(R.string.bigcashbackTitle)
}
