/*
 * Binds fine records to swipeable rows that show a plate, a phone, a card and a status, and
 * forwards user actions to an OnFineActionListener. The holder sets its click handlers once and
 * reads adapterPosition at tap time, so a recycled holder always reports the row it currently
 * shows. setItems replaces the whole list and rebinds everything. The status code picks the status
 * label, the colours and whether the switch is visible. A shared SwipeRevealState, keyed by fine
 * id, keeps the open or closed state of each row across recycling.
 */
package uz.click.evo.ui.fines

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealLayout
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealState
import com.bumptech.glide.Glide
import uz.click.evo.data.local.entity.FineData
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.ItemFineBinding
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class FinesAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When no listener is set, switch taps and action-button taps are dropped silently.
     */
    var listener: OnFineActionListener? = null
    private var fines: List<FineData> = emptyList()

    fun getItems(): List<FineData> = fines

    private val accentColor: Int

    companion object {}

    init {
        // Resolves the theme attribute once, when the adapter is built, and uses the resulting
        // data as the colour for active rows. It relies on the attribute resolving to a colour
        // value.
        accentColor = TypedValue().also {
            context.theme.resolveAttribute(ColorResIds.colorBackground, it, true)
        }.data
    }

    /**
     * Tracks rows by the string key given in bind. With open-only-one enabled, opening one row
     * closes any other open row.
     */
    private val swipeHelper = SwipeRevealState().apply {
        setOpenOnlyOne(true)
    }

    override fun getItemCount() = fines.size

    /**
     * Holds references to the row's views so that binding does not look them up again on every
     * bind.
     */
    inner class FineViewHolder(
        binding: ItemFineBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val checkBox: Switch = binding.checkBox
        val plateText: TextView = binding.plateText
        val statusIconStart: ImageView = binding.statusIconStart
        val logoImage: ImageView = binding.logoImage
        val cardNumberText: TextView = binding.cardNumberText
        val statusText: TextView = binding.statusText
        val phoneText: TextView = binding.phoneText
        val actionButton: AppCompatImageView = binding.actionButton
        val swipeLayout: SwipeRevealLayout = binding.swipeLayout
        val deleteIcon: ImageView = binding.deleteIcon

        init {
            // Taps go to a separate click area while the switch ignores them. This way the switch
            // never flips on its own, and its state changes only when the row is rebound from
            // data.
            binding.checkedClickArea.setOnClickListener(::onCheckedClick)
            binding.checkBox.isClickable = false
            binding.longClickArea.setOnLongClickListener {
                // NO_POSITION means the holder has no adapter position, for example while being removed.
                // The long press is still consumed.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                // A long press reveals the row's hidden swipe actions with animation.
                binding.swipeLayout.open(true)
                true
            }
            binding.actionButton.setOnClickListener(::onItemClick)
        }

        private fun onCheckedClick(view: View) {
            Logger.logInfo("Clicked")
            // Ignores taps while the holder has no position, which avoids indexing fines with NO_POSITION.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Sends the switch state as currently bound, the fine at this position and the
            // position itself, which the activity later uses to rebind the row.
            listener?.onSwitchChanged(
                checkBox.isChecked,
                fines[adapterPosition],
                adapterPosition
            )
        }

        private fun onItemClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Only the action button opens the item, because the rest of the row is taken by the
            // switch and long-press areas.
            listener?.onItemClicked(fines[adapterPosition])
        }

    }

    /**
     * Stores the given list as it is and rebinds every row, without computing a per-item
     * difference.
     */
    fun setItems(items: List<FineData>) {
        fines = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FineViewHolder {
        return FineViewHolder(
            ItemFineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder creates only FineViewHolder.
        holder as FineViewHolder

        val item = fines[position]

        // Keys the swipe state by fine id rather than by position, so a reused holder shows the
        // open or closed state of the fine it now displays.
        swipeHelper.bind(holder.swipeLayout, item.id.toString())

        // Only status 2 binds the switch as on. Every other code, including -1, binds it as off.
        holder.checkBox.isChecked = item.status == 2

        holder.plateText.text = item.fineLicencePlate

        holder.phoneText.text = item.finePhoneNumber

        holder.cardNumberText.text = item.cardNumber

        // When the URL is null or empty, the drawable is cleared, so a recycled holder does not
        // keep the previous row's logo.
        if (!item.cardMiniLogoUrl.isNullOrEmpty()) {
            Glide.with(holder.logoImage.context)
                .load(item.cardMiniLogoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoImage)
        } else {
            holder.logoImage.setImageDrawable(
                null
            )
        }

        // Codes -2 and 1 get the same pending look with the switch hidden, 2 gets the active look
        // with the switch shown, and -1 gets the inactive look with the switch shown. Any other
        // value matches no branch and leaves these views as they were.
        when (item.status) {
            -2 -> {
                holder.statusText.text = holder.itemView.context.getString(StringRes.fineStatusPending)
                holder.statusText.setTextColor(
                    ContextColors.getColor(holder.itemView.context, ColorRes.finePendingText)
                )
                holder.statusIconStart.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.finePendingIcon
                    )
                )
                holder.deleteIcon.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.finePendingIcon
                    )
                )
                holder.checkBox.hide()
            }

            2 -> {
                holder.statusText.text = holder.itemView.context.getString(StringRes.fineStatusActive)
                // Status text, the start icon and the delete icon all use the theme colour
                // resolved in init.
                holder.statusText.setTextColor(accentColor)
                holder.statusIconStart.setColorFilter(accentColor)
                holder.deleteIcon.setColorFilter(accentColor)
                holder.checkBox.show()
            }

            -1 -> {
                holder.statusText.text = holder.itemView.context.getString(StringRes.fineStatusInactive)
                holder.statusIconStart.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.fineInactiveIcon
                    )
                )
                holder.statusText.setTextColor(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.fineInactiveText
                    )
                )
                holder.deleteIcon.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.fineInactiveIcon
                    )
                )
                holder.checkBox.show()
            }

            1 -> {
                holder.statusText.text = holder.itemView.context.getString(StringRes.fineStatusPending)
                holder.statusText.setTextColor(
                    ContextColors.getColor(holder.itemView.context, ColorRes.finePendingText)
                )
                holder.statusIconStart.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.finePendingIcon
                    )
                )
                holder.deleteIcon.setColorFilter(
                    ContextColors.getColor(
                        holder.itemView.context,
                        ColorRes.finePendingIcon
                    )
                )
                holder.checkBox.hide()
            }
        }
    }

    /**
     * Implemented by the activity. Positions passed here are adapter positions that were taken at
     * the moment of the tap.
     */
    interface OnFineActionListener {
        fun onSwitchChanged(checked: Boolean, data: FineData, pos: Int)
        fun onItemClicked(data: FineData)
    }
}
