/*
 * Resolves a font family request to a readable state holding the loaded typeface value. resolve
 * builds a TypefaceQuery through the fontWeight adapter, and resolveTypeface asks the fontStyle
 * cache for it, loading on a miss through loadFont. loadFont tries typefaceCache first, then
 * fallbackLoader, and fails if both return null.
 */
package uz.myid.android.sdk

internal class FontResolver(
    val fontFamily: TypefaceLoader,
    val fontWeight: FontRequestAdapter = FontRequestAdapter.defaultAdapter(),
    val fontStyle: TypefaceStateCache = defaultTypefaceStateCache(),
    val typefaceCache: FontListAdapter = FontListAdapter(defaultFontListCache()),
    val fallbackLoader: FallbackFontAdapter = FallbackFontAdapter()
) : FontFamily2.Resolver {

    /**
     * Passed to both loaders so that they can resolve nested queries; it re-enters resolveTypeface
     * with the weight cleared.
     */
    private val resolveCallback: (TypefaceQuery) -> Any? = { request ->
        loadFontValue(request)
    }


    private fun loadFont(
        request: TypefaceQuery,
        callback: (TypefaceQuery) -> Any?
    ): ValueState? {
        return typefaceCache.resolve(
            request,
            fontFamily,
            callback,
            resolveCallback
        ) ?: run {
            fallbackLoader.resolve(
                request,
                fontFamily,
                callback,
                resolveCallback
            ) ?: run {
                // Reached only when both loaders return null; error throws IllegalStateException.
                error("Could not load font")
            }
        }
    }

    private fun loadFontValue(request: TypefaceQuery) =
        resolveTypeface(request.copy(fontWeight = null)).value

    override fun resolve(
        family: FontFamily2,
        constraints: Constraints3,
        synthesis: Int,
        strategy: Int
    ): ReadableState<Any?> {
        return resolveTypeface(
            TypefaceQuery(
                fontWeight = fontWeight.interceptFamily(family),
                fontStyle = fontWeight.interceptConstraints(constraints),
                fontSynthesis = fontWeight.interceptSynthesis(synthesis),
                loadingStrategy = fontWeight.interceptStrategy(strategy),
                resourceLoaderKey = fontFamily.loaderKey(),
            )
        )
    }

    fun resolveTypeface(
        request: TypefaceQuery
    ): ReadableState<Any?> {
        return fontStyle.getOrLoad(request, callback = { callback -> loadFont(request, callback) })
    }
}
