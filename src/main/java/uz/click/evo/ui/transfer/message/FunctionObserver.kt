package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionAdapter
import uz.myid.android.sdk.FunctionType
import androidx.lifecycle.Observer

class FunctionObserver(val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    /**
     * Forwards every value, including null, unchanged.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): FunctionType<*> {
        return function
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
