/*
 * Maps each upstream Preferences snapshot to the value under MY_HOME_KEY and passes that value to
 * the downstream collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MyHomeCountCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not Preferences makes this cast throw ClassCastException.
        val preferences = value as Preferences

        // Falls back to 11 when no value is stored
        preferences[WidgetDetailDataStoreImpl.MY_HOME_KEY]?.let {
            downstream.emit(it)
        } ?: downstream.emit(11)

    }
}
