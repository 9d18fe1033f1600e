/*
 * Shows card design images in a RecyclerView, each loaded from its URL with Glide. Replacing items
 * redraws the whole list, and each item view is sized from the screen width when it is created.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    var items: List<CardApplicationDesign> = listOf()
        set(newValue) {
            field = newValue
            // Any assignment, even of an equal list, refreshes every row, because no diff is
            // computed.
            notifyDataSetChanged()
        }

    inner class ImageViewHolder(binding: ImageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView = binding.imageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageLayoutBinding = ImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutClientImageViewHolder = imageLayoutBinding.root.layoutParams

        // Width is 75% of the screen and height keeps a 1.6:1 ratio. On a 1080 px screen this
        // gives 810 px by 506 px (810 / 1.6 = 506.25, truncated).
        val desiredWidth = (parent.context.resources.displayMetrics.widthPixels * 0.75f).toInt()
        layoutClientImageViewHolder.width = desiredWidth
        val desiredHeight = (desiredWidth / 1.6).toInt()
        layoutClientImageViewHolder.height = desiredHeight

        return ImageViewHolder(imageLayoutBinding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(
        holderClientImage: ImageViewHolder,
        position: Int
    ) {
        val item = items[position]

        Glide.with(holderClientImage.itemView.context)
            .load(item.url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holderClientImage.imageView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }
}
