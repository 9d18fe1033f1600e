/*
 * Runs a plain or suspending block and turns any Throwable it throws into a fallback result, after
 * first passing the throwable to the subclass's onError. The default and Unit variants call the
 * two OrElse methods, wrapping the constant in a handler that ignores the throwable and returns
 * that constant.
 */
package uz.myid.android.sdk

abstract class SafeRunner {
    fun <T> runOrDefault(defaultValue: T, block: () -> T): T {
        return runCatchingOrElse(block, ConstantFallbackHandler(defaultValue))
    }

    fun <T> runCatchingOrElse(block: () -> T, onFailure: (Throwable) -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            // onError runs before the fallback, so if onError itself throws, onFailure is skipped
            // and that exception escapes.
            onError(e)
            onFailure(e)
        }
    }

    fun runOrUnit(block: () -> Unit) {
        runOrDefault(Unit, block)
    }

    suspend fun <T> suspendRunOrDefault(defaultValue: T, block: suspend () -> T): T {
        return suspendRunOrElse(block, ConstantFailureHandler(defaultValue))
    }

    suspend fun <T> suspendRunOrElse(block: suspend () -> T, onFailure: (Throwable) -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            onError(e)
            onFailure(e)
        }
    }

    suspend fun suspendRunOrUnit(block: suspend () -> Unit) {
        suspendRunOrDefault(Unit, block)
    }

    /**
     * Код, выполняемый при возникновении ошибки.
     */
    abstract fun onError(throwable: Throwable)
    private class ConstantFallbackHandler<T>(private val value: T) : (Throwable) -> T {
        private fun constantValue(throwable: Throwable): T = value
        override fun invoke(p1: Throwable): T = constantValue(throwable = p1)
    }

    private class ConstantFailureHandler<T>(private val value: T) : (Throwable) -> T {
        private fun constantValue(throwable: Throwable): T = value
        override fun invoke(p1: Throwable): T = constantValue(throwable = p1)
    }
}
