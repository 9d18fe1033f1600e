package uz.click.evo.data.remote.adapter

/**
 * Service kinds paired with their wire strings; ServiceTypeAdapter converts them for Moshi.
 */
enum class ServiceType(val value: String) {
    DEFAULT("default"),
    WEB_TICKET("ticket_webview"),
    COMMUNAL("communal"),
    AVIATICKET("aviaticket"),
    TRANSPORT_TICKET("transport_ticket"),
    PREMIUM("premium"),
    UNKNOWN("unknown");

    companion object {
        fun findByValue(value: String): ServiceType {
            // Matching is exact; an unlisted string such as "ticket" falls back to UNKNOWN.
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
