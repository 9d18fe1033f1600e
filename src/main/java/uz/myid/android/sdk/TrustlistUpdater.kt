package uz.myid.android.sdk

/**
 * Fetches the remote trustlist version and compares it with the stored one. Only a strictly
 * greater remote version triggers downloading the trustlist and saving it with that version.
 */
class TrustlistUpdater(
    private val versionSource: TrustlistApi, private val trustlistStore: StateHolder2
) : SuspendableAction {

    override suspend fun runSuspending() {
        val actualVersion = versionSource.getTrustlistVersion().version
        val savedVersion = trustlistStore.currentVersion()

        if (actualVersion > savedVersion) {
            val trustlistResponse = versionSource.getTrustlist()

            trustlistStore.save(trustlist = trustlistResponse.trustlist, version = actualVersion)
        }
    }

}
