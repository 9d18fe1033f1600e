/*
 * Tracks two independent presses: one fed by onSelectionChanged with IndexedSource events and kept
 * in startHandle, and one fed by onSelectionUpdate with PointerEventInfo events and kept in
 * endHandle. In the Main pass, a path with no stored event stores the first change when a new
 * press appears. Once every change is released, it ends the press and runs the click action.
 * Otherwise it checks whether the press must be dropped. In the Final pass, a consumed change
 * other than the stored one drops it. Every drop goes through clearHandle.
 */
package uz.myid.android.sdk

import android.view.KeyEvent
import kotlin.math.abs

internal open class SelectionHandleView(interactionSource: ahf, indicationNodeFactory: n9c?, enabled: Boolean, focusable: Boolean, label: String?, role: bol?, onClick: () -> Unit) :
    ClickHandlerBase(interactionSource, indicationNodeFactory, enabled, focusable, label, role, onClick) {

    /**
     * Event that began the current IndexedSource press, or null when none is tracked.
     */
    private var startHandle: u9c? = null

    /**
     * Event that began the current PointerEventInfo press, or null when none is tracked.
     */
    private var endHandle: Event3? = null

    /**
     * The field is nulled before onHandleCleared runs, so the hook already sees the cleared state.
     */
    fun clearHandle(isStart: Boolean) {
        if (isStart) {
            startHandle = null
        } else {
            endHandle = null
        }
        onHandleCleared(isStart)
    }

    /**
     * Final-pass check: another change reporting h() means the stored press no longer owns the
     * gesture.
     */
    private fun resetOtherStartHandle(p: IndexedSource) {
        if (startHandle != null) {
            if (p.inputChanges().any { it.h() && it != startHandle }) {
                clearHandle(true)
            }
        }
    }

    /**
     * Final-pass check: another change already consumed means the stored press is dropped.
     */
    private fun resetOtherEndHandle(p: PointerEventInfo) {
        if (endHandle != null) {
            if (p.pointerChanges().any { it.isConsumed() && it != endHandle }) {
                clearHandle(false)
            }
        }
    }

    override fun onStartHandleReleased() {
        clearHandle(true)
    }

    override fun onEndHandleReset() {
        super.onEndHandleReset()
        clearHandle(false)
    }

    final override fun handleKeyDown(event: KeyEvent?): Boolean = false

    /**
     * Every key-up, whatever the key and even with a null event, runs the click action and reports
     * the event handled.
     */
    final override fun handleKeyUp(event: KeyEvent?): Boolean {
        clickAction().invoke()
        return true
    }

    override fun onSelectionChanged(e: IndexedSource, mode: ActionMode2) {
        super.onSelectionChanged(e, mode)
        if (mode == ActionMode2.Main) {
            // Only change index 0 is stored, even when the new press is at another index.
            if (startHandle == null) {
                if (e.inputChanges().any { it.isNewPress() }) {
                    selectStartHandle(e.inputChanges()[0])
                }
            } else {
                // The press ends only when all changes are released. Any change still down sends
                // it to the drag check.
                if (e.inputChanges().all { it.isReleased() }) {
                    releaseStartHandle(e.inputChanges()[0])
                } else {
                    updateStartHandleDrag(e)
                }
            }
        } else if (mode == ActionMode2.Final) {
            resetOtherStartHandle(e)
        }
    }

    override fun onSelectionUpdate(e: PointerEventInfo, mode: ActionMode2, timestamp: Long) {
        super.onSelectionUpdate(e, mode, timestamp)
        if (mode == ActionMode2.Main) {
            if (endHandle == null) {
                if (e.startsPress(true)) {
                    selectEndHandle(e.pointerChanges()[0])
                }
            } else {
                // All changes must report isSnapping for the press to end. Otherwise the bounds
                // check runs.
                if (e.pointerChanges().all { it.isSnapping() }) {
                    releaseEndHandle(e.pointerChanges()[0])
                } else {
                    updateEndHandleDrag(e, timestamp)
                }
            }
        } else if (mode == ActionMode2.Final) {
            resetOtherEndHandle(e)
        }
    }

    /**
     * The press interaction starts only when enabled. It is delegated through startIndirectPress
     * when the flag is on, or started at c() with true for the start path.
     */
    private fun selectStartHandle(event: u9c) {
        event.a()
        startHandle = event
        if (isEnabled()) {
            if (FeatureFlags.isPressDelegationEnabled) {
                startIndirectPress(event)
            } else {
                startPressInteraction(event.c(), true)
            }
        }
    }

    /**
     * The release uses the stored event's c(), not the incoming one's. The field is nulled even
     * when disabled, so the next press starts fresh.
     */
    private fun releaseStartHandle(event: u9c) {
        event.a()
        if (isEnabled()) {
            releasePressInteraction(startHandle!!.c(), true)
            clickAction().invoke()
        }
        startHandle = null
    }

    // Drops the start handle once a change is consumed or has moved farther than the slop.
    private fun updateStartHandleDrag(e: IndexedSource) {
        // With a slop of 8, a change 10 away from the stored event drops the handle, while one 6
        // away keeps it.
        val slop = (readLocal(stylingLocal()) as Styling).alpha
        for (it in e.inputChanges()) {
            // Measured from the stored event, not the previous change, so small moves add up.
            val diff = it.c() - startHandle!!.c()
            if (it.h() || abs(diff.distance()) > slop) {
                clearHandle(true)
                break
            }
        }
    }

    /**
     * Mirrors selectStartHandle for the pointer path, passing false so the press is tied to the
     * end path.
     */
    private fun selectEndHandle(event: Event3) {
        event.consume()
        endHandle = event
        if (isEnabled()) {
            if (FeatureFlags.isPressDelegationEnabled) {
                startPointerPress(event)
            } else {
                startPressInteraction(event.position(), false)
            }
        }
    }

    /**
     * Releases at the stored event's position and clears the field whether or not the view is
     * enabled.
     */
    private fun releaseEndHandle(event: Event3) {
        event.consume()
        if (isEnabled()) {
            releasePressInteraction(endHandle!!.position(), false)
            clickAction().invoke()
        }
        endHandle = null
    }

    private fun updateEndHandleDrag(e: PointerEventInfo, timestamp: Long) {
        // Bounds padding depends on the timestamp and is computed once per event, not per change.
        val threshold = touchBoundsPadding(timestamp)
        for (it in e.pointerChanges()) {
            if (it.isConsumed() || it.isOutOfBoundsScaled(timestamp, threshold)) {
                clearHandle(false)
                break
            }
        }
    }

    /**
     * Forwards the new configuration to updateNode and leaves any press already being tracked
     * untouched.
     */
    fun reinitialize(interactionSource: ahf, indicationNodeFactory: n9c?, enabled: Boolean, focusable: Boolean, label: String?, role: bol?, onClick: () -> Unit) {
        updateNode(interactionSource, indicationNodeFactory, enabled, focusable, label, role, onClick)
    }
}
