package uz.myid.android.sdk

import android.graphics.ColorFilter

/**
 * A color filter that tints source content with [color], blended according to [blendMode].
 *
 * @param color The source color used for blending
 * @param blendMode Blend mode used to apply the foreground color and destination
 */
internal class BlendModeColorFilter2(
  internal val color: Long,
  internal val blendMode: Int,
  filter: ColorFilter
) : ComposeColor(filter = filter) {

  /**
   * Builds the platform filter from color and blendMode.
   */
  constructor(color: Long, blendMode: Int) :
    this(color, blendMode, ColorFilterMapper.toColorFilter(color, blendMode))

  /**
   * Compares only color and blendMode; the wrapped filter is ignored, and hashCode uses the same
   * two fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlendModeColorFilter2) return false
    if (!Color2.equalsPacked(color, other.color)) return false
    if (!Colors2.equalsBlendMode(blendMode, other.blendMode)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = Color2.hashCodeImpl(color)
    // Combines both hashes with the usual 31 multiplier.
    result = 31 * result + Colors2.hashCodeBlendMode(blendMode)
    return result
  }

  override fun toString(): String {
    return "BlendModeColorFilter(" +
      "color=${Color2.toStringImpl(color)}, " +
      "blendMode=${Colors2.toStringBlendMode(blendMode)}" +
      ")"
  }
}
