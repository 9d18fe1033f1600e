/*
 * Provides a Flow of AppLocale derived from stored preferences, passing the settings object
 * through so the collector can resolve a default locale when none is stored.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.AppLocale

internal class LocaleFlow(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsDataStoreImpl
) : Flow<AppLocale> {

    /**
     * Builds a fresh LocaleFlowCollector for each collection, all sharing the same settings
     * reference.
     */
    override suspend fun collect(collector: FlowCollector<AppLocale>) {
        upstream
            .collect(
                LocaleFlowCollector(
                    collector = collector,
                    settings = settings
                )
            )
    }
}
