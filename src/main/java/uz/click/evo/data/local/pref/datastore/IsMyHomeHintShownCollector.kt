/*
 * Reads the my-home hint-shown flag from every incoming Preferences value and emits it downstream,
 * substituting false when the key was never written.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsMyHomeHintShownCollector<T> constructor(
    private val `$downstream`: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$downstream`.emit(
            (value as Preferences)[SettingsDataStoreImpl.IS_MY_HOME_HINT_SHOWN_KEY] ?: false,
        )
    }
}
