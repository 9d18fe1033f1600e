package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker

/**
 * Invokes [action] on every tick of a ticker channel until the channel is closed.
 */
suspend fun CoroutineScope.collectPeriodically(
    initialDelay: Long,
    period: Long,
    mode: TickerMode = TickerMode.FIXED_PERIOD,
    action: suspend () -> Unit
) {
    // The next tick is read only after action returns, and an exception thrown by action ends the
    // loop.
    ticker(period, initialDelay, mode = mode).consumeEach {
        action()
    }
}
