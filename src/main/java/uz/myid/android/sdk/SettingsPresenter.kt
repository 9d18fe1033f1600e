/*
 * Forwards settings to UserPreferences: the setters write the vibrate and notifications flags, and
 * the getter reads the tutorial-shown flag. SystemInteractor is supplied as the base view model's
 * repository.
 */
package uz.myid.android.sdk

class SettingsPresenter(private val loggingManager: ExceptionHandler, private val settingsStorageLegacy: UserPreferences, private val systemInteractor: SystemInteractor) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor get() = systemInteractor

    fun setFlagValue(value: Boolean) {
        settingsStorageLegacy.setVibrateEnabled(value)
    }

    fun setFlagValueLegacy(value: Boolean) {
        settingsStorageLegacy.setNotificationsEnabled(value)
    }

    fun isFlagEnabled(): Boolean = settingsStorageLegacy.isTutorialShown()

}
