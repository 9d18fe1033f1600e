/*
 * Lays out AnnotatedText into a TextLayoutResult and reuses earlier results when it can. layout
 * packs every argument into a CacheRequest, returns an adjusted cached result when one exists, and
 * otherwise calls computeLayout and stores the result. computeLayout measures the text with
 * TextIntrinsics and derives the width and line limits from softWrap, the ellipsis check and the
 * constraints. It then builds a MultiLineParagraph and packs the paragraph's rounded-up width and
 * height into a size clamped to the incoming constraints.
 */
package uz.myid.android.sdk

import kotlin.math.ceil

/**
 * Lays out text and keeps the results in a cache holding up to [maxLines] entries;
 * no cache is used when [maxLines] is 0 or less.
 */
class ParagraphLayoutCache(
    val fontFamilyResolver: FontFamily2.Resolver,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val maxLines: Int,
) {
    val cache = if (maxLines > 0) ResultCache(maxLines) else null

    /**
     * Lays out [text] with the given settings. A cached result for the same input is reused
     * unless [skipCache] is set; the new result is always stored in the cache.
     */
    fun layout(
        text: AnnotatedText,
        style: TextStyle2 = TextStyle2.defaultStyle(),
        textAlign: Int = TextAlign2.defaultValue(),
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        placeholders: List<AnnotatedText.Range<Placeholder>> = emptyList(),
        constraints: Long = DpFactory.createConstraints(),
        layoutDirection: LayoutDirection = this.layoutDirection,
        density: Density = this.density,
        fontFamilyResolver: FontFamily2.Resolver = this.fontFamilyResolver,
        skipCache: Boolean = false,
    ): TextLayoutResult {
        // The same request object serves as the cache lookup key and as the layoutInput carried by
        // the returned result.
        val layoutInput = CacheRequest(
            text,
            style,
            placeholders,
            maxLines,
            softWrap,
            textAlign,
            density,
            layoutDirection,
            fontFamilyResolver,
            constraints,
        )

        cache?.let {
            if (!skipCache) {
                val cachedResult = it.getCached(layoutInput)
                if (cachedResult != null) {
                    val size = cachedResult.multiParagraph
                    // On a hit the stored multiParagraph is reused, but the copy gets the new
                    // request and a size recomputed against the current constraints. Width and
                    // height are rounded with PixelRounding.ceilToInt before packing.
                    return cachedResult.copy(
                        layoutInput = layoutInput,
                        size = DpFactory.constrain(
                            constraints,
                            // width in the high 32 bits, height in the low 32 bits
                            PackedIntSize.fromBits(
                                (PixelRounding.ceilToInt(size.width).toLong() shl 32) or
                                    (PixelRounding.ceilToInt(size.height).toLong() and 0xffffffffL)
                            ),
                        ),
                    )
                }
            }
        }

        val result = computeLayout(layoutInput)
        cache?.put(layoutInput, result)
        return result
    }

    companion object {
        private fun computeLayout(request: CacheRequest): TextLayoutResult {
            val annotatedText = request.text
            val textParams =
                TextStyleDefaults.resolveRect(request.style, request.layoutDirection)

            val inDensity = request.density
            val resolver = request.fontFamilyResolver

            val paragraphIntrinsics = TextIntrinsics(
                text = annotatedText,
                style = textParams,
                placeholders = request.placeholders,
                density = inDensity,
                fontFamilyResolver = resolver,
            )
            val minWidth = Constraints.minWidth(request.constraints)
            // A finite width is used only when the text may wrap or the ellipsis check holds, and
            // the constraints have a bounded width. For example, with softWrap false, no ellipsis
            // and a max width of 300, the text gets Int.MAX_VALUE.
            val maxWidth = if ((request.softWrap || TextOverflowRules.isEllipsis(request.textAlign)) &&
                Constraints.hasBoundedWidth(request.constraints)
            ) {
                Constraints.maxWidth(request.constraints)
            } else {
                Int.MAX_VALUE // let it flow to be 1 line
            }

            // Without soft wrapping, an ellipsis can only apply to a single line, so the line
            // limit drops to 1. In every other case request.maxLines is kept.
            val maxLines =
                if (!request.softWrap && TextOverflowRules.isEllipsis(request.textAlign)) 1 else request.maxLines

            // limit height at paint
            val paintConstraints = Constraints.of(
                minWidth = 0,
                maxWidth = if (minWidth == maxWidth) {
                    maxWidth
                } else {
                    PixelRounding.ceilToInt(paragraphIntrinsics.maxIntrinsicWidth)
                        .coerceIn(minWidth, maxWidth)
                },
                minHeight = 0,
                maxHeight = Constraints.maxHeight(request.constraints),
            )

            val multiParagraph = MultiLineParagraph(
                paragraphIntrinsics,
                paintConstraints,
                maxLines,
                request.textAlign,
            )

            return TextLayoutResult(
                layoutInput = request,
                multiParagraph = multiParagraph,
                size = DpFactory.constrain(
                    request.constraints,
                    // width in the high 32 bits, height in the low 32 bits
                    PackedIntSize.fromBits(
                        (ceil(multiParagraph.width).toInt().toLong() shl 32) or
                            (ceil(multiParagraph.height).toInt().toLong() and 0xffffffffL)
                    ),
                ),
            )
        }
    }
}
