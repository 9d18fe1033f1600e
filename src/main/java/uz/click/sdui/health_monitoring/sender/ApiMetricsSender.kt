/*
 * Posts a batch of metrics to url on the io dispatcher, inside the retry policy, and returns
 * whether the call succeeded along with its status code.
 */
package uz.click.sdui.health_monitoring.sender

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.click.sdui.data.network.ApiService
import uz.click.sdui.health_monitoring.model.MetricDto
import uz.click.sdui.health_monitoring.model.MetricResultDto
import uz.click.sdui.health_monitoring.model.MetricsDTO

internal class ApiMetricsSender(
    private val url: String,
    private val api: ApiService,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val retry: RetryPolicy = RetryPolicy.Exponential()
) : MetricsSender {

    override suspend fun send(events: List<MetricDto>): MetricResultDto =
        withContext(io) {
            retry.execute {
                // The same url also fills serviceId and serviceName.
                val response = api.postMetrics(
                    url,
                    MetricsDTO(
                        serviceId = url,
                        serviceName = url,
                        metrics = events
                    )
                )

                // An unsuccessful status is returned, not thrown, so only exceptions from
                // postMetrics cause a retry.
                MetricResultDto(
                    response.isSuccessful,
                    response.code()
                )
            }
        }
}
