/*
 * Wraps the suspending, flow-based SettingsDataStore behind the synchronous UserPreferences
 * interface. Each getter runs a coroutine with runBlocking, reads one value from the matching flow
 * and returns it to a caller that does not suspend. Each setter blocks in the same way while the
 * store's update call runs, and clearAll forwards the reset. The only state is the injected store,
 * so every read goes back to the store and nothing is cached here.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking

/**
 * Every method blocks its calling thread until the store's coroutine work finishes, because
 * runBlocking waits for its block to complete. The outer run only returns the runBlocking result
 * unchanged.
 */
class PrefsRepository(private val preferences: SettingsDataStore) : UserPreferences {
    /**
     * authToken is read as a property rather than through an observe function. last() collects the
     * whole flow and returns its final element, so this call returns only once that flow
     * completes. If the flow completes without emitting, last() throws NoSuchElementException.
     */
    override fun getAuthToken(): String = run { runBlocking { preferences.authToken.last() } }

    /**
     * first() takes the earliest emission and then cancels collection, so it returns whatever
     * value the store emits first. An empty flow makes first() throw NoSuchElementException.
     */
    override fun getLastSyncTime(): Long = run { runBlocking { preferences.observeLastSyncTime().first() } }

    override fun getUserPhone(): String = run { runBlocking { preferences.observeUserPhone().last() } }

    override fun getUserName(): String = run { runBlocking { preferences.observeUserName().last() } }

    override fun isOnboardingDone(): Boolean = run { runBlocking { preferences.observeOnboardingDone().first() } }

    override fun isPinEnabled(): Boolean = run { runBlocking { preferences.observePinEnabled().first() } }

    override fun getLaunchCount(): Int = run { runBlocking { preferences.observeLaunchCount().first() } }

    override fun isVerified(): Boolean = run { runBlocking { preferences.observeVerified().first() } }

    override fun isLoggedIn(): Boolean = run { runBlocking { preferences.observeLoggedIn().first() } }

    override fun getSessionExpiry(): Long = run { runBlocking { preferences.observeSessionExpiry().first() } }

    /**
     * The balance is read here as a BigDecimal, and this class has no setter for it.
     */
    override fun getBalance(): BigDecimal = run { runBlocking { preferences.observeBalance().first() } }

    override fun getThemeIndex(): Int = run { runBlocking { preferences.observeThemeIndex().first() } }

    override fun isPinSet(): Boolean = run { runBlocking { preferences.observePinSet().first() } }

    override fun getRegion(): String = run { runBlocking { preferences.observeRegion().first() } }

    override fun isFirstLaunch(): Boolean = run { runBlocking { preferences.observeFirstLaunch().first() } }

    override fun getEmail(): String = run { runBlocking { preferences.observeEmail().first() } }

    /**
     * Like getAuthToken, this uses last(), so it waits for observeDeviceId to complete and returns
     * the final emission rather than the first one.
     */
    override fun getDeviceId(): String = run { runBlocking { preferences.observeDeviceId().last() } }

    override fun isRemembered(): Boolean = run { runBlocking { preferences.observeRemembered().first() } }

    override fun getPinCode(): String = run { runBlocking { preferences.observePinCode().first() } }

    override fun isLocationEnabled(): Boolean = run { runBlocking { preferences.observeLocationEnabled().first() } }

    override fun hasHapticEnabled(): Boolean = run { runBlocking { preferences.observeHapticEnabled().first() } }

    override fun isBiometricEnabled(): Boolean = run { runBlocking { preferences.observeBiometricEnabled().first() } }

    override fun isTermsAccepted(): Boolean = run { runBlocking { preferences.observeTermsAccepted().first() } }

    override fun isOtpEnabled(): Boolean = run { runBlocking { preferences.observeOtpEnabled().first() } }

    override fun isAnalyticsEnabled(): Boolean = run { runBlocking { preferences.observeAnalyticsEnabled().first() } }

    override fun isDarkMode(): Boolean = run { runBlocking { preferences.observeDarkMode().first() } }

    override fun isTutorialShown(): Boolean = run { runBlocking { preferences.observeTutorialShown().first() } }

    override fun isCameraEnabled(): Boolean = run { runBlocking { preferences.observeCameraEnabled().first() } }

    /**
     * The refresh token, preferred currency and currency getters also use last(), with the same
     * wait for flow completion.
     */
    override fun getRefreshToken(): String = run { runBlocking { preferences.observeRefreshToken().last() } }

    override fun getPreferredCurrency(): String = run { runBlocking { preferences.observePreferredCurrency().last() } }

    override fun getCurrency(): String = run { runBlocking { preferences.observeCurrency().last() } }

