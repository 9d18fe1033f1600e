package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m

/**
 * Слушает скролл и вызывает колбеки при изменении области видимости.
 *
 * @param layoutManager layout manager связанного списка.
 * @param listener колбек видимости области.
 */
class ViewVisibilityTracker(
    private val layoutManager: m,
    private var listener: VisibilityListener?,
) : RecyclerView.OnScrollListener() {
    /**
     * Last view reported to the listener. It starts as null, so an initial null result raises no
     * callback.
     */
    private var currentView: View? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val view = VisibleViewFinder.findVisibleView(layoutManager, recyclerView)
        // The listener hears only about changes, not every scroll frame. A switch to null is
        // reported too.
        if (currentView != view) {
            listener?.onVisibleViewChanged(view)
            currentView = view
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Fires only on reaching the idle state, not while dragging or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listener?.onScrollIdle()
        }
    }
}
