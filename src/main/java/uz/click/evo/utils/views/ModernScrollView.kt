/*
 * Scrolls content like NestedScrollView and also reports pulls past the ends to closeDragListener.
 * A downward pull of more than 50 dp that starts at the top calls onDragStart and then
 * onDragComplete. An upward pull of the same size that starts at the bottom calls onDragStart
 * only. Every touch event goes to super first and is then reported as consumed.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import uz.myid.android.sdk.DpConverter

class ModernScrollView(context: Context, attributeSet: AttributeSet?) :
    NestedScrollView(context, attributeSet) {
    companion object

    private var maxScrollY = -1
    private var dragStartY = 0f
    private var dragThreshold = DpConverter.toPx(context, 50f)
    private var dragState = 0
    var closeDragListener: CloseDragListener? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)
        var dragOffset = 0f
        val rawY = ev.rawY
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = rawY
                // dragState first holds the scroll position where the gesture began; it is
                // compared to 0 for the top and to maxScrollY for the bottom.
                dragState = scrollY
                maxScrollY = getBottomMaxScrollY()
                if (maxScrollY < 0) {
                    maxScrollY = 0
                }
                dragThreshold = DpConverter.toPx(context, 50f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragStartY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                // A move with no recorded start, as after UP or CANCEL, starts the gesture here
                // instead.
                if (dragStartY == 0f) {
                    dragStartY = rawY
                    dragState = scrollY
                    maxScrollY = getBottomMaxScrollY()
                    if (maxScrollY < 0) {
                        maxScrollY = 0
                    }
                    dragThreshold = DpConverter.toPx(context, 50f)
                }
                dragOffset = rawY - dragStartY
                if (dragState == 0 && dragOffset > dragThreshold) {
                    closeDragListener?.onDragStart()
                    closeDragListener?.onDragComplete()
                    // Setting 1 moves dragState off 0, so the top check does not fire again in
                    // this gesture.
                    dragState = 1
                }
                if (dragState == maxScrollY && dragOffset < -1.0f * dragThreshold) {
                    closeDragListener?.onDragStart()
                    dragState = 1
                }
            }
        }
        return true
    }

    private fun getBottomMaxScrollY(): Int {
        // Child height plus bottom padding minus view height; this is negative when the content is
        // shorter, and the callers clamp it to 0.
        return getChildAt(0).height + paddingBottom - height
    }

    interface CloseDragListener {
        fun onDragStart()
        fun onDragComplete()
    }
}
