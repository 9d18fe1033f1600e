/*
 * Holds one back-gesture sample as plain values (touch position, progress and swipe edge), either
 * passed in directly or copied out of a platform BackEvent.
 */
package uz.myid.android.sdk

import android.window.BackEvent

public class BackEventCompat(
    public val touchX: Float,

    public val touchY: Float,

    public val progress: Float,

    public val swipeEdge: Int
) {
    public companion object;

        /**
         * Reads each of the four values from the platform event through BackEventAccessor, one
         * call per field.
         */
        public constructor(backEvent: BackEvent) : this(
            touchX = BackEventAccessor.touchX(
                backEvent = backEvent
            ),
            touchY = BackEventAccessor.touchY(
                backEvent = backEvent
            ),
            progress = BackEventAccessor.progress(
                backEvent = backEvent
            ),
            swipeEdge = BackEventAccessor.swipeEdge(
                backEvent = backEvent
            )
        )

    override fun toString(): String = "BackEventCompat{touchX=" +
            touchX.toString() + ", touchY=" + touchY.toString() + ", progress=" +
            progress.toString() + ", swipeEdge=" + swipeEdge.toString() + "}"
}
