package uz.myid.android.sdk

import kotlinx.coroutines.withContext

/**
 * execute always runs processValue on the given dispatcher, whatever the caller's context.
 */
internal abstract class SuspendValueProcessor(private val scope: TaskDispatcher) {

    abstract suspend fun processValue(value: Any?): Any?

    suspend fun execute(value: Any?): Any? =
        withContext(scope) { processValue(value) }
}
