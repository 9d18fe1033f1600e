/*
 * Keeps app settings and session values in one SharedPreferences store by implementing
 * SettingsStorage through delegated properties. Each property passes its reads and writes to a
 * typed preference delegate built on the same preferences object given to the constructor, so
 * every getter and setter works on that one shared store. Delegates are created when the object is
 * constructed, and their arguments are evaluated once at that moment. clearAll empties the whole
 * store in one edit rather than property by property.
 */
package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences
import java.math.BigDecimal
import uz.click.evo.data.local.pref.dataTypes.BigDecimalPreference
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference
import uz.click.evo.data.local.pref.dataTypes.IntPreference
import uz.click.evo.data.local.pref.dataTypes.LongPreference
import uz.click.evo.data.local.pref.dataTypes.NullableStringPreference
import uz.click.evo.data.local.pref.dataTypes.StringPreference
import uz.click.evo.data.local.pref.dataTypes.StringSetPreference

class SettingsStorageImpl(
    private val preferences: SharedPreferences
) : SettingsStorage {
    /**
     * Removes every entry in the backing store, including values such as authToken, sessionKey and
     * cryptedPinHash and any keys not declared in this class. apply updates the in-memory copy at
     * once and writes to disk in the background without reporting whether the write succeeded.
     */
    override fun clearAll() {
        preferences.edit().clear().apply()
    }

    override var lastSumExpenses by BigDecimalPreference(preferences)
    override var isEnabledRegularPayment by BooleanPreference(preferences, true)
    override var deviceId by StringPreference(preferences, "")
    override var phoneNumber by StringPreference(preferences, "")
    override var isDeviceRooted by BooleanPreference(preferences, false)
    override var offlineDatasVersion by IntPreference(preferences, 0)
    override var inAppReviewPromoAvailable by BooleanPreference(preferences, false)
    override var sessionKey by NullableStringPreference(preferences)
    override var humoPaySelectedCardExternalId by NullableStringPreference(preferences)
    override var successCount by LongPreference(preferences, 0)
    override var registrationToken by NullableStringPreference(preferences)
    override var subscribeTopic by NullableStringPreference(preferences)
    override var clickPassToken by NullableStringPreference(preferences)
    override var authToken by NullableStringPreference(preferences)
    override var timeDifference by LongPreference(preferences, 0)
    override var cryptedPinHash by NullableStringPreference(preferences)
    override var isMainTipsAlreadyShowed: Boolean by BooleanPreference(preferences, false)
    override var isFraudDialogShowed: Boolean by BooleanPreference(preferences, false)
    override var userRegistered: Boolean by BooleanPreference(preferences, false)
    override var openAppCount: Int by IntPreference(preferences, 0)
    override var languageSendedToServer: Boolean by BooleanPreference(preferences, false)
    override var vibrationEnabled: Boolean by BooleanPreference(preferences, true)
    /**
     * This is the only delegate in this class given an explicit key argument, so changing that
     * string points the property at a different stored entry.
     */
    override var favoriteServices: Set<String> by StringSetPreference(
        preferences,
        key = "favorite_services"
    )
    override var timeRequestedCallbackSupport: Long by LongPreference(preferences, -1L)
    override var humoPayTokensEnd: Boolean by BooleanPreference(preferences, false)
    override var askNotificationPermissionAvailable by BooleanPreference(preferences, true)
    override var useFingerprint: Boolean by BooleanPreference(preferences, false)
    override var shouldTurnOnFingerPrint by BooleanPreference(preferences, true)
    /**
     * Unlike the other NullableStringPreference delegates here, this one passes defValue
     * explicitly, although the property type still allows null.
     */
    override var fcmToken: String? by NullableStringPreference(preferences, defValue = "")
    override var firsTimeOpenTransfers: Boolean by BooleanPreference(preferences, true)
    override var firsTimeOpenCreateWallet: Boolean by BooleanPreference(preferences, true)
    override var firsTimeOpenChangeThemeDialog: Boolean by BooleanPreference(preferences, true)
    override var developerMode: Boolean by BooleanPreference(preferences, false)
    override var sumValueCards: BigDecimal by BigDecimalPreference(preferences)
    override var cardBalancesDisabled: Boolean by BooleanPreference(preferences, false)
    /**
     * System.currentTimeMillis() runs once, when this instance is constructed, not on each read.
     * For example, an instance built at 1000 ms and read at 5000 ms still passes 1000 to the
     * delegate.
     */
    override var lastUpdateBalanceTime: Long by LongPreference(preferences, System.currentTimeMillis())
    override var firstLaunchUpdatedCards: Boolean by BooleanPreference(preferences, false)
    override var isVisibleBalanceWidget: Boolean by BooleanPreference(preferences, true)
    override var notInterestedWear: Boolean by BooleanPreference(preferences, false)
    override var themeUI: Int by IntPreference(preferences, 2)
    override var themeUIGold: Boolean by BooleanPreference(preferences, true)
    override var isShakeActionEnabled: Boolean by BooleanPreference(preferences, true)
    override var currentShakeAction: String? by NullableStringPreference(preferences)
    override var isMySelfActive: Boolean by BooleanPreference(preferences, true)
    override var isNearbyAvailable: Boolean by BooleanPreference(preferences, false)
    override var enableFastTransfer: Boolean by BooleanPreference(preferences, true)
    override var firstTimeFastTransfer: Boolean by BooleanPreference(preferences, true)
    override var lockBackground: Boolean by BooleanPreference(preferences, false)
    override var isMenuServiceInfoBannerClosed: Boolean by BooleanPreference(preferences, false)
    override var isClickBusinessHintShowed: Boolean by BooleanPreference(preferences, false)
}
