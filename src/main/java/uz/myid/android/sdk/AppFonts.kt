package uz.myid.android.sdk

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's font family (the regular, medium and bold faces in res/font) and the typography local
 * that [AppTheme] provides.
 */
object AppFonts {
    val fonts: FontFamily = FontFamily(
        Font(R.font.regular, FontWeight.Normal),
        Font(R.font.medium, FontWeight.Medium),
        Font(R.font.bold, FontWeight.SemiBold),
        Font(R.font.bold, FontWeight.Bold),
    )

    // Readers without a provider above them get the default styles.
    private val localTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

    fun local(): ProvidableCompositionLocal<AppTypography> = localTypography

    fun defaults(): AppTypography = AppTypography()
}
