/*
 * A cancellation exception that carries an optional Job and a cause, and compares equal to another
 * by message, job and cause. When no job is attached, FallbackJob stands in for it in equality,
 * hashing and toString.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException

internal class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField @Transient internal val job: Job?
) : CancellationException(message) {

    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    fun getJob(): Job = job ?: FallbackJob

    override fun equals(other: Any?): Boolean =
        other === this ||
            other is JobCancellationException &&
            other.message == message &&
            other.getJob() == getJob() &&
            other.cause == cause

    /**
     * Leaves an empty trace instead of capturing the current stack, so creating the exception is
     * cheap.
     */
    override fun fillInStackTrace(): Throwable {
        setStackTrace(emptyArray())
        return this
    }

    override fun hashCode(): Int {
        var result = message!!.hashCode()
        result = 31 * result + getJob().hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "${super.toString()}; job=${getJob()}"
}
