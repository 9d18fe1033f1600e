/*
 * Passes along the my-home service header image URL from each Preferences snapshot, emitting null
 * when it is unset. A non-Preferences value throws ClassCastException.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MyHomeServiceHeaderImageUrlCollector<T> constructor(
    private val `$downstream`: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$downstream`.emit((value as Preferences)[SettingsDataStoreImpl.MY_HOME_SERVICE_HEADER_IMAGE_URL_KEY])
    }
}
