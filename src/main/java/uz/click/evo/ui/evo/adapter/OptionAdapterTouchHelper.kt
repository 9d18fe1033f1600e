package uz.click.evo.ui.evo.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag of the fast operations along their row (written from EvoFragment, its caller): each step
 * of a long-press drag is handed to the listener; nothing is swiped away.
 */
class OptionAdapterTouchHelper(private val listener: OptionsItemTouchListener) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

    interface OptionsItemTouchListener {
        fun onMove(fromPosition: Int, toPosition: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
