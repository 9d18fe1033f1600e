/*
 * Exposes widget settings as plain synchronous Kotlin properties by bridging each one to a
 * coroutine-based WidgetDetailDataStore. Every getter blocks the calling thread with runBlocking
 * until the store's flow for that key emits once, then returns that first value. Every setter
 * blocks until the store's matching suspend setter returns. No state is kept in this class: each
 * access goes straight to the data store, so reading two properties takes two separate snapshots
 * that are not read together atomically.
 */
package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.WidgetDetailDataStore

/**
 * The javax.inject scope annotation marks the class for single-instance binding in whatever
 * injector provides it; the constructor itself carries no inject annotation.
 */
@Singleton
class WidgetDetailStorageLegacyImpl(
    private val dataStore: WidgetDetailDataStore
) : WidgetDetailStorageLegacy {

    /**
     * first() collects only the first emission and then cancels collection, so the getter returns
     * the stored value at that moment rather than following later changes. If the flow never
     * emits, the getter blocks the caller indefinitely. If the flow completes without emitting,
     * first() throws NoSuchElementException.
     */
    override var ads: Int
        get() = runBlocking { dataStore.ads.first() }
        set(value) {
            // runBlocking holds the calling thread until setAds returns. A set followed by a get
            // on the same thread therefore always starts the write call before the read begins.
            // Calling a setter from the main thread stalls that thread for the whole write.
            runBlocking { dataStore.setAds(value) }
        }

    override var banners: Int
        get() = runBlocking { dataStore.banners.first() }
        set(value) {
            runBlocking { dataStore.setBanners(value) }
        }

    override var clipboard: Int
        get() = runBlocking { dataStore.clipboard.first() }
        set(value) {
            runBlocking { dataStore.setClipboard(value) }
        }

    override var communal: Int
        get() = runBlocking { dataStore.communal.first() }
        set(value) {
            runBlocking { dataStore.setCommunal(value) }
        }

    override var fastOperation: Int
        get() = runBlocking { dataStore.fastOperation.first() }
        set(value) {
            runBlocking { dataStore.setFastOperation(value) }
        }

    override var favoritePayments: Int
        get() = runBlocking { dataStore.favoritePayments.first() }
        set(value) {
            runBlocking { dataStore.setFavoritePayments(value) }
        }

    override var favoriteTransfer: Int
        get() = runBlocking { dataStore.favoriteTransfer.first() }
        set(value) {
            runBlocking { dataStore.setFavoriteTransfer(value) }
        }

    /**
     * String properties follow the same read-first-emission and block-on-write pattern as the Int
     * properties above; empty versus absent values are whatever the data store's flow emits.
     */
    override var lastAdsForThisSession: String
        get() = runBlocking { dataStore.lastAdsForThisSession.first() }
        set(value) {
            runBlocking { dataStore.setLastAdsForThisSession(value) }
        }

    /**
     * Clipboard data and its time below are stored under separate keys and written by separate
     * blocking calls. A reader between the two writes can see new data paired with the old time.
     */
    override var lastClipboardCopiedData: String
        get() = runBlocking { dataStore.lastClipboardCopiedData.first() }
        set(value) {
            runBlocking { dataStore.setLastClipboardCopiedData(value) }
        }

    /**
     * The Long is passed through unchanged; this class applies no unit or range to it.
     */
    override var lastClipboardCopiedTime: Long
        get() = runBlocking { dataStore.lastClipboardCopiedTime.first() }
        set(value) {
            runBlocking { dataStore.setLastClipboardCopiedTime(value) }
        }

    override var lastMiniAdsImageUrl: String
        get() = runBlocking { dataStore.lastMiniAdsImageUrl.first() }
        set(value) {
            runBlocking { dataStore.setLastMiniAdsImageUrl(value) }
        }

    /**
     * Each Int property is read and written independently. No ordering or uniqueness across these
     * values is checked here, so duplicate or out-of-range numbers are stored as given.
     */
    override var menuService: Int
        get() = runBlocking { dataStore.menuService.first() }
        set(value) {
            runBlocking { dataStore.setMenuService(value) }
        }

    override var myHome: Int
        get() = runBlocking { dataStore.myHome.first() }
        set(value) {
            runBlocking { dataStore.setMyHome(value) }
        }

    override var myQrCode: Int
        get() = runBlocking { dataStore.myQrCode.first() }
        set(value) {
            runBlocking { dataStore.setMyQrCode(value) }
        }

    override var nearby: Int
        get() = runBlocking { dataStore.nearby.first() }
        set(value) {
            runBlocking { dataStore.setNearby(value) }
        }

    override var notify: Int
        get() = runBlocking { dataStore.notify.first() }
        set(value) {
            runBlocking { dataStore.setNotify(value) }
        }

    override var payMobile: Int
        get() = runBlocking { dataStore.payMobile.first() }
        set(value) {
            runBlocking { dataStore.setPayMobile(value) }
        }

    override var recentPay: Int
        get() = runBlocking { dataStore.recentPay.first() }
        set(value) {
            runBlocking { dataStore.setRecentPay(value) }
        }

    override var stories: Int
        get() = runBlocking { dataStore.stories.first() }
        set(value) {
            runBlocking { dataStore.setStories(value) }
        }

    /**
     * The isActive flags are kept apart from the Int values of the same names. Changing one never
     * touches the other, so callers must update both when they need them to agree.
     */
    override var isActiveAds: Boolean
        get() = runBlocking { dataStore.isActiveAds.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveAds(value) }
        }

    override var isActiveBanners: Boolean
        get() = runBlocking { dataStore.isActiveBanners.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveBanners(value) }
        }

    override var isActiveClipboard: Boolean
        get() = runBlocking { dataStore.isActiveClipboard.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveClipboard(value) }
        }

    override var isActiveCommunal: Boolean
        get() = runBlocking { dataStore.isActiveCommunal.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveCommunal(value) }
        }

    override var isActiveFastOperation: Boolean
        get() = runBlocking { dataStore.isActiveFastOperation.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveFastOperation(value) }
        }

    override var isActiveFavoritePayments: Boolean
        get() = runBlocking { dataStore.isActiveFavoritePayments.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveFavoritePayments(value) }
        }

    override var isActiveFavoriteTransfer: Boolean
        get() = runBlocking { dataStore.isActiveFavoriteTransfer.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveFavoriteTransfer(value) }
        }

    override var isActiveMenuService: Boolean
        get() = runBlocking { dataStore.isActiveMenuService.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveMenuService(value) }
        }

    override var isActiveMyHome: Boolean
        get() = runBlocking { dataStore.isActiveMyHome.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveMyHome(value) }
        }

    override var isActiveMyQrCode: Boolean
        get() = runBlocking { dataStore.isActiveMyQrCode.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveMyQrCode(value) }
        }

    override var isActiveNearby: Boolean
        get() = runBlocking { dataStore.isActiveNearby.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveNearby(value) }
        }

    override var isActiveNotify: Boolean
        get() = runBlocking { dataStore.isActiveNotify.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveNotify(value) }
        }

    override var isActivePayMobile: Boolean
        get() = runBlocking { dataStore.isActivePayMobile.first() }
        set(value) {
            runBlocking { dataStore.setIsActivePayMobile(value) }
        }

    override var isActiveRecentPay: Boolean
        get() = runBlocking { dataStore.isActiveRecentPay.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveRecentPay(value) }
        }

    /**
     * Like every other property, this one opens a new runBlocking scope for each get and each set.
     * A loop over many properties therefore performs one blocking round trip to the data store per
     * access.
     */
    override var isActiveStories: Boolean
        get() = runBlocking { dataStore.isActiveStories.first() }
        set(value) {
            runBlocking { dataStore.setIsActiveStories(value) }
        }
}
