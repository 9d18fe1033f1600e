/*
 * Buffers metrics in memory and sends them in batches on a timer. log appends under a lock on
 * buffer. start runs a loop that waits flushIntervalMillis and then calls flushInternal. stop
 * cancels that loop and the whole scope. Each flush sends a copy of the buffer, so log can keep
 * adding while the send is in progress.
 */
package uz.click.sdui.health_monitoring.reporter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import uz.click.sdui.health_monitoring.model.MetricDto
import uz.click.sdui.health_monitoring.sender.MetricsSender
import uz.click.sdui.utils.LogManager

internal class MetricsReporterImpl(
    private val sender: MetricsSender,
    private val flushIntervalMillis: Long = 30_000L,
    private val maxBufferSize: Int = 500
) : MetricsReporter {

    private val scope = CoroutineScope(Dispatchers.IO + kotlinx.coroutines.SupervisorJob())
    private val buffer = mutableListOf<MetricDto>()
    private val sendMutex = Mutex()
    private var timerJob: Job? = null

    private suspend fun flushInternal() {
        LogManager.log(TAG, "flushInternal: ${buffer.size}")
        // Copies the buffer under the lock so the send runs without holding it; an empty buffer
        // gives null and the flush ends.
        val batch: List<MetricDto>? = synchronized(buffer) {
            if (buffer.isEmpty()) null else buffer.toList()
        }

        batch ?: return

        sendMutex.lock()
        try {
            val result = sender.send(batch)

            // Only a successful send clears the batch; on failure the metrics stay in the buffer
            // and go out again on the next tick.
            if (result.success) {
                synchronized(buffer) {
                    buffer.removeAll(batch)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            sendMutex.unlock()
        }
    }

    override fun log(metric: MetricDto) {
        LogManager.log(TAG, "log:: $metric")
        synchronized(buffer) {
            // With the default of 500, every metric after the 500th is dropped until a flush
            // succeeds.
            if (buffer.size < maxBufferSize) buffer.add(metric)
        }
    }

    override fun start() {
        LogManager.log(TAG, "start")

        // Calling start again while the loop is running does nothing.
        if (timerJob?.isActive == true) return

        timerJob = scope.launch {
            while (isActive) {
                delay(flushIntervalMillis)
                flushInternal()
            }
        }
    }

    override fun stop() {
        LogManager.log(TAG, "stop")
        timerJob?.cancel()
        timerJob = null
        scope.cancel()
    }

    companion object {
        private const val TAG = "MetricsReporter"
    }
}
