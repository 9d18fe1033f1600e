/*
 * Holds a button's four colors and picks the enabled or disabled pair from one flag, so callers
 * pass only the enabled state to get the fill or text color. Instances compare by value, and copy
 * builds a new set from an existing one.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

class ButtonColors(
    val enabledContainerColor: Color,
    val enabledContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
) {

    fun containerColor(enabled: Boolean): Color = if (enabled)
        enabledContainerColor else disabledContainerColor

    fun contentColor(enabled: Boolean): Color = if (enabled)
        enabledContentColor else disabledContentColor

    /**
     * Any argument equal to Color.Unspecified falls back to this instance's color through
     * takeOrElse, so copy(Color.Red, Color.Unspecified, Color.Unspecified, Color.Unspecified)
     * changes only the enabled container.
     */
    fun copy(
        enabledContainer: Color,
        enabledContent: Color,
        disabledContainer: Color,
        disabledContent: Color,
    ): ButtonColors {
        return ButtonColors(
            enabledContainer.takeOrElse { enabledContainerColor },
            enabledContent.takeOrElse { enabledContentColor },
            disabledContainer.takeOrElse { disabledContainerColor },
            disabledContent.takeOrElse { disabledContentColor },
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonColors) {
            return false
        }
        if (!enabledContainerColor.equals(other.enabledContainerColor)) {
            return false
        }
        if (!enabledContentColor.equals(other.enabledContentColor)) {
            return false
        }
        if (!disabledContainerColor.equals(other.disabledContainerColor)) {
            return false
        }
        if (!disabledContentColor.equals(other.disabledContentColor)) {
            return false
        }
        return true
    }

    /**
     * Hashes every color that equals compares, so equal instances always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = enabledContainerColor.hashCode()
        result = 31 * result + enabledContentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
