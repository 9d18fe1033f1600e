/*
 * Collects streamed text and hands it to the callback in batches, with at most one delayed flush
 * pending at a time. Chunks without an offset go straight into the buffer, while numbered chunks
 * wait in a map until every lower offset has arrived. finish sends the last batch or a replacement
 * text, and reset drops all state so offsets start again at 0.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.TreeMap

/**
 * Buffers streamed text chunks, keeps chunks tagged with an offset in order,
 * and emits the collected text after [delayMillis].
 */
class DelayedTextBuffer(
    private val scope: CoroutineScope,
    private val callback: (isFinal: Boolean, content: String) -> Unit,
    private val delayMillis: Long = 35L,
) {
    private val buffer = StringBuilder()
    private var job: Job? = null
    private var lastSent: String? = null

    private val pending = TreeMap<Long, String>()
    private var nextOffset: Long = 0

    private fun append(content: String) {
        // A chunk is skipped only when it equals the whole last emitted text.
        if (content == lastSent) return
        buffer.append(content)
        scheduleFlush()
    }

    private fun flushPending() {
        var consumed = false
        while (true) {
            // Drains consecutive offsets: with chunk 1 already waiting, the arrival of chunk 0
            // appends both and leaves nextOffset at 2.
            val next = pending.remove(nextOffset) ?: break
            append(next)
            nextOffset += 1
            consumed = true
        }
        if (consumed) {
            scheduleFlush()
        }
    }

    private fun scheduleFlush() {
        // Text that arrives while a flush is pending joins that batch instead of starting a new
        // timer.
        if (job?.isActive == true) return
        job = scope.launch {
            delay(delayMillis)
            emit(final = false)
        }
    }

    private fun emit(final: Boolean) {
        if (buffer.isEmpty()) return
        val text = buffer.toString()
        buffer.clear()
        lastSent = text
        callback.invoke(final, text)
    }

    fun offer(text: String?, offset: Long?) {
        if (text.isNullOrEmpty()) return
        if (offset == null) {
            append(text)
            return
        }
        // Offsets already consumed are dropped, and a repeated pending offset has its text
        // concatenated.
        if (offset < nextOffset) return
        pending[offset] = (pending[offset]?.plus(text)) ?: text
        flushPending()
    }

    fun finish(finalContent: String?) {
        // A non-null final text replaces everything buffered and is sent at once on the caller's
        // thread.
        if (finalContent != null) {
            reset()
            callback(true, finalContent)
            return
        }
        emit(final = true)
    }

    fun reset() {
        buffer.clear()
        pending.clear()
        nextOffset = 0
        lastSent = null
        job?.cancel()
        job = null
    }
}
