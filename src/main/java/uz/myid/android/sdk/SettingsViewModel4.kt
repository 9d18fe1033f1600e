/*
 * A view model that reads and writes legacy settings flags. Each method maps directly onto one
 * storage property, with no caching. The method names do not match the properties: setLegacyFlag,
 * isLegacyChecked and resetLegacyFlag all act on isVisibleBalanceWidget. isLegacyEnabled reads
 * isNearbyAvailable, and isWidgetDetailStored reads isActiveFastOperation.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacy

class SettingsViewModel4(
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val widgetDetailStorageLegacy: WidgetDetailStorageLegacy,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {

    fun setLegacyFlag(enabled: Boolean) {
        settingsStorageLegacy.isVisibleBalanceWidget = enabled
    }

    fun isLegacyEnabled(): Boolean {
        return settingsStorageLegacy.isNearbyAvailable
    }

    fun isLegacyChecked(): Boolean {
        return settingsStorageLegacy.isVisibleBalanceWidget
    }

    fun isWidgetDetailStored(): Boolean {
        return widgetDetailStorageLegacy.isActiveFastOperation
    }

    /** The profile screen needs a registered user. */
    fun isPersonalInfoEnabled(): Boolean {
        return settingsStorageLegacy.userRegistered
    }

    /**
     * Has the same effect as setLegacyFlag(false).
     */
    fun resetLegacyFlag() {
        settingsStorageLegacy.isVisibleBalanceWidget = false
    }
}
