package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class ObserverWrapper(
    val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*> get() = function

    /**
     * Equality and hashCode both follow the wrapped function, so wrappers around the same function
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
