package uz.myid.android.sdk

import com.google.firebase.perf.metrics.Trace
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Performance trace tracker.
 *
 * Tracks app start performance by monitoring specific endpoint calls.
 * It uses Firebase Performance Monitoring to collect performance metrics.
 */
public class PerformanceTraceTracker(private val metricFactory: PerfInstance) : EventSink3 {
    // Performance tracking fields
    private var trace: Trace? = null
    /**
     * This is a concurrent set, so callbacks on different threads can add entries without a lock,
     * and a repeated endpoint is counted only once.
     */
    private val completedEndpoints = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    private val pendingRequests = ConcurrentHashMap<String, RequestStatus>()

    /**
     * Handle event success
     */
    override fun onMessage(endpoint: String) {
        // Ignore events for untracked endpoints
        if (endpoint !in TRACKED_ENDPOINTS) {
            // Untracked endpoints are never added, so the completion count covers only the ten
            // tracked ones.
            return
        }

        // Find pending HTTP metric and mark as success
        val request = pendingRequests[endpoint]
        // The request is null when flush was not called for this endpoint, but the trace metric
        // below is still recorded.
        if (request != null) {
            request.status = "SUCCESS"
            request.trace?.let { metric ->
                metric.setResponseCode(200)
                metric.stop()
            }
        }

        // Record metric in trace (1 = success)
        trace?.putMetric(endpoint.trim(), 1L)

        // Increment success rate
        trace?.incrementMetric("success_rate", 1L)

        // Mark endpoint as completed successfully
        completedEndpoints.add(endpoint)

        // Check if all tracked endpoints completed
        finishIfAllCompleted()
    }

    /**
     * Handle event error
     */
    override fun onEvent(
        endpoint: String,
        errorCode: Int
    ) {
        // Ignore events for untracked endpoints
        if (endpoint !in TRACKED_ENDPOINTS) {
            return
        }

        // Find pending HTTP metric and mark as failed
        val request = pendingRequests[endpoint]
        if (request != null) {
            request.status = "FAILED"
            request.trace?.let { metric ->
                metric.setResponseCode(errorCode)
                metric.stop()
            }
        }

        // Record metric in trace (0 = failed)
        trace?.putMetric(endpoint.trim(), 0L)

        // Don't increment success_rate for failed events

        // Mark endpoint as completed (even though failed)
        completedEndpoints.add(endpoint)

        // Check if all tracked endpoints completed
        finishIfAllCompleted()
    }

    /**
     * Start an HTTP metric for a tracked endpoint
     */
    override fun flush(endpoint: String) {
        // Ignore events for untracked endpoints
        if (endpoint !in TRACKED_ENDPOINTS) {
            return
        }

        // Start HTTP metric for this endpoint
        val metric = metricFactory.newHttpMetric(
            url = "https://${endpoint.trim()}",
            httpMethod = "POST"
        )
        metric.start()

        // Store pending request
        pendingRequests[endpoint] = RequestStatus(
            endpoint = endpoint,
            status = "IN_PROGRESS",
            trace = metric
        )
    }

    /**
     * Clean up resources and prevent leaks
     */
    override fun cleanup() {
        // Errors during cleanup are ignored
        runCatching {
            // Stop trace if not completed
            trace?.stop()
            trace = null

            // Clear all pending requests
            pendingRequests.clear()

            // Clear completed endpoints
            completedEndpoints.clear()
        }
    }

    /**
     * Start the main trace
     */
    public override fun onRemove() {
        // This starts a new trace and resets progress, so completion is counted from this point.
        val traceInstance = metricFactory.startTrace("main_start_app")
        this.trace = traceInstance
        traceInstance?.start()

        // Reset state
        completedEndpoints.clear()
        pendingRequests.clear()
    }

    /**
     * Check if all tracked endpoints have completed and finish trace
     */
    private fun finishIfAllCompleted() {
        // Failures count as completed too, so the trace stops once every tracked endpoint has
        // reported at least once, whatever the outcome.
        if (completedEndpoints.size >= TRACKED_ENDPOINTS.size) {
            stopTrace()
        }
    }

    /**
     * Stop and finalize the trace
     */
    private fun stopTrace() {
        trace?.let { traceInstance ->
            traceInstance.stop()
        }
        // Clearing the trace turns later trace calls into no-ops and stops it from being stopped
        // twice.
        trace = null
    }

    /**
     * The ten entries here are the full set that must all report before the trace stops.
     */
    public companion object {
        /**
         * Set of endpoint names to track
         */
        private val TRACKED_ENDPOINTS = listOf(
            "ads.slider.get",
            "event.list",
            "events.count",
            "get.balance",
            "get.cards",
            "get.user.profile",
            "login",
            "time.sync",
            "version.info",
            "webview.whitelist"
        ).toSet()
    }
}
