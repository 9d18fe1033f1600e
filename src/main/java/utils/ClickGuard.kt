package utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** One tap at a time across a group of views: a tap within a second of the group's last one is dropped. */
object ClickGuard {
    private const val WINDOW_MS = 1000L

    @SuppressLint("ClickableViewAccessibility")
    fun preventDoubleClick(vararg views: View) {
        var lastTap = 0L
        views.forEach { view ->
            view.setOnTouchListener { v, event ->
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
                val now = SystemClock.elapsedRealtime()
                if (lastTap != 0L && now - lastTap < WINDOW_MS) {
                    v.isPressed = false
                    true
                } else {
                    lastTap = now
                    false
                }
            }
        }
    }
}
