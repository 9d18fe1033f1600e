package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Hears which item a list's snap helper settles on: when a scroll comes to rest on another item
 * than before, onSnapPositionChanged runs, then onSnapViewChanged with that item's view.
 */
abstract class SnapPositionListener : RecyclerView.OnScrollListener() {

    internal var snapHelper: SnapHelper? = null
    private var snapPosition = RecyclerView.NO_POSITION

    abstract fun onSnapPositionChanged()

    abstract fun onSnapViewChanged(view: View)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper?.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChanged()
            onSnapViewChanged(view)
        }
    }
}

object SnapHelperUtils {

    /** Attaches the snap helper to the list and lets the listener hear where it settles. */
    fun attachSnapHelperWithListener(recyclerView: RecyclerView, snapHelper: SnapHelper, listener: SnapPositionListener) {
        snapHelper.attachToRecyclerView(recyclerView)
        listener.snapHelper = snapHelper
        recyclerView.addOnScrollListener(listener)
    }
}
