/*
 * Groups two string-backed inline value classes whose companion constants give named values, and
 * each toString returns the raw wrapped string.
 */
package uz.myid.android.sdk

interface ValueSets {
    /**
     * Equality compares the wrapped strings, and any string can be wrapped, not only the
     * constants.
     */
    @JvmInline
    value class AccuracyLevel(
        val value: String
    ) {
        override fun toString(): String = value

        companion object {
            public val Blunt: AccuracyLevel = AccuracyLevel("Blunt")

            public val Coarse: AccuracyLevel = AccuracyLevel("Coarse")

            public val Fine: AccuracyLevel = AccuracyLevel("Fine")

            public val None: AccuracyLevel = AccuracyLevel("None")
        }
    }

    @JvmInline
    value class SurfaceType(
        val value: String
    ) {
        override fun toString(): String = value

        companion object {
            public val Book: SurfaceType = SurfaceType("Book")

            public val Flat: SurfaceType = SurfaceType("Flat")

            public val Tabletop: SurfaceType = SurfaceType("Tabletop")
        }
    }
}
