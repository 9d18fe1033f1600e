/*
 * Shows every OfflineOperations value as a tile and reports the tapped value to a listener. Item
 * size depends on the device. On phones, each tile takes a third of the screen width, less a gap
 * that is added as the parent's right padding. On tablets, the parent's left padding centers the
 * row when all tiles fit. Binding only fills the icon and title and applies one fixed background
 * and tint.
 */
package uz.click.evo.ui.offline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.isTablet
import uz.click.evo.R
import uz.click.evo.ui.evo.TypeOperation
import uz.click.evo.ui.offline.OfflineOperations

class OfflineOperationsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listenerAdapter: OfflineOptionAdapterListener? = null
    /**
     * Filled in init with all enum values in declaration order; positions index into it.
     */
    var list = arrayListOf<OfflineOperations>()
    lateinit var type: TypeOperation
    var rootWidth = 0

    init {
        // Sizing uses the display width, not the RecyclerView's own width.
        rootWidth = context.resources.displayMetrics.widthPixels
        list.addAll(OfflineOperations.values())

    }

    fun setListener(listener: OfflineOptionAdapterListener) {
        listenerAdapter = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(parent.context).inflate(R.layout.item_evo_horizontal_rv, parent, false)
        if (!parent.context.isTablet) {
            val lp = item.layoutParams as RecyclerView.LayoutParams
            // Example: screen 1080, parent left padding 40, margins 8 + 8. Then 1040 / 3 = 346,
            // minus 16 gives 330. b = 66, so the tile is 330 − 22 = 308, and the parent's right
            // padding becomes 68.
            val width = (rootWidth - parent.paddingLeft) / 3 - lp.leftMargin - lp.rightMargin
            val b = width * 0.2f
            lp.width = (width - b / 3).toInt()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Runs on every view creation, but it writes the same value each time.
            parent.updatePadding(right = b.toInt() + 2, bottom = 0)
            item.layoutParams = lp
        } else {
            val itemWidth =
                item.layoutParams.width + item.paddingLeft + item.paddingRight
            // Example: 4 tiles of width 200 with padding 10 + 10 give 880, which is under a 1280
            // screen. The left padding becomes (1280 − 4 × 210) / 2 = 220.
            if (list.size * itemWidth < rootWidth) {
                parent.updatePadding(
                    left = (rootWidth - list.size * (item.layoutParams.width + item.paddingLeft)) / 2,
                    right = 0
                )
            }
        }
        return OptionsViewHolder(item)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val viewHolder = holder as? OptionsViewHolder ?: return
        viewHolder.ivIcon.setImageResource(list[position].imageRes)
        viewHolder.tvTitle.setText(list[position].textRes)

        // Every position gets the same background and white tint.
        viewHolder.rlMain.setBackgroundResource(R.drawable.optional_item_background_outcome)
        viewHolder.ivIcon.setColorFilter(
            ResourcesCompat.getColor(
                viewHolder.ivIcon.context.resources,
                R.color.white_ff_100_3,
                null
            )
        )
    }

    interface OfflineOptionAdapterListener {
        fun onClickItemListener(operation: OfflineOperations)
    }

    inner class OptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val rlMain: View = itemView
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        init {
            this.itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Reads the list at tap time through the holder's current position, not the
                // position it was bound at.
                listenerAdapter?.onClickItemListener(list[adapterPosition])
            }
        }

    }

}
