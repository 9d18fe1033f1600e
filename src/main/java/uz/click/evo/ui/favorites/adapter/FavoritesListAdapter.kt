/*
 * Fills a RecyclerView with saved favourites, where a null entry in items is drawn as a loading
 * footer whose first bind asks the listener for more data. Each favourite row is a swipe layout
 * registered by item id with one shared ViewBinderHelper, so only one row can be open at a time.
 * Icons load through Glide, from a bundled webp under the service asset folder when one matches
 * the image name, otherwise from the item's image address. Replacing items clears the load-more
 * flag and redraws every row, so the footer can request the next page again.
 */
package uz.click.evo.ui.favorites.adapter

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.synthetic.main.favorites_adapter_item.view.*
import kotlinx.android.synthetic.main.item_footer.view.*
import uz.click.evo.R
import uz.click.evo.data.local.entity.Favourites

class FavoritesListAdapter(val listener: OnFavoriteItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for row taps, the revealed delete and edit buttons, and footer-driven paging;
     * onDelete also receives the adapter position read at tap time.
     */
    interface OnFavoriteItemClickListener {
        fun onDelete(item: Favourites, position: Int)
        fun onItemClick(item: Favourites)
        fun onEdit(item: Favourites)
        fun loadMore()
    }

    companion object {
        const val FAVOURITES = 0
        const val FOOTER = 1
    }

    /**
     * Becomes true once the footer has called loadMore, so later binds of the footer don't request
     * again; only the items setter resets it.
     */
    var isLoadMoreState = false

    /**
     * Listing of the service asset folder, read on the first favourite bind and then reused.
     */
    var listAssetFiles: Array<String>? = null

    private val bindHelper = ViewBinderHelper()
    @SuppressLint("NotifyDataSetChanged")
    var items: ArrayList<Favourites?> = arrayListOf()
        set(value) {
            // Resetting before the swap lets the footer of the new list trigger another loadMore.
            isLoadMoreState = false
            field = value
            notifyDataSetChanged()
        }
    /**
     * Groups thousands with a space and keeps at most two fraction digits, dropping trailing
     * zeros: 1234567.5 shows as "1 234 567.5" and 1500.00 as "1 500".
     */
    val decimalFormat: DecimalFormat = DecimalFormat("#,###.##", DecimalFormatSymbols(
        Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    })

    init {
        bindHelper.setOpenOnlyOne(true)
    }

    /**
     * A null entry marks the footer slot, so callers append null to show the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) {
            FOOTER
        } else {
            FAVOURITES
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FAVOURITES -> {
                val view =  LayoutInflater.from(parent.context).inflate( R.layout.favorites_adapter_item ,
                    parent, false)
                FavoritesListViewHolder(view)
            }
            FOOTER -> {
                val view =  LayoutInflater.from(parent.context).inflate( R.layout.item_footer,
                    parent, false)
                FooterViewHolder(view)
            }
            else -> {
                throw IllegalStateException()
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FooterViewHolder -> {
                if (!isLoadMoreState) {
                    listener.loadMore()
                    isLoadMoreState = true
                }
            }
            is FavoritesListViewHolder -> {
                // Safe to assert because getItemViewType gives this holder type only to non-null
                // entries.
                val item = items[position]!!
                // Keying by item id keeps each row's open or closed state when views are recycled.
                bindHelper.bind(holder.itemView.swipeLayout, item.id)
                val uri = Uri.parse(item.image)
                // An image path ending in x.png yields x.webp; without a path segment this is null
                // and the remote image is used.
                val picassoPath = uri.lastPathSegment?.replace(".png", ".webp")
                if (listAssetFiles == null) {
                    listAssetFiles = holder.itemView.context.resources.assets.list("service")
                }
                // Use the bundled webp icon when one exists, otherwise load the remote image
                if (listAssetFiles?.contains(picassoPath) == true) {
                    Glide.with(holder.itemView.context)
                        .load(Uri.parse("file:///android_asset/service/$picassoPath"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.itemView.ivIcon)
                } else {
                    Glide.with(holder.itemView.context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.itemView.ivIcon)
                }

                holder.itemView.tvFavoriteServiceName.text = item.name.trim()
                holder.itemView.tvIdentifier.text = item.value.trim()
                // Zero or negative amounts hide the amount block, and the text is cleared so a
                // recycled view doesn't keep an old value.
                if (item.amount > BigDecimal.ZERO) {
                    holder.itemView.tvAmount.text = decimalFormat.format(item.amount)
                    holder.itemView.llAmount.show()
                } else {
                    holder.itemView.tvAmount.text = ""
                    holder.itemView.llAmount.gone()
                }
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pbLoadmore = itemView.pbLoadmore
    }

    inner class FavoritesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.cvContent.setOnClickListener {
                // A position of NO_POSITION means the holder is detached or its layout is pending. The size
                // check skips positions left over from a replaced list.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (items.size > adapterPosition) {
                    items[adapterPosition]?.let { it1 ->
                        listener.onItemClick(it1)
                    }
                }
            }
            // Opens the swipe layout to expose the delete and edit buttons; returning true
            // consumes the gesture so no click follows.
            itemView.cvContent.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                itemView.swipeLayout.open(true)
                true
            }

            itemView.ivDelete.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Same guards as the row click: skip detached holders and positions beyond the
                // current list.
                if (items.size > adapterPosition) {
                    items[adapterPosition]?.let { it1 ->
                        listener.onDelete(it1, adapterPosition)
                    }
                }
            }
            // Edit passes only the item, without its position.
            itemView.ivEdit.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (items.size > adapterPosition) {
                    items[adapterPosition]?.let { it1 ->
                        listener.onEdit(it1)
                    }
                }
            }

        }
    }

}
