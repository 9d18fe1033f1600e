package uz.myid.android.sdk

/**
 * Attaches a secondary failure to the primary one as suppressed, for Java callers.
 */
object SuppressedAdder {
    @JvmStatic
    fun addSuppressed(primary: Throwable, suppressed: Throwable) {
        // A throwable cannot suppress itself; that pair is left as is.
        if (primary !== suppressed) primary.addSuppressed(suppressed)
    }
}
