/*
 * Chooses between two stored Long values by night mode. getSizeBytes passes context.isNightMode()
 * to colorForMode, which returns nightColor when the flag is true and dayColor when it is false.
 * equals and hashCode both use exactly these two fields, so instances that are equal also have
 * equal hashes.
 */
package uz.myid.android.sdk

import android.content.Context

class DayNightColorProvider(
    val dayColor: Long,
    val nightColor: Long,
) : ContextLongProvider {
    override fun getSizeBytes(context: Context): Long = colorForMode(context.isNightMode())

    fun colorForMode(isNight: Boolean): Long = if (isNight) {
        nightColor
    } else {
        dayColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayNightColorProvider) return false

        if (!zl4.n(dayColor, other.dayColor)) return false
        if (!zl4.n(nightColor, other.nightColor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zl4.t(dayColor)
        result = 31 * result + zl4.t(nightColor)
        return result
    }

    override fun toString(): String = "DayNightColorProvider(" +
        "day=${zl4.u(dayColor)}, " +
        "night=${zl4.u(nightColor)})"
}
