package uz.myid.android.sdk

/**
 * Each method forwards a single storage call with no caching, so values always reflect current
 * storage.
 */
class SettingsViewModel4(
    private val loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val widgetDetailStorageLegacy: SessionStore,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    /**
     * Exposes the same systemInteractor instance passed in.
     */
    override val repository: SystemInteractor
        get() = systemInteractor

    fun setLegacyFlag(enabled: Boolean) {
        settingsStorageLegacy.setHapticEnabled(enabled)
    }

    fun isLegacyEnabled(): Boolean {
        return settingsStorageLegacy.isLocationEnabled()
    }

    fun isLegacyChecked(): Boolean {
        return settingsStorageLegacy.isBiometricEnabled()
    }

    fun isWidgetDetailStored(): Boolean {
        return widgetDetailStorageLegacy.hasWidgetDetail()
    }

    fun resetLegacyFlag() {
        settingsStorageLegacy.setFirstRun(false)
    }
}
