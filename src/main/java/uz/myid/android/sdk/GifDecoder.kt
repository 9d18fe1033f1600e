package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Movie

class GifDecoder(
    private val source: DecodeSource,
    private val options: ImageRequestOptions,
    private val cacheEnabled: Boolean
) : Fetcher2 {

    override suspend fun fetch(): DecodeResult? = runInterruptibly {
        val platformSource = DecodeSources.prepare(source, cacheEnabled)
        // use closes the prepared source after decoding, also when decoding throws.
        val movie: Movie? = platformSource.use {
            Movie.decodeStream(it.source().inputStream())
        }

        // A null or zero-sized Movie ends the fetch with IllegalStateException.
        check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }

        // RGB_565 is used only for opaque GIFs when the options allow it; otherwise a config that
        // BoxUtils.isWide reports true for is replaced with ARGB_8888.
        val bitmapConfig = if (movie.isOpaque && BitmapUtils.allowsRgb565(options)) {
            Bitmap.Config.RGB_565
        } else {
            when (BoxUtils.isWide(BitmapUtils.bitmapConfig(options))) {
                true -> Bitmap.Config.ARGB_8888
                false -> BitmapUtils.bitmapConfig(options)
            }
        }

        val drawable = GifDrawable(movie, bitmapConfig, options.scaleMode()).apply {
            setRepeatCount(options.repeatCount())

            val onStart = options.animationStartCallback()
            val onEnd = options.animationEndCallback()

            // No callback object is registered when neither the start nor the end callback is set.
            if (onStart != null || onEnd != null) {
                registerAnimationCallback(
                    callback = AnimationCallbacks.create(
                        onAnimationStart = onStart,
                        onAnimationEnd = onEnd
                    )
                )
            }

            // The transformation is read, but the drawable is left untransformed
            options.animatedTransformation()
            setAnimatedTransformation(null)
        }

        DecodeResult(
            drawable = ImageWrappers.fromDrawable(drawable),
            isSampled = false
        )
    }

    class GifDecoderFactory(
        private val useCache: Boolean = true
    ) : FetcherFactory {

        override fun a(
            result: SourceFetchResult,
            options: ImageRequestOptions,
            options2: Options4
        ): Fetcher2? {
            // Returns null for any source not recognized as a GIF.
            if (!ScaleCalculator.isGifSource(result.source.source())) return null

            return GifDecoder(
                source = result.source,
                options = options,
                cacheEnabled = useCache
            )
        }
    }
}
