/*
 * Card status values paired with the strings used on the wire.
 */
package uz.click.evo.data.remote.adapter

enum class CardStatusType(val value: String) {
    ACTIVE("active"),
    BLOCKED("blocked"),
    INACTIVE("inactive"),
    UNKNOWN("unknown");

    companion object {
        fun findByValue(value: String): CardStatusType {
            // Matching is exact and case-sensitive, so "Active" or any unlisted string becomes
            // UNKNOWN.
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
