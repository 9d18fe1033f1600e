package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Work with scope
 */
sealed class ScopedWork {

    /**
     * @param block block
     * @param scope scope
     * @param holder holder
     * @param context context
     */
    class Work<T>(
        val block: suspend vr4.() -> T,
        val scope: vr4,
        val holder: BaseIntHolder,
        val context: CoroutineContext?,
    ) : ScopedWork()
}
