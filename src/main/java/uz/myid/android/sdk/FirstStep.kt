package uz.myid.android.sdk

/**
 * The first step of SequentialRunner (clear-cache-and-log-out): clears what the user left behind.
 */
interface FirstStep {
    suspend fun execute()
}
