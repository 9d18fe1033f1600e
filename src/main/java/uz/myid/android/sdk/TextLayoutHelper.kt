/*
 * Decides whether a cached text layout still fits new layout inputs, and finds the horizontal
 * offset of the line that holds a character offset, clamped to the lines the layout kept.
 */
package uz.myid.android.sdk

fun canReuseLayout(
    layoutResult: TextLayoutResult,
    text: AnnotatedText,
    style: TextStyle2,
    placeholders: List<*>,
    maxLines: Int,
    softWrap: Boolean,
    overflow: TextAlign2,
    density: Density,
    layoutDirection: LayoutDirection,
    fontFamilyResolver: FontFamily2.Resolver,
    constraints: Constraints
): Boolean {
    val cacheRequest = layoutResult.layoutInput
    if (layoutResult.multiParagraph.intrinsics.hasStaleResolvedFonts) {
        return false
    }
    return if (cacheRequest.text != text || !cacheRequest.style.hasSameLayoutAttributes(style) || cacheRequest.placeholders != placeholders || cacheRequest.maxLines != maxLines || cacheRequest.softWrap != softWrap || cacheRequest.overflow != overflow || cacheRequest.density != density || cacheRequest.layoutDirection != layoutDirection || cacheRequest.fontFamilyResolver != fontFamilyResolver
    ) {
        false
    } else {
        if (constraints.minWidth != cacheRequest.constraints.minWidth) return false
        // Width and height limits matter only when text can wrap or ellipsize; with softWrap false
        // and no Ellipsis, a layout built for maxWidth 200 can be reused at 300.
        if (softWrap || overflow == TextAlign2.Ellipsis) {
            constraints.maxWidth == cacheRequest.constraints.maxWidth && constraints.maxHeight == cacheRequest.constraints.maxHeight
        } else {
            true
        }
    }
}

fun getHorizontalOffset(layoutResult: TextLayoutResult, offset: Int): Float {
    if (offset < 0 || layoutResult.layoutInput.text.length == 0) {
        return 0.0f
    }
    val min = kotlin.math.min(
        layoutResult.multiParagraph.getLineForOffset(offset),
        kotlin.math.min(
            layoutResult.multiParagraph.lineCount - 1,
            layoutResult.multiParagraph.maxLines - 1
        )
    )
    return if (offset > layoutResult.multiParagraph.getLineEnd(min)) {
        0.0f
    } else {
        layoutResult.multiParagraph.getLineOffset(min)
    }
}
