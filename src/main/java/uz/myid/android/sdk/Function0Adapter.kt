/*
 * Wraps a Function0 as a ValueSupplier that casts its result to Color2; equality and hash follow
 * the wrapped function, so adapters around the same function are equal.
 */
package uz.myid.android.sdk

class Function0Adapter(private val function: Function0<Any?>): ValueSupplier, FunctionAdapter {

    override fun supply(): Color2 {
        return function.invoke() as Color2
    }

    override val functionDelegate: Function0<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is ValueSupplier || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
