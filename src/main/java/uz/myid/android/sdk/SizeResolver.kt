/*
 * Strategies that turn a density and layout bounds into a pixel size. IdentitySizeResolver returns
 * the unspecified value unchanged, and FixedDpSizeResolver converts its DpValue to pixels. Neither
 * one reads constraintsMax.
 */
package uz.myid.android.sdk

internal fun interface SizeResolver {
    fun resolve(density: DisplayDensity, unspecified: Int, constraintsMax: Int): Int

    object IdentitySizeResolver : SizeResolver {
        override fun resolve(density: DisplayDensity, unspecified: Int, constraintsMax: Int): Int = unspecified
    }

    data class FixedDpSizeResolver(private val size: DpValue) : SizeResolver {
        override fun resolve(density: DisplayDensity, unspecified: Int, constraintsMax: Int): Int =
            with(density) { size.toPx() }
    }
}
