package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

/**
 * The mini app pay sheet's design values (ConfirmContent, StatusContent, PaySheet): the app theme's
 * colours, type and shapes under the names the sheet reads, and the sheet's spacing.
 */
internal val payColor: ClickColorSchema
    @Composable @ReadOnlyComposable get() = AppTheme.colors

internal val payTypo: AppTypography
    @Composable @ReadOnlyComposable get() = AppTheme.typography

internal val payShape: AppShapes
    @Composable @ReadOnlyComposable get() = AppTheme.shapes

internal object payPadding {
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
}

/** The confirm step keeps at least the height of the status steps, so the sheet does not jump. */
internal val confirmContentMinHeight = PayBottomSheet.sheetHeight

internal val AppTypography.label: TextStyle get() = footerMedium
internal val AppTypography.amountFraction: TextStyle get() = footerSemibold


internal val AppShapes.small: Shape get() = gardenShape
internal val AppShapes.medium: Shape get() = cellButtonShape

/** The currency's short label: the app's texts for sum and dollar, the code for the others. */
@Composable
internal fun CurrencyCode.abbrText(): String = when (this) {
    CurrencyCode.USD -> stringResource(R.string.currency_usd)
    CurrencyCode.UZS -> stringResource(R.string.currency_uzs)
    else -> currency
}

/**
 * The amount with its whole part in [primary] and its fraction and currency in [secondary], e.g.
 * 12091996.28 as "12 091 996" + ".28 sum".
 */
internal fun BigDecimal.amountAnnotated(
    primary: TextStyle,
    secondary: TextStyle,
    currencySymbol: String,
): AnnotatedString {
    val text = formatDecimal()
    val dot = text.indexOf('.')
    val whole = if (dot < 0) text else text.substring(0, dot)
    val fraction = if (dot < 0) "" else text.substring(dot)
    return buildAnnotatedString {
        withStyle(primary.toSpanStyle()) { append(whole) }
        withStyle(secondary.toSpanStyle()) { append("$fraction $currencySymbol") }
    }
}
