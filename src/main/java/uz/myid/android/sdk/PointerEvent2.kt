/*
 * Wraps one MotionEvent's pointer changes as an IndexedSource. The count comes from the
 * pointerCount argument, not from the list size. Construction fails through ArgumentFailer when
 * the change list is empty.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import unnamed.ArgumentFailer

internal class PointerEvent constructor(
    private val changes: List<PointerInputChange>,
    private val pointerCount: Int,
    private val actionIndex: Int,
    val motionEvent: MotionEvent
) : IndexedSource {

    override fun getCount(): Int {
        return pointerCount
    }

    override fun getEntries(): List<PointerInputChange> {
        return changes
    }

    init {
        if (getEntries().isEmpty()) ArgumentFailer.fail("changes cannot be empty")
    }
}
