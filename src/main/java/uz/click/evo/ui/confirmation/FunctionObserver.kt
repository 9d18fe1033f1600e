package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.FunctionAdapter
import uz.myid.android.sdk.FunctionBase
import uz.myid.android.sdk.LiveDataObserver

class FunctionObserver(
    val function:Function1<Any?, Unit>
) : LiveDataObserver, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: FunctionBase
        get() = function
    /**
     * Equality follows the wrapped function, so observers wrapping equal functions compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is LiveDataObserver && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
