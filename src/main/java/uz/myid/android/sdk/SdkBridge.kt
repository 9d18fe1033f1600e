/*
 * Implements LongSet over a SessionTimer by blocking the calling thread with runBlocking; the
 * Boolean methods return the first value each delegate flow emits.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

public class SdkBridge(private val delegate: SessionTimer) : LongSet {

    override fun contains(timerId: Long): Boolean {
        // first() waits for one emission and throws NoSuchElementException if the flow completes
        // empty.
        return runBlocking { delegate.createTimer(timerId).first() }
    }

    override fun isEmpty(): Boolean {
        return runBlocking { delegate.getTimerState().first() }
    }

    override fun remove(timerId: Long): Boolean {
        return runBlocking { delegate.scheduleTimer(timerId).first() }
    }

    override fun add(timerId: Long) {
        runBlocking { delegate.extendTimer(timerId) }
    }

    override fun addFirst(timerId: Long) {
        runBlocking { delegate.awaitTimer(timerId) }
    }
}
