/*
 * ItemTouchHelper callback that allows only vertical drags and forwards each step to
 * Listener.onItemMoved; swiping is off.
 */
package uz.click.evo.ui.main.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Drags the shown widgets up and down the list; every step is reported with the adapter positions. */
class DragCallback(private val listener: Listener) : ItemTouchHelper.Callback() {

    abstract class Listener {
        abstract fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Positions may be NO_POSITION, so the listener must range-check them; returning true
        // tells ItemTouchHelper the move was applied.
        listener.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Never called, because the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
