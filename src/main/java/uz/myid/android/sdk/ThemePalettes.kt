package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

/*
 * The colour palettes that ThemeConfigs builds its four schemas from. The app's real colour values
 * were not recovered: each function returns one plain colour for the role its slot in the schemas
 * gives it (light: light backgrounds, dark-grey secondary text, grey for disabled; dark: the same
 * roles inverted; one blue accent, green success, amber attention, red error). Brand colours and
 * white stand in BrandColors and ColorPalette.
 */

/** The dark family's surfaces and greys (createDefaultConfig, createAlternateConfig). */
object PaletteColors {
    fun surface() = Color(0xFF1E1E1E)      // Bg.Island, cards
    fun background() = Color(0xFF262626)   // Bg.Peninsula and Bg.Natural
    fun secondary() = Color(0xFF4D4D4D)    // disabled background and text
    fun elevated() = Color(0xFF2E2E2E)     // Bg.Tertiary
    fun overlay() = Color(0x001E1E1E)      // Bg.IslandTransp
    fun primary() = Color(0xFFA3A3A3)      // secondary text and icons
    fun tertiary() = Color(0xFF7A7A7A)     // tertiary text, primary stroke
}

/** The light family's surfaces and greys (createStandardConfig, createCompactConfig). */
object SurfaceColors {
    fun base() = Color(0xFFF2F3F5)         // Bg.Ocean, the screen
    fun secondary() = Color(0xFFB8BCC2)    // disabled background and text
    fun background() = Color(0xFFE9EBEE)   // Bg.Natural
    fun surface() = Color(0x14000000)      // Bg.NaturalTransp, hover and focus
    fun elevated() = Color(0xFFF7F8FA)     // Bg.Tertiary
    fun primary() = Color(0xFF6B7078)      // secondary text and icons
    fun tertiary() = Color(0xFF8E939A)     // tertiary text, primary stroke
    fun altSurface() = Color(0x1FFFFFFF)   // dark family's Bg.NaturalTransp, hover and focus
}

/** The accent: standard() for the plain themes, alternate() for the high-contrast (gold) ones. */
object GradientColors {
    fun standard() = Color(0xFF1F6FEB)
    // A darker gold than AppTheme's default text brush (CBA857), so white text on it stays readable.
    fun alternate() = Color(0xFF8C6D1F)
}

object ShapeColors {
    fun fill() = Color(0xFF1F6FEB)         // Bg.AlwaysBlue
    fun outline() = Color(0x331F6FEB)      // accent hover and focus, light
    fun altOutline() = Color(0x4D1F6FEB)   // accent hover and focus, dark
}

object InputColors {
    fun background() = Color(0x99FFFFFF)   // Bg.Glass
    fun foreground() = Color(0xFFDDE0E4)   // Bg.Neutral
}

/** Success green. */
object InteractionStateColors {
    fun state() = Color(0xFF1E9E4A)
    fun altState() = Color(0xFF34C759)
}

/** Attention amber. */
object SurfaceAccentColors {
    fun accent() = Color(0xFFF59E0B)
}

/** Error red. */
object StatusColors {
    fun status() = Color(0xFFE53935)
}

object SpecialColors {
    fun tint() = Color(0x66000000)         // Bg.Backdrop
    fun effect() = Color(0x1F000000)       // toast shadow, light
    fun altEffect() = Color(0x66000000)    // toast shadow, dark
}
