package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers a view model hands its blocking work to (written from its callers, which call
 * only io()).
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
}

/** The app's dispatchers: the IO pool of kotlinx.coroutines. */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
