/*
 * Binds auto-pay event services into a RecyclerView, where a null entry stands for a loading
 * footer. A service row shows its logo when it has one. The logo comes from a bundled .webp asset
 * with a matching name, or else Glide loads it from the item's URL. When the image is the shared
 * no-logo placeholder, the row shows the service name as text instead. Binding the footer asks the
 * listener for more data once, and setItems re-arms that request.
 */
package uz.click.evo.ui.autopayments.eventservices.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.ViewExt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse

class ServiceAdapter(val listener: ServiceAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val SERVICE = 0
        const val FOOTER = 1
    }

    /**
     * Non-null entries are services, and a null entry marks a footer row.
     */
    var list: List<AutoPayEventServiceResponse?> = mutableListOf()
    /**
     * Cached names from the assets "service" folder, matched against logo file names to choose a
     * local image over a download.
     */
    var listAssetFiles: Array<String>? = null

    override fun getItemViewType(position: Int): Int {
        // For example, a list of two services followed by null yields SERVICE, SERVICE, FOOTER.
        return if (list[position] != null) SERVICE else FOOTER
    }

    /**
     * Ensures a footer that is bound several times triggers only one loadMore until setItems
     * supplies a new list.
     */
    var isLoadMoreState = false

    fun setItems(list: List<AutoPayEventServiceResponse?>) {
        // Resetting the flag before the swap lets the footer of the new list request another page.
        isLoadMoreState = false
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The assets folder is listed again each time a holder is created, falling back to an
        // empty array when the listing is null.
        listAssetFiles = listOf(parent.context.resources.assets.list("service")).get(0) ?: emptyArray()
        return when (viewType) {
            SERVICE -> {
                ServiceAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_service_list, parent, false)
                )
            }

            FOOTER -> {
                FooterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_footer, parent, false)
                )
            }

            else -> {
                // Only SERVICE and FOOTER come from getItemViewType, so any other type is treated
                // as an error.
                throw IllegalStateException()
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ServiceAdapterViewHolder -> {
                // The !! holds because this holder type is created only for SERVICE positions, and
                // those require a non-null entry.
                val item = list[position]!!
                val serviceLogoUrl = "https://cdn.example/app/evo/service/payment/no_logo.png"
                // With the placeholder image, the name is shown in the accent colour. ivService is
                // set invisible rather than gone, so the row keeps its size.
                if (item.image == serviceLogoUrl) {
                    holder.tvServiceName.text = item.name
                    holder.tvServiceName.isVisible = true
                    holder.ivService.isInvisible = true
                    holder.tvServiceName.setTextColor(ResourcesCompat.getColor(holder.tvServiceName.context.resources, R.color.colorAccent, null))
                } else {
                    val uri = Uri.parse(item.image)
                    // For example, a URL ending in "abc.png" gives "abc.webp". The result is null
                    // when the URI has no path segment.
                    val imageName = uri.lastPathSegment?.replace(".png", ".webp")
                    holder.ivService.isVisible = true
                    holder.tvServiceName.isInvisible = true

                    // Fallback for the case where the listing has not been filled yet.
                    if (listAssetFiles == null) {
                        listAssetFiles = listOf(holder.ivService.context.resources.assets.list("service")).get(0)
                    }

                    if (listAssetFiles != null && listAssetFiles!!.contains(imageName)) {
                        Glide.with(holder.ivService.context)
                            .load(Uri.parse("file:///android_asset/service/$imageName"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.ivService)
                    }else {
                        Glide.with(holder.ivService.context).load(item.image)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.ivService)
                    }
                }

                // Both overlays are hidden on every bind, so recycled rows never keep them.
                ViewExt.gone(holder.flMaintenanceContainer)
                ViewExt.gone(holder.viewAutoPaymentDisabled)

                // Services with a null version are drawn at half opacity but still receive clicks.
                holder.viewService.alpha = if (item.version != null) 1f else 0.5f
            }
            else -> {
                // A footer row starts the next load the first time it is bound after setItems.
                if (!isLoadMoreState) {
                    listener.loadMore()
                    isLoadMoreState = true
                }
            }
        }
    }


    inner class ServiceAdapterViewHolder(val viewService: View) :
        RecyclerView.ViewHolder(viewService) {
        val ivService: AppCompatImageView = viewService.findViewById(R.id.ivService)
        val tvServiceName: TextView = viewService.findViewById(R.id.tvServiceName)
        val flMaintenanceContainer : FrameLayout = viewService.findViewById(R.id.flMaintenanceContainer)
        val viewAutoPaymentDisabled : View = viewService.findViewById(R.id.viewAutoPaymentDisabled)

        init {
            viewService.setOnClickListener {
                // Taps on a row that is being removed or is not yet laid out have no adapter
                // position, so they are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                list[adapterPosition]?.let { listener.onItemClick(it) }
            }
        }
    }

    inner class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val pbLoadmore : ProgressBar = view.findViewById(R.id.pbLoadmore)
    }



    /**
     * onItemClick receives the tapped service, and loadMore is called when the footer first
     * becomes bound after setItems.
     */
    interface ServiceAdapterListener {
        fun onItemClick(item: AutoPayEventServiceResponse)
        fun loadMore()
    }
}
