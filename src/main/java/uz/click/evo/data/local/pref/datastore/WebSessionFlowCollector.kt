/*
 * Forwards the WEB_SESSION_KEY entry of each Preferences snapshot unchanged, emitting null while
 * the key is absent; other value types fail the cast.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WebSessionFlowCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[UserDetailDataStoreImpl.WEB_SESSION_KEY])
    }
}
