/*
 * Records a continuation's finished result together with optional cancellation callbacks and
 * cause, and can run those callbacks through a CancellableCall.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal data class CompletedContinuation(
    public val result: Any?,
    @JvmField val cancelHandler: CancelHandler2? = null,
    @JvmField val onCancellation: ((cause: Throwable, value: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Returns `true` when this continuation bears a cancellation cause.
     */
    val cancelled: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler first, then onCancellation with the stored result; each is skipped when
     * null, and both receive the same cause.
     */
    public fun invokeCancelHandlers(call: CancellableCall, cause: Throwable) {
        cancelHandler?.let { call.callCancelHandler(it, cause) }
        onCancellation?.let { call.callOnCancellation(it, cause, result) }
    }
}
