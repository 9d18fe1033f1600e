package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy

class SettingsPresenter2(
    loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    var selectedIndex: Int? = null

    /**
     * Writes the gold-theme flag.
     */
    fun setBooleanSetting(mode: Boolean) {
        settingsStorageLegacy.themeUIGold = mode
    }

    /**
     * Stores the theme index.
     */
    fun setIntSetting(mode: Int) {
        settingsStorageLegacy.themeUI = mode
    }

    /**
     * Turns the first-time theme dialog flag off and leaves other settings as they are.
     */
    fun resetSetting() {
        settingsStorageLegacy.firsTimeOpenChangeThemeDialog = false
    }

    fun isSettingEnabled(): Boolean {
        return settingsStorageLegacy.userRegistered
    }

    fun isLoggedIn(): Boolean = settingsStorageLegacy.userRegistered

    fun getSettingValue(): Int {
        return settingsStorageLegacy.themeUI
    }

    /**
     * True only when the user is registered and premium. Premium is not read if the user is not
     * registered.
     */
    fun isFullyEnabled(): Boolean {
        return isSettingEnabled() && hasUserDetails()
    }

    fun isSettingFlagOn(): Boolean {
        return settingsStorageLegacy.themeUIGold
    }

    fun hasUserDetails(): Boolean {
        return userDetailStorageLegacy.isPremium
    }
}
