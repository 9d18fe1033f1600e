/*
 * Passes a tap on an incoming message's accept control to the adapter's listener through
 * onAcceptClick, with the Messages item at the holder's current adapter position.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.Messages

internal class AcceptClickListener(private val holder: MessageAdapter.MessageInViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        // NO_POSITION means the holder no longer maps to an item, so the tap is dropped.
        if(position == RecyclerView.NO_POSITION) return
        holder.adapter.listener.onAcceptClick(holder.adapter.items[holder.adapterPosition] as Messages)
    }
}
