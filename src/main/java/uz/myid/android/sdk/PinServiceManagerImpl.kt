package uz.myid.android.sdk

import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy

/**
 * The PinServiceManager: the deeplink of the mini app pinned from a link is kept as the service
 * settings' pinnedWebViewServiceUrl until its page is closed (or another link comes in), then cleared.
 */
class PinServiceManagerImpl(private val serviceDataStorage: ServiceDataStorageLegacy) : PinServiceManager {
    override fun pin(deeplink: String) {
        serviceDataStorage.pinnedWebViewServiceUrl = deeplink
    }

    override fun unpin() {
        serviceDataStorage.pinnedWebViewServiceUrl = ""
    }
}
