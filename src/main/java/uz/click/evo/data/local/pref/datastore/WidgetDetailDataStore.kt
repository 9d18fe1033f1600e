/*
 * Declares a settings store for fifteen named widgets, each with an Int value and a separate
 * isActive Boolean, both read as Flows. It also holds clipboard and ads bookkeeping values,
 * Ramadan-time and MyAuto toggles, and two nullable widget data objects. Every value is read
 * through a Flow and written through a suspend setter of the same name. Callers see updates by
 * collecting the flows rather than reading the value once.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.MyAutoWidgetDto
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

interface WidgetDetailDataStore {
    /**
     * These fifteen names appear again in the isActive block and in both setter blocks, so adding
     * a widget means adding an entry to all four lists.
     */
    val banners: Flow<Int>
    val myHome: Flow<Int>
    val myQrCode: Flow<Int>
    val notify: Flow<Int>
    val nearby: Flow<Int>
    val stories: Flow<Int>
    val clipboard: Flow<Int>
    val payMobile: Flow<Int>
    val communal: Flow<Int>
    val ads: Flow<Int>
    val fastOperation: Flow<Int>
    val favoritePayments: Flow<Int>
    val favoriteTransfer: Flow<Int>
    val menuService: Flow<Int>
    val recentPay: Flow<Int>
    /**
     * These clipboard and ads values read "" (or 0) while unset, and their setters take non-null
     * arguments, so this interface gives no way to reset them to null.
     */
    val lastClipboardCopiedData: Flow<String>
    /**
     * The copied time has its own setter, separate from the copied data, so keeping the two in
     * step takes two separate calls.
     */
    val lastClipboardCopiedTime: Flow<Long>
    val lastAdsForThisSession: Flow<String>
    val lastMiniAdsImageUrl: Flow<String>
    /**
     * A widget's isActive flag is kept apart from its Int value, and each is changed by a
     * different setter.
     */
    val isActiveBanners: Flow<Boolean>
    val isActiveMyHome: Flow<Boolean>
    val isActiveMyQrCode: Flow<Boolean>
    val isActiveNotify: Flow<Boolean>
    val isActiveNearby: Flow<Boolean>
    val isActiveStories: Flow<Boolean>
    val isActiveClipboard: Flow<Boolean>
    val isActivePayMobile: Flow<Boolean>
    val isActiveCommunal: Flow<Boolean>
    val isActiveAds: Flow<Boolean>
    val isActiveFastOperation: Flow<Boolean>
    val isActiveFavoritePayments: Flow<Boolean>
    val isActiveFavoriteTransfer: Flow<Boolean>
    val isActiveMenuService: Flow<Boolean>
    val isActiveRecentPay: Flow<Boolean>
    /**
     * These two toggles are not tied to any of the fifteen widget names.
     */
    val enabledRamadanTime: Flow<Boolean>
    val enabledMyAuto: Flow<Boolean>
    /**
     * Both data objects are nullable, and their setters accept null, so these values can be
     * cleared.
     */
    val myAutoWidgetData: Flow<MyAutoWidgetDto?>
    val clickPulseWidgetData: Flow<ClickPulseWidgetDto?>
    /**
     * The setters follow the same order as the flows above.
     */
    suspend fun setBanners(value: Int)
    suspend fun setMyHome(value: Int)
    suspend fun setMyQrCode(value: Int)
    suspend fun setNotify(value: Int)
    suspend fun setNearby(value: Int)
    suspend fun setStories(value: Int)
    suspend fun setClipboard(value: Int)
    suspend fun setPayMobile(value: Int)
    suspend fun setCommunal(value: Int)
    suspend fun setAds(value: Int)
    suspend fun setFastOperation(value: Int)
    suspend fun setFavoritePayments(value: Int)
    suspend fun setFavoriteTransfer(value: Int)
    suspend fun setMenuService(value: Int)
    suspend fun setRecentPay(value: Int)
    /**
     * These setters take non-null values only.
     */
    suspend fun setLastClipboardCopiedData(value: String)
    suspend fun setLastClipboardCopiedTime(value: Long)
    suspend fun setLastAdsForThisSession(value: String)
    suspend fun setLastMiniAdsImageUrl(value: String)
    /**
     * Setting a flag here leaves the matching Int value unchanged.
     */
    suspend fun setIsActiveBanners(value: Boolean)
    suspend fun setIsActiveMyHome(value: Boolean)
    suspend fun setIsActiveMyQrCode(value: Boolean)
    suspend fun setIsActiveNotify(value: Boolean)
    suspend fun setIsActiveNearby(value: Boolean)
    suspend fun setIsActiveStories(value: Boolean)
    suspend fun setIsActiveClipboard(value: Boolean)
    suspend fun setIsActivePayMobile(value: Boolean)
    suspend fun setIsActiveCommunal(value: Boolean)
    suspend fun setIsActiveAds(value: Boolean)
    suspend fun setIsActiveFastOperation(value: Boolean)
    suspend fun setIsActiveFavoritePayments(value: Boolean)
    suspend fun setIsActiveFavoriteTransfer(value: Boolean)
    suspend fun setIsActiveMenuService(value: Boolean)
    suspend fun setIsActiveRecentPay(value: Boolean)
    suspend fun setEnabledRamadanTime(value: Boolean)
    /**
     * Passing null is allowed here, unlike the string setters.
     */
    suspend fun setMyAutoWidgetData(value: MyAutoWidgetDto?)
    suspend fun setClickPulseWidgetData(value: ClickPulseWidgetDto?)
}
