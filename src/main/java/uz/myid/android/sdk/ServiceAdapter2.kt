/*
 * Shows a RecyclerView list of IndoorService rows mixed with null and NoopHolder markers, which
 * become a prompt, a load-more spinner, an action row or a footer button depending on where they
 * sit. submitItems replaces items either at once or after a DiffUtil pass on a background
 * coroutine that applies the result on the main thread. Binding a spinner row asks the listener
 * for more data once, and the flag guarding that request is cleared when the next diffed list
 * lands. Row clicks go to ServiceListener, except the prompt's close button, which removes row 0
 * from items itself.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.basemodule.extensions.formatDecimalsWithoutSeparator
import uz.click.evo.data.local.entity.IndoorService

internal class ServiceAdapter2(
    val listener: ServiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each submit cancels the previous diffing job, so only the latest list gets applied.
     */
    private var job: Job? = null
    /**
     * Backing list read by every view type and click handler; change it only on the main thread
     * and notify the adapter after each change.
     */
    val items = ArrayList<Any?>()
    private var loading = false
    /**
     * Set when a spinner row asks the listener for more data, so rebinding the spinner does not
     * repeat the request; only the diffed submit path clears it.
     */
    var loadMoreRequested = false
    var endReached = false

    companion object {
        /**
         * Image address meaning a service has no logo; rows whose image equals it show the name as
         * text instead of loading a picture.
         */
        private const val MF_NO_LOGO = "https://cdn.example/app/evo/service/payment/no_logo.png"
    }

    /**
     * With detectMoves the diff runs off the main thread against a snapshot of items, and the
     * callback runs after the new list is applied; without it the list is swapped at once with a
     * full refresh and the callback is not called.
     */
    fun submitItems(
        newItems: List<Any?>,
        detectMoves: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        if (detectMoves) {
            job?.cancel()
            // A copy is taken so the background diff compares against a fixed old list while items
            // can still change on the main thread.
            val oldItems = ArrayList(items)
            job = CoroutineScope(Dispatchers.Default)
                .launch {
                    val diffCallback = ServiceDiffCallback2(oldItems, newItems)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    withContext(Dispatchers.Main) {
                        loadMoreRequested = false
                        // The diff result only fits if items still equals the snapshot; if items
                        // changed in the meantime, for example a prompt row removed by its close
                        // button, a full refresh is used instead.
                        val unchanged = items == oldItems
                        items.clear()
                        items.addAll(newItems)

                        if (unchanged) diffResult.dispatchUpdatesTo(this@ServiceAdapter2)
                        else notifyDataSetChanged()
                        callback?.invoke()
                    }
                }
        } else {
            // Cancelling stops a pending diff from later overwriting the list set here.
            job?.cancel()
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int =
        items.size

    /**
     * The type depends on content and position: a null at 0 is the prompt (2), any other null is
     * the spinner (1), a NoopHolder at 0 is the action row (3) and one at the last position is the
     * button (5); everything else is 0. For [null, a, b, null] the types are 2, 0, 0, 1. A
     * NoopHolder in the middle gets type 0, whose bind returns early because it is not an
     * IndoorService.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            loading                                                                  -> 4
            items[position] == null && position == 0                                 -> 2
            items[position] == null                                                  -> 1
            items[position] != null && position == 0 && items[position] is NoopHolder      -> 3
            items[position] != null && position == items.size - 1 && items[position] is NoopHolder -> 5
            else                                                                     -> 0
        }
    }

    /**
     * Both when blocks must agree, because the binding inflated for a type is cast to the matching
     * holder; adding a type means editing both.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            0 -> ServiceItemBinding.inflate(layoutInflater, parent, false)
            1 -> ProgressBinding.inflate(layoutInflater, parent, false)
            2 -> PromptItemBinding.inflate(layoutInflater, parent, false)
            3 -> ServiceActionItemBinding.inflate(layoutInflater, parent, false)
            4 -> SquareCardItemBinding.inflate(layoutInflater, parent, false)
            5 -> ButtonItemBinding.inflate(layoutInflater, parent, false)
            else -> error("Invalid view type")
        }
        return when (viewType) {
            0 -> ServiceVH(binding as ServiceItemBinding)
            1 -> ProgressVH(binding as ProgressBinding)
            2 -> PromptVH(binding as PromptItemBinding)
            3 -> ActionVH(binding as ServiceActionItemBinding)
            4 -> CompactVH(binding as SquareCardItemBinding)
            5 -> ButtonVH(binding as ButtonItemBinding)
            else -> error("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ServiceVH -> {
                // Holders are recycled, so every branch below sets both visibility and content to
                // clear what an earlier row left behind.
                val entry = items[position] as? IndoorService ?: return

                if (entry.image == MF_NO_LOGO) {
                    holder.shortNameView.text = entry.name
                    holder.shortNameView.visibility = View.VISIBLE
                    holder.logo.visibility = View.GONE
                } else {
                    holder.logo.visibility = View.VISIBLE
                    holder.shortNameView.visibility = View.GONE
                    // Logos skip Glide's disk cache, so a logo no longer held in memory is loaded
                    // again.
                    Glide
                        .with(holder.logo.context)
                        .load(entry.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.logo)
                }

                holder.nameView.text = entry.name
                holder.addressView.text = entry.address

                // A null or empty label hides the label view; otherwise the view is shown with the
                // label text.
                if (entry.label.isNullOrEmpty()) holder.labelView.let {
                    it.visibility = View.GONE
                }
                else holder.labelView.let {
                    it.visibility = View.VISIBLE
                    it.text = entry.label
                }

                // Values above 1000 are divided by 1000 and given the km unit, so 2500 shows as
                // 2500 / 1000 with mfid_distance_km, while 1000 itself stays in the plain unit.
                // With no distance the view is INVISIBLE, so it keeps its space.
                entry.distance?.let { distance ->
                    holder.distanceView.let {
                        it.visibility = View.VISIBLE
                        it.text =
                            if (distance > 1000) formatDecimalsWithoutSeparator(distance / 1000) + " " +
                                it.context.getString(R.string.mfid_distance_km)
                            else formatDecimalsWithoutSeparator(distance) + " " +
                                it.context.getString(R.string.mfid_distance)
                    }
                } ?: holder.distanceView.let {
                    it.visibility = View.INVISIBLE
                }

                // Services under maintenance remain clickable but are dimmed, the address more
                // than the rest, with the overlay shown on top.
                if (entry.maintenance) {
                    holder.container.alpha = 0.35f
                    holder.addressView.alpha = 0.30f

                    holder.maintenanceOverlay.visibility = View.VISIBLE
                } else {
                    holder.container.alpha = 1f
                    holder.addressView.alpha = 1f

                    holder.maintenanceOverlay.visibility = View.GONE
                }
            }

            is ProgressVH -> {
                // Binding the spinner row is what triggers loading more; the flag makes it fire
                // once until a diffed submit resets it.
                if (loadMoreRequested.not()) {
                    listener.onLoadMore()
                    loadMoreRequested = true
                }
            }

            is PromptVH -> {
                holder.primaryText.text =
                    holder.primaryText.context?.getString(R.string.mfid_google_play_services_required_text)
                holder.secondaryText.text =
                    holder.secondaryText.context?.getString(R.string.mfid_pay)
            }

            is CompactVH -> {
                // Compact rows show either the logo or, when there is no logo, the name.
                val entry = items[position] as? IndoorService ?: return

                if (entry.image == MF_NO_LOGO) {
                    holder.nameView.text = entry.name
                    holder.nameView.visibility = View.VISIBLE
                    holder.logo.visibility = View.GONE
                } else {
                    holder.logo.visibility = View.VISIBLE
                    holder.nameView.visibility = View.GONE
                    Glide
                        .with(holder.logo.context)
                        .load(entry.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.logo)
                }
            }
        }
    }

    internal inner class ServiceVH(binding: ServiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val container: LinearLayout = binding.container

        val maintenanceOverlay: FrameLayout = binding.maintenanceOverlay

        val logo: ImageView = binding.logo

        val nameView: TextView = binding.nameView

        val addressView: TextView = binding.addressView

        val shortNameView: TextView = binding.shortNameView

        val distanceView: TextView = binding.distanceView

        val labelView: TextView = binding.labelView

        init {
            // The listener is set once per holder, so it reads the position at click time rather
            // than the one used at bind.
            binding.root.setOnClickListener {
                // NO_POSITION means the holder has no adapter position, e.g. it was just removed; the click
                // is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Rows holding a non-service item, such as a NoopHolder that fell into type 0,
                // ignore clicks.
                if (items[adapterPosition] !is IndoorService) return@setOnClickListener

                listener.onServiceSelected(items[adapterPosition]!! as IndoorService)
            }
        }
    }

    internal inner class CompactVH(binding: SquareCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val logo: ImageView = binding.imageView
        val nameView: TextView = binding.textView

        init {
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (items[adapterPosition] !is IndoorService) return@setOnClickListener

                listener.onServiceSelected(items[adapterPosition]!! as IndoorService)
            }
        }
    }

    /**
     * The action row has no bind step; it only forwards button clicks.
     */
    internal inner class ActionVH(binding: ServiceActionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.actionButton.setOnClickListener {
                listener.onActionClick()
            }
        }
    }

    internal inner class ProgressVH(binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val progressBar: ProgressBar = binding.progressBar
    }

    internal inner class PromptVH(binding: PromptItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val primaryText: TextView = binding.primaryText
        val secondaryText: TextView = binding.secondaryText
        val closeButton: ImageView = binding.closeButton

        init {
            binding.root.setOnClickListener { onPrimaryClick(it) }
            closeButton.setOnClickListener { onCloseClick(it) }
        }

        /**
         * A tap on the whole prompt row dismisses through the listener, while the close button
         * removes the row locally.
         */
        private fun onPrimaryClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onDismiss()
        }

        private fun onCloseClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // A prompt is only created for a null at position 0, so removing index 0 removes this
            // row, and notifyItemRemoved keeps the animation in step with items.
            items.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    internal inner class ButtonVH(binding: ButtonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.button.setOnClickListener { onButtonClick(it) }
        }

        private fun onButtonClick(view: View) {
            listener.onFooterClick()
        }
    }

    /**
     * Callbacks from the list; onFooterClick and onActionClick do nothing by default, so
     * implementers only have to supply the first three.
     */
    internal interface ServiceListener {

        fun onServiceSelected(service: IndoorService)

        fun onLoadMore()

        fun onDismiss()

        fun onFooterClick() = Unit

        fun onActionClick() = Unit

    }
}
