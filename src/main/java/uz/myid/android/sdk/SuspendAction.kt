package uz.myid.android.sdk

/** One suspending step with no arguments (the SMS screen's full PIN reset). */
fun interface SuspendAction {
    suspend fun execute()
}
