package uz.myid.android.sdk

/**
 * Reports a step that could not go on (a missing extra, a wallet that was not created) to the
 * crash log; the caller returns on its own after calling it.
 */
object FailureHandler {
    fun fail() {
        AppLogger.getInstance().report(IllegalStateException("Unexpected state"))
    }
}
