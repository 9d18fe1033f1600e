package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

internal object ItemDiffCallback4 : DiffUtil.ItemCallback<Marker12>() {

    override fun areItemsTheSame(
        oldItem: Marker12,
        newItem: Marker12
    ) = isSameItem(
        oldItem, newItem
    )

    override fun areContentsTheSame(oldItem: Marker12, newItem: Marker12) =
        isContentSame(oldItem, newItem)

    /**
     * Contents are compared with equals, so any difference in a field that takes part in equals
     * rebinds the row.
     */
    private fun isContentSame(oldItem: Marker12, newItem: Marker12) = oldItem == newItem

    /**
     * Payment items match by id and click payments by paymentId. Each placeholder kind matches any
     * other of the same kind. Items of different kinds never match.
     */
    private fun isSameItem(a: Marker12, b: Marker12): Boolean =
        when {
            a is PaymentItem && b is PaymentItem -> a.id == b.id
            a is ClickPaymentItem && b is ClickPaymentItem -> a.paymentId == b.paymentId
            a is LoadingItem && b is LoadingItem -> true
            a is ErrorItem && b is ErrorItem -> true
            a is EmptyImpl && b is EmptyImpl -> true
            a is EmptyListener && b is EmptyListener -> true
            a is EmptyCallback && b is EmptyCallback -> true
            a is FooterItem && b is FooterItem -> true
            else -> false
        }
}
