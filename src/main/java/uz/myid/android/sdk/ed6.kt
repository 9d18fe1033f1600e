/*
 * Acts as the base of a coroutine dispatcher that is installed in a context under the
 * ContinuationInterceptor key. Each intercepted continuation is wrapped in a ContinuationWrapper
 * that holds this dispatcher. The matching release call expects that wrapper type back. Subclasses
 * must supply dispatch. They can also override isDispatchNeeded and dispatchSafely, which route
 * work through this dispatcher. limitedParallelism first checks the requested count, then returns
 * a crd built over this dispatcher. The Key companion lets a context lookup return the interceptor
 * as an ed6.
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ed6 :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Returns true for every context unless a subclass overrides it.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Hands the work to DispatchHelper.safeDispatch instead of calling dispatch directly.
     */
    public open fun dispatchSafely(context: CoroutineContext, block: Runnable)  {
        DispatchHelper.safeDispatch(this, context, block)
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        ContinuationWrapper(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Continuations handed out by interceptContinuation are always ContinuationWrapper instances.
        (continuation as ContinuationWrapper<*>).release()
    }

    /**
     * Passes a null name on. A subclass that overrides only the two-argument form therefore
     * changes both entry points.
     */
    public open fun limitedParallelism(parallelism: Int): ed6 {
        return limitedParallelism(parallelism, null)
    }

    public open fun limitedParallelism(parallelism: Int, name: String? = null): ed6 {
        // The count is checked before crd is built, so a rejected value never creates a view.
        ParallelismChecks.checkParallelism(parallelism)
        return crd(this, parallelism, name)
    }

    // Context key that resolves to this dispatcher when it is the installed interceptor.
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ed6>(
        ContinuationInterceptor,
        {
            /**
             * An interceptor of any other type yields null, so a lookup by Key returns null
             * instead of throwing a cast error.
             */
            if (it is ed6) {
                it
            } else {
                null
            }
        })

    /**
     * Builds a label from the simple class name and a hex address supplied by ClassNameHelper.
     */
    override fun toString(): String = ClassNameHelper.simpleName(this) + '@' + ClassNameHelper.hexAddress(this)
}
