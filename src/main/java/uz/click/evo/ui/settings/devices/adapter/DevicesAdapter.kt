/*
 * Shows a list of ActiveDevice records in a RecyclerView, one item_devices row each, and reports
 * row taps to a single Listener. setItems swaps in a whole new list and redraws every row. Each
 * holder looks up its four TextViews once, and bindData fills them, hiding the login and register
 * views when those values are null. The two formatters are shared by all rows.
 */
package uz.click.evo.ui.settings.devices.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.remote.response.devices.ActiveDevice

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DevicesViewHolder>() {

    /**
     * Only one listener is held, and setListener replaces it; taps made before any is set are
     * dropped by the safe call.
     */
    private var listener: Listener? = null

    /**
     * Assigning this property directly does not notify the RecyclerView, so setItems is the way to
     * change what is shown.
     */
    var list: List<ActiveDevice> = ArrayList()

    /**
     * Both formats use the device's default locale and time zone; this one shows a 24-hour hour
     * and minute only.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    fun setItems(list: List<ActiveDevice>) {
        this.list = list
        // No diff is computed, so every visible row is rebound without item animations.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DevicesViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_devices, parent, false)

        return DevicesViewHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(
        holder: DevicesViewHolder,
        position: Int
    ) {
        holder.bindData(list[position])
    }

    inner class DevicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvAppName = itemView.findViewById<TextView>(R.id.tvAppName)
        val tvDeviceInfo = itemView.findViewById<TextView>(R.id.tvDeviceInfo)
        val tvLoginTime = itemView.findViewById<TextView>(R.id.tvLoginTime)
        val tvRegisterTime = itemView.findViewById<TextView>(R.id.tvRegisterTime)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out, and
                // indexing the list with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    listener?.onItemClick(list[adapterPosition])
            }
        }

        fun bindData(activeDevice: ActiveDevice) {
            // A null app version shows empty text rather than the word null.
            tvAppName.text = activeDevice.appVersion ?: ""

            // With type "Android" and a null name this gives "Android, " with a trailing
            // separator; with a null type it shows only the name, or empty text.
            tvDeviceInfo.text = if (activeDevice.deviceTypeName != null) {
                activeDevice.deviceTypeName.toString() + ", " + (activeDevice.deviceName ?: "")
            } else activeDevice.deviceName ?: ""

            // Timestamps are in seconds, Date expects milliseconds
            if (activeDevice.loginDateTime == null) {
                tvLoginTime.gone()
            } else {
                // show() is needed because a recycled holder may still be hidden from an earlier
                // row whose time was null.
                tvLoginTime.show()
                tvLoginTime.text =
                    timeFormat.format(Date(activeDevice.loginDateTime!! * 1000))

            }

            if (activeDevice.registerDateTime == null) {
                tvRegisterTime.gone()
            } else {
                tvRegisterTime.show()
                // The text is the registered string resource, then ": ", then the date in
                // day.month.year form.
                tvRegisterTime.text =
                    itemView.context.getString(R.string.registered) + ": " + dateFormat.format(
                        Date(activeDevice.registerDateTime!! * 1000)
                    )
            }

        }
    }

    interface Listener {
        fun onItemClick(activeDevice: ActiveDevice)
    }

}
