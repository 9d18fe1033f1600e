/*
 * Maps each Preferences snapshot to the stored first-time demo-screen flag and passes it
 * downstream, emitting true when the key is unset.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeOpenDemoScreenCollector<T> constructor(
    private val `$downstream`: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$downstream`.emit(
            (value as Preferences)[SettingsDataStoreImpl.FIRS_TIME_OPEN_DEMO_SCREEN] ?: true,
        )
    }
}
