/*
 * Shows a RecyclerView list that mixes card entries with one kind of action entry, with list
 * updates diffed through CardsDiffCallback. Card entries are bound to a CardView using the
 * adapter's flags, and a container is shown only for the default card. Taps and card-view
 * callbacks go to the CardListener: card taps call onDetails, action taps call onDismiss, and copy
 * callbacks call onCopyRequested. Each card holder may own a job that hides the balance after a
 * delay, and that job is cancelled when the holder is recycled.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.card.CardDto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.utils.views.CardView
import com.app.basemodule.extensions.show

/**
 * Item view type 0 must stay paired with CardListItem.Card and 1 with CardListItem.AddCard across
 * getItemViewType and onCreateViewHolder.
 */
class CardListAdapter(
    val listener: CardListener,
    private val showDetails: Boolean = false,
    private val showStatus: Boolean = false,
    private val allowCopy: Boolean,
) : ListAdapter<CardListItem, RecyclerView.ViewHolder>(CardsDiffCallback()) {

    /**
     * The when has no else branch, so it compiles only because these two classes are the only
     * subtypes of CardListItem.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CardListItem.Card -> 0
        is CardListItem.AddCard -> 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // View type 0 from getItemViewType builds a CardViewHolder backed by ItemActionBinding.
        0 -> CardViewHolder(
            ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        1 -> ActionViewHolder(
            ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        else -> error("View type not found!")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only card rows need binding: the action holder sets its click handler in init, and that
        // handler does not read the item.
        when {
            holder is CardViewHolder && item is CardListItem.Card -> {
                holder.cardView.bind(
                    card = item.item.toViewCard(),
                    shouldHaveToggleBalance = showDetails,
                    shouldShowClipboardIcon = showStatus
                )
                holder.cardView.setBackgroundResource(R.drawable.card_background)

                // Both branches are needed because holders are reused; without the hide branch, a
                // holder that last showed the default card would keep its container visible.
                if (item.item.defaultCard) {
                    holder.container.show()
                } else {
                    holder.container.hideAndReturn()
                }
            }
        }
    }

    /**
     * Cancelling here stops a hide job started for one card from hiding the balance after this
     * holder is bound to a different card.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CardViewHolder) {
            holder.delayJob?.cancel()
            holder.delayJob = null
        }
    }

    inner class CardViewHolder(binding: ItemActionBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardView: CardView = binding.cardView
        val container: FrameLayout = binding.container

        /**
         * Holds the pending hide-balance job, or null when none is running.
         */
        var delayJob: Job? = null

        init {
            cardView.listener = object : CardViewListener {
                override fun onBalanceToggled() {
                    // Any earlier job is cancelled first, so repeated toggles restart the
                    // two-second window: toggles at 0 s and 1.5 s hide the balance at 3.5 s. When
                    // allowCopy is true, the old job is cancelled and no new one starts.
                    delayJob?.cancel()
                    if (!allowCopy) {
                        // Hide the balance again after two seconds
                        delayJob = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                            delay(2000L)
                            cardView.hideBalance()
                        }
                    }
                }
            }

            cardView.copyClipboardListener = object : DelayListener {
                override fun onDelayElapsed(value: Long) {
                    listener.onCopyRequested(value)
                }
            }

            itemView.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // The position is NO_POSITION while the item is being removed or the layout is
            // pending, and getItem would fail on it.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                when (val card = getItem(bindingAdapterPosition)) {
                    is CardListItem.Card -> listener.onDetails(card.item)
                    else -> Unit
                }
            }
        }
    }

    inner class ActionViewHolder(
        binding: ItemCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener(::onItemClick)
        }

        /**
         * Calls onDismiss on every tap, whatever the position.
         */
        private fun onItemClick(view: View) {
            listener.onDismiss()
        }
    }

    interface CardListener {
        fun onDismiss()
        fun onDetails(card: CardDto)
        fun onCopyRequested(value: Long)
    }

    companion object
}
