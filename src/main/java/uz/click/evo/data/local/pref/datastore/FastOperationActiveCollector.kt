/*
 * Maps each upstream Preferences snapshot to the flag under IS_ACTIVE_FAST_OPERATION_KEY and
 * passes that flag to the downstream collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class FastOperationActiveCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not Preferences makes this cast throw ClassCastException.
        val preferences = value as Preferences

        // Active unless explicitly stored otherwise
        preferences[WidgetDetailDataStoreImpl.IS_ACTIVE_FAST_OPERATION_KEY]?.let {
            downstream.emit(it)
        } ?: downstream.emit(true)

    }
}
