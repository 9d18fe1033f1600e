package uz.myid.android.sdk

/**
 * Invokes [action] on every tick of a ticker channel until the channel is closed.
 */
suspend fun md6.collectPeriodically(
    initialDelay: Long,
    period: Long,
    mode: TickMode = TickMode.FIXED_PERIOD,
    action: suspend () -> Unit
) {
    // The next tick is read only after action returns, and an exception thrown by action ends the
    // loop.
    for (tick in TickerFactory.create(initialDelay, period, mode = mode)) {
        action()
    }
}
