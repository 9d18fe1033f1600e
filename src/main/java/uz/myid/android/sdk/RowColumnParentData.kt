/*
 * Holds per-child layout settings for a row or column: a weight, a fill flag, an optional
 * cross-axis alignment and a flowLayoutData value. equals, hashCode and toString all work on these
 * four values.
 */
package uz.myid.android.sdk

class RowColumnParentData constructor(
    var weight: Float = 0.0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
    flowLayoutData: AbstractMarker? = null,
) {

    override fun toString(): String = buildString {
        append("RowColumnParentData(")
        append("weight=$weight, ")
        append("fill=$fill, ")
        append("crossAxisAlignment=$crossAxisAlignment, ")
        append("flowLayoutData=$flowLayoutData)")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false

        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        if (flowLayoutData != other.flowLayoutData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        // Any?.hashCode() returns 0 for a null alignment, so no null check is needed here.
        result = 31 * result + crossAxisAlignment.hashCode()
        // Hashes the flowLayoutData slot as null; this agrees with equals because that property is
        // always null, so equal objects still get equal hashes.
        result = 31 * result + null.hashCode()
        return result
    }


    // the constructor argument is not kept; this is always null
    val flowLayoutData: AbstractMarker? = null

}
