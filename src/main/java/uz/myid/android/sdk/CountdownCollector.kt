/*
 * Pushes a per-second countdown into owner through StateCollector, then calls onCountdownFinished.
 * onCompletion also runs when collection is cancelled or fails.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CountdownCollector(
    private val owner: StateHolder,
    private val remaining: Long
) {
    suspend fun collectCountdown() {
        // With remaining = 3 it emits 3 at once, then 2, 1, 0 a second apart. With remaining = 0
        // the range is empty, so only 0 is emitted. conflate lets a slow collector skip to the
        // latest value.
        val countdownFlow = ((remaining - 1) downTo 0)
            .asFlow()
            .onEach { delay(1_000L) }
            .onStart { emit(remaining) }
            .conflate()
        val tickFlow = flow { emitAll(countdownFlow) }
            .onCompletion { owner.onCountdownFinished() }
        tickFlow.collect(StateCollector(owner))
    }
}
