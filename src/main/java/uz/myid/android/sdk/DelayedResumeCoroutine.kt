package uz.myid.android.sdk

import kotlin.coroutines.resumeWithException

/**
 * Waits until [timeout] has passed, in two steps with the last 8 units apart,
 * and then fails the handler's pending awaiter with a timeout.
 */
private suspend fun delayedResume(timeout: Long, handler: PointerInputNode2.HandlerCoroutine) {
    // The two waits add up to exactly timeout: a timeout of 100 waits 92, then the final 8.
    delayNanos(timeout - 8L)
    delayNanos(8L)
    // With no pending awaiter, the safe call resumes nothing and no timeout error is raised.
    handler.awaiter?.resumeWithException(TimerTick(timeout))
}
