package uz.myid.android.sdk

/**
 * Stand-in for the server's safe mode while SafeModeLoader (its fetch over the confirmation
 * protocol) is not in the build: no safe-mode config is fetched, so safe mode stays off and no
 * method is restricted.
 */
class SafeModeOff : SafeModeApi {
    override suspend fun fetchSafeMode() {
        SupportDefaults.setEnabled(false)
        SupportDefaults.methods().clear()
    }
}
