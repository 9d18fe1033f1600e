/*
 * Binds a suspend block to a fixed argument so it can later run with only a coroutine scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class ScopedInvokeCoroutine<T>(
    private val block: suspend (CoroutineScope, T) -> Unit,
    private val flow: T
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block(scope, flow)
    }
}
