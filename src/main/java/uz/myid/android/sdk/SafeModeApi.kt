package uz.myid.android.sdk

/**
 * The server's safe mode (SafeModeLoader): fetches whether it is on and which methods it
 * restricts, and keeps them in SupportDefaults.
 */
interface SafeModeApi {
    suspend fun fetchSafeMode()
}
