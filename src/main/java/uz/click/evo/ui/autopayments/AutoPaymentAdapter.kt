/*
 * Binds a list of AutoPayment records to swipeable rows of a RecyclerView that uses a single view
 * type. Each bind picks the service icon from bundled assets or a remote URL, styles the status
 * text and icon by schedule type and activation state, and shows the amount only when it is
 * positive. Setting items redraws every row. Each view holder wires clicks, long presses and the
 * delete, edit and status buttons to AutoPaymentListener, reading the item at the adapter position
 * current when the tap happens. ViewBinderHelper keeps each row's swipe state keyed by item id and
 * lets only one row be open at a time.
 */
package uz.click.evo.ui.autopayments

import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chauthai.swipereveallayout.ViewBinderHelper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.android.synthetic.main.item_auto_payment_adapter.view.*

import uz.click.evo.R
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.ActivationState
import uz.click.evo.data.local.entity.AutoPayment

class AutoPaymentAdapter(
    val listener: AutoPaymentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * This is the only value getItemViewType returns, so onCreateViewHolder's else branch
         * cannot be reached through this adapter's own view types.
         */
        const val AUTO_PAYMENT = 0
    }

    /**
     * Remembers the open or closed state of each SwipeRevealLayout by string key, so a recycled
     * view shows the state of the item now bound to it rather than of the previous one.
     */
    private val bindHelper = ViewBinderHelper()
    /**
     * Groups thousands with a space, uses a dot for decimals and prints at most two fraction
     * digits with no padding. For example, 1234567.5 becomes "1 234 567.5" and 1000 becomes "1
     * 000".
     */
    val decimalFormat = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    })
    /**
     * Holds the file names under the "service" asset folder. It stays null until the first bind
     * fills it, and later binds reuse it.
     */
    var listAssetFiles: Array<String>? = null

    /**
     * The setter replaces the whole list and calls notifyDataSetChanged, so every visible row
     * rebinds with no item diffing.
     */
    var items = listOf<AutoPayment>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Opening one row's swipe layout closes any other open row.
        bindHelper.setOpenOnlyOne(true)
    }

    override fun getItemViewType(position: Int): Int {
        return AUTO_PAYMENT
    }

    /**
     * The row layout is inflated with attachToRoot false because RecyclerView attaches the view
     * itself. Any unknown view type throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            (AUTO_PAYMENT) -> {
                AutoPaymentViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_auto_payment_adapter,
                        parent,
                        false
                    )
                )
            }

            else -> throw IllegalStateException()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AutoPaymentViewHolder -> {
                val item = items[position]
                with(holder.itemView) {
                    // Keys the swipe layout by the item id, so the swipe state follows the item
                    // across view recycling.
                    bindHelper.bind(swipeLayout, item.id.toString())
                    // Use the bundled .webp service icon when present, otherwise load the remote image
                    val fileName = Uri.parse(item.image).lastPathSegment?.replace(".png", ".webp")
                    // The asset folder is listed once. Later binds reuse the cached array.
                    if (listAssetFiles == null) {
                        listAssetFiles = context.resources.assets.list("service")
                    }
                    // orEmpty treats a null listing as an empty one, so the remote branch is
                    // taken.
                    if (listAssetFiles.orEmpty().contains(fileName)) {
                        Glide.with(context).load(Uri.parse("file:///android_asset/service/${fileName}"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon)
                    } else {
                        Glide.with(context).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon)
                    }
                    tvServiceName.text = item.name
                    tvServiceValue.text = item.value.trim()

                    // Rows that are not scheduled have no toggle or edit button. Only the status
                    // text colour and icon show their activation state.
                    if (item.autoPayType != AutoPayType.BY_SCHEDULE) {
                        ivStatus.gone()
                        ivEdit.gone()
                        // Waiting states use the waiting colour and a clock, error states use red
                        // and an error icon, and ACTIVE uses blue and a play icon.
                        when (item.status) {
                            ActivationState.INACTIVE, ActivationState.WAITING_ACTIVATION, ActivationState.WAITING_REMOVE -> {
                                tvStatusText.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.waitingColor
                                    )
                                )
                                ivStatusIcon.setImageResource(R.drawable.ic_waiting_clock)
                                ivStatusIcon.setColorFilter(
                                    ContextCompat.getColor(context, R.color.waitingColor),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            ActivationState.ERROR_ACTIVATION, ActivationState.ERROR_REMOVE -> {
                                tvStatusText.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                                ivStatusIcon.setImageResource(R.drawable.ic_error)
                                ivStatusIcon.setColorFilter(
                                    ContextCompat.getColor(context, R.color.colorRed),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            ActivationState.ACTIVE -> {
                                tvStatusText.setTextColor(ContextCompat.getColor(context, R.color.blue_48_100))
                                ivStatusIcon.setImageResource(R.drawable.ic_play)
                                ivStatusIcon.setColorFilter(
                                    ContextCompat.getColor(context, R.color.blue_48_100),
                                    PorterDuff.Mode.SRC_IN
                                )

                            }

                            else -> {
                                ivStatus.gone()
                            }
                        }
                    } else {
                        // On scheduled rows, ivStatus is a toggle that shows the opposite action
                        // (pause when ACTIVE, play when INACTIVE). ivStatusIcon shows the current
                        // state (play when ACTIVE, pause when INACTIVE).
                        ivEdit.show()
                        when (item.status) {
                            ActivationState.ACTIVE -> {
                                ivStatus.show()
                                ivStatus.setImageResource(R.drawable.ic_pause)

                                tvStatusText.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.blue_48_100
                                    )
                                )
                                ivStatusIcon.setImageResource(R.drawable.ic_play)
                                ivStatusIcon.setColorFilter(
                                    ContextCompat.getColor(context, R.color.blue_48_100),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            ActivationState.INACTIVE -> {
                                ivStatus.show()
                                ivStatus.setImageResource(R.drawable.ic_play)

                                tvStatusText.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.waitingColor
                                    )
                                )
                                ivStatusIcon.setImageResource(R.drawable.ic_pause)
                                ivStatusIcon.setColorFilter(
                                    ContextCompat.getColor(context, R.color.waitingColor),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            else -> {
                                // Waiting and error states cannot be toggled, so the toggle is
                                // hidden. Only the two error states turn red. Every other state
                                // here gets the waiting colour and clock.
                                ivStatus.gone()
                                val isError = item.status == ActivationState.ERROR_ACTIVATION ||
                                        item.status == ActivationState.ERROR_REMOVE
                                val stateColor = ContextCompat.getColor(
                                    context,
                                    if (isError) R.color.colorRed else R.color.waitingColor
                                )
                                tvStatusText.setTextColor(stateColor)
                                ivStatusIcon.setImageResource(
                                    if (isError) R.drawable.ic_error else R.drawable.ic_waiting_clock
                                )
                                ivStatusIcon.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                    // A zero or negative amount hides the amount block and clears its text, so a
                    // recycled row never shows the amount of a previously bound item.
                    if (item.amount.signum() > 0) {
                        tvAmount.text = decimalFormat.format(item.amount)
                        llAmount.show()
                    } else {
                        tvAmount.text = ""
                        llAmount.gone()
                    }
                    tvDescription.text = item.description.trim()
                    tvStatusText.text = item.statusText.trim()
                }
            }

            else -> throw IllegalStateException()
        }
    }

    /**
     * Listeners are attached once per holder, not on each bind. Every handler looks up the item by
     * the adapter position at tap time, because the holder may have been rebound to a different
     * item since.
     */
    inner class AutoPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            with(itemView) {
                // A plain tap is forwarded only for BY_SCHEDULE items. Taps on other rows do
                // nothing.
                cvContent.setOnClickListener {
                    // NO_POSITION means the row has no adapter position, for example while it is being
                    // removed, so indexing items would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[adapterPosition]
                    if (item.autoPayType != AutoPayType.BY_SCHEDULE) {
                        return@setOnClickListener
                    }
                    listener.onItemClick(item)
                }
                // A long press reveals the row's action buttons. Returning true consumes the
                // event, so the click listener does not also fire.
                cvContent.setOnLongClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    swipeLayout.open(true)
                    return@setOnLongClickListener true
                }

                // The row closes before the callback runs. The listener receives both the item and
                // its current adapter position.
                ivDelete.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    swipeLayout.close(true)
                    val item = items[adapterPosition]
                    listener.onDelete(item, adapterPosition)
                }
                // The row closes even when the item is not BY_SCHEDULE and the edit is then
                // ignored.
                ivEdit.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    swipeLayout.close(true)
                    val item = items[adapterPosition]
                    if (item.autoPayType != AutoPayType.BY_SCHEDULE) {
                        return@setOnClickListener
                    }
                    listener.onEdit(item)

                }
                // The toggle is forwarded only for scheduled items, together with the current
                // adapter position.
                ivStatus.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    swipeLayout.close(true)
                    val item = items[adapterPosition]
                    if (item.autoPayType != AutoPayType.BY_SCHEDULE) {
                        return@setOnClickListener
                    }
                    listener.onChangeStatusClick(item, adapterPosition)
                }
            }
        }
    }

    /**
     * Callbacks for row actions. Delete and status change also receive the adapter position at tap
     * time.
     */
    interface AutoPaymentListener {
        fun onItemClick(item: AutoPayment)
        fun onDelete(item: AutoPayment, position: Int)
        fun onChangeStatusClick(item: AutoPayment, position: Int)
        fun onEdit(item: AutoPayment)
    }
}
