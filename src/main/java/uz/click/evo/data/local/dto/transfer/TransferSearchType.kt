/*
 * Ties each search type constant to its string form, with UNKNOWN as the fallback.
 */
package uz.click.evo.data.local.dto.transfer

import java.io.Serializable

enum class TransferSearchType(val type:String): Serializable{
    USER_DATA("userdata"), LIST("list"), UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matches exactly and is case-sensitive: "list" gives LIST, but "List" or any unmatched
         * string gives UNKNOWN.
         */
        fun findByType(type: String): TransferSearchType {
            return values().find { it.type == type } ?: UNKNOWN
        }
    }
}
