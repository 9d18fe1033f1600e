/*
 * Diffs each submitted debt list by debtId and equality, then binds each row from one DebtDto. The
 * adapter holds the single click listener, and every row reads it when tapped.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.databinding.ItemDebtHistoryBinding

/**
 * Rows of the debt lists: avatar, name, phone and the amount, "+" for a debt owed to the user and
 * "-" for a credit. A tap hands the row's debt to the click listener.
 */
class DebtHistoryAdapter : ListAdapter<DebtDto, DebtHistoryAdapter.ViewHolder>(DIFF) {

    /**
     * Null until set, so taps before that do nothing.
     */
    private var onItemClickListener: ((DebtDto) -> Unit)? = null

    fun setOnItemClickListener(listener: (DebtDto) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDebtHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemDebtHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(debt: DebtDto) {
            binding.ivAvatar.loadImage(debt.imageUrl)
            binding.tvName.text = debt.name
            binding.tvPhone.text = debt.phoneNumber
            // Only CREDIT gets "-"; every other type gets "+". A CREDIT of 1234.5 reads "- 1
            // 234.5" followed by the text_so_m string.
            val sign = if (debt.type == DebtType.CREDIT) "-" else "+"
            binding.tvAmount.text =
                "$sign ${debt.amount.formatDecimal()} ${binding.root.context.getString(StringRes.text_so_m)}"
            // The listener is read at tap time, so one set after binding still applies.
            binding.root.setOnClickListener { onItemClickListener?.invoke(debt) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DebtDto>() {
            // The same debtId means the same row, moved or updated; contents are compared with
            // equals.
            override fun areItemsTheSame(oldItem: DebtDto, newItem: DebtDto) = oldItem.debtId == newItem.debtId
            override fun areContentsTheSame(oldItem: DebtDto, newItem: DebtDto) = oldItem == newItem
        }
    }
}
