/*
 * Runs suspend blocks against a StoreHolder built around a session that is opened from
 * storeFactory on first use. The holder is put into the coroutine context, so nested useStore
 * calls on the same coroutine reuse it instead of building another. close closes the session only
 * if it was ever opened.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal class LazyScopedResource<T : AutoCloseable>(
    private val storeFactory: SessionStore4,
    private val storeName: String,
    private val block: suspend StoreHolder.() -> T,
) : SuspendRunner {
    private val lazyStore = lazy {
        storeFactory.openSession(storeName)
    }

    override suspend fun <R> useStore(
        write: Boolean,
        block: suspend StoreHolder.() -> R,
    ): R {
        // Reuse the holder already bound to this coroutine, if any.
        val existing = coroutineContext[StoreContextElement.Key]?.store
        if (existing != null) {
            return block(existing)
        }
        // this.block is the constructor's block, while the parameter named block is the caller's.
        val holder = StoreHolder(this.block, lazyStore.value)
        return CoroutineLauncher.runWithContext(StoreContextElement(holder)) {
            block(holder)
        }
    }

    override fun close() {
        if (lazyStore.isInitialized()) lazyStore.value.close()
    }

    private class StoreContextElement(val store: StoreHolder) : CoroutineContext.Element {
        override val key: CoroutineContext.Key<*> get() = Key

        companion object Key : CoroutineContext.Key<StoreContextElement>
    }
}
