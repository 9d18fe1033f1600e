/*
 * Pushes buffered traces, metrics and logs to their exporters one batch at a time, waiting up to
 * exportTimeoutMillis per batch. A single shared instance can be registered once through the
 * companion.
 */
package uz.myid.android.sdk

import io.opentelemetry.sdk.common.CompletableResultCode
import java.util.concurrent.TimeUnit

class TelemetryExporter(
    val traces: ExporterBatches.TraceBatches,
    val traceExporter: sxn,
    val metrics: ExporterBatches.MetricBatches,
    val metricExporter: vyd,
    val logs: ExporterBatches.LogBatches,
    val logExporter: bwe,
    private val exportTimeoutMillis: Long = 5000
) {

    companion object {
        /**
         * The private setter leaves setInstance as the only way to assign it.
         */
        var instance: TelemetryExporter? = null
            private set

        fun setInstance(telemetryExporter: TelemetryExporter) {
            if (instance == null) {
                instance = telemetryExporter
            } else {
                // A second registration throws IllegalStateException and keeps the first instance.
                error("An instance is already set. You can only set it once.")
            }
        }
    }

    fun <T> exportAll(
        batches: ExporterBatches<T>,
        exporter: (Collection<T>) -> CompletableResultCode
    ): Boolean {
        batches.forEach { batch ->
            val exportResult = exporter(batch).join(exportTimeoutMillis, TimeUnit.MILLISECONDS)
            if (!exportResult.isSuccess) {
                // The remaining batches of this kind are not attempted.
                return false
            }
        }
        // No batches at all also yields true.
        return true
    }

    fun flushAll(): Boolean {
        // Each result is stored before combining, so a failed trace export does not skip logs and
        // metrics; flushAll is true only if all three succeed.
        val tracesSuccess = exportTraces()
        val logsSuccess = exportLogs()
        val metricsSuccess = exportMetrics()

        return tracesSuccess && logsSuccess && metricsSuccess
    }

    fun exportTraces(): Boolean =
        exportAll(traces, traceExporter::export)

    fun exportMetrics(): Boolean =
        exportAll(metrics, metricExporter::export)

    fun exportLogs(): Boolean =
        exportAll(logs, logExporter::export)
}
