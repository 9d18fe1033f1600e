/*
 * Base for processors whose execute runs the subclass's processValue inside withContext, on the
 * context given at construction.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal abstract class SuspendValueProcessor<I, O>(private val scope: CoroutineContext) {

    abstract suspend fun processValue(value: I): O

    suspend fun execute(value: I): O =
        withContext(scope) { processValue(value) }
}
