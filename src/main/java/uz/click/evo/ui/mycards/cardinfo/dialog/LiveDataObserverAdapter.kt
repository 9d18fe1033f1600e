package uz.click.evo.ui.mycards.cardinfo.dialog

import uz.myid.android.sdk.mdh
import uz.myid.android.sdk.qya
import uz.myid.android.sdk.yya

class LiveDataObserverAdapter(
    private val function: Function1<Any?, Unit>
) : mdh, yya {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: qya
        get() = function

    /**
     * Equality and hash follow the wrapped function, not the adapter instance, so two adapters
     * around one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is mdh && other is yya && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
