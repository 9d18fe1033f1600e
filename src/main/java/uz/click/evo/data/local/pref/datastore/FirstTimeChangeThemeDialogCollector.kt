/*
 * Extracts the change-theme-dialog first-time flag from each Preferences snapshot; unlike the
 * false-defaulting flags, a missing key reads as true, so nothing stored yet counts as first time.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeChangeThemeDialogCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[SettingsDataStoreImpl.FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY] ?: true
        )
    }
}
