/*
 * Shows a grid of services as logo tiles, with a null entry standing for a loading row at the end.
 * Assigning items resets the load flag and redraws every row. Binding a null row calls the
 * listener's onLoadRequested once per assignment, and tapping a tile passes its service to
 * onServiceSelected. Logos come from bundled assets when a matching .webp file exists under
 * "service", and otherwise from the image URL.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ServiceListAdapter internal constructor(val listener: ServiceListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Names of the files under the "service" asset folder. It is null until first read, and it is
     * refilled on each onCreateViewHolder.
     */
    private var serviceAssets: Array<String>? = null
    /**
     * Becomes true once the loading row has asked for more data, so that repeated binds of that
     * row don't ask again.
     */
    private var initialLoadDone = false

    /**
     * Each new list clears the load flag, so its own loading row can request data once. All rows
     * are redrawn because no item diff is done.
     */
    @SuppressLint("NotifyDataSetChanged")
    var items: List<AutoPayEventServiceResponse?> = ArrayList()
        set(value) {
            initialLoadDone = false
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // A null entry is the loading row (type 1), and any service is a tile (type 0).
        return when (items[position]) {
            null -> 1
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ServiceViewHolder) {
            // Holders of this class are only created for type 0, which getItemViewType gives only
            // to non-null items. The !! relies on that mapping.
            val service = items[position]!!
            // This fixed placeholder URL means the service has no logo, so the name is shown in
            // the theme color instead.
            if (service.image == "https://cdn.payhub.example/app/service/payment/no_logo.png") {
                holder.nameView.text = service.name
                holder.nameView.visibility = View.VISIBLE
                holder.logoView.visibility = View.INVISIBLE
                holder.nameView.setTextColor(holder.defaultColor)
            } else {
                val fileName = Uri.parse(service.image).lastPathSegment?.replace(".png", ".webp")
                holder.logoView.visibility = View.VISIBLE
                holder.nameView.visibility = View.INVISIBLE
                // Uses the cached listing when present. Otherwise it lists the assets once and
                // caches the result.
                val assets = serviceAssets ?: holder.logoView.context.resources.assets.list("service").also { serviceAssets = it }
                // Bundled service logos are loaded from assets, the rest from the network
                if (assets != null && assets.contains(fileName)) {
                    fileName.let { url ->
                        Glide.with(holder.logoView.context).load(Uri.parse("file:///android_asset/service/$url"))
                            .g(CacheStrategy.DEFAULT).into(holder.logoView)
                    }
                } else {
                    service.image.let { url ->
                        Glide.with(holder.logoView.context).load(url)
                            .g(CacheStrategy.DEFAULT).into(holder.logoView)
                    }
                }
            }
            holder.logoContainer.hideAndReturn()
            holder.badge.hideAndReturn()
            // Services with a null version are drawn at half opacity; all others are fully opaque.
            holder.rootView.alpha = if (service.version != null) 1.0f else 0.5f
        } else {
            // The loading row asks for the next page only on its first bind after items was last
            // assigned.
            if (!initialLoadDone) {
                listener.onLoadRequested()
                initialLoadDone = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The asset listing is refreshed on every holder creation, and a null listing becomes an
        // empty array.
        serviceAssets = parent.context.resources.assets.list("service") ?: emptyArray()
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> return ServiceViewHolder(SquareItemBinding.inflate(inflater, parent, false))
            1 -> return ProgressViewHolder(ProgressBinding.inflate(inflater, parent, false))
        }
        // Reached only for view types other than 0 and 1, which getItemViewType never returns.
        ErrorHandler.noWhenBranchMatched()
    }

    inner class ServiceViewHolder(binding: SquareItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val rootView: View = itemView
        val logoView: AppCompatImageView = binding.imageView
        val nameView: TextView = binding.badgeText
        val logoContainer: FrameLayout = binding.frameTwo
        val badge: View = binding.dividerView
        val defaultColor: Int

        init {
            rootView.setOnClickListener(
                View.OnClickListener {
                    // -1 is RecyclerView.NO_POSITION, for example when the row was removed before
                    // the click was handled.
                    if (adapterPosition == -1) {
                        return@OnClickListener
                    }
                    // The item is read at click time, so the tap follows the current list rather
                    // than the one seen at bind.
                    val service = items[adapterPosition]
                    if (service != null) {
                        listener.onServiceSelected(service)
                    }
                })
            val value = TypedValue()
            // Attribute references are resolved, and value.data is then taken as the color used
            // for name-only tiles.
            binding.root.context.theme.resolveAttribute(R.attr.serviceNameTextColor, value, true)
            defaultColor = value.data
        }
    }

    inner class ProgressViewHolder(binding: ProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val progressBar: ProgressBar = binding.progressBar
    }

    interface ServiceListener {
        fun onServiceSelected(service: AutoPayEventServiceResponse)
        fun onLoadRequested()
    }

    companion object {
        const val DEFAULT_SPAN_COUNT: Int = 8
    }
}
