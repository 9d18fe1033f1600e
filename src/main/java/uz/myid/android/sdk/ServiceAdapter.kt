/*
 * RecyclerView adapter that shows a mixed list of ServiceMerchant and IndoorService items as logo
 * tiles. Setting items replaces the whole list and redraws every row. For each item, binding shows
 * one of three things: the name as text when the image is the placeholder logo, a bundled webp
 * from assets/service, or a remote image loaded by Glide. It also toggles the container by the
 * maintenance flag. A row click looks the item up again by adapter position and forwards it to
 * listener according to its type.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant

class ServiceAdapter constructor(
    context: Context
) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

    /**
     * notifyDataSetChanged rebinds every visible row, because no diff against the old list is
     * computed.
     */
    var items: List<Any> = emptyList()
        set(dataset) {
            field = dataset
            notifyDataSetChanged()
        }

    /**
     * File names under assets/service, read once in the constructor. A null listing becomes an
     * empty array.
     */
    private var assetNames: Array<String>? = null
    private var defaultTextColor: Int = 0

    init {
        // listOf wraps the possibly null array in a one-element list, so [0] is that same array,
        // and the elvis operator covers a null listing.
        assetNames = listOf(context.resources.assets.list("service"))[0] ?: run {
            emptyArray()
        }
        val typedValue = TypedValue()
        // Resolved with reference resolution on, so data holds the final value, which is later
        // used as the title text color.
        context.theme.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        defaultTextColor = typedValue.data
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        // Items of any other type are not bound, so a recycled row keeps whatever it showed
        // before.
        when (val item = items[position]) {
            is ServiceMerchant -> {
                when (val merchant = item as ServiceMerchant) {
                    else -> {
                        // A merchant whose image is the placeholder no-logo URL shows its name as
                        // text instead of a logo. INVISIBLE, unlike GONE, keeps the hidden view's
                        // space in the layout.
                        if (merchant.image == "https://cdn.provider.example/app/service/payment/no_logo.png") {
                            holder.title.text = merchant.name
                            holder.title.visibility = View.VISIBLE
                            holder.logo.visibility = View.INVISIBLE
                            holder.title.setTextColor(defaultTextColor)
                        } else {
                            // Example: an image ending in /payment/abc.png gives imageName
                            // abc.webp. Every .png in that segment is replaced, and a URL with no
                            // path gives null.
                            val imageName = Uri.parse(merchant.image)
                                .lastPathSegment
                                ?.replace(".png", ".webp")
                            holder.logo.visibility = View.VISIBLE
                            holder.title.visibility = View.INVISIBLE
                            // Reads the asset listing again and caches it if assetNames is null at
                            // bind time.
                            val names = assetNames ?: run {
                                val assets = listOf(holder.logo.context.resources.assets.list("service"))[0]
                                assetNames = assets
                                assets
                            }
                            when {
                                // The bundled file is used only when the asset list holds the webp
                                // name and the URL does not contain light. A null imageName never
                                // matches, so such items load from the server URL.
                                names != null
                                        && names.contains(imageName)
                                        && !merchant.image.contains("light") ->
                                    Glide.with(holder.logo.context)
                                        .load(Uri.parse("file:///android_asset/service/$imageName"))
                                        .into(holder.logo)
                                else ->
                                    // load image from server
                                    Glide.with(holder.logo.context)
                                        .load(merchant.image)
                                        .into(holder.logo)
                            }
                        }
                    }
                }
                // Merchants always show the label view, whatever label holds.
                holder.label.text = item.label
                holder.label.show()
                // The container is shown only while item.maintenance is true and hidden otherwise.
                if (item.maintenance) holder.container.show() else holder.container.hide()
            }
            is IndoorService -> {
                when (val category = item as IndoorService) {
                    else -> {
                        // Same image choice as for merchants, based on the category's image and
                        // name.
                        if (category.image == "https://cdn.provider.example/app/service/payment/no_logo.png") {
                            holder.title.text = category.name
                            holder.title.visibility = View.VISIBLE
                            holder.logo.visibility = View.INVISIBLE
                            holder.title.setTextColor(defaultTextColor)
                        } else {
                            val imageName = Uri.parse(category.image)
                                .lastPathSegment
                                ?.replace(".png", ".webp")

                            holder.logo.visibility = View.VISIBLE
                            holder.title.visibility = View.INVISIBLE
                            val names = assetNames ?: run {
                                val assets = listOf(holder.logo.context.resources.assets.list("service"))[0]
                                assetNames = assets
                                assets
                            }
                            when {
                                names != null
                                        && names.contains(imageName)
                                        && !category.image.contains("light") ->
                                    Glide.with(holder.logo.context)
                                        .load(Uri.parse("file:///android_asset/service/$imageName"))
                                        .into(holder.logo)
                                else ->
                                    // load image from server
                                    Glide.with(holder.logo.context)
                                        .load(category.image)
                                        .into(holder.logo)
                            }
                        }
                    }
                }
                holder.label.text = item.label
                // Unlike merchants, categories hide the label view when label is null.
                if (item.label == null) {
                    holder.label.hide()
                } else {
                    holder.label.show()
                }
                if (item.maintenance) holder.container.show() else holder.container.hide()
            }
            else -> {}
        }
    }

    /**
     * Inner class, so its click handler can reach the adapter's items and listener.
     */
    inner class ViewHolder(binding: ItemServiceBinding): RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
        val container: FrameLayout = binding.container
        val logo: AppCompatImageView = binding.logo
        val label: TextView = binding.label

        init {
            binding.root.setOnClickListener { view -> onItemClick(this@ViewHolder, this@ServiceAdapter, view) }
        }
    }

    private fun ViewHolder.onItemClick(holder: ViewHolder, adapter: ServiceAdapter, v: View) {
        // adapterPosition is NO_POSITION while the row is being removed or before layout settles,
        // and returning here avoids indexing items with -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // The item is read at click time from the current position, so it comes from the latest
        // items list rather than the list bound earlier.
        when (val item = adapter.items[holder.adapterPosition]) {
            is ServiceMerchant -> adapter.listener?.onMerchantSelected(item)
            is IndoorService -> adapter.listener?.onCategorySelected(item)
            else -> {}
        }
    }
    /**
     * When no listener is set, clicks are ignored.
     */
    var listener: OnServiceClickListener? = null

    interface OnServiceClickListener {
        fun onMerchantSelected(merchant: ServiceMerchant)
        fun onCategorySelected(category: IndoorService)
    }
}
