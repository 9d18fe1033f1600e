/*
 * Reports a tap to the adapter listener's onAddComment, casting the item at the holder's current
 * adapter position to Messages.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.Messages

class AddCommentClickListener(
        private var holder: MessageAdapter.MessageOutViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without this check, items would be indexed with -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        holder.adapter.listener.onAddComment(
                (holder.adapter.items[holder.adapterPosition] as Messages)
        )
    }
}
