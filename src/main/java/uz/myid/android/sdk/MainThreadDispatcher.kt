/*
 * Collects posted runnables in a queue and, on a main-thread Handler loop, hands them in order to
 * a background executor every 10 seconds. Construction starts the loop by running the inner
 * dispatcher once. Closing drops pending runnables and ignores later posts. It also makes the next
 * scheduled run return without rescheduling, which ends the loop.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper
import java.io.Closeable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class MainThreadDispatcher : Dispatcher {

    val dispatcher: QueueDispatcher =
        QueueDispatcher()

    init {
        dispatcher.run()
    }

    override fun post(runnable: Runnable) {
        dispatcher.enqueue(runnable)
    }

    override fun close() {
        dispatcher.close()
    }

    class QueueDispatcher : Runnable, Closeable {

        companion object

        val closed: AtomicBoolean = AtomicBoolean(false)
        val queue: ConcurrentLinkedQueue<Runnable> =
            ConcurrentLinkedQueue()

        val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * A core size of 0 and a maximum of 1, with an unbounded queue, give at most one worker,
         * so runnables run one at a time in FIFO order. The idle worker ends after 30 seconds.
         */
        val executor =
            ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue())

        fun enqueue(runnable: Runnable) {
            if (closed.get()) {
                return
            }
            queue.add(runnable)
        }

        fun drainQueue() {
            while (queue.isNotEmpty()) {
                val runnable = queue.poll()

                executor.execute(runnable)
            }
        }

        // Runs this dispatcher again on the main thread after 10 seconds.
        fun scheduleNext() {
            handler.postDelayed(this, 10_000)
        }

        override fun close() {
            // compareAndSet makes sure the queue is cleared only once, even when close is called
            // repeatedly.
            if (closed.compareAndSet(false, true)) {
                queue.clear()
            }
        }

        override fun run() {
            if (closed.get()) {
                return
            }

            drainQueue()
            scheduleNext()
        }
    }
}
