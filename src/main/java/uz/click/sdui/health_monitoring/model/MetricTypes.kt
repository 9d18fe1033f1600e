/*
 * Stage a metric describes, with its wire string; fromString needs an exact match, so "render"
 * falls back to API.
 */
package uz.click.sdui.health_monitoring.model

enum class MetricTypes(val type: String) {
    API("api"),
    CUSTOM_PARSE("custom_parse"),
    DIV_PARSE("div_parse"),
    DIV_RENDER("div_render");

    companion object {
        fun fromString(value: String): MetricTypes =
            entries.find { it.type == value } ?: API
    }
}
