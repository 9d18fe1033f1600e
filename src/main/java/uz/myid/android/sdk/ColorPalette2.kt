/*
 * Keeps four packed colour values and picks one pair by a flag: startFor gives primary when the
 * condition holds and tertiary otherwise, endFor gives secondary or quaternary. copyWith builds a
 * new palette in which any argument equal to 16L keeps the current value. equals and hashCode both
 * go through the Color2 helpers field by field, in the same order.
 */
package uz.myid.android.sdk

public class ColorPalette2(
  public val primary: Long,
  public val secondary: Long,
  public val tertiary: Long,
  public val quaternary: Long,
) {
  public fun startFor(condition: Boolean): Long = if (condition) primary else tertiary

  public fun endFor(condition: Boolean): Long = if (condition) secondary else quaternary

  // A packed value of 16L marks an unspecified colour, which keeps the current one.
  public fun copyWith(
    primary: Long = this.primary,
    secondary: Long = this.secondary,
    tertiary: Long = this.tertiary,
    quaternary: Long = this.quaternary,
  ): ColorPalette2 = ColorPalette2(
    primary = if (primary != 16L) primary else this.primary,
    secondary = if (secondary != 16L) secondary else this.secondary,
    tertiary = if (tertiary != 16L) tertiary else this.tertiary,
    quaternary = if (quaternary != 16L) quaternary else this.quaternary,
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The null check is already covered by the is-check; a mismatched type simply returns false.
    if (other == null || other !is ColorPalette2) return false

    // Stops at the first field whose packed values Color2.equalsPacked rejects.
    if (Color2.equalsPacked(primary, other.primary) == false) return false
    if (Color2.equalsPacked(secondary, other.secondary) == false) return false
    if (Color2.equalsPacked(tertiary, other.tertiary) == false) return false
    if (Color2.equalsPacked(quaternary, other.quaternary) == false) return false

    return true
  }

  /**
   * Folds the four hashes with the usual 31 multiplier in declaration order, so a new field must
   * be added here and in equals alike.
   */
  override fun hashCode(): Int {
    var result = Color2.hashCodeImpl(primary)
    result = 31 * result + Color2.hashCodeImpl(secondary)
    result = 31 * result + Color2.hashCodeImpl(tertiary)
    result = 31 * result + Color2.hashCodeImpl(quaternary)
    return result
  }
}
