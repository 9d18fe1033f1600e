package uz.myid.android.sdk

import android.util.Log

/**
 * Stand-in for the app-start performance trace (PerformanceTraceTracker over Firebase Performance,
 * not in the build): the trace's steps go to the Android log.
 */
class LogTraceSink : EventSink3 {
    override fun onEvent(eventName: String, timing: Int) {
        Log.d(TAG, "event $eventName $timing")
    }

    override fun onRemove(eventName: String) {
        Log.d(TAG, "start $eventName")
    }

    override fun cleanup() {
        Log.d(TAG, "cleanup")
    }

    override fun onMessage(message: String) {
        Log.d(TAG, "done $message")
    }

    override fun flush() {
        Log.d(TAG, "flush")
    }

    private companion object {
        const val TAG = "AppTrace"
    }
}
