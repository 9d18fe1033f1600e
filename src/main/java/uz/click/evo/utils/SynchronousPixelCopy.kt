/*
 * Turns the asynchronous PixelCopy API into blocking calls. Each request overload starts a copy
 * from a Surface, SurfaceView or Window into a Bitmap. It then waits on this object's monitor
 * until onPixelCopyFinished reports the status. That callback runs on a background handler thread
 * shared by all instances. Two counters match each wait with its completion, so requests on one
 * instance run one after another while the monitor is held.
 */
package uz.click.evo.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceView
import android.view.Window

/**
 * Helper for issuing synchronous PixelCopy requests on a worker thread. This allows multiple
 * requests to be issued serially.
 */
class SynchronousPixelCopy : PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Holds the last status from the callback, read only once mFinished has reached the waiter's
     * target.
     */
    private var mStatus = -1

    /**
     * Counts issued requests, and each waiter uses its count as a ticket: the third call waits
     * until mFinished reaches 3.
     */
    private var mRequested = 0L
    private var mFinished = 0L

    private val resultLocked: Int
        get() {
            // Must be called while holding the monitor, because wait releases it so the callback
            // can enter and call notify.
            val target = ++mRequested
            val deadline = SystemClock.uptimeMillis() + 250L
            try {
                var remaining = 250L
                // Loops to absorb spurious wakeups, recomputing how much of the 250 ms budget
                // remains.
                while (mFinished < target && remaining > 0) {
                    (this as java.lang.Object).wait(remaining)
                    remaining = deadline - SystemClock.uptimeMillis()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // An interrupt or an expired deadline without a completion both return ERROR_TIMEOUT.
            return if (mFinished >= target) mStatus else PixelCopy.ERROR_TIMEOUT
        }

    fun request(source: Surface, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, dest, this, sHandler!!)
            return resultLocked
        }
    }

    fun request(source: Surface, srcRect: Rect, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, srcRect, dest, this, sHandler!!)
            return resultLocked
        }
    }

    fun request(source: SurfaceView, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, dest, this, sHandler!!)
            return resultLocked
        }
    }

    fun request(source: SurfaceView, srcRect: Rect, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, srcRect, dest, this, sHandler!!)
            return resultLocked
        }
    }

    fun request(source: Window, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, dest, this, sHandler!!)
            return resultLocked
        }
    }

    fun request(source: Window, srcRect: Rect, dest: Bitmap): Int {
        synchronized(this) {
            PixelCopy.request(source, srcRect, dest, this, sHandler!!)
            return resultLocked
        }
    }

    override fun onPixelCopyFinished(copyResult: Int) {
        synchronized(this) {
            mStatus = copyResult
            mFinished++
            (this as java.lang.Object).notify()
        }
    }

    companion object {
        /**
         * Set once in init to a non-null handler, so the !! in every request cannot fail, and one
         * thread serves all instances.
         */
        private var sHandler: Handler?

        init {
            val handlerThread = HandlerThread("PixelCopyHelper")
            handlerThread.start()
            sHandler = Handler(handlerThread.looper)
        }
    }
}
