/*
 * Shows card designs in tiles of equal size, worked out from the screen width, and loads each
 * design's url into its tile with Glide. The size is set once for each created view, so every tile
 * has the same size whatever image it holds. Assigning items replaces the list and redraws all
 * rows.
 */
package uz.click.evo.ui.cardapplication.picktype.pickdesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.click.evo.R
import uz.click.evo.data.local.entity.CardApplicationDesign

class DesignPickerAdapter : RecyclerView.Adapter<DesignPickerAdapter.ViewHolder>() {

    var items: List<CardApplicationDesign> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_card_design,
                parent,
                false
            )

        // two thirds of the screen width, height by a 1.6 width-to-height ratio
        view.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * 0.6667f).toInt()
        // For a 1080 px wide screen the width is 1080 × 0.6667 = 720.036, truncated to 720, and
        // the height is 720 / 1.6 = 450. layoutParams is non-null here because inflating against
        // the parent without attaching builds them from it.
        view.layoutParams.height = (view.layoutParams.width / 1.6).toInt()

        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context)
            .load(item.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivDesign)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDesign = itemView.findViewById<ImageView>(R.id.ivDesign)
    }
}
