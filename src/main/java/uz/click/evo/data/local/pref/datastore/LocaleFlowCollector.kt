/*
 * Converts each Preferences snapshot into an AppLocale by reading the stored language tag and
 * parsing it with AppLocale.fromTag.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.AppLocale

internal class LocaleFlowCollector(
    private val collector: FlowCollector<AppLocale>,
    private val settings: SettingsDataStoreImpl
) : FlowCollector<Preferences> {
    /**
     * The default is looked up only when the stored language is null, and it is looked up again
     * for each such snapshot rather than cached.
     */
    override suspend fun emit(value: Preferences) {
        // Falls back to the configured default locale when no language was stored
        val currentLocaleCode = value[SettingsDataStoreImpl.LOCALE_LANGUAGE]
            ?: settings.localeConfiguration.defaultLocale().code()
        // Stored tags and default codes both go through the same fromTag parse.
        val locale = AppLocale.fromTag(currentLocaleCode)
        collector.emit(locale)
    }
}
