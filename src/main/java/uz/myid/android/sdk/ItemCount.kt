/*
 * Maps four item counts to action strings. findByAction returns the matching constant, or null
 * when no string matches exactly.
 */
package uz.myid.android.sdk

enum class ItemCount(val action: String) {
    ITEM_ONE("ONE_ITEM"),
    ITEM_TWO("TWO_ITEM"),
    ITEM_THREE("THREE_ITEM"),
    ITEM_FOUR("FOUR_ITEM");

    companion object {
        fun findByAction(action: String): ItemCount? {
            return values().find { it.action == action }
        }
    }
}
