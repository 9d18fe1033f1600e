/*
 * Maps each upstream Preferences snapshot to the balance-widget visibility flag and emits it to
 * the wrapped collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsVisibleBalanceWidgetCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val result = value as Preferences
        // An absent key defaults to true, so the widget counts as visible until a value is stored.
        val preferences = result.get(SettingsDataStoreImpl.IS_VISIBLE_BALANCE_WIDGET_KEY) ?: true
        collector.emit(preferences)
    }
}
