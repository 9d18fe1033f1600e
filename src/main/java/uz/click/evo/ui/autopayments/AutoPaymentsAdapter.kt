/*
 * Shows a list of AutoPayment entries as RecyclerView rows, diffing list updates with
 * AutoPaymentDiffCallback and reporting row taps to the OnPaymentClickListener given at
 * construction. Every row uses one view type and one holder, whose click handler looks up the
 * tapped item by its current adapter position. Binding takes the row icon from bundled assets
 * under service when a matching .webp file exists, and otherwise loads the item's image through
 * Glide. It then fills the name, value, description and status text, colors the status by
 * activation state, and shows a formatted amount only when it is above zero. The asset listing is
 * read once and kept in the adapter for later binds.
 */
package uz.click.evo.ui.autopayments

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.data.local.entity.AutoPayment
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.ActivationState
import uz.myid.android.sdk.AutoPaymentDiffCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ChatSummaryItemBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.PermissionChecker
import uz.myid.android.sdk.ViewVisibility

class AutoPaymentsAdapter(private val listener : OnPaymentClickListener) : ListAdapter<AutoPayment, RecyclerView.ViewHolder>(AutoPaymentDiffCallback()) {
    /**
     * Names of files in the service assets folder. It is null until the first bind lists them, and
     * stays null if the listing returns null, so the next bind lists again.
     */
    private var cachedAssetFiles: Array<String>? = null
    /**
     * Groups thousands with a space and uses a dot for decimals whatever the default locale, so
     * 1234567.5 becomes 1 234 567.5 and 1500.00 becomes 1 500.
     */
    private val priceFormat: DecimalFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
    ).apply {
        // Remove trailing zeros for round whole amounts
        this.maximumFractionDigits = 2
        this.minimumFractionDigits = 0
    }

    /**
     * Public access to ListAdapter's protected getItem, used by the row click handler.
     */
    fun getItemAt(i : Int) = getItem(i)
    fun getListener(): OnPaymentClickListener = listener

    inner class AutoPaymentViewHolder(val binding: ChatSummaryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init{
            binding.root.setOnClickListener {
                // A row that is being removed or not yet laid out reports NO_POSITION, and passing
                // that to getItemAt would fail, so such taps are ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onPaymentClick(getItemAt(bindingAdapterPosition))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Every row is type 0 because getItemViewType always returns 0, and any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                AutoPaymentViewHolder(ChatSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AutoPaymentViewHolder) {
            val confirmation = getItem(position)

            val uri: Uri = Uri.parse(confirmation.image)
            // For an image whose last path segment is logo.png this yields logo.webp. A URI
            // without path segments gives null, which matches no asset and falls back to loading
            // the URL.
            val filePath: String? = uri.lastPathSegment?.replace(".png", ".webp")

            // Asset file names in the "service" directory, listed once
            if (cachedAssetFiles == null) {
                cachedAssetFiles = holder.itemView.context.resources.assets.list("service")
            }
            val allFiles = cachedAssetFiles

            // Check if the filePath is contained in the list
            if (allFiles != null && allFiles.contains(filePath)) {
                // Construct the asset file URI
                val assetFilePath = "file:///android_asset/service/$filePath"
                Glide.with(holder.itemView.context)
                    .load(Uri.parse(assetFilePath))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.avatarImage)
            } else {
                // Load the image using the URL only if the filePath was not found
                Glide.with(holder.itemView.context)
                    .load(confirmation.image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.avatarImage)
            }

            holder.binding.unreadCountText.text = confirmation.name
            holder.binding.statusText.text = confirmation.value.trim()
            // In both branches ACTIVE uses statusActive, the inactive and waiting states use
            // statusInactive, and the error states use statusError. Any other state sets no color.
            confirmation.status.let { state ->
                if (confirmation.autoPayType != AutoPayType.BY_SCHEDULE) {
                    when (state) {
                        ActivationState.ACTIVE -> holder.binding.counterText.setTextColor(ContextColors.resolveColor(holder.itemView.context, ColorRes.statusActive))
                        ActivationState.INACTIVE, ActivationState.WAITING_ACTIVATION, ActivationState.WAITING_REMOVE -> holder.binding.counterText.setTextColor(PermissionChecker.getColor(holder.itemView.context,
                            ColorRes.statusInactive))

                        ActivationState.ERROR_ACTIVATION, ActivationState.ERROR_REMOVE -> holder.binding.counterText.setTextColor(PermissionChecker.getColor(holder.itemView.context, ColorRes.statusError))
                        else -> {}
                    }
                } else {
                    when (state) {
                        ActivationState.ACTIVE -> holder.binding.counterText.setTextColor(ContextColors.resolveColor(holder.itemView.context, ColorRes.statusActive))
                        ActivationState.INACTIVE, ActivationState.WAITING_ACTIVATION, ActivationState.WAITING_REMOVE -> holder.binding.counterText.setTextColor(PermissionChecker.getColor(holder.itemView.context, ColorRes.statusInactive))
                        ActivationState.ERROR_ACTIVATION, ActivationState.ERROR_REMOVE -> holder.binding.counterText.setTextColor(PermissionChecker.getColor(holder.itemView.context, ColorRes.statusError))
                        else -> {}
                    }
                }
            }
            if (confirmation.amount > BigDecimal.ZERO) {
                // Rounds half-even to two places before formatting, so 10.125 shows as 10.12 and
                // 10.135 as 10.14.
                holder.binding.timeText.text = priceFormat.format(confirmation.amount.setScale(2, java.math.RoundingMode.HALF_EVEN))
                ViewVisibility.show(holder.binding.timeText)
                ViewVisibility.show(holder.binding.nameText)
            } else {
                // Zero or negative amounts clear the text and hide both the amount view and
                // nameText.
                holder.binding.timeText.text = ""
                ViewVisibility.hideAndReturn(holder.binding.timeText)
                ViewVisibility.hideAndReturn(holder.binding.nameText)
            }
            holder.binding.lastMessageText.text = confirmation.description.trim()

            holder.binding.counterText.text = confirmation.statusText.trim()
        } else {
            throw IllegalStateException()
        }

    }

    companion object
    /**
     * Receives the AutoPayment of the tapped row.
     */
    interface OnPaymentClickListener{
        fun onPaymentClick(paymentInfo: AutoPayment)
    }
}
