package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.R.string

internal class CardSelectionSheetAdapter(
    private val isMultiple: Boolean,
    private val listener: Listener,
) : ListAdapter<ItemModel, CardSelectionSheetAdapter.ItemViewHolder>(ItemDiffCallback) {

    internal interface Listener {
        fun onItemClicked(item: ItemModel)
        fun onCheckChanged(item: ItemModel)
    }

    internal class ItemViewHolder(
        private val binding: MyHomeActionsSectionBinding,
        private val showPrompt: Boolean,
        listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * bind sets this before the view can be touched. A listener firing earlier would throw.
         */
        lateinit var lastItem: ItemModel

        init {
            // This reports once per gesture, when the touch is released. Returning false
            // lets the switch still handle the touch and flip. Disabled items never report.
            binding.toggleSwitch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP && lastItem.isEnabled) listener.onCheckChanged(lastItem)
                false
            }
            binding.firstIcon.setOnClickListener {
                // Clicks are reported only for checked items, which matches firstIcon being
                // visible only then.
                if (lastItem.isChecked) listener.onItemClicked(lastItem)
            }
        }

        fun bind(item: ItemModel) = with(binding) {
            lastItem = item
            subtitleText.text = item.subtitle
            labelText.text = item.label
            loadImage(thirdIcon, item.iconUri, scaleType = ImageScaleType.CENTER)
            loadImage(secondIcon, item.iconUrl)
            valueText.setText(
                if (item.isChecked) string.sdk_selection_item_is_sender else string.sdk_selection_item_is_selected
            )
            titleText.text = formatAmount(item)
            toggleSwitch.isChecked = item.isChecked
            toggleSwitch.isEnabled = item.isEnabled
            firstIcon.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        private fun formatAmount(item: ItemModel) = with(binding.root.context) {
            item.amount.let {
                when {
                    // USD gets its own suffix. Every other currency shows the UZS one.
                    it != null -> getString(
                        string.sdk_selection_item_amount,
                        FormatUtils.formatDecimal(it) + ' ' +
                                getString(if (item.currency == CurrencyCode.USD) string.sdk_currency_usd else string.sdk_currency_uzs),
                    )

                    // With no amount, enabled items in multiple mode show the unknown prompt.
                    // Everything else falls back to the formatted raw amount.
                    it == null && showPrompt && item.isEnabled -> getString(string.sdk_selection_item_amount_unknown)
                    else -> getString(string.sdk_selection_item_raw_amount, AmountFormatter.format(this, item.rawAmount))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        MyHomeActionsSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        isMultiple,
        listener,
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }
}
