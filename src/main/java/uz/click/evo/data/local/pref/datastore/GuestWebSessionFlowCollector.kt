/*
 * Forwards the GUEST_WEB_SESSION_KEY value of every emitted Preferences snapshot, or null while
 * the key is absent; a non-Preferences value fails the cast.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GuestWebSessionFlowCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[UserDetailDataStoreImpl.GUEST_WEB_SESSION_KEY])
    }
}
