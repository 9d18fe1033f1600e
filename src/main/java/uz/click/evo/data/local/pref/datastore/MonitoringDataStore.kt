/*
 * Contract exposing a monitoring amount and an enabled flag as flows with suspend setters, plus a
 * session-scoped pair for showing or canceling one item.
 */
package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface MonitoringDataStore {
    suspend fun canceledItemShowForThisSession()
    val monitoringAmount: Flow<BigDecimal>
    val monitoringEnabled: Flow<Boolean>
    suspend fun setMonitoringAmount(value: BigDecimal)
    suspend fun setMonitoringEnabled(value: Boolean)
    fun shouldShowItemForThisSession(): Flow<Boolean>
}
