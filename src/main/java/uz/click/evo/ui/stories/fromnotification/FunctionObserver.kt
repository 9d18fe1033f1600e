package uz.click.evo.ui.stories.fromnotification

import uz.myid.android.sdk.FunctionAdapter
import uz.myid.android.sdk.LiveDataObserver

internal class FunctionObserver<T>(private val function: (T) -> Unit) : LiveDataObserver<T>, FunctionAdapter {
    override val functionDelegate = function

    /**
     * Equality and hash follow the wrapped function, so two observers wrapping the same function
     * are equal.
     */
    override fun equals(other: Any?) =
        other is LiveDataObserver<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
