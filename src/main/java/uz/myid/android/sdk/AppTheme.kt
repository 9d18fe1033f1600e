package uz.myid.android.sdk

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Static local: a change recomposes the whole subtree under the provider, not only its readers, so
 * it suits values that rarely change.
 */
private val darkThemeLocal = staticCompositionLocalOf { false }

private val highContrastLocal = staticCompositionLocalOf { false }

/**
 * Resolves the dark theme from [themeMode] (0 follows the system, 1 is light, anything else is dark),
 * reports it through [onDarkThemeChanged] and applies [AppTheme].
 */
@Composable
fun AppThemeUI(
    themeMode: Int = 0,
    highContrast: Boolean = false,
    onDarkThemeChanged: (Boolean) -> Unit = {},
    windowSizeClass: WindowSizeClass? = null,
    router: ActivityRouter? = null,
    content: @Composable () -> Unit,
) {
    // Mode 0 tracks the system setting, so the result can change while this stays composed.
    val darkTheme = when (themeMode) {
        0 -> isSystemInDarkTheme()
        1 -> false
        else -> true
    }
    // Keyed on the resolved value, so the callback runs once on entry and again only when it
    // flips, not on every recomposition.
    LaunchedEffect(darkTheme) {
        onDarkThemeChanged(darkTheme)
    }
    AppTheme(darkTheme, highContrast, windowSizeClass, router, content)
}

/**
 * Four schemes, one for each combination of the two flags.
 */
fun colorSchemeFor(darkTheme: Boolean, highContrast: Boolean): ClickColorSchema = when {
    darkTheme && highContrast -> uz.myid.android.sdk.ThemeConfigs.createAlternateConfig()
    darkTheme -> uz.myid.android.sdk.ThemeConfigs.createDefaultConfig()
    highContrast -> uz.myid.android.sdk.ThemeConfigs.createCompactConfig()
    else -> uz.myid.android.sdk.ThemeConfigs.createStandardConfig()
}

private val defaultBrush: Brush = Brush.linearGradient(
    listOf(Color(0xFFFFE9B2), Color(0xFFCBA857)),
)

/**
 * Applies edge-to-edge system bar styles that follow the given theme.
 */
@Composable
fun SetSystemBarColors(activity: ComponentActivity, darkTheme: Boolean) {
    // Keyed on darkTheme so the bar styles are applied again when the theme flips. Nothing needs
    // undoing on exit, hence the no-op result.
    DisposableEffect(darkTheme) {
        activity.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(0, 0) { darkTheme },
            navigationBarStyle = SystemBarStyle.auto(0, 0) { darkTheme },
        )
        NoOpDisposable()
    }
}

/**
 * Draws [brush] over the content of [modifier] with [blendMode]; returns [modifier] unchanged when no brush is given.
 */
fun decorateWithTextStyle(
    modifier: Modifier,
    brush: Brush?,
    blendMode: BlendMode = BlendMode.SrcAtop,
): Modifier = if (brush == null) {
    modifier
} else {
    modifier.drawWithCache {
        onDrawWithContent { drawTextStyled(brush, blendMode) }
    }
}

/**
 * Non-static so only readers recompose when the brush changes. The default is null, meaning no
 * brush is drawn.
 */
private val textStyleLocal = compositionLocalOf { noBrush() }

private val dynamicColorLocal = staticCompositionLocalOf { false }

// Draws the content into a separate layer and blends the brush over it.
private fun ContentDrawScope.drawTextStyled(brush: Brush, blendMode: BlendMode) {
    val canvas = drawContext.canvas
    // The offscreen layer keeps the blend against the content's own pixels. Without it, SrcAtop
    // would also blend with whatever lies underneath, instead of painting only where the content
    // drew.
    canvas.saveLayer(size.toRect(), Paint())
    drawContent()

    drawRect(
        brush = brush,
        blendMode = blendMode,
    )

    // Restoring composites the blended layer back onto the canvas, so it must follow the brush
    // draw.
    canvas.restore()
}

private fun noBrush(): Brush? = null

val LocalTextStyle get() = textStyleLocal

val LocalDynamicColor get() = dynamicColorLocal

val DarkThemeLocal get() = darkThemeLocal

val HighContrastLocal get() = highContrastLocal

val DefaultTextStyle get() = defaultBrush

/**
 * The design-system values that [AppTheme] (the composable below) provides, read at the call site:
 * colours from the colour schema local and text styles from the fonts local.
 */
object AppTheme {
    val colors: ClickColorSchema
        @Composable @ReadOnlyComposable get() = ThemeConfigs.getConfigProvider().current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppFonts.local().current
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    highContrast: Boolean = false,
    windowSizeClass: WindowSizeClass? = null,
    router: ActivityRouter? = null,
    content: @Composable () -> Unit,
) {
    // Keyed on both flags, so changing either one cross-fades for 300 ms between two compositions
    // of the content.
    Crossfade(
        targetState = darkTheme to highContrast,
        animationSpec = androidx.compose.animation.core.tween(durationMillis = 300),
    ) { (dark, hc) ->
        val containerConfig = colorSchemeFor(dark, hc)
        val configContainer = ThemeConfigs.getConfigProvider()
        val fontContainer = uz.myid.android.sdk.AppFonts.local()
        val boxShadow = LocalAppShapes
        val isDarkValue = dark
        val highContrastValue = hc
        val dynamicColorContainer = dynamicColorLocal
        // No dynamic (wallpaper) colours: the schemas above are used as they are.
        val dynamicColorValue = false

        val localProviders = mutableListOf<androidx.compose.runtime.ProvidedValue<*>>(
            configContainer provides containerConfig,
            fontContainer provides uz.myid.android.sdk.AppFonts.defaults(),
            boxShadow provides AppShapes(),
            darkThemeLocal provides isDarkValue,
            highContrastLocal provides highContrastValue,
            dynamicColorContainer provides dynamicColorValue,
        )
        // The window size class is provided only when the caller gives one; readers otherwise get
        // the local's default (a phone in portrait).
        if (windowSizeClass != null) {
            localProviders.add(LocalWindowSizeClass provides windowSizeClass)
        }
        // Route-related locals - only added if router is provided
        if (router != null) {
            // Added only when a router is given; otherwise readers get the local's own default.
            localProviders.add(routerLocal provides router)
        }

        CompositionLocalProvider(
            *localProviders.toTypedArray(),
        ) {
            ThemeSurface(containerConfig, content)
        }
    }
}

/** The window size class of the activity; a phone in portrait where no theme provided one. */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
val LocalWindowSizeClass = staticCompositionLocalOf { WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp)) }

/** The design system's shapes ([AppShapes]). */
val LocalAppShapes = staticCompositionLocalOf { AppShapes() }

/** The activity router given to [AppTheme]; null where none was given. */
private val routerLocal = staticCompositionLocalOf<ActivityRouter?> { null }

val LocalActivityRouter get() = routerLocal

/** Content drawn under the theme takes the schema's primary text colour. */
@Composable
private fun ThemeSurface(colors: ClickColorSchema, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContentColor provides colors.text.Primary, content = content)
}
