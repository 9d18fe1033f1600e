/*
 * Decodes a fetched image into a bitmap with the platform ImageDecoder, holding a limiter permit
 * for the whole decode. While the header is read, the listener works out the output size from the
 * request options, picks a target size and sets allocator, memory policy, colour space and
 * premultiplication. The decode result records whether the image was scaled down. The factory
 * declines requests whose bitmap config it cannot serve or whose source it cannot open.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import kotlin.math.roundToInt

/**
 * A [Fetcher2] that decodes an image from an [ImageDecoder.Source].
 */
internal class ImageDecoderFetcher(
    private val source: ImageDecoder.Source,
    private val closeable: AutoCloseable,
    private val options: ImageRequestOptions,
    private val limiter: ResourceLoader,
) : Fetcher2 {

    /**
     * Acquiring before the try means a failed acquire never leads to a release that has no
     * matching acquire.
     */
    override suspend fun decode(): DecodeResult {
        // Hold a permit of the limiter for the whole decode
        limiter.acquire()
        try {
            // use closes the fetched source once decoding ends, whether it returns or throws.
            return closeable.use {
                // The header listener fills this flag during decodeBitmap, so it is read only
                // after that call returns.
                val isSampled = BooleanHolder()
                val bitmap = ImageDecoder.decodeBitmap(source, SizeHeaderListener(isSampled))
                DecodeResult(bitmap.toDrawableBitmap(), isSampled.value)
            }
        } finally {
            // The permit is released even when the decode or the close throws, so no permit is
            // lost.
            limiter.release()
        }
    }

    /**
     * ImageDecoder calls this once the header is read and before pixels are decoded, so target
     * size and options set here shape the output.
     */
    private inner class SizeHeaderListener(private val holder: BooleanHolder) : ImageDecoder.OnHeaderDecodedListener {

        override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
            val dstSize = info.size
            val imageWidth = dstSize.width
            val imageHeight = dstSize.height
            // Both output dimensions are packed into a single value
            val packedTargetSize = computeTargetSize(
                srcWidth = imageWidth,
                srcHeight = imageHeight,
                targetSize = options.size,
                scale = options.scale,
                maxSize = options.maxSize(),
            )
            // Width and height are unpacked from the single packed value returned above.
            val outputWidth = unpackWidth(packedTargetSize)
            val outputHeight = unpackHeight(packedTargetSize)
            // Update the output dimensions in case original dimensions don't match the target size
            if (imageWidth > 0 && imageHeight > 0 && (imageWidth != outputWidth || imageHeight != outputHeight)) {
                // Calculate the scale factor
                val scale = computeScale(
                    srcWidth = imageWidth,
                    srcHeight = imageHeight,
                    dstWidth = outputWidth,
                    dstHeight = outputHeight,
                    scale = options.scale,
                )
                // A scale below 1 marks the result as downsampled. For example, scale 0.25 turns a
                // 4000×3000 header into 1000×750.
                holder.value = scale < 1

                // The target size is changed only to shrink, unless precision is EXACT, which also
                // lets the image be enlarged. Otherwise the decoder keeps the source size.
                if (holder.value || options.precision == ScaleType.EXACT) {
                    decoder.setTargetSize(
                        /* width = */ imageWidth.times(scale).roundToInt(),
                        /* height = */ scale.times(imageHeight).roundToInt(),
                    )
                }
            }

            // Configure the image decoder
            configure(decoder)
        }
    }

    /**
     * Runs for every image, including ones whose size needs no change.
     */
    private fun configure(decoder: ImageDecoder) {
        // A hardware bitmap config asks for hardware memory, and any other config for software
        // memory.
        decoder.allocator = if (options.config().isHardware()) ImageDecoder.ALLOCATOR_HARDWARE else ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.memorySizePolicy = if (!options.isPremultiplied()) ImageDecoder.MEMORY_POLICY_DEFAULT else ImageDecoder.MEMORY_POLICY_LOW_RAM
        options.colorSpace()?.let { decoder.setTargetColorSpace(it) }
        // Unpremultiplied pixels are required exactly when the options turn premultiplied alpha
        // off.
        decoder.isUnpremultipliedRequired = !options.premultipliedAlpha()
    }

    class DecoderFactory(
        private val limiter: ResourceLoader,
    ) : Fetcher2.FetcherFactory {

        override fun create(
            fetchResult: SourceFetchResult,
            options: ImageRequestOptions,
            imageSource: Options4,
        ): Fetcher2? {
            // Only ARGB_8888 and HARDWARE configs are accepted, and for any other config the
            // factory returns null.
            if (!isSupported(options)) {
                return null
            }

            // A null source also gives null, so no fetcher is built.
            val source = ImageSourceFactory.createSource(
                fetchResult.source,
                options,
                false,
            ) ?: return null

            // The fetched source goes in as the closeable, so the fetcher closes it after
            // decoding.
            return ImageDecoderFetcher(
                source = source,
                closeable = fetchResult.source,
                limiter = limiter,
                options = options,
            )
        }

        fun isSupported(options: ImageRequestOptions): Boolean {
            return when (options.config()) {
                Bitmap.Config.ARGB_8888,
                Bitmap.Config.HARDWARE,
                    -> {
                    true
                }

                else -> false
            }
        }
    }
}
