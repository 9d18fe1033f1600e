/*
 * Wraps a failure with a flag that can be set once atomically, so only one caller of markHandled
 * gets true.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class HandledFailure(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {

    @Volatile
    private var `_handled$volatile` = if (handled) HANDLED_TRUE else HANDLED_FALSE

    public val isHandled: Boolean
        get() = `_handled$volatile` == HANDLED_TRUE

    /**
     * Returns false if the failure is already handled, including when it was constructed with
     * handled = true.
     */
    public fun markHandled(): Boolean =
        HANDLED_UPDATER.compareAndSet(this, HANDLED_FALSE, HANDLED_TRUE)

    override fun toString(): String = "${nameOf(this)}[$cause]"

    private companion object {
        // Created inside the class so the updater may reach the private field
        private val HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure::class.java, "_handled\$volatile")
    }
}

/**
 * The flag is stored as an int because the field updater only works on int fields.
 */
private const val HANDLED_FALSE = 0

private const val HANDLED_TRUE = 1
