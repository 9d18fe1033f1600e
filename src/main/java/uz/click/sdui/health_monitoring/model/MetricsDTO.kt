/*
 * Groups metrics under one service; Gson writes the two service fields as service_id and
 * service_name.
 */
package uz.click.sdui.health_monitoring.model

import com.google.gson.annotations.SerializedName

data class MetricsDTO(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_name")
    val serviceName: String,
    val metrics: List<MetricDto>
)
