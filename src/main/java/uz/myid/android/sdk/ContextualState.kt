package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ContextualState(
    private val delegate: MutableValueHolder2,
    override val coroutineContext: CoroutineContext,
) : StateLock,
    MutableValueHolder2 by delegate {
    // Suspends until cancelled; the block always runs on the way out.
    override suspend fun withLock(block: () -> Unit): Nothing {
        try {
            // The empty callback never resumes, so only cancellation ends the wait. The
            // CancellationException then propagates after block runs.
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            block()
        }
    }
}
