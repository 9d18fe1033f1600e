/*
 * Binds IndoorService items to ItemServiceBinding rows in a RecyclerView through ListAdapter,
 * which diffs each submitted list with DIFF off the main thread. Each holder installs its click
 * listener once at creation and reports its current adapter position to listener, so the caller
 * maps that position back to the item.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.click.evo.data.local.entity.IndoorService

/** The places found nearby, one row each (logo, or the name when there is none); a tap reports its position. */
class NearbyIndoorsAdapter : ListAdapter<IndoorService, NearbyIndoorsAdapter.ViewHolder>(DIFF) {

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    var listener: OnItemClickListener? = null

    inner class ViewHolder(val binding: ItemServiceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time, not at bind time, so it stays correct after
                // moves. NO_POSITION, as during a removal, is skipped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener?.onClick(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            title.text = item.name
            label.text = item.label
            // The label shows whenever it is non-null, so an empty string still takes a visible,
            // empty row.
            label.visibility = if (item.label == null) View.GONE else View.VISIBLE
            // container is shown only for places under maintenance.
            container.visibility = if (item.maintenance) View.VISIBLE else View.GONE
            // Glide.with(logo) ties the request to the view. Loading into the same view again
            // cancels the earlier request, so a recycled row does not get a stale logo.
            Glide.with(logo).load(item.image).into(logo)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<IndoorService>() {
            // Rows are matched by id, and a row is rebound only when equals reports a change.
            override fun areItemsTheSame(oldItem: IndoorService, newItem: IndoorService) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: IndoorService, newItem: IndoorService) = oldItem == newItem
        }
    }
}
