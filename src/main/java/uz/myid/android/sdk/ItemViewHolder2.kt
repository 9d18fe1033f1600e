/*
 * Binds one ListItem5 into its views and reports clicks with the item from the latest bind.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder2(
    private val binding: ItemBinding3,
    onItemClick: (ListItem5) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every onBind and read by the click listener, so a click always reports the current
     * item, not the one the listener was created with.
     */
    private lateinit var lastItem: ListItem5

    init {
        binding.container.setOnClickListener {
            // Clicks are ignored while the holder has no adapter position, for example while it is
            // being removed.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick(lastItem)
        }
    }

    fun onBind(item: ListItem5) = with(binding) {
        lastItem = item
        iconView.loadImage(item.iconUrl)
        imageView.loadImage(item.logoUrl)
        titleView.text = item.title
        subtitleView.text = item.subtitle
        amountView.text = item.amount.formatExpiry()
        container.setStatus(item.highlighted)
    }
}
