package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

/**
 * Colors of a button in its enabled, disabled and pressed states, each held as a packed color value.
 *
 * @param containerColor the container color for this button when enabled.
 * @param contentColor the content color for this button (for text and icons) when enabled.
 * @param borderColor the border color for this button when enabled.
 * @param iconColor the icon color for this button when enabled.
 * @param disabledContainerColor the container color for this button when disabled.
 * @param disabledContentColor the content color for this button (for text and icons) when disabled.
 * @param disabledBorderColor the border color for this button when disabled.
 * @param disabledIconColor the icon color for this button when disabled.
 * @param pressedContainerColor the container color for this button when enabled and pressed.
 * @param disabledPressedContainerColor the container color for this button when disabled and pressed.
 * @param pressedContentColor the content color for this button (for text and icons) when enabled and pressed.
 * @param pressedBorderColor the border color for this button when enabled and pressed.
 * @param pressedIconColor the icon color for this button when enabled and pressed.
 */
class ButtonColors2(
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val iconColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long,
    val disabledBorderColor: Long,
    val disabledIconColor: Long,
    val pressedContainerColor: Long,
    val disabledPressedContainerColor: Long,
    val pressedContentColor: Long,
    val pressedBorderColor: Long,
    val pressedIconColor: Long
) {

    /**
     * Only the container color has a separate disabled-and-pressed value, so (false, true) gives
     * disabledPressedContainerColor here.
     */
    fun getContainerColor(enabled: Boolean, pressed: Boolean): Long {
        return if (enabled) if (pressed) pressedContainerColor else containerColor else if (pressed) disabledPressedContainerColor else disabledContainerColor
    }

    /**
     * When disabled, pressed is ignored: (false, true) and (false, false) both return
     * disabledContentColor.
     */
    fun getContentColor(enabled: Boolean, pressed: Boolean): Long {
        return if (enabled) if (pressed) pressedContentColor else contentColor else disabledContentColor
    }

    /**
     * Same rule as content: pressed only matters while enabled.
     */
    fun getBorderColor(enabled: Boolean, pressed: Boolean): Long {
        return if (enabled) if (pressed) pressedBorderColor else borderColor else disabledBorderColor
    }

    /**
     * Same rule as content: a disabled button never shows pressedIconColor.
     */
    fun getIconColor(enabled: Boolean, pressed: Boolean): Long {
        return if (enabled) if (pressed) pressedIconColor else iconColor else disabledIconColor
    }

    /**
     * Returns a copy of this ButtonColors2 optionally overriding some of the values.
     * An argument equal to 16L (an unspecified color) keeps the current value.
     */
    fun copy(
        containerColor: Long,
        contentColor: Long,
        borderColor: Long,
        iconColor: Long,
        disabledContainerColor: Long,
        disabledContentColor: Long,
        disabledBorderColor: Long,
        disabledIconColor: Long,
        pressedContainerColor: Long,
        disabledPressedContainerColor: Long,
        pressedContentColor: Long,
        pressedBorderColor: Long,
        pressedIconColor: Long,
    ) = ButtonColors2(
        if (containerColor != 16L) containerColor else this.containerColor,
        if (contentColor != 16L) contentColor else this.contentColor,
        if (borderColor != 16L) borderColor else this.borderColor,
        if (iconColor != 16L) iconColor else this.iconColor,
        if (disabledContainerColor != 16L) disabledContainerColor else this.disabledContainerColor,
        if (disabledContentColor != 16L) disabledContentColor else this.disabledContentColor,
        if (disabledBorderColor != 16L) disabledBorderColor else this.disabledBorderColor,
        if (disabledIconColor != 16L) disabledIconColor else this.disabledIconColor,
        if (pressedContainerColor != 16L) pressedContainerColor else this.pressedContainerColor,
        if (disabledPressedContainerColor != 16L) disabledPressedContainerColor else this.disabledPressedContainerColor,
        if (pressedContentColor != 16L) pressedContentColor else this.pressedContentColor,
        if (pressedBorderColor != 16L) pressedBorderColor else this.pressedBorderColor,
        if (pressedIconColor != 16L) pressedIconColor else this.pressedIconColor,
    )

    /**
     * Fields are compared with Color.equalsPacked, not ==, so hashCode must stay paired with it
     * through Color.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors2) return false

        // All thirteen colors are checked; a new field needs a line here, in hashCode and in copy.
        if (!Color.equalsPacked(containerColor, other.containerColor)) return false
        if (!Color.equalsPacked(contentColor, other.contentColor)) return false
        if (!Color.equalsPacked(borderColor, other.borderColor)) return false
        if (!Color.equalsPacked(iconColor, other.iconColor)) return false
        if (!Color.equalsPacked(disabledContainerColor, other.disabledContainerColor)) return false
        if (!Color.equalsPacked(disabledContentColor, other.disabledContentColor)) return false
        if (!Color.equalsPacked(disabledBorderColor, other.disabledBorderColor)) return false
        if (!Color.equalsPacked(disabledIconColor, other.disabledIconColor)) return false
        if (!Color.equalsPacked(pressedContainerColor, other.pressedContainerColor)) return false
        if (!Color.equalsPacked(
                disabledPressedContainerColor,
                other.disabledPressedContainerColor
            )
        ) return false
        if (!Color.equalsPacked(pressedContentColor, other.pressedContentColor)) return false
        if (!Color.equalsPacked(pressedBorderColor, other.pressedBorderColor)) return false
        if (!Color.equalsPacked(pressedIconColor, other.pressedIconColor)) return false

        return true
    }

    /**
     * Same thirteen fields in the same order as equals, folded with 31, so two buttons with
     * swapped colors usually hash differently.
     */
    override fun hashCode(): Int {
        var result = Color.hashCode(containerColor)
        result = 31 * result + Color.hashCode(contentColor)
        result = 31 * result + Color.hashCode(borderColor)
        result = 31 * result + Color.hashCode(iconColor)
        result = 31 * result + Color.hashCode(disabledContainerColor)
        result = 31 * result + Color.hashCode(disabledContentColor)
        result = 31 * result + Color.hashCode(disabledBorderColor)
        result = 31 * result + Color.hashCode(disabledIconColor)
        result = 31 * result + Color.hashCode(pressedContainerColor)
        result = 31 * result + Color.hashCode(disabledPressedContainerColor)
        result = 31 * result + Color.hashCode(pressedContentColor)
        result = 31 * result + Color.hashCode(pressedBorderColor)
        result = 31 * result + Color.hashCode(pressedIconColor)
        return result
    }
}
