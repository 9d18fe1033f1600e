/*
 * Holds up to four optional Compose SpanStyles, compared by value.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.SpanStyle

public class NullableQuad(
  public val first: SpanStyle? = null,
  public val second: SpanStyle? = null,
  public val third: SpanStyle? = null,
  public val fourth: SpanStyle? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is NullableQuad) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    return true
  }

  override fun hashCode(): Int {
    // Each null slot counts as 0, folded with a multiplier of 31. With all four slots null the
    // hash is 0, and with only fourth set it equals fourth's own hash.
    var result = first?.hashCode() ?: 0
    result = 31 * result + (second?.hashCode() ?: 0)
    result = 31 * result + (third?.hashCode() ?: 0)
    result = 31 * result + (fourth?.hashCode() ?: 0)
    return result
  }
}
