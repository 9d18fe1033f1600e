/*
 * Declares the app's settings and session values as read-write properties, so callers get and set
 * each one like a field while the implementing class decides how it is kept.
 */
package uz.click.evo.data.local.pref.store

import java.math.BigDecimal

interface SettingsStorage {
    fun clearAll()

    /**
     * Nullable members such as authToken can report no value, while non-null ones such as deviceId
     * must always give one to the caller.
     */
    var authToken: String?

    var deviceId: String

    var shouldTurnOnFingerPrint: Boolean

    var sessionKey: String?

    var userRegistered: Boolean

    var phoneNumber: String

    var registrationToken: String?

    var firstLaunchUpdatedCards: Boolean

    var themeUI: Int

    var themeUIGold: Boolean

    var notInterestedWear: Boolean

    /**
     * Times are held as Long; the unit is set by whoever writes them.
     */
    var timeRequestedCallbackSupport: Long

    var lastUpdateBalanceTime: Long

    var isClickBusinessHintShowed: Boolean

    var isVisibleBalanceWidget: Boolean

    var lockBackground: Boolean

    var useFingerprint: Boolean

    var fcmToken: String?

    var languageSendedToServer: Boolean

    var inAppReviewPromoAvailable: Boolean

    var successCount: Long

    var currentShakeAction: String?

    var favoriteServices: Set<String>

    var askNotificationPermissionAvailable: Boolean

    var isNearbyAvailable: Boolean

    var isShakeActionEnabled: Boolean

    var subscribeTopic: String?

    var sumValueCards: BigDecimal

    /**
     * BigDecimal amounts here and in sumValueCards keep exact decimal values rather than binary
     * floating point.
     */
    var lastSumExpenses: BigDecimal

    var isDeviceRooted: Boolean

    var firstTimeFastTransfer: Boolean

    var enableFastTransfer: Boolean

    var isEnabledRegularPayment: Boolean

    var isFraudDialogShowed: Boolean

    var isMySelfActive: Boolean

    var firsTimeOpenTransfers: Boolean

    var firsTimeOpenChangeThemeDialog: Boolean

    var isMenuServiceInfoBannerClosed: Boolean

    var developerMode: Boolean

    var clickPassToken: String?

    var isMainTipsAlreadyShowed: Boolean

    var cardBalancesDisabled: Boolean

    var firsTimeOpenCreateWallet: Boolean

    var cryptedPinHash: String?

    var offlineDatasVersion: Int

    var timeDifference: Long

    var vibrationEnabled: Boolean

    var humoPaySelectedCardExternalId: String?

    var humoPayTokensEnd: Boolean

    var openAppCount: Int
}
