/*
 * Sends one batch of metrics and reports whether the delivery succeeded.
 */
package uz.click.sdui.health_monitoring.sender

import uz.click.sdui.health_monitoring.model.MetricDto
import uz.click.sdui.health_monitoring.model.MetricResultDto

internal interface MetricsSender {
    suspend fun send(events: List<MetricDto>): MetricResultDto
}
