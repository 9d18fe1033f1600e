/*
 * Defines a typography scale for Compose text. One data class holds 25 TextStyle values, grouped
 * by size tier (34, 28, 22.5, 19.5, 17, 15.5, 14, 12.5, 11 and 8 sp) and by weight, and each one
 * uses the shared AppFonts.fonts family. Extension properties below map role names onto some of
 * those fields. The role getters read the instance they are called on, so a caller that builds or
 * copies an AppTypography with a changed field also sees that change through the role names.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every field has a default, so AppTypography() yields the full scale, and copy(body2Regular =
 * ...) swaps one style while keeping the rest. Line heights run about 1.3 times the font size: 17
 * sp text on 22 sp lines leaves 5 sp of leading. smallestRegular is the exception at 8 on 8, so
 * its stacked lines get no extra spacing. Data-class equality compares all 25 styles.
 */
data class AppTypography (
    val head1Bold: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fonts,
        lineHeight = 36.sp
    ),
    val head1Regular: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 36.sp
    ),
    val head1Medium: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 36.sp
    ),
    val head1Semibold: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 36.sp
    ),
    val head2Regular: TextStyle = TextStyle(
        fontSize = 22.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 28.sp
    ),
    val head2Medium: TextStyle = TextStyle(
        fontSize = 22.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 28.sp
    ),
    val head2Semibold: TextStyle = TextStyle(
        fontSize = 22.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 28.sp
    ),
    val forCardSemibold: TextStyle = TextStyle(
        fontSize = 19.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 26.sp
    ),
    val body1Regular: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 22.sp
    ),
    val body1Medium: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 22.sp
    ),
    val body1Semibold: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 22.sp
    ),
    val body2Regular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 18.sp
    ),
    val body2Medium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 18.sp
    ),
    val body2Semibold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 18.sp
    ),
    val forMenuRegular: TextStyle = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 16.sp
    ),
    val forMenuMedium: TextStyle = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 16.sp
    ),
    val forMenuSemibold: TextStyle = TextStyle(
        fontSize = 12.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 16.sp
    ),
    val footerRegular: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 14.sp
    ),
    val footerMedium: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 14.sp
    ),
    val footerSemibold: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 14.sp
    ),
    val smallestRegular: TextStyle = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 8.sp
    ),
    val forHistoryMedium: TextStyle = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fonts,
        lineHeight = 20.sp
    ),
    val forHistoryRegular: TextStyle = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.fonts,
        lineHeight = 20.sp
    ),
    val forHistorySemiBold: TextStyle = TextStyle(
        fontSize = 15.5.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 20.sp
    ),
    val forBalanceSemiBold: TextStyle = TextStyle(
        fontSize = 34.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.fonts,
        lineHeight = 44.sp
    )
)

// Shorter names the Compose callers read (AppTheme.typography.body and the like), each pointing at
// the style of that role: screen titles, body text in its three sizes, subtitles.
val AppTypography.title: TextStyle get() = head2Semibold
/**
 * Uses the largest head1 tier (28 sp) at SemiBold. head1Bold has no role name, so callers wanting
 * Bold must read the field directly.
 */
val AppTypography.headline: TextStyle get() = head1Semibold
/**
 * body1Medium is 17 sp, larger than the 14 sp of body, so subtitle text renders bigger than plain
 * body text.
 */
val AppTypography.subtitle: TextStyle get() = body1Medium
/**
 * Maps to the 14 sp Normal style. bodyMedium and bodyStrong reuse this size at heavier weights, so
 * the three differ only by weight.
 */
val AppTypography.body: TextStyle get() = body2Regular
/**
 * Despite the shared prefix, bodyLarge comes from the 17 sp tier, not the 14 sp one behind body,
 * bodyMedium and bodyStrong.
 */
val AppTypography.bodyLarge: TextStyle get() = body1Regular
val AppTypography.bodyMedium: TextStyle get() = body2Medium
/**
 * Returns the same field as title, so the two names stay in step unless one getter is repointed.
 */
val AppTypography.heading: TextStyle get() = head2Semibold
/**
 * SemiBold at 14 sp, the heaviest weight in the body2 group.
 */
val AppTypography.bodyStrong: TextStyle get() = body2Semibold
