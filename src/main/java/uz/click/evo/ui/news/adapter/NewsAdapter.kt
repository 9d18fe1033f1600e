/*
 * Shows news posts as cards at 70% of the screen width, with a null list entry standing for a
 * loading footer. Binding that footer asks the listener for more posts only once, until setItems
 * clears the flag. Each post image is looked up first in the shared screen bitmap cache, keyed by
 * the md5 of the URL's last path segment, and is otherwise loaded with Glide, stored in that cache
 * and reported through cacheUpdated. Bound views get transition names built from their position,
 * and a click passes the item, holder and position to the listener.
 */
package uz.click.evo.ui.news.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.formatDate
import com.app.basemodule.extensions.md5
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lihang.ShadowLayout

import uz.click.evo.R
import uz.click.evo.ui.news.PostNews
import uz.click.evo.utils.LruScreensCacheManager

class NewsAdapter(val listener: NewsAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each null entry is drawn as the loader footer, and every other entry is drawn as a post
     * card.
     */
    var list: MutableList<PostNews?> = mutableListOf()
    /**
     * Keeps loadMore from firing again each time the footer is rebound; only setItems sets it back
     * to false.
     */
    var isLoadMoreState = false
    /**
     * Assigned in onCreateViewHolder, so it is already set by the time any holder is bound.
     */
    lateinit var lruScreenCache: LruScreensCacheManager

    companion object {
        private const val NEWS = 0
        private const val LOADER = 1
    }

    interface NewsAdapterListener {
        fun loadMore()
        fun onItemClick(item: PostNews, viewHolder: NewsAdapterViewHolder, position: Int)
        fun cacheUpdated(id: Long)
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and redraws every row.
     */
    fun setItems(list: ArrayList<PostNews?>) {
        isLoadMoreState = false
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position] == null) LOADER else NEWS
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The instance is fetched again for each new holder, so every holder shares the instance
        // from getInstance.
        lruScreenCache = LruScreensCacheManager.getInstance(parent.context)
        return if (viewType == NEWS) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_news_post, parent, false)
            // For example, a 1080 px wide screen gives a 756 px item.
            view.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * .7f).toInt()
            NewsAdapterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_news_footer, parent, false)
            view.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * .7f).toInt()
            NewsFooterViewHolder(view)
        }
    }


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsAdapterViewHolder) {
            val item = list[position]

            // Names include the position, so position 3 gives "3_ivContent", which is unique among
            // the bound rows.
            ViewCompat.setTransitionName(holder.ivContent!!, "${position}_ivContent")
            ViewCompat.setTransitionName(holder.tvDate!!, "${position}_tvDate")
            ViewCompat.setTransitionName(holder.ivHeart!!, "${position}_ivHeart")
            ViewCompat.setTransitionName(holder.tvHeartCount!!, "${position}_tvHeartCount")
            ViewCompat.setTransitionName(holder.ivView!!, "${position}_ivView")
            ViewCompat.setTransitionName(holder.tvViewCount!!, "${position}_tvViewCount")
            ViewCompat.setTransitionName(holder.tvTitle!!, "${position}_tvTitle")
            ViewCompat.setTransitionName(holder.card!!, "${position}_card")
            ViewCompat.setTransitionName(holder.slMain!!, "${position}_slMain")
            ViewCompat.setTransitionName(holder.tvTextContent!!, "${position}_tvTextContent")

            // The spinner stays visible until a bitmap is shown, either from the cache or from
            // Glide.
            holder.itemView.findViewById<ProgressBar>(R.id.progress).show()

            // Clears the bitmap and request a recycled holder may still show or wait for, so that
            // a late result for the old item is ignored.
            holder.ivContent.setImageDrawable(null)
            holder.imageTarget = null
            item?.imageUrl?.let { url ->
                // cache key derived from the image file name
                val photoName = Uri.parse(url).lastPathSegment?.let { md5(it) } ?: "empty"
                // A cached bitmap that is not recycled is shown at once, and no Glide request is
                // made.
                lruScreenCache.getBitmapFromCache(photoName)?.takeIf { !it.isRecycled }?.let { bitmap ->
                    holder.itemView.findViewById<ProgressBar>(R.id.progress).hide()
                    holder.ivContent.setImageBitmap(bitmap)
                } ?: run {
                    // Saving the target lets its callback check whether it is still the latest
                    // request for this holder.
                    holder.imageTarget = Glide
                        .with(holder.ivContent.context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // If the holder was rebound since this request began, imageTarget
                                // points to a newer target or to null, so this result is dropped.
                                if (holder.imageTarget !== this) return
                                holder.itemView.findViewById<ProgressBar>(R.id.progress)?.hide()
                                if (!resource.isRecycled) {
                                    (holder as? NewsAdapterViewHolder)?.ivContent?.setImageBitmap(resource)
                                    // Caching under the same md5 key lets the next bind of this
                                    // URL skip Glide, and the listener then gets the post id.
                                    lruScreenCache.addBitmapToMemoryCache(photoName, resource)
                                    listener.cacheUpdated(item.id)
                                }
                            }

                            // No cleanup is done on clear, so the image view keeps its last
                            // bitmap.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            }

            // publishedTime is multiplied by 1000 before formatting, so 1700000000 becomes
            // 1700000000000.
            holder.tvDate!!.text = item?.let { formatDate(it.publishedTime * 1000, "dd.MM.yyyy") }
            holder.tvHeartCount.text = (item?.likes).toString()
            holder.tvViewCount.text = (item?.views).toString()

            // A true likeStatus shows the filled heart, and any other value shows the outline
            // heart.
            if (item!!.likeStatus)
                holder.ivHeart.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.ivHeart.context,
                        R.drawable.ic_heart_filled
                    )
                )
            else holder.ivHeart.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.ivHeart.context,
                    R.drawable.ic_heart
                )
            )

            holder.tvTitle.text = item.title

            // Legacy mode turns the post's HTML into styled text, and its links are drawn in the
            // accent color.
            val styledText = HtmlCompat.fromHtml(
                item.textContent,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            holder.tvTextContent!!.text = styledText
            holder.tvTextContent.setLinksClickable(true);
            holder.tvTextContent.setLinkTextColor(
                ContextCompat.getColor(
                    holder.tvTextContent.context,
                    R.color.colorAccent
                )
            );
        } else {
            // Reached only for the footer row, which asks for the next page once per setItems
            // call.
            if (!isLoadMoreState) {
                listener.loadMore()
                isLoadMoreState = true
            }
        }
    }

    /**
     * Inner, so the click handler can read the adapter's list and listener.
     */
    inner class NewsAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivContent: AppCompatImageView =
            view.findViewById(R.id.ivContent)
        val tvDate: TextView =
            view.findViewById(R.id.tvDate)
        val ivHeart: AppCompatImageView =
            view.findViewById(R.id.ivHeart)
        val tvHeartCount: TextView =
            view.findViewById(R.id.tvHeartCount)
        val ivView: AppCompatImageView =
            view.findViewById(R.id.ivView)
        val tvViewCount: TextView =
            view.findViewById(R.id.tvViewCount)
        val tvTitle: TextView =
            view.findViewById(R.id.tvTitle)
        val slMain: ShadowLayout = view.findViewById(R.id.slMain)
        val card: CardView = view.findViewById(R.id.card)
        val clMain: LinearLayout = view.findViewById(R.id.clMain)
        /**
         * The target of the latest Glide request for this holder, or null when the image came from
         * the cache or the item has no image URL.
         */
        var imageTarget: CustomTarget<Bitmap>? = null

        val tvTextContent: TextView =
            view.findViewById(R.id.tvTextContent)

        init {
            itemView.setOnClickListener {

                // NO_POSITION is used while the holder is detached or its
                // item was removed. Clicks in that state are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // The adapter position is read again at click time, so the item passed is the one
                // shown now, not the one from first binding.
                listener.onItemClick(list[adapterPosition]!!, this, adapterPosition)
            }
        }
    }

    /**
     * Only marks the footer row, and binding it starts a loadMore request.
     */
    inner class NewsFooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
