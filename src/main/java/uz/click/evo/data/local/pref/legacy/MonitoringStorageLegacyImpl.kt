/*
 * Wraps MonitoringDataStore so that each member runs its suspending read or write under
 * runBlocking, holding the calling thread until it completes.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import uz.click.evo.data.local.pref.datastore.MonitoringDataStore

class MonitoringStorageLegacyImpl(
    private val monitoringDataStore: MonitoringDataStore
) : MonitoringStorageLegacy {

    override fun canceledItemShowForThisSession() {
        // Blocks until the store has finished recording the cancellation.
        runBlocking { monitoringDataStore.canceledItemShowForThisSession() }
    }

    override var monitoringAmount: BigDecimal
        get() = runBlocking { monitoringDataStore.monitoringAmount.first() }
        set(value) = runBlocking { monitoringDataStore.setMonitoringAmount(value) }

    override var monitoringEnabled: Boolean
        get() = runBlocking { monitoringDataStore.monitoringEnabled.first() }
        set(value) = runBlocking { monitoringDataStore.setMonitoringEnabled(value) }

    override fun shouldShowItemForThisSession(): Boolean {
        // Takes only the first value of the store's flow, so later changes are not observed, and
        // first throws if the flow completes without emitting.
        return runBlocking { monitoringDataStore.shouldShowItemForThisSession().first() }
    }
}
