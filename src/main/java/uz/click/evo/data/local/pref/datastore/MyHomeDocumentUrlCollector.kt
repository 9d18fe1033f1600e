/*
 * Emits the stored my-home document URL for each Preferences value. The lookup yields null, not a
 * default, when the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MyHomeDocumentUrlCollector<T> constructor(
    private val `$downstream`: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$downstream`.emit((value as Preferences)[SettingsDataStoreImpl.MY_HOME_DOCUMENT_URL_KEY])
    }
}
