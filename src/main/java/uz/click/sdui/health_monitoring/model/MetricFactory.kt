/*
 * Builds MetricDto records for four stages: API call, custom parsing, div parsing and div
 * rendering. Every builder uses the request id as eventId, puts the screen key in apiUrl, stamps
 * the current time, and packs the call details into an attributes map. The builders differ only in
 * the metric type and in whether json_size is included.
 */
package uz.click.sdui.health_monitoring.model

object MetricFactory {

    /**
     * Only this builder records json_size. errorMessage defaults to an empty description, and
     * methodType defaults to GET.
     */
    fun createApiMetric(
        sessionId: String,
        screenKey: String?,
        requestId: String,
        endpoint: String,
        status: MetricStatus,
        errorMessage: String = "",
        methodType: String = "GET",
        statusCode: Int,
        durationMs: Long,
        jsonSize: Long
    ): MetricDto {
        // Passing requestId replaces the random default eventId, so metrics built with the same
        // requestId share an id. The endpoint is stored under "route", not in apiUrl.
        return MetricDto(
            sessionId = sessionId,
            eventId = requestId,
            apiUrl = screenKey,
            ts = System.currentTimeMillis(),
            type = MetricTypes.API.type,
            status = status.type,
            attributes = mapOf(
                "method" to methodType,
                "route" to endpoint,
                "status_code" to statusCode,
                "duration" to durationMs,
                "json_size" to jsonSize,
                "description" to errorMessage
            )
        )
    }

    /**
     * Uses the API attributes without json_size, typed CUSTOM_PARSE.
     */
    fun createCustomParseMetric(
        sessionId: String,
        screenKey: String?,
        requestId: String,
        endpoint: String,
        status: MetricStatus,
        errorMessage: String = "",
        methodType: String = "GET",
        statusCode: Int,
        durationMs: Long
    ): MetricDto {
        return MetricDto(
            sessionId = sessionId,
            eventId = requestId,
            apiUrl = screenKey,
            ts = System.currentTimeMillis(),
            type = MetricTypes.CUSTOM_PARSE.type,
            status = status.type,
            attributes = mapOf(
                "method" to methodType,
                "route" to endpoint,
                "status_code" to statusCode,
                "duration" to durationMs,
                "description" to errorMessage
            )
        )
    }

    /**
     * Same attributes as the custom parse builder, typed DIV_PARSE.
     */
    fun createDivParseMetric(
        sessionId: String,
        screenKey: String?,
        requestId: String,
        endpoint: String,
        status: MetricStatus,
        errorMessage: String = "",
        methodType: String = "GET",
        statusCode: Int,
        durationMs: Long
    ): MetricDto {
        return MetricDto(
            sessionId = sessionId,
            eventId = requestId,
            apiUrl = screenKey,
            ts = System.currentTimeMillis(),
            type = MetricTypes.DIV_PARSE.type,
            status = status.type,
            attributes = mapOf(
                "method" to methodType,
                "route" to endpoint,
                "status_code" to statusCode,
                "duration" to durationMs,
                "description" to errorMessage
            )
        )
    }

    /**
     * Same attributes again, typed DIV_RENDER.
     */
    fun createDivRenderMetric(
        sessionId: String,
        screenKey: String?,
        requestId: String,
        endpoint: String,
        status: MetricStatus,
        errorMessage: String = "",
        methodType: String = "GET",
        statusCode: Int,
        durationMs: Long
    ): MetricDto {
        return MetricDto(
            sessionId = sessionId,
            eventId = requestId,
            apiUrl = screenKey,
            ts = System.currentTimeMillis(),
            type = MetricTypes.DIV_RENDER.type,
            status = status.type,
            attributes = mapOf(
                "method" to methodType,
                "route" to endpoint,
                "status_code" to statusCode,
                "duration" to durationMs,
                "description" to errorMessage
            )
        )
    }
}
