/*
 * A RecyclerView adapter that shows indoor services, with an optional location-permission header
 * and a load-more footer. Null entries in `list` act as placeholders: a null at position 0 becomes
 * the header, any other null becomes the footer, and non-null entries become service rows.
 * setItems computes a diff off the main thread and applies it on the main thread. Binding the
 * footer asks the listener for more data once, and the next setItems re-arms it. Service rows
 * build a walking-time and distance strip from the item's distance, read as metres, and row clicks
 * are forwarded to the listener.
 */
package uz.click.evo.ui.indoor.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.CommonExt
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.formatDecimalsWithoutSeparator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.truncate
import uz.click.evo.R
import uz.click.evo.data.local.entity.IndoorService

class IndoorServiceAdapter(
    val listener: IndoorServiceAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header and footer positions are marked by nulls, so the caller passes them inside the list
     * given to setItems. Service positions must hold non-null items, because binding and clicks
     * use `!!` on them.
     */
    var list = arrayListOf<IndoorService?>()
    /**
     * This holds the pending diff job. setItems disposes it before starting a new one, so the
     * result of an older list can't be applied after a newer one.
     */
    var disposable: Disposable? = null
    private val decimalFormat = DecimalFormat("#.#")
    /**
     * This is set when the footer is bound and loadMore is requested, and cleared when setItems
     * delivers a list. It stops repeated loadMore calls while the footer is rebound during
     * scrolling.
     */
    var isLoadMoreState = false
    /**
     * This only picks the header texts at bind time. Changing it doesn't rebind the header by
     * itself.
     */
    var permissionGranted = false

    /**
     * For example, [null, A, B, null] gives HEADER, SERVICE, SERVICE, FOOTER. A single null list
     * gives only HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] == null && position == 0) {
            HEADER
        } else if (list[position] == null) FOOTER else SERVICE
    }

    fun setItems(list: MutableList<IndoorService>) {
        disposable?.dispose()
        // The snapshot lets the background diff read a stable old list, even if `this.list`
        // changes on the main thread in the meantime.
        val oldList = ArrayList(this.list)
        // DiffUtil runs on the computation scheduler, and the result is observed on the main
        // thread, where the list is swapped.
        disposable = Single.create<DiffUtil.DiffResult> { emitter ->
            val result = DiffUtil.calculateDiff(
                IndoorServiceDiffCallBack(
                    oldList as List<IndoorService>,
                    list
                )
            )
            emitter.actually()?.onSuccess(result)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<DiffUtil.DiffResult> { result ->
                    isLoadMoreState = false
                    // If the list still equals the snapshot, the diff positions are valid and
                    // fine-grained updates are dispatched. If it changed, for example because the
                    // header was dismissed in between, the diff would be stale, so a full refresh
                    // is done instead.
                    val unchanged = this.list == oldList
                    this.list.clear()
                    this.list.addAll(list)
                    if (unchanged) result.dispatchUpdatesTo(this@IndoorServiceAdapter)
                    else notifyDataSetChanged()

                },
                Consumer<Throwable?> { obj: Throwable? -> obj?.printStackTrace() }
            )
    }

    /**
     * Any view type other than the three constants throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FOOTER -> FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
            )
            SERVICE -> ServiceAdapterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_indoor_service, parent, false)
            )
            HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gps, parent, false)
            )
            else -> throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ServiceAdapterViewHolder -> {
                val model = list[position]!!
                // When the image is the fixed no-logo address, the service name is shown as text
                // in place of the logo.
                if (model.image == "https://cdn.wallet.example/app/evo/service/payment/no_logo.png") {
                    holder.tvServiceName.text = model.name
                    holder.tvServiceName.visibility = View.VISIBLE
                    holder.ivLogo.visibility = View.GONE
                } else {
                    holder.ivLogo.visibility = View.VISIBLE
                    holder.tvServiceName.visibility = View.GONE
                    // DiskCacheStrategy.NONE keeps these logos out of Glide's disk cache.
                    Glide.with(holder.ivLogo.context)
                        .load(model.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.ivLogo)
                }
                holder.tvIndoorName.text = list[position]!!.name
                holder.tvIndoorAddress.text = list[position]!!.address

                // Rows are recycled, so the strip is cleared before rebuilding. Otherwise the
                // icons and labels from earlier binds would pile up.
                holder.llDistance.removeAllViews()

                // A null distance leaves the strip empty. Otherwise it reads: walking icon, time
                // labels, then distance labels.
                list[position]!!.distance?.let {
                    holder.llDistance.addView(addImage(holder.llDistance.context))

                    // walking time in minutes, assuming 5000 m per hour
                    val walkingSpeed = 60.0
                    // walkingSpeed also serves as minutes per hour here. For example, 7000 m gives
                    // 7000 * 60 / 5000 = 84 minutes.
                    val minute = it * walkingSpeed / 5000
                    val hour: Double
                    // Above 60 minutes the time splits into whole hours plus the remaining
                    // minutes. For 84 minutes, hour is 1.4, so this shows 1 hour and round(84 -
                    // 60) = 24 minutes.
                    if (minute > walkingSpeed) {
                        hour = minute / walkingSpeed
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                formatDecimalsWithoutSeparator(truncate(hour)),
                                true
                            )
                        )
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                holder.llDistance.context.getString(R.string.hour),
                                false
                            )
                        )
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                formatDecimalsWithoutSeparator(round(minute - (truncate(hour) * walkingSpeed))),
                                true
                            )
                        )
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                holder.llDistance.context.getString(R.string.minute),
                                false
                            )
                        )
                    } else {
                        // Under one minute, ceil rounds up, so 50 m (0.6 min) shows 1 rather than
                        // 0. A distance of 0 still shows 0.
                        if (minute < 1) {
                            holder.llDistance.addView(
                                addTextView(
                                    holder.llDistance.context,
                                    formatDecimalsWithoutSeparator(ceil(minute)),
                                    true
                                )
                            )
                        } else {
                            // For example, 1000 m gives exactly 12 minutes, and 1100 m (13.2)
                            // rounds to 13.
                            holder.llDistance.addView(
                                addTextView(
                                    holder.llDistance.context,
                                    formatDecimalsWithoutSeparator(round(minute)),
                                    true
                                )
                            )
                        }
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                holder.llDistance.context.getString(R.string.minute),
                                false
                            )
                        )
                    }


                    // Only distances strictly above 1000 switch to kilometres. For example, 2500
                    // passes 2.5 to the formatter, while exactly 1000 is still shown in metres.
                    if (it > 1000) {
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                formatDecimalsWithoutSeparator(it / 1000),
                                true
                            )
                        )
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                holder.llDistance.context.getString(R.string.kilometr),
                                false
                            )
                        )
                    } else {
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                formatDecimalsWithoutSeparator(it),
                                true
                            )
                        )
                        holder.llDistance.addView(
                            addTextView(
                                holder.llDistance.context,
                                holder.llDistance.context.getString(R.string.metr),
                                false
                            )
                        )
                    }


                }


            }
            is FooterViewHolder -> {
                // The first footer bind requests more data. Later binds do nothing until setItems
                // resets the flag.
                if (!isLoadMoreState) {
                    listener.loadMore()
                    isLoadMoreState = true
                }
            }
            is HeaderViewHolder -> {
                // Without permission, the header asks for geolocation access. With permission, it
                // shows the description and the turn-on label.
                if (permissionGranted.not()) {
                    holder.tvMessage.text = holder.tvMessage.context?.getString(R.string.geolocation_permission)
                    holder.tvTurnOn.text = holder.tvTurnOn.context?.getString(R.string.allow)
                } else {
                    holder.tvMessage.text = holder.tvMessage.context?.getString(R.string.geolocation_description)
                    holder.tvTurnOn.text = holder.tvTurnOn.context?.getString(R.string.turn_on)
                }
            }
        }
    }

    /**
     * Builds one label for the distance strip: numbers use the bold font and units use the regular
     * one. marginEnd is set in raw pixels, since layout-param margins are pixel values.
     */
    private fun addTextView(context: Context, string: String, bold: Boolean): TextView {
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = 16
        return TextView(context).apply {
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            text = string
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END

            setTextColor(ContextCompat.getColor(context, R.color.red_ff7170_100))
            typeface = if (bold) {
                ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
            } else {
                ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
            }
        }
    }

    /**
     * Builds the walking icon that opens the strip, tinted in the same colour as the labels. Its
     * size goes through CommonExt.getPx, but its margin is set directly.
     */
    private fun addImage(context: Context): ImageView {
        val layoutParams =
            LinearLayout.LayoutParams(CommonExt.getPx(24), CommonExt.getPx(24))
        layoutParams.marginEnd = 8
        return ImageView(context).apply {
            this.layoutParams = layoutParams
            adjustViewBounds = true
            setColorFilter(ContextCompat.getColor(context, R.color.red_ff7170_100))
            setImageResource(R.drawable.ic_person_walking)
        }
    }

    /**
     * loadMore is called from footer binding, onItemClick from service row clicks, and onTurnOn
     * from header clicks.
     */
    interface IndoorServiceAdapterListener {
        fun loadMore()
        fun onItemClick(item: IndoorService)
        fun onTurnOn()
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pbLoadmore = view.findViewById<ProgressBar>(R.id.pbLoadmore)
    }

    /**
     * Tapping the header calls onTurnOn. Tapping the cancel icon dismisses the header from the
     * list.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage = view.findViewById<TextView>(R.id.tvAlertMessage)!!
        val tvTurnOn = view.findViewById<TextView>(R.id.tvTurnOn)!!
        val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)!!

        init {
            itemView.setOnClickListener {
                // A click can report RecyclerView.NO_POSITION while the holder is being removed or
                // laid out; such clicks are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                listener.onTurnOn()
            }
            ivCancel.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The header is always the first element, so removing index 0 drops its null
                // marker. This makes `list` differ from any pending setItems snapshot, which then
                // falls back to notifyDataSetChanged.
                list.removeAt(0)
                notifyItemRemoved(0)
            }
        }
    }

    inner class ServiceAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLogo = view.findViewById<ImageView>(R.id.ivLogo)!!
        val tvIndoorName = view.findViewById<TextView>(R.id.tvIndoorServiceName)!!
        val tvIndoorAddress = view.findViewById<TextView>(R.id.tvIndoorServiceAddress)!!
        val tvServiceName = view.findViewById<TextView>(R.id.tvServiceName)!!
        val llDistance = view.findViewById<LinearLayout>(R.id.llDistance)!!

        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The item is looked up at click time from the current adapter position, not
                // captured at bind, so it stays correct after insertions or removals.
                listener.onItemClick(list[adapterPosition]!!)
            }
        }
    }

    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder.
     */
    companion object {
        const val SERVICE = 0
        const val FOOTER = 1
        const val HEADER = 2
    }
}
