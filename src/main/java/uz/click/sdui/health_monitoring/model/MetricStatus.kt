/*
 * Metric outcome with its lowercase wire string; any unmatched string parses as SUCCESS.
 */
package uz.click.sdui.health_monitoring.model

enum class MetricStatus(val type: String) {
    FAIL("fail"),
    SUCCESS("success");

    companion object {
        fun fromString(value: String): MetricStatus =
            entries.find { it.type == value } ?: SUCCESS
    }
}
