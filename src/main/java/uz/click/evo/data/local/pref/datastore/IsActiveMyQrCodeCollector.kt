/*
 * Maps each Preferences snapshot from an untyped upstream to the Boolean under
 * IS_ACTIVE_MY_QR_CODE_KEY and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsActiveMyQrCodeCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit Preferences; any other value makes this cast throw.
        val prefs = value as Preferences
        // A missing key becomes false, so each snapshot still yields one emission.
        val data = prefs[WidgetDetailDataStoreImpl.IS_ACTIVE_MY_QR_CODE_KEY] ?: false
        collector.emit(data)
    }
}
