package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Movie
import android.os.Build
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import kotlinx.coroutines.runInterruptible
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

/** Decodes a GIF into an animated GifDrawable (Coil's GIF decoder, which is not served here). */
class GifDecoder(
    private val source: ImageSource,
    private val options: Options,
) : Decoder {

    override suspend fun decode(): DecodeResult = runInterruptible {
        // use closes the source after decoding, also when decoding throws.
        val movie: Movie? = source.use {
            Movie.decodeStream(it.source().inputStream())
        }

        // A null or zero-sized Movie ends the decode with IllegalStateException.
        check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }

        // RGB_565 is used only for opaque GIFs when the options allow it; a hardware config (which
        // a Movie cannot draw into) is replaced with ARGB_8888.
        val bitmapConfig = if (movie.isOpaque && options.allowRgb565) {
            Bitmap.Config.RGB_565
        } else {
            when (Build.VERSION.SDK_INT >= 26 && options.bitmapConfig == Bitmap.Config.HARDWARE) {
                true -> Bitmap.Config.ARGB_8888
                false -> options.bitmapConfig
            }
        }

        DecodeResult(
            image = GifDrawable(movie, bitmapConfig).asImage(),
            isSampled = false
        )
    }

    class GifDecoderFactory : Decoder.Factory {

        override fun create(
            result: SourceFetchResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {
            // Returns null for any source not recognized as a GIF.
            if (!isGif(result.source.source())) return null

            return GifDecoder(
                source = result.source,
                options = options,
            )
        }

        private fun isGif(source: BufferedSource): Boolean =
            source.rangeEquals(0, "GIF87a".encodeUtf8()) || source.rangeEquals(0, "GIF89a".encodeUtf8())
    }
}
