/*
 * Turns each upstream Preferences snapshot into the guest web session expiry Long and emits it
 * downstream.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class GuestWebSessionExpiryCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A missing key yields 0L. A value stored as another type, such as Int, fails the Long?
        // cast with ClassCastException.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.GUEST_WEB_SESSION_EXPIRY_KEY
            ) as Long? ?: 0L
        )
    }
}
