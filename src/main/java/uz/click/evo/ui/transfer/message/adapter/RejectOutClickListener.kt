/*
 * Passes a tap on an outgoing message's reject control to onRejectClick on the adapter's listener,
 * with the Messages item at the holder's position.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.Messages

class RejectOutClickListener(
        private val holder: MessageAdapter.MessageOutViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Stops items from being read at index -1 while the holder has no bound position.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val listener = holder.adapter.listener
        val message = (holder.adapter.items[holder.adapterPosition] as Messages)
        listener.onRejectClick(message)
    }

}
