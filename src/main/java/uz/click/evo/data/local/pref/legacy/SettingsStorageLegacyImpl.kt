/*
 * Adapts a coroutine-based SettingsDataStore to the synchronous property interfaces
 * SettingsStorageLegacy and SettingsStorage by wrapping every call in runBlocking. Each getter
 * starts a fresh blocking coroutine and returns the first value emitted by the matching flow. Each
 * setter blocks until the matching suspend setter returns. The class keeps no state of its own:
 * every value lives in the injected data store, so reads are never cached and each access queries
 * the store again. It is a @Singleton, so one instance per injection component is shared by
 * callers of both interfaces.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

/**
 * Clears all stored settings and reads the settings values from the data store, blocking until
 * each value is available.
 */
@Singleton
class SettingsStorageLegacyImpl @Inject constructor(
    private val dataStoreImpl: SettingsDataStore
) : SettingsStorageLegacy, uz.click.evo.data.local.pref.store.SettingsStorage {

    /**
     * Blocks the calling thread until the data store's suspend clearAll returns, so the clear has
     * finished before the caller's next statement runs.
     */
    override fun clearAll() {
        runBlocking {
            dataStoreImpl.clearAll()
        }
    }

    /**
     * Shows the pattern every property below repeats. Each read runs its own runBlocking and takes
     * only one emission, so no subscription outlives the getter. A write returns only after the
     * store's setter has completed.
     */
    override var askNotificationPermissionAvailable: Boolean
        get() = runBlocking {
            // first() stops collecting after the first value. A flow that keeps emitting is
            // cancelled there. A flow that completes without emitting throws
            // NoSuchElementException out of the getter.
            dataStoreImpl.askNotificationPermissionAvailable.first()
        }
        set(value) {
            runBlocking {
                dataStoreImpl.setAskNotificationPermissionAvailable(value)
            }
        }

    override var authToken: String?
        get() = runBlocking {
            // firstOrNull() returns null in two cases: when the stored token is null, and when the
            // flow completes without emitting. Callers cannot tell these apart, and the getter
            // does not throw on an empty flow.
            dataStoreImpl.authToken.firstOrNull()
        }
        set(value) {
            runBlocking { dataStoreImpl.setAuthToken(value) }
        }

    /**
     * The property name and the store key differ. cardBalancesDisabled reads and writes the
     * store's cardsBalanceNotResponding flag, so true here means that flag is set.
     */
    override var cardBalancesDisabled: Boolean
        get() = runBlocking {
            dataStoreImpl.cardsBalanceNotResponding.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setCardBalanceNotResponding(value) }
        }

    override var clickPassToken: String?
        get() = runBlocking {
            dataStoreImpl.clickPassToken.firstOrNull()
        }
        set(value) {
            runBlocking {
                dataStoreImpl.setClickPassToken(value)
            }
        }

    override var cryptedPinHash: String?
        get() = runBlocking {
            dataStoreImpl.cryptedPinHash.firstOrNull()
        }
        set(value) {
            runBlocking { dataStoreImpl.setCryptedPinHash(value) }
        }

    override var currentShakeAction: String?
        get() = runBlocking {
            dataStoreImpl.currentShakeAction.firstOrNull()
        }
        set(value) {
            runBlocking { dataStoreImpl.setCurrentShakeAction(value) }
        }

    override var developerMode: Boolean
        get() = runBlocking {
            dataStoreImpl.developerMode.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setDeveloperMode(value) }
        }

    /**
     * deviceId is a non-null String read with first(), so it has no fallback for an empty flow.
     * The phoneNumber getter below, by contrast, maps a null emission to "" with orEmpty(), so
     * that property never returns null.
     */
    override var deviceId: String
        get() = runBlocking {
            dataStoreImpl.deviceId.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setDeviceId(value) }
        }

    override var enableFastTransfer: Boolean
        get() = runBlocking {
            dataStoreImpl.enableFastTransfer.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setEnableFastTransfer(value) }
        }

    /**
     * Set is a read-only type, so the only way to change favorites through this property is to
     * assign a whole set. For example, favoriteServices = favoriteServices + "x" performs one
     * blocking read, builds a new set, then performs one blocking write of the full set.
     */
    override var favoriteServices: Set<String>
        get() = runBlocking {
            dataStoreImpl.favoriteServices.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFavoriteServices(value) }

    override var fcmToken: String?
        get() = runBlocking {
            // fcmToken is nullable but read with first() rather than firstOrNull(). A stored null
            // still comes back as null, but an empty flow throws instead of yielding null, unlike
            // authToken or sessionKey.
            dataStoreImpl.fcmToken.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFcmToken(value) }

    override var firsTimeOpenChangeThemeDialog: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenChangeThemeDialog.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFirsTimeOpenChangeThemeDialog(value) }

    override var notInterestedWear: Boolean
        get() = runBlocking {
            dataStoreImpl.notInterestedWear.first()
        }
        set(value) = runBlocking { dataStoreImpl.setNotInterestedWear(value) }

    /**
     * The version number passes through unchanged. Any comparison against a newer offline data
     * version is left to callers.
     */
    override var offlineDatasVersion: Int
        get() = runBlocking {
            dataStoreImpl.offlineDatasVersion.first()
        }
        set(value) = runBlocking { dataStoreImpl.setOfflineDatasVersion(value) }

    override var firsTimeOpenCreateWallet: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenCreateWallet.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFirsTimeOpenCreateWallet(value) }

    override var firsTimeOpenTransfers: Boolean
        get() = runBlocking {
            dataStoreImpl.firsTimeOpenTransfers.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFirsTimeOpenTransfers(value) }

    override var firstLaunchUpdatedCards: Boolean
        get() = runBlocking {
            dataStoreImpl.firstLaunchUpdatedCards.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFirstLaunchUpdatedCards(value) }

    override var firstTimeFastTransfer: Boolean
        get() = runBlocking {
            dataStoreImpl.firstTimeFastTransfer.first()
        }
        set(value) = runBlocking { dataStoreImpl.setFirstTimeFastTransfer(value) }

    /**
     * Reads with firstOrNull(), so an empty flow yields null just like an unset card id. Assigning
     * null goes straight to the store's setter.
     */
    override var humoPaySelectedCardExternalId: String?
        get() = runBlocking {
            dataStoreImpl.humoPaySelectedCardExternalId.firstOrNull()
        }
        set(value) =
            runBlocking { dataStoreImpl.setHumoPaySelectedCardExternalId(value) }

    override var humoPayTokensEnd: Boolean
        get() = runBlocking {
            dataStoreImpl.humoPayTokensEnd.first()
        }
        set(value) = runBlocking { dataStoreImpl.setHumoPayTokensEnd(value) }

    override var inAppReviewPromoAvailable: Boolean
        get() = runBlocking {
            dataStoreImpl.inAppReviewPromoAvailable.first()
        }
        set(value) =
            runBlocking { dataStoreImpl.setInAppReviewPromoAvailable(value) }

    override var languageSendedToServer: Boolean
        get() = runBlocking {
            dataStoreImpl.languageSendedToServer.first()
        }
        set(value) = runBlocking { dataStoreImpl.setLanguageSendedToServer(value) }

    /**
     * Amounts here and in sumValueCards are BigDecimal end to end in this class, so no
     * floating-point conversion happens between caller and store.
     */
    override var lastSumExpenses: BigDecimal
        get() = runBlocking {
            dataStoreImpl.lastSumExpenses.first()
        }
        set(value) = runBlocking { dataStoreImpl.setLastSumExpenses(value) }

    /**
     * This Long and timeRequestedCallbackSupport below are passed through as raw numbers. This
     * class does no unit conversion or clock reading.
     */
    override var lastUpdateBalanceTime: Long
        get() = runBlocking {
            dataStoreImpl.lastUpdateBalanceTime.first()
        }
        set(value) = runBlocking { dataStoreImpl.setLastUpdateBalanceTime(value) }

    override var lockBackground: Boolean
        get() = runBlocking {
            dataStoreImpl.lockBackground.first()
        }
        set(value) = runBlocking { dataStoreImpl.setLockBackground(value) }

    // --- Getters ---
    override var phoneNumber: String
        get() = runBlocking { dataStoreImpl.phoneNumber.first().orEmpty() }
        set(value) = runBlocking { dataStoreImpl.setPhoneNumber(value) }

    /**
     * Like the other nullable tokens, sessionKey reads with firstOrNull() and its setter accepts
     * null.
     */
    override var sessionKey: String?
        get() = runBlocking { dataStoreImpl.sessionKey.firstOrNull() }
        set(value) = runBlocking { dataStoreImpl.setSessionKey(value) }

    override var sumValueCards: BigDecimal
        get() = runBlocking { dataStoreImpl.sumValueCards.first() }
        set(value) = runBlocking { dataStoreImpl.setSumValueCards(value) }

    override var registrationToken: String?
        get() = runBlocking { dataStoreImpl.registrationToken.firstOrNull() }
        set(value) = runBlocking { dataStoreImpl.setRegistrationToken(value) }

    override var subscribeTopic: String?
        get() = runBlocking { dataStoreImpl.subscribeTopic.firstOrNull() }
        set(value) = runBlocking { dataStoreImpl.setSubscribeTopic(value) }

    /**
     * Counters such as successCount and openAppCount have no increment operation here. An
     * expression like successCount += 1 becomes one blocking read followed by a separate blocking
     * write.
     */
    override var successCount: Long
        get() = runBlocking { dataStoreImpl.successCount.first() }
        set(value) = runBlocking { dataStoreImpl.setSuccessCount(value) }

    /**
     * For example, openAppCount++ with a stored 4 reads 4 in one runBlocking call, then writes 5
     * in a second one. Nothing in this class holds a lock between the two calls.
     */
    override var openAppCount: Int
        get() = runBlocking { dataStoreImpl.openAppCount.first() }
        set(value) = runBlocking { dataStoreImpl.setOpenAppCount(value) }

    /**
     * timeDifference is read and written as a plain Long. Any arithmetic that applies it to a
     * clock is done by callers.
     */
    override var timeDifference: Long
        get() = runBlocking { dataStoreImpl.timeDifference.first() }
        set(value) = runBlocking { dataStoreImpl.setTimeDifference(value) }

    override var timeRequestedCallbackSupport: Long
        get() = runBlocking { dataStoreImpl.timeRequestedCallbackSupport.first() }
        set(value) = runBlocking { dataStoreImpl.setTimeRequestedCallbackSupport(value) }

    override var useFingerprint: Boolean
        get() = runBlocking {
            dataStoreImpl.useFingerprint.first()
        }
        set(value) = runBlocking { dataStoreImpl.setUseFingerprint(value) }

    override var shouldTurnOnFingerPrint: Boolean
        get() = runBlocking {
            dataStoreImpl.shouldTurnOnFingerPrint.first()
        }
        set(value) = runBlocking { dataStoreImpl.setShouldTurnOnFingerPrint(value) }

    /**
     * The Int theme code is stored exactly as given. This class checks no range, so any value a
     * caller assigns is persisted.
     */
    override var themeUI: Int
        get() = runBlocking {
            dataStoreImpl.themeUI.first()
        }
        set(value) = runBlocking { dataStoreImpl.setThemeUI(value) }

    override var themeUIGold: Boolean
        get() = runBlocking {
            dataStoreImpl.themeUIGold.first()
        }
        set(value) = runBlocking { dataStoreImpl.setThemeUIGold(value) }

    override var isShakeActionEnabled: Boolean
        get() = runBlocking {
            dataStoreImpl.isShakeActionEnabled.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsShakeActionEnabled(value) }

    /**
     * This setter uses a block body, while most others use an expression body. Both forms block
     * until the store's suspend setter returns, and the property behaves the same either way.
     */
    override var isEnabledRegularPayment: Boolean
        get() = runBlocking {
            dataStoreImpl.isEnabledRegularPayment.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setIsEnabledRegularPayment(value) }
        }

    override var userRegistered: Boolean
        get() = runBlocking {
            dataStoreImpl.userRegistered.first()
        }
        set(value) = runBlocking { dataStoreImpl.setUserRegistered(value) }

    override var isMenuServiceInfoBannerClosed: Boolean
        get() = runBlocking {
            dataStoreImpl.isMenuServiceInfoBannerClosed.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsMenuServiceInfoBannerClosed(value) }

    override var isMainTipsAlreadyShowed: Boolean
        get() = runBlocking {
            dataStoreImpl.isMainTipsAlreadyShowed.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsMainTipsAlreadyShowed(value) }

    override var isClickBusinessHintShowed: Boolean
        get() = runBlocking {
            dataStoreImpl.isClickBusinessHintShowed.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setIsClickBusinessHintShowed(value) }
        }

    override var isVisibleBalanceWidget: Boolean
        get() = runBlocking {
            dataStoreImpl.isVisibleBalanceWidget.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsVisibleBalanceWidget(value) }

    override var isMySelfActive: Boolean
        get() = runBlocking {
            dataStoreImpl.isMySelfActive.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsMySelfActive(value) }

    /**
     * Like every flag here, the value is whatever the store's flow emits first. Whether each
     * transfer actually asks for an OTP is decided by the code that reads it.
     */
    override var isConfirmEachTransferByOtpCode: Boolean
        get() = runBlocking {
            dataStoreImpl.isConfirmEachTransferByOtpCode.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setIsConfirmEachTransferByOtpCode(value) }
        }

    override var vibrationEnabled: Boolean
        get() = runBlocking {
            dataStoreImpl.vibrationEnabled.first()
        }
        set(value) = runBlocking { dataStoreImpl.setVibrationEnabled(value) }

    override var isNearbyAvailable: Boolean
        get() = runBlocking {
            dataStoreImpl.isNearbyAvailable.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsNearbyAvailable(value) }

    override var isFraudDialogShowed: Boolean
        get() = runBlocking {
            dataStoreImpl.isFraudDialogShowed.first()
        }
        set(value) = runBlocking { dataStoreImpl.setIsFraudDialogShowed(value) }

    /**
     * Only the stored flag is read or written here. This class does not check the device itself,
     * so the value is whatever was last assigned or the store's own default.
     */
    override var isDeviceRooted: Boolean
        get() = runBlocking {
            dataStoreImpl.isDeviceRooted.first()
        }
        set(value) {
            runBlocking { dataStoreImpl.setIsDeviceRooted(value) }
        }
}
