/*
 * Queues values in a channel and drains them one at a time. sendValue adds a value; processEach
 * hands each item first to the caller's block and then to handleItem; stop cancels the channel,
 * clears the running flag and calls onStopped. Subclasses supply state creation, the handler,
 * state handling and error handling.
 */
package uz.myid.android.sdk

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractFlowProcessor(
    val name: String,
) {
    /**
     * Starts true when the processor is built; only stop sets it to false.
     */
    val running = AtomicBoolean(true)
    /**
     * Created with Int.MAX_VALUE as its capacity argument, so sendValue and processEach share this
     * one queue.
     */
    val channel = createChannel(Int.MAX_VALUE)

    abstract fun createState(): uz.myid.android.sdk.NodeBase

    // Takes queued items one by one until the channel is cancelled.
    suspend fun processEach(context: Context, block: (Any?) -> Unit) {
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                block(item)
                // The block sees each item before handleItem does, so anything it records is
                // already set when the subclass handles the item.
                handleItem(context, item)
            }
        } catch (e: ChannelClosedException) {
        }
    }

    abstract suspend fun handleItem(context: Context, item: Any?)

    abstract fun createHandler(context: Context): Function2<*, *, *>

    abstract suspend fun handleState(context: Context, state: uz.myid.android.sdk.NodeBase)

    abstract fun onStopped()

    abstract suspend fun onError(context: Context, error: Throwable)

    fun stop() {
        // The channel is cancelled before the flag is cleared and onStopped runs, which ends the
        // loop in processEach.
        channel.cancel()
        running.set(false)
        onStopped()
    }

    fun isRunning(): Boolean {
        return running.get()
    }

    suspend fun sendValue(value: Any?) {
        channel.send(value)
    }
}
