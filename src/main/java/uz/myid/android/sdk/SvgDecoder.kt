/*
 * Decodes SVG content into an image for an image-loading pipeline. Factory.create returns a
 * decoder only for content it recognises as SVG, and null otherwise, so the pipeline can try other
 * decoders. decode runs decodeSvg through BlockingBridge with an empty coroutine context.
 * decodeSvg parses the document, takes its intrinsic size from the viewBox or from the document
 * width and height, and optionally scales it by screen density. It then computes the output size,
 * renders, and either rasterizes to a bitmap or returns the rendered result as it is.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import kotlin.coroutines.EmptyCoroutineContext

class SvgDecoder(
    private val source: ImageSource,
    private val options: ImageRequestOptions,
    private val useViewBox: Boolean,
    private val rasterize: Boolean,
    private val respectDensity: Boolean,
) : Decoder {
    override suspend fun decode() = BlockingBridge.runInContext(EmptyCoroutineContext) { decodeSvg(this) }

    class Factory(
        private val useViewBox: Boolean = true,
        private val rasterize: Boolean = true,
        private val respectDensity: Boolean = false,
    ) : Decoder.Factory {
        override fun create(
            source: SourceFetchResult,
            options: ImageRequestOptions,
            imageLoader: ImageLoader,
        ): Decoder? {
            return if (isSupported(source)) {
                SvgDecoder(source.source, options, useViewBox, rasterize, respectDensity)
            } else {
                null
            }
        }

        private fun isSupported(source: SourceFetchResult): Boolean {
            // The declared MIME type is checked first; only when it does not match are the source
            // bytes compared with the SVG signature.
            return source.mimeType == "image/svg+xml" ||
                    ImageFormatSniffer.matches(ScaleCalculator.svgSignature, source.source.source())
        }
    }

    private companion object {

        private fun decodeSvg(
            decoder: SvgDecoder,
        ): DecodeResult {
            // use closes the source after parsing, including when parsing throws.
            val svg = decoder.source.source().use { source -> SvgParser.parse(source) }
            val viewBox = svg.viewBox
            var width: Float
            var height: Float

            // Example: a viewBox of 0,0,24,24 gives a 24 by 24 intrinsic size.
            if (decoder.useViewBox && viewBox != null) {
                width = viewBox[2] - viewBox[0]
                height = viewBox[3] - viewBox[1]
            } else {
                width = svg.width
                height = svg.height
            }

            // Density scaling applies only when the request has no explicit size. Non-positive
            // dimensions are left untouched so that they still fall back to 512 below. Example: a
            // width of 24 at density 2 becomes 48.
            if (decoder.respectDensity && SizeChecks.isEmpty(decoder.options.size)) {
                val density = ContextDensity.scaleFactor(decoder.options.context)

                if (width > 0) {
                    width *= density
                }

                if (height > 0) {
                    height *= density
                }
            }

            // An unknown or non-positive dimension is sized as 512 pixels.
            val size = ScaleCalculator.calculateSize(
                dstWidth = if (width > 0) width.toPixels() else 512,
                dstHeight = if (height > 0) height.toPixels() else 512,
                targetSize = decoder.options.size,
                scale = decoder.options.scale,
                maxSize = StateKeys.getSize(decoder.options),
            )
            var outWidth = PackedSize.width(size)
            var outHeight = PackedSize.height(size)
            // With both intrinsic dimensions known, the output is recomputed from them with one
            // multiplier, so its aspect ratio follows the drawing rather than the calculated size.
            if (width > 0 && height > 0) {
                val multiplier = ScaleCalculator.fitFactor(width, height, outWidth, outHeight, decoder.options.scale)
                outWidth = (width * multiplier).toInt()
                outHeight = (height * multiplier).toInt()
                // A viewBox spanning the intrinsic size is added when the document had none.
                // Together with the 100% document width and height set below, this lets the
                // drawing scale to the output size.
                if (viewBox == null) {
                    svg.viewBox = floatArrayOf(0F, 0F, width, height)
                }
            }

            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")
            svg.applyRequestOptions(decoder.options)
            val bitmap = svg.render(outWidth, outHeight)
            // With rasterize off, the rendered result is returned without copying to a bitmap.
            val image = if (decoder.rasterize) {
                bitmap.toBitmap().asImage()
            } else {
                bitmap
            }
            // isSampled is always reported as true.
            return DecodeResult(
                drawable = image,
                isSampled = true,
            )
        }
    }
}
