package uz.myid.android.sdk

/**
 * Closes an AutoCloseable for Java callers; a failure of close propagates unchecked.
 */
object CloseHelper {
    @JvmStatic
    fun close(closeable: AutoCloseable) {
        closeable.close()
    }
}
