/*
 * Maps each UserPreferences call onto one SettingsStorageLegacy property, so every read and write
 * goes straight to the storage and this class keeps no state or cache. Several interface methods
 * share one storage value, so a setter can change what a differently named getter returns. To see
 * which calls affect each other, follow the storage property, not the method name. clearAll is the
 * one call that resets every value at once, by handing the wipe to the storage.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy

/**
 * UserPreferences is the settings storage (SettingsStorageLegacy) under the names its
 * reconstruction gave each accessor; a getter and the setter of one value often carry unrelated
 * names. Every member reads or writes the storage value its callers show (the PIN screen, the
 * registration and session flows, the widgets, the card and HumoPay screens). A Kotlin class
 * cannot implement both interfaces, since the storage's property accessors clash with the
 * getDeviceId/setDeviceId/getAuthToken/setPhoneNumber declared here, so this class holds the
 * storage and stores nothing itself.
 */
class UserPreferencesImpl(private val storage: SettingsStorageLegacy) : UserPreferences {

    /**
     * Reads successCount, the value setLastSyncTime writes; setSessionExpiry writes timeDifference
     * instead, which getLastSyncTime reads.
     */
    override fun getSessionExpiry(): Long = storage.successCount

    /**
     * getUserName and getEmail both return clickPassToken, which setEmail writes.
     */
    override fun getUserName(): String? = storage.clickPassToken

    override fun getEmail(): String? = storage.clickPassToken

    /**
     * isLoggedIn and isOnboardingDone both read isMainTipsAlreadyShowed, which setOnboardingDone
     * and setSplashSeen both write, so any of those setters flips both flags.
     */
    override fun isLoggedIn(): Boolean = storage.isMainTipsAlreadyShowed

    override fun isOnboardingDone(): Boolean = storage.isMainTipsAlreadyShowed

    /**
     * Read back through getLoginAttempts; getThemeIndex reads offlineDatasVersion instead.
     */
    override fun setThemeIndex(value: Int) {
        storage.themeUI = value
    }

    /**
     * setDarkMode and setPushEnabled both write themeUIGold, the value isDarkMode returns.
     */
    override fun setDarkMode(value: Boolean) {
        storage.themeUIGold = value
    }

    override fun setPinCode(value: String?) {
        storage.registrationToken = value
    }

    /**
     * isLocationEnabled and isSplashSeen both read the useFingerprint value written here.
     */
    override fun setLocationEnabled(value: Boolean) {
        storage.useFingerprint = value
    }

    /**
     * Read back by both isBiometricEnabled and isPinSet.
     */
    override fun setBiometricEnabled(value: Boolean) {
        storage.userRegistered = value
    }

    override fun setAutoLogin(value: Boolean) {
        storage.shouldTurnOnFingerPrint = value
    }

    /**
     * setLanguage and setPhoneNumber write the same phoneNumber value, the one getRegion returns,
     * so the later call wins.
     */
    override fun setLanguage(value: String) {
        storage.phoneNumber = value
    }

    /**
     * Read back through getAuthToken.
     */
    override fun setCurrency(value: String?) {
        storage.authToken = value
    }

    /**
     * setRemember and setFirstRun share firstLaunchUpdatedCards with isVerified, isFirstLaunch and
     * isRemembered, so setting either flag changes all three reads.
     */
    override fun setRemember(value: Boolean) {
        storage.firstLaunchUpdatedCards = value
    }

    /**
     * Read back through getSessionId, not getDeviceId, which returns the deviceId that
     * setUserPhone writes.
     */
    override fun setDeviceId(value: String?) {
        storage.humoPaySelectedCardExternalId = value
    }

    override fun setOnboardingDone(value: Boolean) {
        storage.isMainTipsAlreadyShowed = value
    }

    /**
     * Read back through getCurrency.
     */
    override fun setSecretKey(value: String?) {
        storage.sessionKey = value
    }

    override fun setPhoneNumber(phone: String) {
        storage.phoneNumber = phone
    }

    override fun setSplashSeen(value: Boolean) {
        storage.isMainTipsAlreadyShowed = value
    }

    override fun setSessionExpiry(value: Long) {
        storage.timeDifference = value
    }

    override fun setCameraEnabled(value: Boolean) {
        storage.inAppReviewPromoAvailable = value
    }

    override fun setVibrateEnabled(value: Boolean) {
        storage.vibrationEnabled = value
    }

