/*
 * Result of a metrics submission: a success flag and a code that defaults to 0.
 */
package uz.click.sdui.health_monitoring.model

data class MetricResultDto(
    val success: Boolean,
    val code: Int = 0
)
