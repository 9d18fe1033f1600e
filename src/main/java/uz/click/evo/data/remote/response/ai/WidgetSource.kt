/*
 * Enumerates widget sources, each paired with the string code that identifies it.
 */
package uz.click.evo.data.remote.response.ai

enum class WidgetSource(val value: String) {
    P2P_SERVICE("p2p_service"),
    MYHOME_SERVICE("myhome_service"),
    MOBILE_SERVICE("mobile_service"),
    CLICKAVTO_SERVICE("clickavto_service"),
    UNKNOWN("unknown");

    companion object {
        fun from(value: String): WidgetSource {
            // Unmatched or case-differing codes fall back to UNKNOWN.
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
