/*
 * Passes a tap on an outgoing message's accept control to the adapter listener's onAcceptClick,
 * with the Messages item at the holder's current position.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.Messages

class AcceptOutClickListener(
        private val holder: MessageAdapter.MessageOutViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Drops the tap when the holder has no bound position.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val listener = holder.adapter.listener
        val message = (holder.adapter.items[holder.adapterPosition] as Messages)
        listener.onAcceptClick(message)
    }
}
