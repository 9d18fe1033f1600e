/*
 * Defines what a history entry must supply, such as time, direction, state, service, amount and
 * detail rows. It derives a single summary string from those rows and offers a generic cast to a
 * concrete subtype.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal abstract class HistoryItem {

    public abstract fun getMDatetime(): Long

    public abstract fun getMCredit(): Boolean

    public abstract fun getMState(): Int

    public abstract fun getMServiceName(): String

    public abstract fun getMParameter(): String

    public abstract fun getMImage(): String

    public abstract fun getMAmount(): BigDecimal

    public abstract fun getMCurrency(): String

    public abstract fun getMData(): List<DetailItem>

    public abstract fun isClickReportItem(): Boolean

    /**
     * Copies every main row, then returns only the first one's value, or null when no row is main.
     */
    public val detail: String?
        get() {
            val details = ArrayList<DetailItem>()
            for (detail in getMData()) if (detail.main) details.add(detail)
            return if (details.isNotEmpty()) details[0].value else null
        }

    /**
     * The cast is unchecked through generics, so a wrong T fails only where the result is used.
     */
    public fun <T : HistoryItem> getItem(): T {
        return this as T
    }
}
