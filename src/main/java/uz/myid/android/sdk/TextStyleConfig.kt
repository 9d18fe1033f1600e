/*
 * Holds nineteen read-only text style values and has no behaviour. As a plain class it compares by
 * identity, and fontFamily, paragraphStyle and shadow may be null.
 */
package uz.myid.android.sdk

internal class TextStyleConfig(
    val baselineShift: Float,
    val color: Long,
    val fontSize: Float,
    val letterSpacing: Float,
    val lineHeight: Float,
    val background: Long,
    val textIndent: Float,
    val decorationColor: Long,
    val fontVariation: Long,
    val fontSizeScale: Float,
    val letterSpacingScale: Float,
    val wordSpacing: Float,
    val fontWeight: Int,
    val fontFamily: FontFamily2?,
    val fontFeatureSettings: Long,
    val paragraphStyle: Constraints3?,
    val localeList: Long,
    val textDirection: Long,
    val shadow: Shadow?
)
