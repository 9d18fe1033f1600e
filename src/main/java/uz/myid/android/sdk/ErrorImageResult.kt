package uz.myid.android.sdk

/**
 * A request that completed unsuccessfully.
 *
 * @param image The image, or null.
 * @param throwable The error that occurred.
 */
data class ErrorImageResult(
    override val image: Image2?,
    override val request: e3c,
    val throwable: Throwable,
) : ImageTarget2 {
    /**
     * Prints the name ErrorResult, not the class name, so any text matching must use that name.
     */
    override fun toString(): String =
        "ErrorResult(image=$image, request=$request, throwable=$throwable)"
}
