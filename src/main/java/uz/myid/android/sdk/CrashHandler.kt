package uz.myid.android.sdk

import java.lang.Thread.UncaughtExceptionHandler

/**
 * The default handler is read when the instance is built. Build it before installing it as the
 * default, or it would capture itself and recurse.
 */
class CrashHandler(
    private val onCrash: (UncaughtExceptionInfo) -> Unit,
    private val onAfterCrash: () -> Unit,
    private val defaultHandler: UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // If onCrash throws, onAfterCrash and the default handler are skipped.
        onCrash.invoke(UncaughtExceptionInfo(t, e))
        onAfterCrash.invoke()

        // Let the default (system) handler decide how to proceed with the process
        defaultHandler?.uncaughtException(t, e)
    }
}
