/*
 * Keeps a Long computed by TextSizeCalculator.computeDefaultSize from a text style, density and
 * font resolver. update recomputes it only when one of its five inputs differs from the stored
 * value.
 */
package uz.myid.android.sdk

internal class CachedTextLayout(
    style: LayoutDirection,
    density: Density,
    paragraphOptions: FontFamily2.Resolver,
    textStyle: TextStyle2,
    key: Any?
) {
    var style: LayoutDirection = style
    var density = density
    var paragraphOptions: FontFamily2.Resolver = paragraphOptions
    var textStyle = textStyle
    var key: Any? = key
    /**
     * This runs measure during construction, so it must stay declared after textStyle, density and
     * paragraphOptions, which are initialized in order above it.
     */
    var cachedValue: Long = measure()
        private set

    fun measure(): Long {
        return TextSizeCalculator.computeDefaultSize(textStyle, density, paragraphOptions)
    }

    fun update(
        layoutDirection: LayoutDirection,
        density: Density,
        fontFamily: FontFamily2.Resolver,
        style: TextStyle2,
        key: Any?
    ) {
        // measure does not read the layout direction or the key, yet a change in either still
        // forces a recompute.
        if (layoutDirection != this.style ||
            density != this.density ||
            fontFamily != this.paragraphOptions ||
            style != this.textStyle ||
            key != this.key
        ) {
            this.style = layoutDirection
            this.density = density
            this.paragraphOptions = fontFamily
            this.textStyle = style
            this.key = key
            cachedValue = measure()
        }
    }
}
