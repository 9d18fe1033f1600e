/*
 * Holds enabled and disabled colors for container, content and border, and picks one of each pair
 * by an enabled flag. Equality and hashing compare all six colors by value, so two instances built
 * from the same colors are interchangeable as map keys or in recomposition checks.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

internal class StateColors(
    val enabledContainer: Color,
    val enabledContent: Color,
    val enabledBorder: Color,
    val disabledContainer: Color,
    val disabledContent: Color,
    val disabledBorder: Color,
) {
    /**
     * Each getter returns the enabled or disabled color of its role; for example content(false)
     * returns disabledContent.
     */
    fun content(enabled: Boolean): Color = if (enabled) enabledContent else disabledContent

    fun container(enabled: Boolean): Color = if (enabled) enabledContainer else disabledContainer

    fun border(enabled: Boolean): Color = if (enabled) enabledBorder else disabledBorder

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateColors) return false
        if (!enabledContainer.equals(other.enabledContainer)) return false
        if (!enabledContent.equals(other.enabledContent)) return false
        if (!enabledBorder.equals(other.enabledBorder)) return false
        if (!disabledContainer.equals(other.disabledContainer)) return false
        if (!disabledContent.equals(other.disabledContent)) return false
        if (!disabledBorder.equals(other.disabledBorder)) return false

        return true
    }

    /**
     * Combines the six colors in field order with the multiplier 31, covering the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = enabledContainer.hashCode()
        result = 31 * result + enabledContent.hashCode()
        result = 31 * result + enabledBorder.hashCode()
        result = 31 * result + disabledContainer.hashCode()
        result = 31 * result + disabledContent.hashCode()
        result = 31 * result + disabledBorder.hashCode()
        return result
    }
}
