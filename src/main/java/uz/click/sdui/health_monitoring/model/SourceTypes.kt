/*
 * Maps a source string to its enum entry; unknown values become NETWORK.
 */
package uz.click.sdui.health_monitoring.model

enum class SourceTypes(val type: String) {
    NETWORK("network"),
    CACHE("cache");
    companion object {
        fun fromString(value: String): SourceTypes =
            entries.find { it.type == value } ?: NETWORK
    }
}