    override fun getLastNotificationId(): Long = run { runBlocking { preferences.observeLastNotificationId().first() } }

    override fun isAppLocked(): Boolean = run { runBlocking { preferences.observeAppLocked().first() } }

    /**
     * Setters hand the value unchanged to the store's matching update call and return whatever
     * that call returns. A getter called afterwards sees the new value only if the store's flow
     * already emits it.
     */
    override fun setAuthToken(value: String) = run { runBlocking { preferences.updateAuthToken(value) } }

    override fun setLastSyncTime(value: Long) = run { runBlocking { preferences.updateLastSyncTime(value) } }

    override fun setUserPhone(value: String) = run { runBlocking { preferences.updateUserPhone(value) } }

    override fun setUserName(value: String) = run { runBlocking { preferences.updateUserName(value) } }

    override fun setOnboardingDone(value: Boolean) = run { runBlocking { preferences.updateOnboardingDone(value) } }

    /**
     * Secret key, session id, log and splash-seen values are written only. This class has no
     * getter for them.
     */
    override fun setSecretKey(value: String) = run { runBlocking { preferences.updateSecretKey(value) } }

    override fun setPinEnabled(value: Boolean) = run { runBlocking { preferences.updatePinEnabled(value) } }

    override fun setSessionId(value: String) = run { runBlocking { preferences.updateSessionId(value) } }

    override fun setLaunchCount(value: Int) = run { runBlocking { preferences.updateLaunchCount(value) } }

    /**
     * setVerificationStatus and setVerified call two different update methods, while only
     * isVerified reads. Whether both write the key that isVerified reads is decided in
     * SettingsDataStore.
     */
    override fun setVerificationStatus(value: Boolean) = run { runBlocking { preferences.updateVerificationStatus(value) } }

    override fun setLog(value: Boolean) = run { runBlocking { preferences.updateLog(value) } }

    override fun setSessionExpiry(value: Long) = run { runBlocking { preferences.updateSessionExpiry(value) } }

    override fun setThemeIndex(value: Int) = run { runBlocking { preferences.updateThemeIndex(value) } }

    override fun setPinCode(value: String) = run { runBlocking { preferences.updatePinCode(value) } }

    override fun setRegion(value: String) = run { runBlocking { preferences.updateRegion(value) } }

    /**
     * The setter is named FirstRun but the getter reads observeFirstLaunch. Any pairing between
     * the two rests on the keys SettingsDataStore uses.
     */
    override fun setFirstRun(value: Boolean) = run { runBlocking { preferences.updateFirstRun(value) } }

    override fun setEmail(value: String) = run { runBlocking { preferences.updateEmail(value) } }

    override fun setDeviceId(value: String) = run { runBlocking { preferences.updateDeviceId(value) } }

    /**
     * setRemember writes through updateRemember, while isRemembered reads observeRemembered.
     */
    override fun setRemember(value: Boolean) = run { runBlocking { preferences.updateRemember(value) } }

    override fun setLoggedIn(value: Boolean) = run { runBlocking { preferences.updateLoggedIn(value) } }

    override fun setLocationEnabled(value: Boolean) = run { runBlocking { preferences.updateLocationEnabled(value) } }

    /**
     * setHaptic writes through updateHaptic, while hasHapticEnabled reads observeHapticEnabled.
     */
    override fun setHaptic(value: Boolean) = run { runBlocking { preferences.updateHaptic(value) } }

    override fun setTermsAccepted(value: Boolean) = run { runBlocking { preferences.updateTermsAccepted(value) } }

    override fun setTutorialShown(value: Boolean) = run { runBlocking { preferences.updateTutorialShown(value) } }

    override fun setOtpEnabled(value: Boolean) = run { runBlocking { preferences.updateOtpEnabled(value) } }

    override fun setAppLocked(value: Boolean) = run { runBlocking { preferences.updateAppLocked(value) } }

    override fun setVerified(value: Boolean) = run { runBlocking { preferences.updateVerified(value) } }

    override fun setAnalyticsEnabled(value: Boolean) = run { runBlocking { preferences.updateAnalyticsEnabled(value) } }

    override fun setDarkMode(value: Boolean) = run { runBlocking { preferences.updateDarkMode(value) } }

    override fun setCameraEnabled(value: Boolean) = run { runBlocking { preferences.updateCameraEnabled(value) } }

    override fun setSplashSeen(value: Boolean) = run { runBlocking { preferences.updateSplashSeen(value) } }

    override fun setRefreshToken(value: String) = run { runBlocking { preferences.updateRefreshToken(value) } }

    /**
     * The reset is left entirely to the store. After it, each getter returns whatever its flow
     * emits once the stored data is gone.
     */
    override fun clearAll() = run { runBlocking { preferences.clearAll() } }

}
