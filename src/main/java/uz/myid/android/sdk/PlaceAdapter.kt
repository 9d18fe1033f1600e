/*
 * Backs a RecyclerView list of mixed items through ListAdapter, which diffs each submitted list
 * with CardItemDiffCallback. IndoorService items become tappable place rows, EqualByType items
 * become header rows, and any other item becomes a progress row. Binding a progress row asks the
 * listener for more data once, and updatePlaces clears that request so the next progress row can
 * ask again. Place rows show an image, optional label, name, address, distance and a dimmed
 * maintenance state, and report taps to the listener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.data.local.entity.IndoorService

class PlaceAdapter(
    private val context: Context, val listener: PlaceListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(CardItemDiffCallback) {

    /**
     * Set when a progress row asks for more data and cleared only by updatePlaces, so rebinding
     * the same progress row does not call onLoadMore again.
     */
    private var loadMoreRequested = false
    private var inflater = LayoutInflater.from(context)
    /**
     * Both unit strings are read once here and appended after the formatted distance in
     * bindDistance.
     */
    private val meterUnit: String = context.getString(R.string.str_m)
    private val kilometerUnit: String = context.getString(R.string.str_km)

    // View types: 0 = place, 1 = progress, 2 = header, 3 = footer
    override fun getItemViewType(position: Int): Int {
        // Any item that is neither IndoorService nor EqualByType maps to 1 and shows as a progress
        // row.
        return when (getItem(position)) {
            is IndoorService -> 0
            is EqualByType -> 2
            else -> 1
        }
    }

    fun updatePlaces(list: List<Any>) {
        // Cleared before submitting so the progress row in the new list can request the next
        // batch.
        loadMoreRequested = false
        submitList(list)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {

        if (holder is PlaceViewHolder) {
            val item = getItem(position)
            val place = item as? IndoorService
            if (place != null) {
                holder.bind(place)
            }
        } else if (holder is ProgressViewHolder) {
            // Only the first progress-row bind after each updatePlaces reaches the listener.
            if (!loadMoreRequested) {
                listener.onLoadMore()
                loadMoreRequested = true
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                PlaceViewHolder(HeaderItemBinding.inflate(inflater, parent, false))
            }
            1 -> {
                ProgressViewHolder(ProgressBinding.inflate(inflater, parent, false))
            }
            2 -> {
                HeaderViewHolder(HeaderItemBinding.inflate(inflater, parent, false))
            }
            3 -> {
                FooterViewHolder(ProgressBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Any viewType outside 0 to 3 ends here.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    inner class PlaceViewHolder(private val binding: HeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val maintenanceBanner: FrameLayout = binding.maintenanceView
        private val contentLayout: LinearLayout = binding.contentLayout
        private val addressView: AppCompatTextView = binding.addressText

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the row is detached from adapter data, and a
                // tap then does nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val place = getItem(adapterPosition) as? IndoorService
                    if (place != null) {
                        listener.onPlaceClick(place)
                    }
                }
            }
            // The label view gets PassthroughSpannableFactory, whose newSpannable casts the given
            // text instead of building a new Spannable.
            binding.labelText.setSpannableFactory(PassthroughSpannableFactory())
        }

        /**
         * Distances of 1000 or more are shown in kilometres, so 1530 is passed on as 1.53 with one
         * digit; anything below 1000, such as 999, stays in metres.
         */
        private fun bindDistance(distance: Double) {
            binding.distanceText.text = if (distance >= 1000) {
                "${(FormatUtils.formatWithDigits(distance / 1000, 1))} $kilometerUnit"
            } else {
                "${(FormatUtils.formatWithDigits(distance, 1))} $meterUnit"
            }
        }

        fun bind(item: IndoorService) {

            Glide.with(binding.imageView.context).load(item.image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imageView)


            // A null or empty label hides the label view.
            if (item.label.isNullOrEmpty()) {
                ViewVisibility.hideAndReturn(binding.labelText)
            } else {
                ViewVisibility.show(binding.labelText)
                binding.labelText.text = item.label
            }

            binding.nameText.text = item.name
            binding.addressText.text = item.address

            // When distance is null, the view goes through invisibleAndReturn and its text is
            // cleared, so a recycled holder shows no old distance.
            item.distance?.let {
                ViewVisibility.show(binding.distanceText)
                bindDistance(it)
            } ?: run {
                ViewVisibility.invisibleAndReturn(binding.distanceText)
                binding.distanceText.text = ""
            }

            // Both branches set the alpha values and the banner, because a recycled holder may
            // still hold the other state.
            if (item.maintenance) {
                contentLayout.alpha = 0.35f
                addressView.alpha = 0.4f
                ViewVisibility.show(maintenanceBanner)
            } else {
                contentLayout.alpha = 1f
                addressView.alpha = 1f
                ViewVisibility.hideAndReturn(maintenanceBanner)
            }
        }

    }

    /**
     * Receives the load-more requests from progress rows and the taps on place rows.
     */
    interface PlaceListener {
        fun onLoadMore()
        fun onPlaceClick(place: IndoorService)
    }


    class ProgressViewHolder(binding: ProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(binding: HeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(binding: ProgressBinding) :
        RecyclerView.ViewHolder(binding.root)
}
