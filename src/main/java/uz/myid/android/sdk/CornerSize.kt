package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

/**
 * Помогает задать размеры скругления углов фиксированным значением в [Dp]
 *
 * @param size размер скругления в Dp
 */
class CornerSize(val size: Dp) : CornerSizeSpec {

    /**
     * shapeSize is ignored. The radius is the fixed Dp size converted with density, e.g. 8.dp at
     * density 2 gives 16f.
     */
    override fun toPx(shapeSize: Long, density: Density): Float {
        with(density) {
            return size.toPx()
        }
    }

    /**
     * Equality and hashCode depend only on size.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
