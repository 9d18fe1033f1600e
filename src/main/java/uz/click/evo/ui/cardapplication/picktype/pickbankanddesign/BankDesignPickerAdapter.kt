/*
 * Shows card designs as a list of images, one row per design, with no click handling. Assigning
 * items replaces the whole list and redraws every row. Binding a row loads the design's url into
 * its image with Glide, cached on disk.
 */
package uz.click.evo.ui.cardapplication.picktype.pickbankanddesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.click.evo.R
import uz.click.evo.data.local.entity.CardApplicationDesign

class BankDesignPickerAdapter : RecyclerView.Adapter<BankDesignPickerAdapter.ViewHolder>() {

    /**
     * The list can only be changed by replacing it whole, so every visible row rebinds on each
     * assignment.
     */
    var items: List<CardApplicationDesign> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_bank_card_design,
                parent,
                false
            )

        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Glide clears any earlier request on the same ImageView, so a recycled row does not show
        // the previous design's image.
        Glide.with(holder.itemView.context)
            .load(item.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivDesign)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDesign = itemView.findViewById<ImageView>(R.id.ivDesign)
    }
}
