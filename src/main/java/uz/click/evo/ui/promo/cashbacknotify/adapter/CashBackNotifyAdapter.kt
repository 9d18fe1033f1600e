/*
 * Shows cashback options in a RecyclerView. Each row shows highlight text, info text and an icon
 * that Glide loads. Assigning a new list redraws every row, and tapping a row hands that row's
 * option to the constructor's Listener.
 */
package uz.click.evo.ui.promo.cashbacknotify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.local.dto.promo.CashBackOptionData

class CashBackNotifyAdapter(val listener: Listener) : RecyclerView.Adapter<CashBackNotifyAdapter.CashbackViewHolder>() {
    /**
     * Only assigning a new list notifies the adapter, so changing the current list in place leaves
     * rows stale.
     */
    var items: ArrayList<CashBackOptionData> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cashback_screen, parent, false)
        return CashbackViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CashbackViewHolder, position: Int) {
        val data = items[position]
        holder.apply {
            tvPercent.text = data.hightlight
            tvHeaderText.text = data.info
            // Glide caches both the source and the decoded image on disk, so later binds of the
            // same icon can reuse them.
            Glide.with(ivLogo).load(data.icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLogo)
        }
    }

    inner class CashbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLogo: ImageView = view.findViewById(R.id.ivLogo)
        val tvHeaderText: TextView = view.findViewById(R.id.tvHeaderText)
        val tvPercent: TextView = view.findViewById(R.id.tvPercent)
        init {
            itemView.setOnClickListener {
                // A holder that was removed or not yet laid out reports NO_POSITION, and indexing
                // items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onClick(items[adapterPosition])
            }
        }
    }

    interface Listener {
        fun onClick(item: CashBackOptionData)
    }
}
