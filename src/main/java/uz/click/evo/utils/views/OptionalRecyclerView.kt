/*
 * A RecyclerView that damps horizontal flings and records the latest scroll state, step and time
 * in public fields. While touched it lifts itself by maxH, then animates back on release.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

class OptionalRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {
    var scrollLastState = 0
    var maxH = -20
    /**
     * canChange is reset to true when scrolling goes idle; setting it to false is left to callers.
     */
    var canChange = true
    var lastDx = -1
    var lastTime = -1L
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only horizontal velocity is scaled: 1000 px/s becomes 700.
        return super.fling((velocityX * 0.7).toInt(), velocityY)
    }

    override fun onScrollStateChanged(state: Int) {
        scrollLastState = state
        // canChange is set back to true only when scrolling stops.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            canChange = true
        }
        super.onScrollStateChanged(state)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Horizontal step of the last onScrolled call and its wall-clock time in ms; both stay -1
        // until the first scroll.
        lastDx = dx
        lastTime = System.currentTimeMillis()
        super.onScrolled(dx, dy)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // On release or cancel, translation and rotation
        // ease back to 0 over 150 ms.
        // Every other event, including null, snaps translationY to maxH (-20 by default).
        if (e != null && (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL)) {
            animate().translationY(0f).setDuration(150).setInterpolator(AccelerateInterpolator()).start()
            animate().rotation(0f).setDuration(150).setInterpolator(DecelerateInterpolator()).start()
        } else {
            translationY = maxH.toFloat()
        }
        return super.onTouchEvent(e)
    }

    companion object
}
