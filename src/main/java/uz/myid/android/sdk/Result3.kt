/*
 * Inline wrapper that holds either a success value or a Failure wrapping a Throwable. isSuccess,
 * isFailure and exceptionOrNull all decide by checking whether value is a Failure. Failure
 * instances compare and hash by their exception, and toString prints either the Failure text or
 * Success(value).
 */
package uz.myid.android.sdk

import java.io.Serializable

@JvmInline
public value class Result3<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {
    public inline val isSuccess: Boolean get() = value !is Failure

    public inline val isFailure: Boolean get() = value is Failure

    @PublishedApi
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    public companion object
}
