/*
 * Abstract base that keeps three constructor dependencies private and defines a private default
 * PollingOptions of one and five seconds.
 */
package uz.myid.android.sdk

import kotlin.time.Duration.Companion.seconds

abstract class RetryConfig(private val scheduler: ApiService4,
                           private val clock:  NetworkConfig,
                           private val retryPolicy: ResultListener5) {
    companion object {
        private val DEFAULT_CONFIG: PollingOptions = PollingOptions(1.seconds, 5.seconds)
    }
}
