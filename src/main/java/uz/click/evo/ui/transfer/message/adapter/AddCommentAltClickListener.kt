/*
 * Sends a tap to the adapter listener's onAddComment with the Messages item at the holder's
 * position, the same as AddCommentClickListener.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.Messages

class AddCommentAltClickListener(
        private var holder: MessageAdapter.MessageOutViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Drops taps while the holder has no bound position.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        holder.adapter.listener.onAddComment(
                (holder.adapter.items[holder.adapterPosition] as Messages)
        )
    }
}
