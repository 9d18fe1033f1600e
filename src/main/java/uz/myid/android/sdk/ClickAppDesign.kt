package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/*
 * The design system the home's payments list (AccountItemsSectionKt) calls: ClickAppTheme, ClickAppText,
 * the ClickApp buttons, CashText, CountMessagesText, myIdTest, shimmerLoading. It stands nowhere; written
 * from those calls and read as AppTheme's colours and type and the built buttons (pairings chosen here).
 */
object ClickAppTheme {
    val colors: ClickAppColors
        @Composable @ReadOnlyComposable get() = ClickAppColors(AppTheme.colors)

    val typography: ClickAppTypography
        @Composable @ReadOnlyComposable get() = ClickAppTypography(AppTheme.typography)
}

class ClickAppColors(schema: ClickColorSchema) {
    class Primary(val primary: Color, val secondary: Color, val accent: Color, val error: Color)
    class Container(val containerBackground: Color, val accent: Color, val innerBoxBackground: Color, val error: Color)
    class Highlight(val highlightContainer: Color, val indicator: Color, val warning: Color)
    class Associate(val error: Color)

    val primary = Primary(schema.text.Primary, schema.text.Secondary, schema.text.Accent, schema.text.Error)
    val container = Container(schema.background.Island, schema.icon.Accent, schema.background.Peninsula, schema.icon.Error)
    val highlight = Highlight(schema.background.Peninsula, schema.background.Island, schema.text.Attention)
    val associate = Associate(schema.background.Error)
}

class ClickAppTypography(type: AppTypography) {
    val titleLarge: TextStyle = type.head2Semibold
    val titleMedium: TextStyle = type.body1Semibold
    val titleSmall: TextStyle = type.body1Medium
    val labelMedium: TextStyle = type.body2Regular
    val labelSmall: TextStyle = type.body2Medium
    val bodyLarge: TextStyle = type.body1Regular
    val bodyMedium: TextStyle = type.body2Regular
    val bodySmall: TextStyle = type.footerRegular
}

@Composable
fun ClickAppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = AppTheme.typography.body2Regular,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, color = color, style = style, textAlign = textAlign, overflow = overflow, maxLines = maxLines)
}

@Composable
fun ClickAppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, myIdTag: String? = null) {
    PrimaryButton(text = text, onClick = onClick, modifier = modifier, testTag = myIdTag)
}

@Composable
fun ClickAppSecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    SecondaryButton(text = text, onClick = onClick, modifier = modifier)
}

@Composable
fun ClickAppTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppTextButton(text = text, onClick = onClick, modifier = modifier)
}

/** An amount followed by its currency, each in its own style. */
@Composable
fun CashText(
    text: String,
    currency: String,
    currencyStyle: TextStyle,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        Text(text = text, style = style, color = color)
        Text(text = " $currency", style = currencyStyle, color = color)
    }
}

/** A count badge's text. */
@Composable
fun CountMessagesText(text: String, showDot: Boolean, textColor: Color) {
    Text(text = text, color = textColor, style = AppTheme.typography.body2Medium)
}

fun Modifier.myIdTest(tag: String): Modifier = testTag(tag)

/** A loading placeholder's fill. */
fun Modifier.shimmerLoading(): Modifier = composed { background(AppTheme.colors.background.Peninsula) }
