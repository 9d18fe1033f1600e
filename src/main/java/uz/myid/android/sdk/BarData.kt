/*
 * Immutable value holder for one entry with an id, two labels, two lists of monthly detail
 * responses and a total amount. It is compared and hashed by value over all six constructor
 * fields.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

class BarData(
    val id: Long,
    val label: String,
    val shortLabel: String,
    val fills: ImmutableList<MyHomeMonthlyDetailsResponse>,
    val categories: ImmutableList<MyHomeMonthlyDetailsResponse>,
    val totalAmount: BigDecimal
) {
    /**
     * This uses compareTo, so scale is ignored. A total of 0.00 counts as empty, just like 0 or
     * any negative amount.
     */
    val empty = totalAmount <= BigDecimal.ZERO

    override fun equals(other: Any?): Boolean {
        if (other !is BarData) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (shortLabel != other.shortLabel) return false
        // The lists are compared element by element under the List contract, so they must match in
        // order.
        if (fills != other.fills) return false
        if (categories != other.categories) return false
        // BigDecimal equals is scale-sensitive. Totals 1.0 and 1.00 make two otherwise equal
        // instances unequal, although their empty flags agree.
        if (totalAmount != other.totalAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + shortLabel.hashCode()
        result = 31 * result + fills.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + totalAmount.hashCode()
        return result
    }

    override fun toString(): String =
        "BarData(id=$id, label=$label, shortLabel=$shortLabel, fills=$fills, categories=$categories, totalAmount=$totalAmount)"
}
