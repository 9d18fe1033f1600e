/*
 * Gives report payment entries a shared read-only shape that subclasses fill in, plus a derived
 * detail value taken from their key-value data.
 */
package uz.click.evo.data.remote.response.report

import java.math.BigDecimal

abstract class ReportPaymentItem{
abstract val mImage: String?
abstract val mServiceName: String?
abstract val mParameter: String?
abstract val mCurrency: String?
abstract val mDatetime: Long
abstract val mAmount: BigDecimal
abstract val mCredit: Boolean
abstract val isClickReportItem: Boolean
abstract val mData: List<KeyValueHistoryItem>
abstract val mState:Int

/**
 * The cast is unchecked, so a wrong T fails with ClassCastException only where the caller uses the
 * result as T.
 */
fun <T : ReportPaymentItem> getItem(): T {
    @Suppress("UNCHECKED_CAST")
    return this as T
}

/**
 * Returns the value of the first mData entry flagged main, or null when no entry is.
 */
val detail: String?
    get() {
        val listMain = ArrayList<KeyValueHistoryItem>()
        for (modelType in mData) {
            if (modelType.main)
                listMain.add(modelType)
        }
        return if (listMain.isNotEmpty())
            listMain[0].value
        else
            null
    }


}
