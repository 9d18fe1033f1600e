package uz.myid.android.sdk

class SettingsPresenter2(
    loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val userDetailStorageLegacy: ReceiptFields,
    override val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    var selectedIndex: Int? = null

    /**
     * Writes the tutorial-shown flag.
     */
    fun setBooleanSetting(mode: Boolean) {
        settingsStorageLegacy.setTutorialShown(mode)
    }

    /**
     * Stores the theme index.
     */
    fun setIntSetting(mode: Int) {
        settingsStorageLegacy.setThemeIndex(mode)
    }

    /**
     * Turns OTP off and leaves other settings as they are.
     */
    fun resetSetting() {
        settingsStorageLegacy.setOtpEnabled(false)
    }

    fun isSettingEnabled(): Boolean {
        return settingsStorageLegacy.isOnboardingDone()
    }

    fun getSettingValue(): Int {
        return settingsStorageLegacy.getLoginAttempts()
    }

    /**
     * True only when onboarding is done and user details are confirmed. Details are not read if
     * onboarding is not done.
     */
    fun isFullyEnabled(): Boolean {
        return isSettingEnabled() && hasUserDetails()
    }

    fun isSettingFlagOn(): Boolean {
        return settingsStorageLegacy.isBiometricEnabled()
    }

    fun hasUserDetails(): Boolean {
        return userDetailStorageLegacy.isConfirmed()
    }
}
