/*
 * Wraps an integer key with a one-way flag that consume sets and isConsumed reports.
 */
package uz.myid.android.sdk

internal class ConsumableKey(override val key: Int) : Consumable {
    private var consumed: Boolean = false

    fun isConsumed(): Boolean {
        return consumed
    }

    override fun consume() {
        consumed = true
    }
}
