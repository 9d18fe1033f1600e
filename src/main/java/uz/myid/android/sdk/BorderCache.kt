package uz.myid.android.sdk

/**
 * Fields are reassigned in place, so equality and hashCode change as the cache fills.
 */
internal data class BorderCache(
    var imageBitmap: f1c? = null,
    var canvas: h93? = null,
    var canvasDrawScope: o93? = null,
    var borderPath: qfi? = null,
) {
    // Creates the border path on first use and keeps it for later calls.
    fun obtainBorderPath(): qfi =
        borderPath ?: vt0.a().also { borderPath = it }
}
