/*
 * Maps stored integer codes to auto-pay kinds; any unmatched code, including -1, yields OTHER.
 */
package uz.myid.android.sdk

enum class AutoPayType(val value: Int) {

    BY_SCHEDULE(1),

    BY_EVENT(2),

	OTHER(-1);

    companion object {
        fun fromValue(rawValue: Int): AutoPayType {
            return values().find { it.value == rawValue } ?: OTHER
        }
    }
}
