package uz.myid.android.sdk

/**
 * Result of a channel operation: either a successful value, a failure,
 * or a failure caused by closing the channel.
 */
@JvmInline
public value class ChannelResult<out T>
/**
 * holder is either the success value itself, the shared FAILED marker, or a Closed instance.
 */
@PublishedApi internal constructor(
    @PublishedApi internal val holder: Any?
) {
    /**
     * Returns `true` if this instance represents a successful outcome.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * Returns `true` if this instance represents a closed outcome.
     * In this case [exceptionOrNull] returns the [cause][Closed.cause] of closing.
     */
    public val isClosed: Boolean get() = holder is Closed

    /**
     * Returns the encapsulated value if this instance represents a success or `null` if it is failure.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder !is Failed) holder as T else null

    /**
     * Returns the cause of closing if this instance represents [closed][isClosed], otherwise `null`.
     */
    public fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    public companion object {
        /**
         * Shared marker of a failed outcome.
         */
        public val FAILED: Failed = Failed()

        @Suppress("NOTHING_TO_INLINE")
        @PublishedApi
        internal inline fun <T> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        @Suppress("NOTHING_TO_INLINE")
        @PublishedApi
        internal inline fun failure(): ChannelResult<Nothing> =
            ChannelResult(FAILED)

        @Suppress("NOTHING_TO_INLINE")
        @PublishedApi
        internal inline fun closed(cause: Throwable?): ChannelResult<Nothing> =
            ChannelResult(Closed(cause))
    }

    /**
     * Closed extends Failed, so a closed result also reports isSuccess false and getOrNull null.
     */
    @PublishedApi
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * Failed outcome caused by closing the channel with this [cause].
     */
    @PublishedApi
    internal class Closed(
        public @JvmField val cause: Throwable?
    ) : Failed() {
        /**
         * Two Closed results are equal when their causes are equal; plain Failed keeps identity
         * equality.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through the nullable hashCode extension.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
