package uz.myid.android.sdk

/**
 * Content scaling mode, stored as a plain int value.
 */
@JvmInline
value class ContentScale(val value: Int) {

    /**
     * The ints 0–2 identify the modes, and equality compares only the wrapped int.
     */
    companion object {
        val FitScale = ContentScale(0)
        val CropScale = ContentScale(1)
        val FillBoundsScale = ContentScale(2)
    }
}
