/*
 * Shows a mixed list in a RecyclerView: premium details, a subscription status row and a header
 * row, with taps forwarded to an optional listener. getItemViewType picks the row kind by the
 * item's class. onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder
 * fills only the detail and status rows. submitList replaces the whole list and redraws every row.
 * The holders read the adapter's listener at tap time, so it can be set or swapped after the rows
 * exist.
 */
package uz.click.evo.ui.premium

import android.annotation.SuppressLint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.FooterBinding
import uz.myid.android.sdk.ItemBinding
import uz.myid.android.sdk.PremiumDetail
import uz.myid.android.sdk.PremiumDetailBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SubscriptionHeader
import uz.myid.android.sdk.SubscriptionStatusItem
import uz.myid.android.sdk.ThrowHelper7
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PremiumAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in getItemViewType, onBindViewHolder and the detail rows' click handler;
     * only submitList changes it.
     */
    private val items = mutableListOf<Any>()
    var listener: PremiumActionListener? = null

    companion object {
        private const val PREMIUM_VIEW_TYPE = 1
        private const val FOOTER_VIEW_TYPE = 0
        private const val STATUS_VIEW_TYPE = 2
    }

    interface PremiumActionListener {
        fun onPremiumClicked()
        fun onSpanClicked()
        fun onItemClicked(premiumDetail: PremiumDetail)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A SubscriptionHeader gets the footer row, and any class other than these two gets the
        // premium detail row.
        return when (item) {
            is SubscriptionStatusItem -> STATUS_VIEW_TYPE
            is SubscriptionHeader -> FOOTER_VIEW_TYPE
            else -> PREMIUM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binds only when the item and holder types agree; any other pairing, such as the header
        // row, keeps the layout as inflated.
        when {
            item is PremiumDetail && holder is PremiumItemViewHolder -> {
                holder.bind(item)
            }

            item is SubscriptionStatusItem && holder is PremiumStatusViewHolder -> {
                holder.bind(item)
            }
            // FooterViewHolder doesn't need explicit binding here
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            STATUS_VIEW_TYPE -> {
                val binding = ItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PremiumStatusViewHolder(binding)
            }

            PREMIUM_VIEW_TYPE -> {
                val binding = PremiumDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PremiumItemViewHolder(binding)
            }

            FOOTER_VIEW_TYPE -> {
                val binding =
                    FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }

            else -> ThrowHelper7.fail()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)

        // The whole list is swapped, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    private inner class PremiumStatusViewHolder(
        private val binding: ItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Resolved once per holder with resolveRefs true, so data holds the final accent color
            // rather than a reference.
            val typedValue = TypedValue()
            binding.root.context.theme.resolveAttribute(
                ColorResIds.colorAccent,
                typedValue,
                true
            )
            val linkColor = typedValue.data

            binding.titleText.setLinkTextColor(linkColor)
        }

        fun bind(item: SubscriptionStatusItem) {
            val context = binding.titleText.context
            
            val mainText = if (item.isPremium) {
                context.getString(StringRes.premiumActive)
            } else {
                context.getString(StringRes.premiumInactive)
            }

            // When premium, the link text is the same string as the main text; otherwise a
            // separate link string is used.
            val spanData = if (item.isPremium) {
                context.getString(StringRes.premiumActive)
            } else {
                context.getString(StringRes.premiumInactiveLink)
            }

            // A tap on the link span calls PremiumLinkSpan.onClick, which reaches
            // listener.onSpanClicked.
            CodeRenderer.applyClickableSpans(
                input = mainText,
                spans = listOf(
                    CodeRenderer.LinkSpan(
                        text = spanData,
                        span = PremiumLinkSpan(this@PremiumAdapter)
                    )
                ),
                textView = binding.titleText
            )
        }
    }

    /**
     * Holds the adapter rather than the listener, so a listener set after binding still receives
     * the tap; with none set, the tap does nothing.
     */
    class PremiumLinkSpan(private val adapter: PremiumAdapter) : ClickableSpan() {
        override fun onClick(widget: View) {
            adapter.listener?.onSpanClicked()
        }
    }

    private inner class PremiumItemViewHolder(
        private val binding: PremiumDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener { view ->
                handleItemClick(this, this@PremiumAdapter, view)
            }
        }

        private fun handleItemClick(context: PremiumItemViewHolder, adapter: PremiumAdapter, view: View) {
            // NO_POSITION comes back while the row has no settled position, as after a full data
            // change before the next layout; such taps are dropped.
            val position = context.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = adapter.items[position] as PremiumDetail
                // Taps reach the listener only for details with a non-empty url, the same rule
                // that shows the arrow in bind.
                item.url?.takeIf { it.isNotEmpty() }?.let {
                    adapter.listener?.onItemClicked(item)
                }
            }
        }

        fun bind(premiumDetail: PremiumDetail) {
            binding.titleView.text = premiumDetail.title
            binding.textView.text = premiumDetail.text
            // Glide.with on the view ties the image load to that view's lifecycle, and into
            // replaces any earlier load on the recycled view.
            Glide.with(binding.iconView)
                .load(premiumDetail.icon)
                .into(binding.iconView)

            if (premiumDetail.url?.isNotEmpty() == true) {
                binding.arrowView.show()
            } else {
                binding.arrowView.hide()
            }
        }
    }

    private inner class FooterViewHolder(
        binding: FooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // A tap anywhere on the header row calls onPremiumClicked.
            binding.root.setOnClickListener { view -> onButtonClick(this@PremiumAdapter, view) }
        }

        private fun onButtonClick(adapter: PremiumAdapter, view: View) {
            adapter.listener?.onPremiumClicked()
        }
    }
}
