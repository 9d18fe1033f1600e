package uz.click.evo.ui.stories.fromnotification

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate = function

    /**
     * Equality and hash follow the wrapped function, so two observers wrapping the same function
     * are equal.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
