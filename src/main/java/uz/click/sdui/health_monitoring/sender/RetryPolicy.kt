/*
 * Runs a suspending block again after each exception, up to attempts times.
 */
package uz.click.sdui.health_monitoring.sender

import kotlinx.coroutines.delay

interface RetryPolicy {

    suspend fun <T> execute(block: suspend () -> T): T

    class Exponential(
        private val attempts: Int = 3,
        private val baseDelay: Long = 1000L
    ) : RetryPolicy {

        override suspend fun <T> execute(block: suspend () -> T): T {
            var delay = baseDelay
            var last: Exception? = null

            // With the defaults, the block is tried up to three times, with waits of 1000 and then
            // 2000 ms between tries; no wait follows the last try.
            repeat(attempts) { i ->
                try {
                    return block()
                } catch (e: Exception) {
                    last = e
                    if (i != attempts - 1) {
                        delay(delay)
                        delay *= 2
                    }
                }
            }

            // Rethrows the last failure; if attempts is zero or less, the block never runs and
            // IllegalStateException is thrown.
            throw last ?: IllegalStateException("retry failed")
        }
    }
}
