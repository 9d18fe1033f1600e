/*
 * Adapts the synchronous legacy banner interface to BannerDataStore. Each method blocks the
 * calling thread with runBlocking until the suspend write finishes or the flow emits. Reads return
 * a one-time snapshot of the stored value.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import uz.click.evo.data.local.pref.datastore.BannerDataStore

/** Implementation of [BannerStorageLegacy] */
class BannerStorageLegacyImpl(
    private val bannerDataStore: BannerDataStore
) : BannerStorageLegacy {

    override fun closeTransferFavoriteBanner(chatId: Long) {
        // The method returns only after the store call completes, so a read made right after it
        // runs once this write has finished.
        runBlocking {
            bannerDataStore.closeTransferFavoriteBanner(chatId)
        }
    }

    override fun isTransferFavoriteBannerClosed(chatId: Long): Boolean {
        return runBlocking {
            // first() takes the first emitted value and then stops collecting.
            bannerDataStore.isTransferFavoriteBannerClosed(chatId).first()
        }
    }

    override fun setShowBanner(value: Boolean, screenName: String, bannerName: String) {
        runBlocking {
            bannerDataStore.setShowBanner(value, screenName, bannerName)
        }
    }

    override fun shouldShowBanner(screenName: String, bannerName: String): Boolean {
        return runBlocking {
            bannerDataStore.shouldShowBanner(screenName, bannerName).first()
        }
    }
}
