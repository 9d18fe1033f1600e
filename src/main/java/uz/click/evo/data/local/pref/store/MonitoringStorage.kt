/*
 * Declares a persisted monitoring switch and amount, plus a flag for hiding a monitoring item for
 * one session.
 */
package uz.click.evo.data.local.pref.store

import java.math.BigDecimal

interface MonitoringStorage {

    var monitoringEnabled: Boolean
    var monitoringAmount: BigDecimal

    fun canceledItemShowForThisSession()
    fun shouldShowItemForThisSession(): Boolean
}
