package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.AutoPayment

/**
 * Rows of the auto payment list: the same payment when the ids match, unchanged when every field
 * is equal.
 */
class AutoPaymentDiffCallback : DiffUtil.ItemCallback<AutoPayment>() {
    override fun areItemsTheSame(oldItem: AutoPayment, newItem: AutoPayment): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AutoPayment, newItem: AutoPayment): Boolean =
        oldItem == newItem
}
