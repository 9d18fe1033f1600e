/*
 * Cold flow of the guest web session expiry: nothing is read until collect, which routes every
 * upstream value through a new GuestWebSessionExpiryCollector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuestWebSessionExpiryFlow(private val thisUnsafeTransform: Flow<Any?>): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        thisUnsafeTransform.collect(
            GuestWebSessionExpiryCollector(
                collector,
            )
        )
    }
}
