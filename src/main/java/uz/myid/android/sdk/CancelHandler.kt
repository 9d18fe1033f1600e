/*
 * Function object that cancels the owning handler coroutine, passing along the cause it receives.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

private class CancelHandler(private val owner: PointerInputNode2.HandlerCoroutine) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        owner.cancel(cause)
    }
}