    /**
     * cryptedPinHash is also what getRefreshToken and getPreferredCurrency return; setRefreshToken
     * writes subscribeTopic instead.
     */
    override fun setPreferredCurrency(value: String?) {
        storage.cryptedPinHash = value
    }

    /**
     * Shares vibrationEnabled with setVibrateEnabled; isTutorialShown reads it back.
     */
    override fun setTutorialShown(value: Boolean) {
        storage.vibrationEnabled = value
    }

    /**
     * Shares languageSendedToServer with setAnalyticsEnabled; isAnalyticsEnabled reads it back.
     */
    override fun setHapticEnabled(value: Boolean) {
        storage.languageSendedToServer = value
    }

    override fun setSoundEnabled(value: Boolean) {
        storage.humoPayTokensEnd = value
    }

    override fun getThemeIndex(): Int = storage.offlineDatasVersion

    override fun setUserPhone(value: String) {
        storage.deviceId = value
    }

    override fun isVerified(): Boolean = storage.firstLaunchUpdatedCards

    override fun isFirstLaunch(): Boolean = storage.firstLaunchUpdatedCards

    override fun isBiometricEnabled(): Boolean = storage.userRegistered

    override fun setLaunchCount(value: Int) {
        storage.openAppCount = value
    }

    /**
     * Hands the wipe of every stored value to the storage itself.
     */
    override fun clearAll() = storage.clearAll()

    override fun isRemembered(): Boolean = storage.firstLaunchUpdatedCards

    override fun setEmail(email: String?) {
        storage.clickPassToken = email
    }

    /**
     * getUserPhone reads currentShakeAction; setUserPhone writes deviceId, which only getDeviceId
     * reads back here.
     */
    override fun getUserPhone(): String? = storage.currentShakeAction

    override fun setOtpEnabled(value: Boolean) {
        storage.isConfirmEachTransferByOtpCode = value
    }

    override fun isAutoLogin(): Boolean = storage.shouldTurnOnFingerPrint

    override fun setLastSyncTime(value: Long) {
        storage.successCount = value
    }

    override fun getRegion(): String = storage.phoneNumber

    override fun setNotificationsEnabled(value: Boolean) {
        storage.askNotificationPermissionAvailable = value
    }

    override fun getAuthToken(): String? = storage.authToken

    override fun getCurrency(): String? = storage.sessionKey

    /**
     * Read back through isPinEnabled.
     */
    override fun setReminderEnabled(value: Boolean) {
        storage.firsTimeOpenCreateWallet = value
    }

    override fun isSplashSeen(): Boolean = storage.useFingerprint

    override fun setFirstRun(value: Boolean) {
        storage.firstLaunchUpdatedCards = value
    }

    override fun getRefreshToken(): String? = storage.cryptedPinHash

    override fun setPushEnabled(enabled: Boolean) {
        storage.themeUIGold = enabled
    }

    override fun isDarkMode(): Boolean = storage.themeUIGold

    override fun setRefreshToken(value: String?) {
        storage.subscribeTopic = value
    }

    override fun isLocationEnabled(): Boolean = storage.useFingerprint

    override fun setAnalyticsEnabled(enabled: Boolean) {
        storage.languageSendedToServer = enabled
    }

    override fun isPinEnabled(): Boolean = storage.firsTimeOpenCreateWallet

    override fun isAppLocked(): Boolean = storage.lockBackground

    override fun getSessionId(): String? = storage.humoPaySelectedCardExternalId

    override fun getLoginAttempts(): Int = storage.themeUI

    override fun isPinSet(): Boolean = storage.userRegistered

    override fun isTutorialShown(): Boolean = storage.vibrationEnabled

    override fun getLastSyncTime(): Long = storage.timeDifference

    override fun isCameraEnabled(): Boolean = storage.isShakeActionEnabled

    override fun isTermsAccepted(): Boolean = storage.cardBalancesDisabled

    override fun isAnalyticsEnabled(): Boolean = storage.languageSendedToServer

    override fun getDeviceId(): String = storage.deviceId

    override fun getLastOtpTime(): Long = storage.lastUpdateBalanceTime

    /**
     * Returns the storage's BigDecimal as is, with no rounding or currency handling added here.
     */
    override fun getBalance(): BigDecimal = storage.sumValueCards

    override fun getPreferredCurrency(): String? = storage.cryptedPinHash
}
