/*
 * Shows one ListItem's icon and title and reports clicks with the item most recently bound.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    private val binding: ItemBinding,
    onItemClick: (ListItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var lastItem: ListItem

    init {
        binding.root.setOnClickListener {
            // Clicks are dropped while the holder has no adapter position, such as during removal.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick.invoke(lastItem)
        }
    }

    fun bind(item: ListItem) {
        lastItem = item
        binding.image.setImageResource(item.iconRes)
        binding.title.setText(item.title)
    }
}
