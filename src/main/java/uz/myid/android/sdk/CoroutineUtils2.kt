/*
 * Offers two helpers: a channel receive that keeps a withFrame loop running until a value arrives,
 * and a lazy sequence that pulls from a supplier until it first returns null.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun <T> Channel<T>.runScoped(): T =
    coroutineScope<T> {
        // Keeps requesting frames while waiting for the value.
        val frameJob =
            launch {
                while (isActive) {
                    withFrame { }
                }
            }
        try {
            receive()
        } finally {
            // This runs even if receive throws; without it, coroutineScope would wait forever for
            // the endless frame loop.
            frameJob.cancel()
        }
    }

internal fun <T : Any> produceSequence(nextValue: () -> T?): Sequence<T> = sequence {
    do {
        val value = nextValue()
        if (value != null) yield(value)
    } while (value != null)
}
