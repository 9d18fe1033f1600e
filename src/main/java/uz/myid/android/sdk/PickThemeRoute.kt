/*
 * Shows a theme picker screen and connects it to ThemeSettingsViewModel. PickThemeRoute reads the
 * view model's UI state, and it passes one-shot effects to ThemeEventCollector so they become
 * navigation callbacks. PickThemeScreen and the composables under it take only state and
 * callbacks. Each tap goes back to the view model through a forwarded lambda, and the view model's
 * new state then redraws the screen. The content lists three radio options, an optional gold
 * toggle row, and an apply button held at the bottom.
 */
package uz.myid.android.sdk

import uz.click.sdui.data.model.dto.Scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun PickThemeRoute(
    viewModel: ThemeSettingsViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onMainMode: () -> Unit,
    onOfflineMode: (Boolean) -> Unit,
    onDemoMode: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen stops reading state in
    // the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect starts once when this composable enters composition and is
    // cancelled when it leaves. The collector therefore keeps the navigation callbacks from the
    // first composition.
    LaunchedEffect(Unit) {
        viewModel.effectsFlow.collect(
            ThemeEventCollector(onBackClick, onMainMode, onDemoMode, onOfflineMode)
        )
    }

    // Each lambda only forwards to the view model, so the screen itself never touches the view
    // model.
    PickThemeScreen(
        onBackClick = { viewModel.onBackClick() },
        onGoldToggle = { viewModel.toggleGoldTheme(it) },
        onThemeSelected = { viewModel.onThemeSelected(it) },
        onApplyTheme = { viewModel.applyTheme() },
        uiState = uiState,
    )
}

/**
 * Stateless, with no-op callback defaults, so it can be rendered with only a ThemeUiState.
 */
@Composable
fun PickThemeScreen(
    onBackClick: () -> Unit = {},
    onGoldToggle: (Boolean) -> Unit = {},
    onThemeSelected: (ThemeOption) -> Unit = {},
    onApplyTheme: () -> Unit = {},
    uiState: ThemeUiState,
) {
    // The system bar insets padding keeps the top bar and content clear of the status and
    // navigation bars.
    Scaffold(
        modifier = Modifier.Companion
            .background(AppTheme.colors.background.primary)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            TopNavBar(
                title = { PickThemeTitle() },
                content = {
                    PickThemeTopBarContent(onBackClick)
                },
            )
        }
    ) {
        PickThemeContent(
            uiState = uiState,
            onThemeSelected = onThemeSelected,
            onGoldToggle = onGoldToggle,
            onApplyTheme = onApplyTheme,
        )
    }
}

@Composable
fun PickThemeTopBarContent(
    onBackClick: () -> Unit,
) {
    BackButton(onBackClick)
}

/**
 * Declared on ColumnScope so the weighted Spacer below can use Column weight. This means
 * Scaffold's content slot must provide a ColumnScope.
 */
@Composable
private fun ColumnScope.PickThemeContent(
    uiState: ThemeUiState,
    onThemeSelected: (ThemeOption) -> Unit,
    onGoldToggle: (Boolean) -> Unit,
    onApplyTheme: () -> Unit,
) {
    // An option is shown as selected only when uiState.theme equals it, so at most one of the
    // three is checked. A tap reports the option to the view model and does not change the
    // selection locally.
    ThemeOptionItem(
        modifier = Modifier.Companion.padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 0.dp),
        title = stringResource(R.string.theme_light_title),
        subtitle = stringResource(R.string.theme_light_subtitle),
        selected = uiState.theme == ThemeOption.LIGHT,
        onClick = { onThemeSelected(ThemeOption.LIGHT) },
        icon = { ThemeIconLight() },
        testTag = "theme_radio_light",
    )

    ThemeOptionItem(
        modifier = Modifier.Companion.padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 0.dp),
        title = stringResource(R.string.theme_dark_title),
        subtitle = stringResource(R.string.theme_dark_subtitle),
        selected = uiState.theme == ThemeOption.DARK,
        onClick = { onThemeSelected(ThemeOption.DARK) },
        icon = { ThemeIconDark() },
        testTag = "theme_radio_dark",
    )

    ThemeOptionItem(
        modifier = Modifier.Companion.padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 0.dp),
        title = stringResource(R.string.theme_system_title),
        subtitle = stringResource(R.string.theme_system_subtitle),
        selected = uiState.theme == ThemeOption.SYSTEM,
        onClick = { onThemeSelected(ThemeOption.SYSTEM) },
        icon = { ThemeIconSystem() },
        testTag = "theme_radio_system",
    )

    // The gold row is drawn only when goldEnabled is true. The switch position comes from
    // goldTheme, and each toggle passes the new value to onGoldToggle.
    if (uiState.goldEnabled) {

        // The row centres its children vertically, but the badge overrides this with Top alignment
        // so it lines up with the title.
        Row(
            modifier = Modifier.Companion.padding(start = 24.dp, top = 24.dp, end = 24.dp).fillMaxWidth(),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // Gold gradient badge
            Box(
                modifier = Modifier.Companion
                    .align(Alignment.Companion.Top)
                    .size(24.dp)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(Color(0xFFF0D971), Color(0xFFDFC35B), Color(0xFFBF9330))
                        ),
                        shape = CircleShape,
                    )
            )

            Column(
                modifier = Modifier.Companion.weight(1f).padding(start = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.theme_gold_title),
                    style = AppTheme.typography.itemTitle,
                )

                Spacer(Modifier.Companion.size(2.dp))

                Text(
                    text = stringResource(R.string.theme_gold_subtitle),
                    style = AppTheme.typography.itemSubtitle,
                )
            }

            AppSwitch(
                checked = uiState.goldTheme,
                modifier = Modifier.Companion.testTagId("theme_gold_switch"),
                onCheckedChange = { onGoldToggle(it) },
            )
        }
    }

    // The weighted spacer takes all leftover height, which pushes the apply button to the bottom
    // whatever the number of rows above it.
    Spacer(Modifier.Companion.weight(1f))

    PrimaryButton(
        text = stringResource(R.string.apply_theme),
        onClick = onApplyTheme,
        modifier = Modifier.Companion.padding(start = 24.dp, end = 24.dp).fillMaxWidth(),
    )

    // Fixed gap below the apply button.
    Spacer(Modifier.Companion.height(36.dp))
}

@Composable
fun ThemeOptionItem(
    modifier: Modifier = Modifier.Companion,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit,
    testTag: String,
) {
    // The icon is not clickable. The text column and the radio button both call the same onClick,
    // so either one selects the option.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Companion.CenterVertically,
    ) {
        icon()

        Column(
            modifier = Modifier.Companion
                .weight(1f)
                .padding(start = 16.dp)
                .clickableItem(onClick = { onClick() })
        ) {
            Text(
                text = title,
                style = AppTheme.typography.itemTitle,
            )

            Spacer(Modifier.Companion.size(2.dp))

            Text(
                text = subtitle,
                style = AppTheme.typography.itemSubtitle,
            )
        }

        // testTag is applied only to the radio button, so tests find each option by its radio.
        AppRadioButton(
            selected = selected,
            modifier = Modifier.Companion.testTagId(testTag),
            onClick = onClick,
        )
    }
}
