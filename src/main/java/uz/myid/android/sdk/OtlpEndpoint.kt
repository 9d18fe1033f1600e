/*
 * Builds OTLP export targets for logs, metrics and traces, each holding a full endpoint path, the
 * headers to send and the export settings. The constructor is private, so the three companion
 * factories are the only way to create one, and each appends its own signal path.
 */
package uz.myid.android.sdk

/**
 * Внутренняя модель OTLP endpoint конфигурации
 */
internal class OtlpEndpoint private constructor(
    val endpoint: String,
    val headers: Map<String, String>,
    val exportSettings: ExportSettings
) {
    companion object OtlpEndpointFactory {
        /**
         * Создать logs endpoint с правильным путем
         */
        fun createLogsEndpoint(
            endpoint: String,
            headers: Map<String, String>,
            exportSettings: ExportSettings
        ): OtlpEndpoint {
            // trimEnd removes every trailing slash first, so "collector/" and "collector//" both
            // become "collector/v1/logs".
            val fullEndpoint = "${endpoint.trimEnd('/')}/v1/logs"
            return OtlpEndpoint(fullEndpoint, headers, exportSettings)
        }

        /**
         * Создать metrics endpoint с правильным путем
         */
        fun createMetricsEndpoint(
            endpoint: String,
            headers: Map<String, String>,
            exportSettings: ExportSettings
        ): OtlpEndpoint {
            val fullEndpoint = "${endpoint.trimEnd('/')}/v1/metrics"
            return OtlpEndpoint(fullEndpoint, headers, exportSettings)
        }

        /**
         * Создать traces endpoint с правильным путем
         */
        fun createTracesEndpoint(
            endpoint: String,
            headers: Map<String, String>,
            exportSettings: ExportSettings
        ): OtlpEndpoint {
            val fullEndpoint = "${endpoint.trimEnd('/')}/v1/traces"
            return OtlpEndpoint(fullEndpoint, headers, exportSettings)
        }
    }
}
