/*
 * Shows report categories in a RecyclerView, each row with a percent view, a formatted amount, a
 * name and an optional icon. ListAdapter diffs each submitted list through CategoriesDiffCallback.
 * onCreateViewHolder inflates a row, onBindViewHolder passes getItem(position) to the holder's
 * bind, and the holder sends taps to the OnCategoryItemClicked listener. The two number formats
 * and the color table are built once per adapter and shared by every holder.
 */
package uz.click.evo.ui.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.synthetic.main.item_report_category.view.*
import uz.click.evo.R
import uz.click.evo.ui.reports.model.CategoryListItem

/**
 * The context inflates rows and resolves colors; the listener receives every row tap.
 */
class ReportCategoriesAdapter(private val context: Context, val listener: OnCategoryItemClicked) :
        ListAdapter<CategoryListItem, ReportCategoriesAdapter.ReportCategoriesViewHolder>(CategoriesDiffCallback()) {

        /**
         * Percent format with at most one fraction digit.
         */
        val percentDecimalFormat: DecimalFormat
        /**
         * Amount format with at most two fraction digits.
         */
        val amountDecimalFormat: DecimalFormat

        init {
                // The separators are fixed whatever the locale. For example, 1234.56 prints as "1
                // 234.6" as a percent and "1 234.56" as an amount, and 50.0 prints as "50".
                val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
                        groupingSeparator = ' '
                        decimalSeparator = '.'
                }
                percentDecimalFormat = DecimalFormat("#,###.#", symbols)
                amountDecimalFormat = DecimalFormat("#,###.##", symbols)
        }

        // Dark/light gradient pairs, cycled by item position
        private var colors = arrayOf(
                intArrayOf(
                        ContextCompat.getColor(context, R.color.slice_first_color_dark), ContextCompat.getColor(
                                context,
                                R.color.slice_first_color_light
                        )
                ),
                intArrayOf(
                        ContextCompat.getColor(context, R.color.slice_second_color_dark),
                        ContextCompat.getColor(
                                context,
                                R.color.slice_second_color_light
                        )
                ),
                intArrayOf(
                        ContextCompat.getColor(context, R.color.slice_third_color_dark),
                        ContextCompat.getColor(
                                context,
                                R.color.slice_third_color_light
                        )
                ),
                intArrayOf(
                        ContextCompat.getColor(context, R.color.slice_forth_color_dark),
                        ContextCompat.getColor(
                                context,
                                R.color.slice_forth_color_light
                        )
                ),
                intArrayOf(
                        ContextCompat.getColor(context, R.color.slice_fifth_color_dark),
                        ContextCompat.getColor(
                                context,
                                R.color.slice_fifth_color_light
                        )
                )
        )

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent is still
         * passed so the layout params apply.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCategoriesViewHolder {

                val view =
                        LayoutInflater.from(context).inflate(R.layout.item_report_category, parent, false)
                return ReportCategoriesViewHolder(view)

        }

        override fun onBindViewHolder(holder: ReportCategoriesViewHolder, position: Int) {
                holder.bind(getItem(position))
        }

        /**
         * The holder is inner so it can reach the adapter's getItem, listener, formats and colors.
         */
        inner class ReportCategoriesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                init {
                        // The listener is set once per holder, and the position is read at click
                        // time because a recycled holder shows different items.
                        itemView.setOnClickListener {
                                val position = adapterPosition
                                // NO_POSITION means the row was removed or layout is pending, so
                                // the tap is ignored.
                                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                                val item = getItem(adapterPosition)
                                listener.onCategoryClicked(adapterPosition, item)
                        }
                }

                fun bind(item: CategoryListItem) {
                        itemView.cvPercent.centerText =
                                "${percentDecimalFormat.format(item.percent)} %"
                        // The index is adapterPosition modulo five, so position 7 uses the third
                        // pair; element 0 is the start color and element 1 the end color.
                        itemView.cvPercent.startColor = colors[adapterPosition % colors.size][0]
                        itemView.cvPercent.endColor = colors[adapterPosition % colors.size][1]
                        itemView.tvAmount.text = amountDecimalFormat.format(item.amount)
                        itemView.tvName.text = item.serviceName

                        // Both branches set visibility because holders are reused; INVISIBLE keeps
                        // the icon's space in the layout.
                        if (!item.image.isNullOrEmpty()) {
                                itemView.ivCategoryIcon.visibility = View.VISIBLE
                                // DiskCacheStrategy.ALL caches both the source data and the
                                // decoded image on disk.
                                Glide.with(itemView.ivCategoryIcon.context).load(item.image)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(itemView.ivCategoryIcon)
                        } else {
                                itemView.ivCategoryIcon.visibility = View.INVISIBLE
                        }

                }


        }

}
