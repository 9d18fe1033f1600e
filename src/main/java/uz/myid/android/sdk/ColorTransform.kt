package uz.myid.android.sdk

/**
 * Represents a transform from one color space to another. Color adaptation is performed
 * to map colors from their white point to the destination color space.
 *
 * @constructor Creates a transform which adapts from one color space to another
 *
 * @param source the source color space
 * @param destination the destination color space
 * @param sourceAdapted the color space to use during color adaptation
 * @param destinationAdapted the color space to use during color adaptation
 * @param intent how colors should be mapped into the gamut of the destination color
 *        space during color adaptation.
 * @param adaptation per-component factors applied to the XYZ values, or null
 */
internal open class ColorTransform(
    val source: ColorSpace,
    val destination: ColorSpace,
    val sourceAdapted: ColorSpace,
    val destinationAdapted: ColorSpace,
    val intent: Int,
    val adaptation: FloatArray?,
) {
    /**
     * A space with the unspecified model is adapted to Illuminants.whitePoint before conversion;
     * other spaces are used as given.
     */
    internal constructor(
        source: ColorSpace,
        destination: ColorSpace,
        intent: Int,
    ) : this(
        source,
        destination,
        if (ColorModel.equalsPacked(source.model, ColorModel.unspecified)) ColorSpaceKt.adapt(
            source,
            Illuminants.whitePoint,
        ) else source,
        if (ColorModel.equalsPacked(destination.model, ColorModel.unspecified)) ColorSpaceKt.adapt(
            destination,
            Illuminants.whitePoint,
        ) else destination,
        intent,
        adaptationMatrix(source, destination, intent),
    )

    // Performs the transform on the specified components
    @Suppress("SameParameterValue")
    open fun transform(color: Long): Long {
        val r = Color2(color).red
        val g = Color2(color).green
        val b = Color2(color).blue
        val a = Color2(color).alpha

        // Transform to XYZ
        val xy = sourceAdapted.toXyPacked(r, g, b)
        // The packed result holds x as float bits in the high 32 bits and y in the low 32 bits.
        var x = Float.fromBits((xy shr 32).toInt())
        var y = Float.fromBits((xy and 0xFFFFFFFFL).toInt())
        var z = sourceAdapted.toXyzZ(r, g, b)

        // Adapt
        adaptation?.let {
            x *= it[0]
            y *= it[1]
            z *= it[2]
        }

        // Transform from XYZ
        return destinationAdapted.fromXyz(x, y, z, a, destination)
    }

    private class IdentityColorTransform(
        source: ColorSpace,
        intent: Int,
    ) : ColorTransform(source, source, intent) {
        /**
         * Returns the input unchanged, alpha included.
         */
        override fun transform(color: Long): Long = color
    }

    private class RgbColorTransform(
        val sourceRgb: RgbColorSpace,
        val destinationRgb: RgbColorSpace,
        intent: Int,
    ) : ColorTransform(
        sourceRgb,
        destinationRgb,
        sourceRgb,
        destinationRgb,
        intent,
        null,
    ) {
        /**
         * Built once per transform and reused for every color.
         */
        private val matrix = chromaticMatrix(sourceRgb, destinationRgb, intent)

        @Suppress("SameParameterValue")
        override fun transform(color: Long): Long {
            val r0 = Color2(color).red
            val g0 = Color2(color).green
            val b0 = Color2(color).blue
            val a0 = Color2(color).alpha

            val r1 = sourceRgb.toLinear.invoke(r0.toDouble()).toFloat()
            val g1 = sourceRgb.toLinear.invoke(g0.toDouble()).toFloat()
            val b1 = sourceRgb.toLinear.invoke(b0.toDouble()).toFloat()

            // The matrix is read column by column, so indices 0, 1 and 2 hold the red input's
            // share of each output channel.
            val r2 = (r1 * matrix[0]) + (g1 * matrix[3]) + (b1 * matrix[6])
            val g2 = (r1 * matrix[1]) + (g1 * matrix[4]) + (b1 * matrix[7])
            val b2 = (r1 * matrix[2]) + (g1 * matrix[5]) + (b1 * matrix[8])

            return ColorKt.pack(
                destinationRgb.fromLinear.invoke(r2.toDouble()).toFloat(),
                destinationRgb.fromLinear.invoke(g2.toDouble()).toFloat(),
                destinationRgb.fromLinear.invoke(b2.toDouble()).toFloat(),
                a0,
                destinationRgb,
            )
        }

        /**
         * Computes the matrix that converts linear source RGB values to linear destination
         * RGB values, adapting both white points to [Illuminants.whitePoint] when they differ.
         */
        private fun chromaticMatrix(rgb1: RgbColorSpace, rgb2: RgbColorSpace, intent: Int): FloatArray {
            // With matching white points, no adaptation is needed and the two conversions are
            // simply combined.
            if (ColorSpaceKt.sameWhitePoint(rgb1.whitePoint, rgb2.whitePoint)) {
                val m = rgb1.rgbToXyz()
                val n = rgb2.xyzToRgb()
                return ColorSpaceKt.multiply(n, m)
            }

            var m = rgb1.rgbToXyz()
            var n = rgb2.xyzToRgb()

            val srcXYZ = rgb1.whitePoint.toXyzRatios()
            val dstXYZ = rgb2.whitePoint.toXyzRatios()

            // Bradford adaptation maps the source white point onto the reference white.
            if (!ColorSpaceKt.sameWhitePoint(rgb1.whitePoint, Illuminants.whitePoint)) {
                val rl = ColorSpaceKt.chromaticAdaptation(ChromaticAdaptation.bradford.matrix, srcXYZ, Illuminants.referenceXyz)
                m = ColorSpaceKt.multiply(rl, m)
            }

            if (!ColorSpaceKt.sameWhitePoint(rgb2.whitePoint, Illuminants.whitePoint)) {
                val rl = ColorSpaceKt.chromaticAdaptation(ChromaticAdaptation.bradford.matrix, dstXYZ, Illuminants.referenceXyz)
                // The destination inverse is rebuilt from the adapted RGB-to-XYZ matrix, so both
                // sides meet at the reference white.
                n = ColorSpaceKt.invert(ColorSpaceKt.multiply(rl, rgb2.rgbToXyz()))
            }

            // Under modeThree, source values are also scaled by the ratio of the two white points.
            if (ModeConstants.sameMode(intent, ModeConstants.modeThree)) {
                val rW: Float = srcXYZ[0] / dstXYZ[0]
                val gW: Float = srcXYZ[1] / dstXYZ[1]
                val bW: Float = srcXYZ[2] / dstXYZ[2]

                val wXYZ = floatArrayOf(rW, gW, bW)
                m = ColorSpaceKt.multiplyComponents(wXYZ, m)
            }

            return ColorSpaceKt.multiply(n, m)
        }
    }

    internal companion object {
        /**
         * Computes per-component ratios between the white points of the source and
         * destination color spaces. A non-null result is returned only for the
         * [ModeConstants.modeThree] intent and only when exactly one of the two color
         * spaces has the [ColorModel.unspecified] model.
         */
        fun adaptationMatrix(source: ColorSpace, destination: ColorSpace, intent: Int): FloatArray? {
            // Every intent other than modeThree gets no adaptation.
            if (!ModeConstants.sameMode(intent, ModeConstants.modeThree)) return null

            var transform: FloatArray? = null
            val uSource = ColorModel.equalsPacked(source.model, ColorModel.unspecified)
            val uDest = ColorModel.equalsPacked(destination.model, ColorModel.unspecified)
            // Ratios are produced only when exactly one side is unspecified; both or neither gives
            // null.
            if (!uSource || !uDest) {
                if (uSource || uDest) {
                    // This picks the unspecified side. The cast throws ClassCastException if that
                    // space is not an RgbColorSpace.
                    val a = if (!uSource) {
                        destination
                    } else {
                        source
                    } as RgbColorSpace
                    val srcXYZ = if (uSource) {
                        a.whitePoint.toXyzRatios()
                    } else {
                        Illuminants.xyzRatios
                    }
                    val dstXYZ = if (uDest) {
                        a.whitePoint.toXyzRatios()
                    } else {
                        Illuminants.xyzRatios
                    }

                    // Example: source [0.96, 1.0, 0.82] and destination [0.95, 1.0, 1.09] give
                    // about [1.01, 1.0, 0.75]. A zero destination component yields Infinity or
                    // NaN.
                    val rW: Float = srcXYZ[0] / dstXYZ[0]
                    val gW: Float = srcXYZ[1] / dstXYZ[1]
                    val bW: Float = srcXYZ[2] / dstXYZ[2]

                    transform = floatArrayOf(rW, gW, bW)
                }
            }

            return transform
        }

        fun identity(source: ColorSpace): ColorTransform = IdentityColorTransform(source, ModeConstants.modeOne)
    }
}
