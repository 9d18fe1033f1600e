/*
 * Immutable pixel padding on four sides, with ZERO for no padding.
 */
package uz.myid.android.sdk

data class AbsolutePixelPadding(val start: Float, val end: Float, val top: Float, val bottom: Float) {
    companion object {
        val ZERO = AbsolutePixelPadding(0f, 0f, 0f, 0f)
    }
}
