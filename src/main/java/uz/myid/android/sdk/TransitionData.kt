/*
 * Groups the optional transition parts with a hold flag and an extra effects map. They default to
 * absent, false and empty. Instances are compared and hashed by value over every field.
 */
package uz.myid.android.sdk

class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null,
    val veil: Veil? = null,
    val hold: Boolean = false,
    val effectsMap: Map<String, Any> = emptyMap()
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TransitionData) return false
        if (fade != other.fade) return false
        if (slide != other.slide) return false
        if (changeSize != other.changeSize) return false
        if (scale != other.scale) return false
        if (veil != other.veil) return false
        if (hold != other.hold) return false
        // Map equality compares entries, so insertion order does not matter.
        if (effectsMap != other.effectsMap) return false
        return true
    }

    override fun hashCode(): Int {
        // An absent part hashes as 0, the same as a part whose own hash is 0. equals still tells
        // the two apart.
        var result = fade?.hashCode() ?: 0
        result = 31 * result + (slide?.hashCode() ?: 0)
        result = 31 * result + (changeSize?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + (veil?.hashCode() ?: 0)
        result = 31 * result + hold.hashCode()
        result = 31 * result + effectsMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransitionData(fade=$fade, slide=$slide, changeSize=$changeSize, scale=$scale, veil=$veil, hold=$hold, effectsMap=$effectsMap)"
    }
}
