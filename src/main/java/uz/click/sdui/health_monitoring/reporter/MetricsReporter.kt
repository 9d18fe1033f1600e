package uz.click.sdui.health_monitoring.reporter

import uz.click.sdui.health_monitoring.model.MetricDto

/**
 * Buffers metrics and sends them in batches on a timer.
 */
interface MetricsReporter {

    /** Adds a metric to the buffer */
    fun log(metric: MetricDto)

    /** Start periodic batch flushing */
    fun start()

    /** Stop service safely */
    fun stop()
}
