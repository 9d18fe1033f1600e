/*
 * Declares the monitoring amount and enabled flag, plus two calls about showing an item this
 * session.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal

interface MonitoringStorageLegacy {
    fun canceledItemShowForThisSession()
    var monitoringAmount: BigDecimal
    var monitoringEnabled: Boolean
    fun shouldShowItemForThisSession(): Boolean
}
