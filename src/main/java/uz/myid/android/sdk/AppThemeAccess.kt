package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/*
 * The theme's locals under the getter names the Compose screens call, and the short role names
 * the toasts read, each pointing at the schema's role.
 */

@Composable
@ReadOnlyComposable
fun getAppColor(): ClickColorSchema = AppTheme.colors

@Composable
@ReadOnlyComposable
fun getAppShapes(): AppShapes = LocalAppShapes.current

@Composable
@ReadOnlyComposable
fun getAppTypo(): AppTypography = AppTheme.typography

/** The status backgrounds (success, info, warning, error, accent, surface). */
val ClickColorSchema.palette: BgColorSchema get() = background
val BgColorSchema.success: Color get() = Success
val BgColorSchema.info: Color get() = Neutral
val BgColorSchema.warning: Color get() = Attention
val BgColorSchema.error: Color get() = Error
val ClickColorSchema.textPrimary: Color get() = text.Primary
val ClickColorSchema.toastText: Color get() = text.Primary
val AppShapes.toast: Shape get() = toastShape

/** The shapes under the name the screens read (AppTheme.shapes.card). */
val AppTheme.shapes: AppShapes
    @Composable @ReadOnlyComposable get() = LocalAppShapes.current
val AppShapes.card: Shape get() = islandShape
