/*
 * Declares one set of read-write application settings. It covers phone and device identifiers,
 * nullable tokens and keys, one-time flags, theme and shake choices, balance figures and counters.
 * Callers read and assign each setting directly as a Kotlin property. The interface holds no
 * behavior, and clearAll is its only declared method.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import javax.inject.Singleton

@Singleton
interface SettingsStorageLegacy {
    var phoneNumber: String
    var askNotificationPermissionAvailable: Boolean
    var inAppReviewPromoAvailable: Boolean
    var firsTimeOpenChangeThemeDialog: Boolean
    var isDeviceRooted: Boolean
    var isVisibleBalanceWidget: Boolean
    var firsTimeOpenTransfers: Boolean
    var firsTimeOpenCreateWallet: Boolean
    var deviceId: String
    /**
     * Nullable tokens let an implementation report an absent value as null, while non-null
     * properties such as deviceId must always yield some value.
     */
    var authToken: String?
    var userRegistered: Boolean
    var registrationToken: String?
    var sessionKey: String?
    var clickPassToken: String?
    var cryptedPinHash: String?
    var fcmToken: String?
    var vibrationEnabled: Boolean
    var firstLaunchUpdatedCards: Boolean
    var themeUI: Int
    var themeUIGold: Boolean
    var currentShakeAction: String?
    var isShakeActionEnabled: Boolean
    var isNearbyAvailable: Boolean
    var isMySelfActive: Boolean
    var timeDifference: Long
    /**
     * BigDecimal keeps card sums exact in decimal, so adding 0.1 and 0.2 gives 0.3 rather than a
     * floating-point approximation.
     */
    var sumValueCards: BigDecimal
    var lastUpdateBalanceTime: Long
    var cardBalancesDisabled: Boolean
    var lastSumExpenses: BigDecimal
    var enableFastTransfer: Boolean
    var languageSendedToServer: Boolean
    var humoPayTokensEnd: Boolean
    var firstTimeFastTransfer: Boolean
    var humoPaySelectedCardExternalId: String?
    var lockBackground: Boolean
    var subscribeTopic: String?
    var shouldTurnOnFingerPrint: Boolean
    var useFingerprint: Boolean
    var isFraudDialogShowed: Boolean
    var developerMode: Boolean
    var offlineDatasVersion: Int
    var timeRequestedCallbackSupport: Long
    var isMainTipsAlreadyShowed: Boolean
    var isClickBusinessHintShowed: Boolean
    var isMenuServiceInfoBannerClosed: Boolean
    var notInterestedWear: Boolean
    var isEnabledRegularPayment: Boolean
    var successCount: Long
    var openAppCount: Int
    var isConfirmEachTransferByOtpCode: Boolean
    /**
     * A Set holds each service string at most once, so assigning duplicates stores them collapsed.
     */
    var favoriteServices: Set<String>

    fun clearAll()
}
