/*
 * Binds a list of MyHomePayment entries into rows showing an icon, name, parameter and, when it is
 * positive, a formatted amount. An icon comes from the bundled assets/service folder when a
 * matching .webp file exists, and otherwise from the item's image URL through Glide. Setting items
 * or currentCardType redraws every row. Rows whose cardTypes lack a non-empty currentCardType are
 * dimmed and show the card-availability layout. The asset listing is read on the first bind and
 * reused afterwards.
 */
package uz.click.evo.ui.myhome.confirm.adapter

import java.math.BigDecimal
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import uz.click.evo.R
import uz.click.evo.data.local.entity.MyHomePayment

class MyHomePaymentServiceAdapter : RecyclerView.Adapter<MyHomePaymentServiceAdapter.MyHomePaymentServiceViewHolder>() {

    /**
     * Cached file names from assets/service, null until the first bind loads them.
     */
    var listAssetFiles: Array<String>? = null

    var items: List<MyHomePayment> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * An empty string means no card type is selected, so no row is dimmed.
     */
    var currentCardType = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Groups thousands with a space, uses a dot as decimal separator and keeps at most two
     * fractional digits, e.g. 1234567.891 becomes "1 234 567.89".
     */
    val decimalFormat: DecimalFormat = run {
        val otherSymbols = DecimalFormatSymbols(Locale.getDefault())
        otherSymbols.groupingSeparator = ' '
        otherSymbols.decimalSeparator = '.'
        DecimalFormat("#,###.##", otherSymbols)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHomePaymentServiceViewHolder =
            MyHomePaymentServiceViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_myhome_service, parent, false)
            )

    override fun onBindViewHolder(holder: MyHomePaymentServiceViewHolder, position: Int) {
        val item = items[position]
        val uri: Uri = Uri.parse(item.image)
        // Bundled service icons are stored as .webp under assets/service
        val filename = uri.lastPathSegment?.replace(".png", ".webp")
        // The listing is read only while the cache is null, so a null result from assets.list is
        // retried on later binds.
        if (listAssetFiles == null) {
            listAssetFiles = holder.itemView.context.resources.assets.list("service")
        }
        // A null filename, from a URI without a path segment, never matches, so the remote image
        // is loaded instead.
        if (listAssetFiles != null && listAssetFiles!!.contains(filename)) {
            Glide.with(holder.itemView.context)
                    .load(Uri.parse("file:///android_asset/service/${filename}"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon))
        } else {
            Glide.with(holder.itemView.context)
                    .load(item.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon))
        }

        holder.itemView.findViewById<TextView>(R.id.tvServiceName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tvServiceNumber).text = item.parameter

        // Both branches set alpha and visibility because recycled holders keep the previous row's
        // state.
        if (!item.cardTypes.contains(currentCardType) &&
                currentCardType.isNotEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.cvContent).alpha = 0.1f
            holder.itemView.findViewById<LinearLayout>(R.id.llCardAvailable).show()
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.llCardAvailable).hide()
            holder.itemView.findViewById<LinearLayout>(R.id.cvContent).alpha = 1f
        }

        // Null, zero or negative amounts hide the amount block and clear its text.
        if ((item.amount != null) && (item.amount!! > BigDecimal.ZERO)) {
            holder.itemView.findViewById<TextView>(R.id.tvAmount)
                    .text = decimalFormat.format(item.amount)
            holder.itemView.findViewById<LinearLayout>(R.id.llAmount).show()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvAmount).text = ""
            holder.itemView.findViewById<LinearLayout>(R.id.llAmount).gone()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MyHomePaymentServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
