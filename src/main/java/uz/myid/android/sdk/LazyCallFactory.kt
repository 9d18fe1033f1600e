/*
 * OkHttp call factory that rebuilds its delegate from a fresh client whenever the watched state
 * changes, so each call uses a factory built for the current state.
 */
package uz.myid.android.sdk

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class LazyCallFactory(
    private val stateHolder: StateHolder2<Result4>,
    private val clientProvider: Supplier2<OkHttpClient>,
    private val factoryProvider: CallFactoryProvider
) : Call.Factory {
    @Volatile
    private var delegate: Call.Factory? = null

    @Volatile
    private var cachedState: Result4? = null

    @Synchronized
    private fun getFactory(): Call.Factory {
        val currentState = stateHolder.state.value
        // This runs under the object lock, so two threads never build delegates at the same time.
        if (delegate == null || cachedState != currentState) {
            delegate = factoryProvider.newCallFactory(clientProvider.get())
            cachedState = stateHolder.state.value
        }
        return delegate!!
    }

    override fun newCall(request: Request): Call {
        return getFactory().newCall(request)
    }
}
