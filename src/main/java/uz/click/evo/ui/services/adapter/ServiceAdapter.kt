/*
 * Shows a list of service merchants in a RecyclerView, with a footer row that asks the listener
 * for more data when it is bound. New lists pass through setItems, which computes a DiffUtil diff
 * off the main thread and then swaps the backing list and dispatches the changes on the main
 * thread. Each service row shows either a logo (a bundled asset when one matches, otherwise the
 * remote image) or the plain name, and is styled by the adapter-wide isOnline and isAutoPay flags
 * and the item's own fields. Clicks and touches are passed to ServiceAdapterListener.
 */
package uz.click.evo.ui.services.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import uz.click.evo.R
import uz.click.evo.data.local.entity.ServiceMerchant

class ServiceAdapter(
    val listener: ServiceAdapterListener,
    val isOnline: Boolean,
    val isAutoPay: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing data. A null entry is rendered as the footer row; getItemViewType and
     * onBindViewHolder both depend on this.
     */
    private var list = ArrayList<ServiceMerchant?>()

    /**
     * The pending diff from the last setItems call. It is disposed before a new one starts, so an
     * older, slower diff can never overwrite a newer list.
     */
    var disposable: Disposable? = null

    /**
     * Diffs the current list against the new one on the computation scheduler. The result is
     * applied on the main thread. If the diff fails, the stack trace is printed and the displayed
     * list stays as it was.
     */
    fun setItems(list: List<ServiceMerchant>) {
        disposable?.dispose()
        disposable = Single.create(SingleOnSubscribe<DiffUtil.DiffResult> {
            val result = DiffUtil.calculateDiff(ServiceDiffCallBack(this.list as List<ServiceMerchant>, list))
            it.actually()?.onSuccess(result)
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Lets the footer request another page once fresh data has arrived.
                    isLoadMoreState = false

                    // The backing list must hold the new items before dispatchUpdatesTo, because
                    // the rebinds it triggers read from list.
                    this.list.clear()
                    this.list.addAll(list)
                    it.dispatchUpdatesTo(this@ServiceAdapter)
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val SERVICE = 0
        const val FOOTER = 1
    }

    interface ServiceAdapterListener {
        fun onItemClick(item: ServiceMerchant)
        fun onItemLongClick(item: ServiceMerchant)
        fun onItemTouchActionUp()
        fun loadMore()
    }

    inner class ServiceAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewService = view
        val ivService: AppCompatImageView = view.findViewById(R.id.ivService)
        val tvServiceName: TextView = view.findViewById(R.id.tvServiceName)
        val flMaintenanceContainer: FrameLayout = view.findViewById(R.id.flMaintenanceContainer)
        val viewAutoPaymentDisabled: View = view.findViewById(R.id.viewAutoPaymentDisabled)

        init {
            // Returns false so the event is not consumed and the click and long-click listeners
            // below still fire. Up and cancel are both reported so the listener sees every gesture
            // end.
            itemView.setOnTouchListener { _, event ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnTouchListener false
                if ((event?.action == MotionEvent.ACTION_UP) || (event?.action == MotionEvent.ACTION_CANCEL)) {
                    listener.onItemTouchActionUp()
                }
                return@setOnTouchListener false
            }
            // Returning true consumes the long press, so a click is not also delivered after it.
            // The NO_POSITION guard skips holders that are being removed or laid out, whose
            // adapterPosition would not index list.
            itemView.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                list[adapterPosition]?.let { listener.onItemLongClick(it) }
                return@setOnLongClickListener true
            }
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                list[adapterPosition]?.let { listener.onItemClick(it) }
            }
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pbLoadmore: ProgressBar = view.findViewById(R.id.pbLoadmore)
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry stands for the load-more footer
        return if (list[position] == null) FOOTER else SERVICE
    }

    /**
     * Names of the files in the "service" assets folder, used to find bundled copies of remote
     * logos. Refreshed each time a view holder is created.
     */
    var listAssetFiles: Array<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        listAssetFiles = parent.context.resources.assets.list("service") ?: arrayOf()
        when (viewType) {
            SERVICE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_service_list, parent, false)
                return ServiceAdapterViewHolder(view)
            }
            FOOTER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
                return FooterViewHolder(view)
            }
            else -> throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    var isLoadMoreState = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ServiceAdapterViewHolder) {
            // Only non-null entries get the SERVICE view type, so the assertion holds for these
            // holders.
            val item = list[position]!!
            // Items whose image equals this fixed URL show their name as text instead of an image.
            if (item.image == "https://cdn.payhub.example/app/mobile/service/payment/no_logo.png") {
                holder.tvServiceName.text = item.name
                holder.tvServiceName.visibility = View.VISIBLE
                holder.ivService.visibility = View.INVISIBLE
                // The name is drawn in the accent color when the item can be used in the current
                // mode, otherwise in the disabled text color.
                if (isOnline || item.offlineAvailable) {
                    holder.tvServiceName.setTextColor(
                        ResourcesCompat.getColor(
                            holder.tvServiceName.context.resources,
                            R.color.colorAccent,
                            null
                        )
                    )
                } else {
                    holder.tvServiceName.setTextColor(
                        ResourcesCompat.getColor(
                            holder.tvServiceName.context.resources,
                            R.color.buttonDisabledTextColor,
                            null
                        )
                    )
                }

            } else {
                // Maps the image URL to a bundled asset name. For example, ".../payment/abc.png"
                // gives "abc.webp", which is loaded from the service assets if it is listed there
                // and the URL does not contain "light"; otherwise the URL itself is loaded.
                val name = Uri.parse(item.image).lastPathSegment?.replace(".png", ".webp")
                holder.ivService.visibility = View.VISIBLE
                holder.tvServiceName.visibility = View.INVISIBLE

                if (listAssetFiles == null)
                    listAssetFiles =
                        holder.ivService.context.resources.assets.list("service")
                listAssetFiles?.let {
                    if (name != null && it.contains(name) && !(item.image.contains("light"))) {
                        Glide.with(holder.ivService.context)
                            .load(Uri.parse("file:///android_asset/service/$name"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.ivService)
                    } else {
                        Glide.with(holder.ivService.context)
                            .load(item.image)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.ivService)
                    }
                } ?: run {
                    Glide.with(holder.ivService.context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.ivService)
                }

                // Holders are recycled, so offline items that are available get a saturation-1
                // (identity) matrix to clear any grayscale left from an earlier unavailable item.
                if (!isOnline) {
                    if (!item.offlineAvailable) {
                        val grayscaleMatrix = ColorMatrix()
                        grayscaleMatrix.setSaturation(0f)
                        val filter = ColorMatrixColorFilter(grayscaleMatrix)
                        holder.ivService.colorFilter = filter
                    } else {
                        val grayscaleMatrix = ColorMatrix()
                        grayscaleMatrix.setSaturation(1f)
                        val filter = ColorMatrixColorFilter(grayscaleMatrix)
                        holder.ivService.colorFilter = filter
                    }
                }
            }
            // Comparing with true treats a null maintenance value as false.
            if (isOnline && item.maintenance == true) {
                holder.flMaintenanceContainer.show()
            } else {
                holder.flMaintenanceContainer.gone()
            }

            // This block runs after the maintenance step. An item that cannot be scheduled in
            // auto-pay mode therefore shows only the disabled overlay, even while under
            // maintenance.
            if (isAutoPay) {
                if (item.autoPayScheduleAvailable) {
                    holder.viewAutoPaymentDisabled.gone()
                } else {
                    holder.viewAutoPaymentDisabled.show()
                    holder.flMaintenanceContainer.gone()
                }
            } else {
                holder.viewAutoPaymentDisabled.gone()
            }

            // Rows whose item has neither a version nor a web URL are drawn at half opacity.
            if ((item.version == null && item.webViewUrl.isNullOrEmpty())) {
                holder.viewService.alpha = 0.5f
            } else {
                holder.viewService.alpha = 1f
            }
        } else {
            // Binding the footer asks for the next page only once. Later rebinds do nothing until
            // setItems resets isLoadMoreState.
            if (!isLoadMoreState) {
                listener.loadMore()
                isLoadMoreState = true
            }
        }
    }
}
