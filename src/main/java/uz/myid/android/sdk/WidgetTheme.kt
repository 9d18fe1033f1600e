package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

/**
 * Colours of the home-screen widgets by role (day, night). The app's own palette is not recovered:
 * these are placeholder colours, one per role the widgets read.
 */
class WidgetColors(
    val background: ColorProvider,
    val emptyItemIcon: ColorProvider,
    val emptyItemBackground: ColorProvider,
    val itemBackground: ColorProvider,
    val cardColor: ColorProvider,
    val textColor: ColorProvider,
    val headerColor: ColorProvider,
    val iconColor: ColorProvider,
    val dividerColor: ColorProvider,
)

/** Theme of the Glance widgets: WidgetTheme { content } and WidgetTheme.colors(). */
object WidgetTheme {

    private val colors = WidgetColors(
        background = ColorProvider(day = Color.White, night = Color(0xFF1E1E1E)),
        emptyItemIcon = ColorProvider(day = Color(0xFF8E8E93), night = Color(0xFF8E8E93)),
        emptyItemBackground = ColorProvider(day = Color(0xFFF2F2F7), night = Color(0xFF2C2C2E)),
        itemBackground = ColorProvider(day = Color.White, night = Color(0xFF2C2C2E)),
        cardColor = ColorProvider(day = Color.White, night = Color(0xFF1E1E1E)),
        textColor = ColorProvider(day = Color(0xFF1C1C1E), night = Color.White),
        headerColor = ColorProvider(day = Color(0xFF8E8E93), night = Color(0xFF8E8E93)),
        iconColor = ColorProvider(day = Color(0xFF1C1C1E), night = Color.White),
        dividerColor = ColorProvider(day = Color(0xFFF2F2F7), night = Color(0xFF2C2C2E)),
    )

    fun colors(): WidgetColors = colors

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        content()
    }
}
