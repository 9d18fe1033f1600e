/*
 * Adapts a one-argument function into a LiveDataObserver that passes every onChanged value
 * straight to it.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class FunctionalObserver constructor(private val function: Function1<Any?, Unit?>) : LiveDataObserver,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): SdkMarker7? {
        return function as SdkMarker7
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both follow the wrapped function, so two wrappers around one
        // function count as the same observer.
        return if (other is LiveDataObserver && other is FunctionAdapter) function == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
