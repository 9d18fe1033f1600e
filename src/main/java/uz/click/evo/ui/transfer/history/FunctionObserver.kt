/*
 * Turns a Kotlin function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function match.
 */
package uz.click.evo.ui.transfer.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; anything else returns
        // false.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }
}
