/*
 * Holds the seven colours a component can take and picks a container or content colour from its
 * active and enabled flags. A disabled state always wins over the active flag, so the colour
 * lookups read the flags in a fixed order. A modified scheme comes from copy, which keeps every
 * colour left unspecified. Equality and hashing cover all seven colours, so two schemes built
 * separately compare equal when their colours match.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

@Immutable
class ColorScheme(
  val activeContainer: Color,
  val activeContent: Color,
  val focusedColor: Color,
  val inactiveContainer: Color,
  val inactiveContent: Color,
  val disabledContainer: Color,
  val disabledContent: Color,
) {
  /**
   * Each argument defaults to Color.Unspecified and takeOrElse falls back to this scheme's value,
   * so a colour cannot be set to Unspecified through copy; the focusedBorder argument fills
   * focusedColor.
   */
  fun copy(
    activeContainer: Color = Color.Unspecified,
    activeContent: Color = Color.Unspecified,
    focusedBorder: Color = Color.Unspecified,
    inactiveContainer: Color = Color.Unspecified,
    inactiveContent: Color = Color.Unspecified,
    disabledContainer: Color = Color.Unspecified,
    disabledContent: Color = Color.Unspecified,
  ): ColorScheme =
    ColorScheme(
      activeContainer = activeContainer.takeOrElse { this.activeContainer },
      activeContent = activeContent.takeOrElse { this.activeContent },
      focusedColor = focusedBorder.takeOrElse { this.focusedColor },
      inactiveContainer = inactiveContainer.takeOrElse { this.inactiveContainer },
      inactiveContent = inactiveContent.takeOrElse { this.inactiveContent },
      disabledContainer = disabledContainer.takeOrElse { this.disabledContainer },
      disabledContent = disabledContent.takeOrElse { this.disabledContent },
    )

  fun containerColor(
    isActive: Boolean,
    isEnabled: Boolean,
  ): Color =
    when {
      // Checked first, so a disabled item gets disabledContainer even when isActive is true, e.g.
      // (isActive = true, isEnabled = false) gives disabledContainer.
      !isEnabled -> {
        disabledContainer
      }

      isActive -> {
        activeContainer
      }

      else -> {
        inactiveContainer
      }
    }

  fun contentColor(
    isActive: Boolean,
    isEnabled: Boolean,
  ): Color =
    when {
      // Same order as containerColor: enabled state first, then the active flag, then
      // inactiveContent.
      !isEnabled -> {
        disabledContent
      }

      isActive -> {
        activeContent
      }

      else -> {
        inactiveContent
      }
    }

  /**
   * Compares every colour field, matching what hashCode mixes, so equal schemes always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorScheme) return false

    if (!activeContainer.equals(other.activeContainer)) return false
    if (!inactiveContainer.equals(other.inactiveContainer)) return false
    if (!activeContent.equals(other.activeContent)) return false
    if (!inactiveContent.equals(other.inactiveContent)) return false
    if (!focusedColor.equals(other.focusedColor)) return false
    if (!disabledContainer.equals(other.disabledContainer)) return false
    if (!disabledContent.equals(other.disabledContent)) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in with the usual 31 multiplier; the order differs from the constructor but
    // only has to be stable.
    var result = activeContainer.hashCode()
    result = 31 * result + inactiveContainer.hashCode()
    result = 31 * result + activeContent.hashCode()
    result = 31 * result + inactiveContent.hashCode()
    result = 31 * result + focusedColor.hashCode()
    result = 31 * result + disabledContainer.hashCode()
    result = 31 * result + disabledContent.hashCode()
    return result
  }


}
